/*
 * Touch handler for TouchImageView that pans the image with one finger and turns short taps into
 * clicks. It keeps its state in the view's fields (last and start points, mode, saveScale, matrix)
 * and passes every event to the view's gestureDetector first. Each event ends by applying the
 * matrix to the view and invalidating it.
 */
package app.ui.gesture;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.solvalor.newpiceditorrepo.custom.TouchImageView;

public class ImageTouchListener implements View.OnTouchListener {
    public final TouchImageView imageView;

    public ImageTouchListener(TouchImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.imageView.gestureDetector.onTouchEvent(event);
        PointF currentPoint = new PointF(event.getX(), event.getY());
        // mode: 1 while dragging, 0 otherwise
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.imageView.last.set(currentPoint);
                this.imageView.start.set(this.imageView.last);
                this.imageView.mode = 1;
                break;
            case MotionEvent.ACTION_UP:
                this.imageView.mode = 0;
                // The int casts truncate, so a release 3.9 px away still counts as a tap; down at
                // (100,100) and up at (102,98) give 2 and 2 and call performClick.
                int xDiff = (int) Math.abs(currentPoint.x - this.imageView.start.x);
                int yDiff = (int) Math.abs(currentPoint.y - this.imageView.start.y);
                if (xDiff < 3 && yDiff < 3) {
                    this.imageView.performClick();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.imageView.mode == 1) {
                    float deltaX = currentPoint.x - this.imageView.last.x;
                    float deltaY = currentPoint.y - this.imageView.last.y;
                    // An axis is locked when the scaled image fits the view: origWidth 500 at
                    // saveScale 1.5 is 750, so in a 1080-wide view the horizontal delta is
                    // dropped.
                    if (this.imageView.origWidth * this.imageView.saveScale <= this.imageView.viewWidth) {
                        deltaX = 0.0f;
                    }
                    if (this.imageView.origHeight * this.imageView.saveScale <= this.imageView.viewHeight) {
                        deltaY = 0.0f;
                    }
                    this.imageView.matrix.postTranslate(deltaX, deltaY);
                    this.imageView.fixTranslation();
                    // The point is stored after translating so the next move measures only its own
                    // delta.
                    this.imageView.last.set(currentPoint.x, currentPoint.y);
                    break;
                }
                break;
            // A matched pointer-up ends the drag, so moves are ignored until the next ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                this.imageView.mode = 0;
                break;
        }
        this.imageView.setImageMatrix(this.imageView.matrix);
        this.imageView.invalidate();
        return true;
    }
}
