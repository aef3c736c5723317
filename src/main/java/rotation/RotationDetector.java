/*
 * Measures how far the line between two fingers has turned since the second finger touched down,
 * and passes that angle to a listener. handleTouch needs every event of a gesture. DOWN and
 * POINTER_DOWN record pointer ids and the starting positions, and MOVE computes the angle in
 * degrees. UP, POINTER_UP and CANCEL drop ids, so later moves are ignored until the pair is formed
 * again.
 */
package rotation;

import android.view.MotionEvent;

public class RotationDetector {

    public interface RotationListener {
        void onRotation(RotationDetector rotationDetector);
    }

    public RotationListener rotationListener;
    public float rotation;
    /**
     * Positions saved when the second pointer went down. MOVE compares against them without
     * updating them, so rotation is the total turn since then, not a per-event step.
     */
    public float firstPointerX;
    public float firstPointerY;
    public float secondPointerX;
    public float secondPointerY;

    /**
     * A value of -1 means no pointer is being tracked.
     */
    public int firstPointerId = -1;
    public int secondPointerId = -1;

    public boolean handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                firstPointerId = event.getPointerId(event.getActionIndex());
                break;
            case MotionEvent.ACTION_UP:
                firstPointerId = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                firstPointerId = -1;
                secondPointerId = -1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Any pointer lifting while others remain clears only the second id, which stops
                // rotation until another pointer goes down.
                secondPointerId = -1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                secondPointerId = event.getPointerId(event.getActionIndex());
                int firstIndex = event.findPointerIndex(firstPointerId);
                int secondIndex = event.findPointerIndex(secondPointerId);
                int pc = event.getPointerCount();

                // findPointerIndex returns -1 for an id missing from the event, for example when
                // the first finger's DOWN was never seen. In that case the second id is dropped
                // and no start positions are saved.
                if (firstIndex < 0 || firstIndex >= pc || secondIndex < 0 || secondIndex >= pc) {
                    secondPointerId = -1;
                    break;
                }
                firstPointerX = event.getX(firstIndex);
                firstPointerY = event.getY(firstIndex);
                secondPointerX = event.getX(secondIndex);
                secondPointerY = event.getY(secondIndex);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves with fewer than two tracked pointers report nothing.
                if (firstPointerId == -1 || secondPointerId == -1) {
                    break;
                }
                firstIndex = event.findPointerIndex(firstPointerId);
                secondIndex = event.findPointerIndex(secondPointerId);
                pc = event.getPointerCount();
                if (firstIndex < 0 || firstIndex >= pc || secondIndex < 0 || secondIndex >= pc) {
                    break;
                }
                float firstCurrentPointerX = event.getX(event.findPointerIndex(firstPointerId));
                float firstCurrentPointerY = event.getY(event.findPointerIndex(firstPointerId));
                float secondPreviousPointerX = secondPointerX;
                float secondPreviousPointerY = secondPointerY;
                float secondCurrentPointerX = event.getX(event.findPointerIndex(secondPointerId));
                float secondCurrentPointerY = event.getY(event.findPointerIndex(secondPointerId));
                float firstPreviousPointerX = firstPointerX;
                float firstPreviousPointerY = firstPointerY;
                // angle between the pointer line at pointer-down and the current pointer line
                float alpha = (float) Math.toDegrees(
                        (float) Math.atan2(
                                secondPreviousPointerY - firstPreviousPointerY,
                                secondPreviousPointerX - firstPreviousPointerX) -
                        (float) Math.atan2(
                                secondCurrentPointerY - firstCurrentPointerY,
                                secondCurrentPointerX - firstCurrentPointerX)) % 360;

                // normalize to [-180, 180]
                if (alpha < -180) {
                    // The difference of two atan2 angles lies between -360 and 360, and this folds
                    // it back. A start line at 170 degrees and a current one at -170 give 340,
                    // which becomes -20. Screen y grows downward, so a start line pointing right
                    // and a current one pointing down give 0 - 90 = -90.
                    alpha += 360;
                }
                if (alpha > 180) {
                    alpha -= 360;
                }
                // Holds the latest total angle for the listener to read through the detector it is
                // handed.
                rotation = alpha;
                if (rotationListener != null) {
                    rotationListener.onRotation(this);
                }
        }
        // True is returned for every event, whatever its action.
        return true;
    }

    public RotationDetector(RotationListener rotationListener) {
        this.rotationListener = rotationListener;
    }
}
