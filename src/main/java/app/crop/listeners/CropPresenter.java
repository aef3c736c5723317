/*
 * Holds the crop view contract that listeners reach through the view field; the context argument
 * is not stored, and attaching or detaching a view does nothing.
 */
package app.crop.listeners;

import android.content.Context;

import app.base.MvpPresenter;
import app.base.MvpView;

public class CropPresenter implements MvpPresenter {
    public CropViewContract view;

    public CropPresenter(Context context, CropViewContract view) {
        this.view = view;
    }

    @Override
    public void attachView(MvpView mvpView) {

    }

    @Override
    public void detachView() {

    }

}
