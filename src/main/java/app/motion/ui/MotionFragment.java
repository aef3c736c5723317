/*
 * Shows a DrawingView over the given bitmap, where the user outlines a region, and reports the
 * outcome through MotionCallback. The bitmap field must be set before onCreateView, which builds
 * the view, fits the image above a 146 dp footer and sets the seek bar to 5. The eraser button
 * writes the closed crop to the private file "temp" and starts CutActivity with request 2312.
 * onActivityResult then reads that file back into the view. Apply exports the cropped view through
 * onImageReady, or cancels when nothing is cropped. Reset restores the drawing state. onDetach
 * clears callback, drawView and rootView, so the handlers check for null.
 */
package app.motion.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.cut.CutActivity;

import app.background.canvas.DrawingView;
import app.image.util.AppUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The fragment is the click listener for four buttons in onCreateView and is passed to the
 * DrawingView as its listener.
 */
public class MotionFragment extends Fragment implements View.OnClickListener, DrawingView.CutPreviewListener {

    /**
     * Source image used to build and fit the DrawingView; the apply branch declares a local of the
     * same name.
     */
    public Bitmap bitmap;
    /**
     * Set by the host and cleared in onDetach.
     */
    public MotionCallback callback;
    public LinearLayout drawContainer;
    public LinearLayout.LayoutParams drawParams;
    public LinearLayout footer;
    public DrawingView drawView;
    public AppCompatSeekBar seekBar;
    public TextView countText;
    public View rootView;

    /**
     * Clamps the count to at least 1: progress 0 shows "1" and sets one image, while progress 7
     * sets 7.
     */
    public SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (progress <= 1) {
                countText.setText(String.valueOf(1));
                drawView.setImageCount(1);
                return;
            }
            countText.setText(String.valueOf(progress));
            drawView.setImageCount(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * After these are cleared, later handler calls see null and return early, so no work runs on a
     * detached view.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
        drawView = null;
        rootView = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_apply_action:
                if (drawView == null) {
                    return;
                }
                // Only a cropped outline is exported; otherwise apply behaves like cancel.
                if (drawView.isCropped) {
                    drawView.isExporting = true;
                    drawView.invalidate();
                    // Resetting drawMatrix drops the screen fit set in onCreateView. The export
                    // canvas then takes the source bitmap's own pixel size.
                    drawView.drawMatrix.reset();
                    Bitmap bitmap = Bitmap.createBitmap(drawView.sourceBitmap.getWidth(), drawView.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    drawView.draw(new Canvas(bitmap));
                    callback.onImageReady(bitmap);
                    return;
                }
                if (callback != null) {
                    callback.onCancel();
                    return;
                }
                return;
            case R.id.button_cancel_action:
                if (callback != null) {
                    callback.onCancel();
                    return;
                }
                return;
            case R.id.btnReset:
                // Restores the initial drawing state. It rebuilds pathPaint from the view's stroke
                // settings, clears all flags and the start point, and hides the footer as
                // onCreateView does.
                if (drawView != null) {
                    drawView.points.clear();
                    drawView.pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    drawView.pathPaint.setStyle(Paint.Style.STROKE);
                    drawView.pathPaint.setPathEffect(drawView.pathEffect);
                    drawView.pathPaint.setStrokeWidth(drawView.strokeWidth);
                    drawView.pathPaint.setColor(drawView.pathColor);
                    drawView.points = new ArrayList();
                    drawView.isDrawing = false;
                    drawView.isClosed = false;
                    drawView.isExporting = false;
                    drawView.isCropped = false;
                    drawView.startPoint = null;
                    drawView.isFirstTouch = true;
                    drawView.invalidate();
                    rootView.findViewById(R.id.footer).setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            case R.id.btnEraser:
                // A closed outline is required; without one, a toast asks the user to draw.
                if (drawView == null || !drawView.isClosed) {
                    Toast.makeText(getActivity(), getText(R.string.toast_draw), Toast.LENGTH_SHORT).show();
                    return;
                }
                Bitmap cropped = drawView.getCroppedBitmap();
                ArrayList<Point> points = (ArrayList) drawView.getPointsList();
                // The crop travels through the private file "temp", not the intent. PNG ignores
                // the quality value of 100. If the write fails, the activity is not started.
                try (FileOutputStream fos = getActivity().openFileOutput("temp", Context.MODE_PRIVATE)) {
                    if (!cropped.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                        return;
                    }
                    fos.flush();
                } catch (Exception ignored) {
                    return;
                }
                // The intent carries the outline points, the list points, the bound offsets and
                // the marker value 999, but not the image itself.
                Intent intent = new Intent(getActivity(), CutActivity.class);
                intent.putParcelableArrayListExtra("crop_path", points);
                intent.putExtra("from", 999);
                intent.putParcelableArrayListExtra("points", drawView.getListPoint());
                intent.putExtra("boundLeft", drawView.getBoundLeft());
                intent.putExtra("boundTop", drawView.getBoundTop());
                // Request code 2312 must match the check in onActivityResult.
                startActivityForResult(intent, 2312);
                return;
            default:
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores other requests, cancelled results, a null intent and a detached view. The intent
        // is only checked for null and not read.
        if (requestCode != 2312 || resultCode != Activity.RESULT_OK || data == null || drawView == null) {
            return;
        }
        // The result arrives through the same private file "temp". An IOException is printed and
        // the view is left unchanged.
        try (FileInputStream in = getActivity().openFileInput("temp")) {
            Bitmap bmp = BitmapFactory.decodeStream(in);
            drawView.setCroppedBitmap(bmp);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_motion, container, false);
        rootView.findViewById(R.id.button_apply_action).setOnClickListener(this);
        rootView.findViewById(R.id.button_cancel_action).setOnClickListener(this);
        rootView.findViewById(R.id.btnReset).setOnClickListener(this);
        rootView.findViewById(R.id.btnEraser).setOnClickListener(this);
        // A touch listener, not a click listener, so demo mode can follow the press.
        rootView.findViewById(R.id.btnDemo).setOnTouchListener(touchListener);
        drawContainer = rootView.findViewById(R.id.linear);
        LinearLayout header = rootView.findViewById(R.id.apply_header);
        footer = rootView.findViewById(R.id.footer);
        LinearLayout supportFooter = rootView.findViewById(R.id.supportFooter);
        seekBar = rootView.findViewById(R.id.seekBar);
        countText = rootView.findViewById(R.id.tvCount);
        seekBar.setOnSeekBarChangeListener(seekListener);
        AppUtils.tintSeekBar(getActivity(), seekBar);
        Toast.makeText(getActivity(), getResources().getString(R.string.toast_draw), Toast.LENGTH_SHORT).show();
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        int displayHeight = getResources().getDisplayMetrics().heightPixels;
        getResources().getDimension(R.dimen.height_toolbar);
        getResources().getDimension(R.dimen.dp100);
        // A new view is built on each onCreateView, with this fragment as its listener.
        drawView = new DrawingView(getContext(), bitmap, this);
        // This is 146 dp in pixels. At density 2.0 that is 292 px,
        // and the image is fitted into displayHeight - 292.
        int footerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 146.0f, getResources().getDisplayMetrics());
        // For example, on a 1080 by 2000 px screen at density 2.0, the image is fitted into 1080
        // by 1708.
        Matrix matrix = AppUtils.getFitMatrix(bitmap, displayWidth, displayHeight - footerHeight - 0);
        drawView.setupMatrix(matrix);
        // -1 is MATCH_PARENT, so the view fills the container in both directions.
        drawParams = new LinearLayout.LayoutParams(-1, -1);
        drawContainer.addView(drawView, drawParams);
        // bringToFront moves the header last in its parent's drawing order, so it is drawn over
        // its siblings.
        header.bringToFront();
        footer.setVisibility(View.INVISIBLE);
        // onProgressChanged fires only when the value actually changes, so the label is also set
        // directly in case the bar already stands at 5.
        seekBar.setProgress(5);
        countText.setText("5");
        return rootView;
    }

    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Demo mode lasts only while the button is held: DOWN turns it on, UP or CANCEL turns it off.
            if (event.getAction() == android.view.MotionEvent.ACTION_DOWN && drawView != null) {
                drawView.demoMode = true;
                drawView.invalidate();
            }
            if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && drawView != null) {
                drawView.demoMode = false;
                drawView.invalidate();
            }
            // Not consuming the event leaves the button's own touch handling intact.
            return false;
        }
    };

    /**
     * The host implements this. onImageReady gets the exported bitmap from apply. onCancel comes
     * from the cancel button, from apply with no crop, and from ApplyDialogClickListener.
     */
    public interface MotionCallback {
        void onImageReady(Bitmap bmp);

        void onCancel();
    }
}
