/*
 * Callback that receives a changed position as an int.
 */
package listeners;

public interface PositionChangeListener {

    void onPositionChanged(int position);
}
