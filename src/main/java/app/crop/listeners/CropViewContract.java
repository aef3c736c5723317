/*
 * Marker view type for the crop screen, held by CropPresenter.
 */
package app.crop.listeners;

import app.base.MvpView;

public interface CropViewContract extends MvpView {}
