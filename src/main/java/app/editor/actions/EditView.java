/*
 * Marker view contract for the edit screen that adds nothing to MvpView.
 */
package app.editor.actions;

import app.base.MvpView;

public interface EditView extends MvpView { }
