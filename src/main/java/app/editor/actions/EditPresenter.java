/*
 * Presenter for the edit screen that only stores its view; the context argument is not kept, and
 * its other behavior is inherited.
 */
package app.editor.actions;

import android.content.Context;

import app.base.MvpPresenter;
import app.base.NoOpMvpPresenter;

public class EditPresenter extends NoOpMvpPresenter<EditView> implements MvpPresenter<EditView> {

    public EditView view;

    public EditPresenter(EditView view, Context context) {
        this.view = view;
    }
}
