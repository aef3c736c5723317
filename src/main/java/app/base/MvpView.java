/*
 * Marker interface with no methods, used as the presenter's view type.
 */
package app.base;

public interface MvpView {
}
