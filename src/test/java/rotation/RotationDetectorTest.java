/*
 * Tests RotationDetector under Robolectric by feeding it MotionEvents built from raw pointer
 * coordinates and recording the detector that its listener receives. The first test checks the
 * angle measured from the line between the two pointers at the second pointer's down event, and
 * how a turn across the 180 degree boundary is folded. The second test checks that no callback
 * follows once a pointer lifts.
 */
package rotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RotationDetectorTest {

    /**
     * Reads xy as (x, y) pairs and gives pointer i the id i. An odd trailing value is dropped by
     * the integer division. For example, (0, 0, 100, 0) yields two pointers at (0,0) and (100,0).
     */
    private static MotionEvent event(int action, float... xy) {
        int n = xy.length / 2;
        PointerProperties[] props = new PointerProperties[n];
        PointerCoords[] coords = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new PointerProperties();
            props[i].id = i;
            coords[i] = new PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Puts pointer index 1 in the bits above ACTION_POINTER_INDEX_SHIFT, so the masked action
     * reads ACTION_POINTER_DOWN and the action index reads 1.
     */
    private static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    @Test
    public void reportsTurnSinceSecondPointerDownFoldedIntoHalfCircle() {
        // A one-element array lets the lambda store its argument. It stays null if the listener
        // never fires.
        final RotationDetector[] seen = new RotationDetector[1];
        RotationDetector detector = new RotationDetector(d -> seen[0] = d);
        detector.handleTouch(event(MotionEvent.ACTION_DOWN, 0, 0));
        detector.handleTouch(event(SECOND_DOWN, 0, 0, 100, 0));
        // the line turns from horizontal to 30 degrees down-right: clockwise on screen, so -30
        detector.handleTouch(event(MotionEvent.ACTION_MOVE, 0, 0, 86.6f, 50));
        // atan2(50, 86.6) is about 30 degrees with y pointing down, so the expected value is -30.
        assertEquals(-30f, seen[0].rotation, 0.01f);

        // from 170 degrees to -170 degrees is a 20 degree turn, not 340
        detector.handleTouch(event(SECOND_DOWN, 0, 0, -98.48f, 17.36f));
        detector.handleTouch(event(MotionEvent.ACTION_MOVE, 0, 0, -98.48f, -17.36f));
        // The wider tolerance allows for the coordinates being rounded to two decimals.
        assertEquals(-20f, detector.rotation, 0.05f);
    }

    @Test
    public void stopsReportingOnceAPointerLifts() {
        final RotationDetector[] seen = new RotationDetector[1];
        RotationDetector detector = new RotationDetector(d -> seen[0] = d);
        detector.handleTouch(event(MotionEvent.ACTION_DOWN, 0, 0));
        detector.handleTouch(event(SECOND_DOWN, 0, 0, 100, 0));
        // With no index bits, this action names pointer index 0 as the one lifting.
        detector.handleTouch(event(MotionEvent.ACTION_POINTER_UP, 0, 0, 100, 0));
        // The line would now stand at 90 degrees, so any callback at all would have filled
        // seen[0].
        detector.handleTouch(event(MotionEvent.ACTION_MOVE, 0, 0, 0, 100));
        assertNull(seen[0]);
    }
}
