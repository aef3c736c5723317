/*
 * Presenter contract: attachView gives the presenter its view, detachView drops it.
 */
package app.base;

public interface MvpPresenter<V extends MvpView> {
    void attachView(V v);

    void detachView();
}
