/*
 * Presenter base whose attachView and detachView both do nothing at all.
 */
package app.base;

public abstract class NoOpMvpPresenter<V extends MvpView> implements MvpPresenter<V> {
    @Override
    public void attachView(V mvpView) {
    }

    @Override
    public void detachView() {
    }
}
