/*
 * Callback that receives the position of a selected item.
 */
package listeners;

public interface PositionListener {

    void onPositionSelected(int position);
}
