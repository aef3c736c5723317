/*
 * Lets the user select a horizontal band of the image and stretch or shrink it vertically. It
 * works on a padded copy of the image, and the empty rows above and below give a stretched picture
 * room to grow. Touch drags in onDragEvent move or resize the band, and an overlay of lines,
 * arrows and a red mask follows controlY and controlHeight. The seek bar listener cuts the work
 * bitmap into slices, previews the rescaled band and, on release, draws the result back;
 * commitStep then turns a pending stretch into an EditStep plus a PNG of the unscaled band. Undo
 * reads that PNG back through AppUtils.loadBitmapAsync and onImageUpdate, redo recomputes the
 * stretch from the EditStep, Done crops the padding away, and Cancel or setActive tear everything
 * down through resetEdits.
 */
package app.editor.slim;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.beauty.scale.ImageUpdateListener;
import app.image.util.AppUtils;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.beauty.activity.VelneViaActivity;
import com.solvalor.newpiceditorrepo.ui.beauty.controls.ScaleImage;
import com.solvalor.newpiceditorrepo.ui.beauty.controls.StartPointSeekBar;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives the tool hook (setActive), clicks on undo, redo, cancel and done, the loaded-image
 * callback and drag events from the ScaleImage. All state lives in public fields that the seek
 * listener and the static swapSlices change directly.
 */
public class VelneViaEditor implements VelneViaActivity.EditTool, View.OnClickListener, ImageUpdateListener, ScaleImage.ScaleImageListener {

    public VelneViaActivity activity;
    /**
     * True between a press and its release; move events arriving outside that span are ignored.
     */
    public boolean dragging;
    /**
     * Last touch position, in the same units as controlY; each move applies the difference from it
     * and then replaces it.
     */
    public float lastTouchY;
    /**
     * Every slice is cut at this bitmap's width. Done replaces it with the cropped result, which
     * resetEdits then shows.
     */
    public Bitmap sourceBitmap;
    public ConstraintLayout controlLayout;
    public LinearLayout previewContainer;
    /**
     * Half the arrow height converted to bitmap rows. It is the grab margin around each band edge,
     * and twice it is the smallest band height allowed.
     */
    public int handleTolerance;
    public ScaleImage scaleImage;
    /**
     * 0 means the top edge is held, 1 the whole band, 2 the bottom edge, and -1 a press outside
     * the band.
     */
    public int dragMode;
    /**
     * Rows of transparent padding above the image in workBitmap; the padding below is the same or
     * one row more. A stretch of delta rows per side lowers it by delta, so it also caps how far
     * the band can grow.
     */
    public int cropTop;
    /**
     * While the seek bar is moving, these hold the new top position, band position and band
     * height. After swapSlices in onStopTracking they hold the values from before the stretch
     * instead.
     */
    public int topOffset;
    public int bottomOffset;
    /**
     * True from onStartTracking until onStopTracking finds no change or commitStep records the
     * stretch; the slice bitmaps exist only while it is true.
     */
    public boolean slimActive;
    /**
     * In order: rows from cropTop to the band, the band itself, the band rescaled to middleHeight,
     * and the rows below the band down to the bottom padding.
     */
    public Bitmap topSlice, bottomSlice, scaledBottom, middleSlice;
    public ImageView redMask;
    // screen density rounded to the nearest integer
    public final int density = Math.round(Resources.getSystem().getDisplayMetrics().density);
    /**
     * Padded bitmap shown by scaleImage and drawn into through canvas; every edit ends up written
     * into it.
     */
    public Bitmap workBitmap;
    public Bitmap originalCopy;
    /**
     * Band height in bitmap rows; the band starts at controlY.
     */
    public int controlHeight;
    /**
     * Ten percent of the band height, fixed when a session starts; a progress of 50 moves each
     * edge by this many rows.
     */
    public int stepSize;
    public int middleHeight;
    public Canvas canvas;
    public ImageView topPreview, bottomPreview, middlePreview;
    /**
     * Screen y of the work bitmap's top when it is drawn at the minimum scale, used with controlY
     * to place the overlay.
     */
    public float offsetY;
    /**
     * Applied as left and right padding of scaleImage, so that arrows centred on the image's right
     * edge stay inside the view.
     */
    public int handleHalfWidth;
    public int handleHalfHeight;
    public ConstraintLayout pageLayout;
    public RelativeLayout seekbarContainer;
    /**
     * Last progress value that was accepted; onStopTracking writes it back to the seek bar, so a
     * rejected value does not stay shown.
     */
    public int progress;
    public StartPointSeekBar seekBar;
    public FrameLayout cancelButton;
    public FrameLayout doneButton;
    /**
     * Number of saved steps; their bands are in files tool_1 to tool_historyCount.
     */
    public int historyCount;
    /**
     * Equals historyIndex except while an undo load is running, and undo and redo both wait for
     * the two to match.
     */
    public int currentStep;
    /**
     * Entry k-1 describes step k.
     */
    public List<Object> history = new ArrayList<>();
    /**
     * Volatile because storeThread reads it; resetEdits sets it to -1.
     */
    public volatile int historyIndex;
    public ConstraintLayout bottomUtils;
    /**
     * First row of the band in workBitmap.
     */
    public int controlY;
    /**
     * Latest PNG writer; undo joins it before reading a file back.
     */
    public Thread storeThread;
    /**
     * The three callbacks make up one stretch session: onStartTracking cuts slices,
     * onProgressChanged rescales the band, and onStopTracking draws the slices back.
     */
    public StartPointSeekBar.SeekBarListener seekListener
            = new StartPointSeekBar.SeekBarListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onStopTracking(StartPointSeekBar seekBar) {
            // Turns band dragging back on after onStartTracking switched it off.
            scaleImage.setOnTouchInterface(VelneViaEditor.this);
            // Draws the slices back into the work bitmap at their current offsets, which bakes the
            // previewed stretch into it. onStartTracking leaves the canvas cleared while the
            // previews show the image.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            if (topSlice != null)
                canvas.drawBitmap(topSlice, 0, topOffset, null);
            // The rows below the band follow directly after the rescaled band, so they move by the
            // change in its height.
            canvas.drawBitmap(scaledBottom, 0, bottomOffset, null);
            if (middleSlice != null) {
                canvas.drawBitmap(middleSlice, 0, bottomOffset + middleHeight, null);
            }
            // Nothing changed, because progress is back to zero or no value was accepted. The
            // session ends here and frees its slices, so no history step is recorded.
            if (bottomOffset == controlY && middleHeight == controlHeight) {
                slimActive = false;
                progress = 0;
                if (topSlice != null)
                    topSlice.recycle();
                bottomSlice.recycle();
                scaledBottom.recycle();
                if (middleSlice != null)
                    middleSlice.recycle();
            } else {
                // swap offsets
                swapSlices(VelneViaEditor.this);
                // After the swap, cropTop, controlY and controlHeight describe the stretched band,
                // so the overlay moves onto it. topOffset, bottomOffset and middleHeight keep the
                // values from before the stretch for commitStep.
                controlLayout.setTranslationY(offsetY + controlY * scaleImage.getCalculatedMinScale() - handleHalfHeight);
                redMask.getLayoutParams().height = (int) (controlHeight * scaleImage.getCalculatedMinScale());
                redMask.requestLayout();
            }
            // sync the seek bar with the current progress
            VelneViaEditor.this.seekBar.setProgress(progress);
            scaleImage.invalidate();
            bottomUtils.setVisibility(View.VISIBLE);
            controlLayout.setVisibility(View.VISIBLE);
            previewContainer.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onProgressChanged(StartPointSeekBar seekBar, long progress) {
            // Called on every change; when no session is open, nothing else happens.
            saveHistory();
            if (slimActive) {
                int intProgress = (int) progress;
                // Example: controlHeight 300 gives stepSize 30; progress 50 gives delta 30, and
                // progress 10 gives 6 after integer division.
                int delta = intProgress * stepSize / 50;
                // keep the slice from flipping over and from growing past the padding
                if ((delta <= 0 && delta * 2 + controlHeight >= handleTolerance * 2) || (cropTop >= delta && delta > 0)) {
                    // With cropTop 50, controlY 400, controlHeight 300 and delta 30, the top slice
                    // moves to row 20 and the band moves to row 370 with 360 rows, so the rows
                    // below start at 730. A value outside the range is dropped and the previous
                    // stretch stays.
                    topOffset = cropTop - delta;
                    bottomOffset = controlY - delta;
                    middleHeight = controlHeight + delta * 2;
                    // scale bottomSlice
                    scaledBottom.recycle();
                    VelneViaEditor.this.progress = intProgress;
                    scaledBottom = null;
                    if (middleHeight > 0) {
                        scaledBottom = Bitmap.createScaledBitmap(bottomSlice, sourceBitmap.getWidth(), middleHeight, true);
                    }
                    bottomPreview.setImageBitmap(scaledBottom);
                }
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onStartTracking(StartPointSeekBar seekBar) {
            // The band cannot be dragged while the seek bar is held.
            scaleImage.setOnTouchInterface(null);
            // First touch of a session: the slices are cut at the current band and padding.
            if (!slimActive) {
                slimActive = true;
                stepSize = Math.round(controlHeight * 0.10f);
                if (controlY > cropTop) {
                    // The top slice leaves out the top padding; it is null when the band starts
                    // right at cropTop.
                    topSlice = Bitmap.createBitmap(workBitmap, 0, cropTop, sourceBitmap.getWidth(), (controlY - cropTop));
                    topPreview.setVisibility(View.VISIBLE);
                } else {
                    topSlice = null;
                    topPreview.setVisibility(View.GONE);
                }
                bottomSlice = Bitmap.createBitmap(workBitmap, 0, controlY, sourceBitmap.getWidth(), controlHeight);
                // part below the slice, if any
                if (workBitmap.getHeight() - controlY - controlHeight - cropTop > 0) {
                    // The rows below the band stop cropTop rows short of the bitmap's end, which
                    // leaves out the bottom padding.
                    middleSlice = Bitmap.createBitmap(workBitmap, 0, controlY + controlHeight, sourceBitmap.getWidth(), workBitmap.getHeight() - controlY
                            - controlHeight - cropTop);
                    middlePreview.setVisibility(View.VISIBLE);
                } else {
                    middleSlice = null;
                    middlePreview.setVisibility(View.GONE);
                }

                // Starts as an unscaled copy, so onStopTracking has a band to draw even if no
                // progress value is accepted.
                scaledBottom = Bitmap.createBitmap(workBitmap, 0, controlY, sourceBitmap.getWidth(), controlHeight);

                topPreview.setImageBitmap(topSlice);
                bottomPreview.setImageBitmap(bottomSlice);
                middlePreview.setImageBitmap(middleSlice);
                // The offsets start equal to the current values, which lets onStopTracking detect
                // a session that changed nothing.
                topOffset = cropTop;
                middleHeight = controlHeight;
                bottomOffset = controlY;
            } else {
                // Resumes a stretch that has not been committed. Swapping back restores the
                // earlier cropTop, controlY and controlHeight as the base for onProgressChanged,
                // so new progress is measured from the original band rather than from the
                // stretched one.
                swapSlices(VelneViaEditor.this);
            }
            // The previews carry the picture until onStopTracking redraws the work bitmap.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            controlLayout.setVisibility(View.INVISIBLE);
            previewContainer.setVisibility(View.VISIBLE);
            bottomUtils.setVisibility(View.INVISIBLE);
            previewContainer.requestLayout();
        }
    };

    /**
     * Builds the overlay and preview views, the padded work bitmap and the band's starting
     * position. scaleImage's width and height set the fit and the preview height, so they need to
     * be measured when this runs.
     */
    public VelneViaEditor(Bitmap source, VelneViaActivity activity, ScaleImage scaleImage) {

        sourceBitmap = source;
        this.activity = activity;
        this.scaleImage = scaleImage;

        bottomUtils = activity.findViewById(R.id.mBottomUtils);
        cancelButton = this.activity.findViewById(R.id.mCancelButton);
        doneButton = this.activity.findViewById(R.id.mDoneButton);
        pageLayout = this.activity.findViewById(R.id.page);
        seekbarContainer = this.activity.findViewById(R.id.seekbarWithTwoIcon);
        seekBar = this.activity.findViewById(R.id.SWTI_seekbar);
        ImageView buttonV1 = this.activity.findViewById(R.id.SWTI_1);
        ImageView buttonV2 = this.activity.findViewById(R.id.SWTI_2);
        // up-down arrow
        buttonV1.setImageResource(R.drawable.ic_height_left);
        buttonV2.setImageResource(R.drawable.ic_height_right);

        // pad the working bitmap by 10% of the height, split between top and bottom
        float scale = 1.1f;
        int tempExtra = Math.round(sourceBitmap.getHeight() * scale);
        // Example: 1000 rows give 1100 and cropTop 50. 1010 rows give 1111, which is 101 extra
        // rows: cropTop 50 above and 51 below.
        cropTop = tempExtra - sourceBitmap.getHeight();
        cropTop = cropTop / 2;
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Overlay for the band. It is translated so that its top sits half an arrow above the
        // band's first row, which centres the top arrow and line on that row.
        controlLayout = new ConstraintLayout(this.activity);
        controlLayout.setLayoutParams(params);
        controlLayout.setBackgroundColor(0);
        controlLayout.setId(R.id.mControlLayout);

        // control lines
        FrameLayout controlTop = new FrameLayout(this.activity);
        controlTop.setId(R.id.controlLineTop);
        controlTop.setBackgroundColor(ContextCompat.getColor(
                this.activity,
                R.color.editor_selected_item));
        FrameLayout controlBottom = new FrameLayout(this.activity);
        controlBottom.setBackgroundColor(ContextCompat.getColor(
                this.activity, R.color.editor_selected_item));
        // red mask
        redMask = new ImageView(this.activity);
        redMask.setImageResource(R.drawable.height_red_mask);
        redMask.setId(R.id.redMask);
        redMask.setVisibility(View.INVISIBLE);

        // arrows
        ImageView topArrow = new ImageView(this.activity);
        topArrow.setImageResource(R.drawable.height_arrows_button);
        topArrow.setId(R.id.controlIconTop);
        ImageView bottomArrow = new ImageView(this.activity);
        bottomArrow.setImageResource(R.drawable.height_arrows_button);
        controlLayout.addView(redMask);
        controlLayout.addView(controlTop);
        controlLayout.addView(controlBottom);
        controlLayout.addView(topArrow);
        controlLayout.addView(bottomArrow);
        // The top line is two density units tall, runs from the left edge to the mask's right
        // edge, and is centred vertically on the top arrow.
        ConstraintLayout.LayoutParams controlTopParams = new ConstraintLayout.LayoutParams(0, 2 * density);
        controlTopParams.leftToLeft = 0;
        controlTopParams.topToTop = topArrow.getId();
        controlTopParams.rightToRight = redMask.getId();
        controlTopParams.bottomToBottom = topArrow.getId();
        controlTop.setLayoutParams(controlTopParams);
        ConstraintLayout.LayoutParams redMaskParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        redMaskParams.leftToLeft = 0;
        // The mask hangs one density unit below the top line; its height is always set as band
        // rows times the minimum scale.
        redMaskParams.topToTop = controlTop.getId();
        redMaskParams.topMargin = density;
        redMask.setLayoutParams(redMaskParams);
        ConstraintLayout.LayoutParams controlBottomParams = new ConstraintLayout.LayoutParams(0, 2 * density);
        controlBottomParams.leftToLeft = 0;
        // The bottom line and the bottom arrow are centred on the mask's bottom edge.
        controlBottomParams.topToBottom = redMask.getId();
        controlBottomParams.bottomToBottom = redMask.getId();
        controlBottomParams.rightToRight = redMask.getId();
        controlBottom.setLayoutParams(controlBottomParams);
        ConstraintLayout.LayoutParams topArrParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Constraining both sides of the arrow to the mask's right edge centres the arrow on that
        // edge.
        topArrParams.topToTop = 0; // parent
        topArrParams.rightToRight = redMask.getId();
        topArrParams.leftToRight = redMask.getId();
        topArrow.setLayoutParams(topArrParams);

        ConstraintLayout.LayoutParams bottomArrParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomArrParams.topToBottom = redMask.getId();
        bottomArrParams.bottomToBottom = redMask.getId();
        bottomArrParams.rightToRight = redMask.getId();
        bottomArrParams.leftToRight = redMask.getId();
        bottomArrow.setLayoutParams(bottomArrParams);
        // Half the arrow drawable's size, used for the side padding, the grab margin and the
        // overlay's vertical offset.
        handleHalfHeight = topArrow.getDrawable().getIntrinsicHeight() / 2;
        handleHalfWidth = topArrow.getDrawable().getIntrinsicWidth() / 2;

        pageLayout.addView(controlLayout, 1);

        previewContainer = new LinearLayout(this.activity);
        // Spans scaleImage's height and centres its stack vertically. Each preview fills the width
        // and keeps its bitmap's aspect ratio, so the stack shows the stretched picture at the
        // fitted scale.
        ConstraintLayout.LayoutParams containerParams = new ConstraintLayout.LayoutParams(0, scaleImage.getHeight());
        previewContainer.setLayoutParams(containerParams);
        previewContainer.setGravity(Gravity.CENTER_VERTICAL);
        previewContainer.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams previewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        topPreview = new ImageView(this.activity);
        topPreview.setLayoutParams(previewParams);
        topPreview.setAdjustViewBounds(true);

        bottomPreview = new ImageView(this.activity);
        bottomPreview.setLayoutParams(previewParams);
        bottomPreview.setAdjustViewBounds(true);

        middlePreview = new ImageView(this.activity);
        middlePreview.setLayoutParams(previewParams);
        middlePreview.setAdjustViewBounds(true);

        previewContainer.addView(topPreview);
        previewContainer.addView(bottomPreview);
        previewContainer.addView(middlePreview);
        pageLayout.addView(previewContainer, 1);
        previewContainer.setVisibility(View.INVISIBLE);
        this.activity.inputLocked = false;
        // Source drawn at cropTop inside a taller, transparent bitmap.
        workBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), tempExtra, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(workBitmap);
        canvas.drawBitmap(sourceBitmap, 0, cropTop, null);
        originalCopy = workBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // set listeners
        this.activity.undoButton.setOnClickListener(VelneViaEditor.this);
        this.activity.redoButton.setOnClickListener(VelneViaEditor.this);
        cancelButton.setOnClickListener(VelneViaEditor.this);
        doneButton.setOnClickListener(VelneViaEditor.this);
        this.activity.beforeView.setOnTouchListener(new TouchToggleListener(this));
        TextView tv = this.activity.findViewById(R.id.nameOfTool);
        tv.setText(this.activity.getResources().getString(R.string.height));
        // setup and initialize seek bar with variables
        seekBar.setProgress(0);
        progress = 0;
        seekBar.setOnSeekBarChangeListener(seekListener);
        seekbarContainer.setVisibility(View.VISIBLE);
        scaleImage.setImageBitmap(workBitmap);
        scaleImage.setOnTouchInterface(VelneViaEditor.this);
        this.activity.topBar.setVisibility(View.GONE);
        // Half an arrow of padding on each side, so arrows on the image's right edge stay visible.
        scaleImage.setPadding(handleHalfWidth, 0, handleHalfWidth, 0);
        // fit the image inside the padded view by hand
        int intrinsicWidth = scaleImage.getDrawable().getIntrinsicWidth();
        int intrinsicHeight = scaleImage.getDrawable().getIntrinsicHeight();
        int view_width = scaleImage.getWidth();
        int pl = scaleImage.getPaddingLeft();
        int paddingRight = scaleImage.getPaddingRight();
        int view_height = scaleImage.getHeight();
        int pt = scaleImage.getPaddingTop();
        int pb = scaleImage.getPaddingBottom();
        // Example: a 1080x1500 view with 40 pixels of padding per side and a 1000x1100 bitmap
        // gives a width ratio of 1.0 and a height ratio of about 1.36. The scale is therefore 1.0,
        // with horizontal offset 0 and vertical offset 200.
        float widthRatio = ((float) view_width - pl - paddingRight) / intrinsicWidth;
        float heightRatio = ((float) view_height - pt - pb) / intrinsicHeight;
        float scale1 = Math.min(widthRatio, heightRatio);
        scaleImage.getImageMatrix().getValues(scaleImage.matrixValues);
        scaleImage.matrixValues[Matrix.MSCALE_X] = scale1;
        scaleImage.matrixValues[Matrix.MSCALE_Y] = scale1;
        scaleImage.matrixValues[Matrix.MTRANS_X] = ((float) view_width - pl - paddingRight - scale1 * intrinsicWidth) / 2f;
        scaleImage.matrixValues[Matrix.MTRANS_Y] = ((float) view_height - pt - pb - scale1 * intrinsicHeight) / 2f;
        scaleImage.getImageMatrix().setValues(scaleImage.matrixValues);
        scaleImage.invalidate();


        scaleImage.touchInterface = null;

        float minX = scaleImage.mapX(0);
        // The mask and the previews span exactly the drawn width of the image.
        redMask.getLayoutParams().width = (int) (scaleImage.mapX(sourceBitmap.getWidth()) - minX);

        // The band starts as tall as the drawn image, capped at 300 screen pixels, converted to
        // rows and centred. At scale 0.5 a 1000-row source gives 500, then 300 pixels, then 600
        // rows; in an 1100-row work bitmap that puts controlY at 250.
        float tp = sourceBitmap.getHeight();
        float dv = tp * scaleImage.getCalculatedMinScale();
        int heightTheshold = 300;
        int dv2 = Math.min(heightTheshold, (int) dv);
        redMask.getLayoutParams().height = dv2;
        handleTolerance = (int) (handleHalfHeight / scaleImage.getCalculatedMinScale());
        controlY = (int) ((workBitmap.getHeight() - (dv2 / scaleImage.getCalculatedMinScale())) / 2);
        controlHeight = (int) (dv2 / scaleImage.getCalculatedMinScale());
        // The work bitmap is centred vertically at the minimum scale, so this is half the leftover
        // height.
        offsetY = (scaleImage.getHeight() - scaleImage.getCalculatedMinScale()
                * workBitmap.getHeight()) / 2f;
        controlLayout.setTranslationX(minX);
        controlLayout.setTranslationY(offsetY + controlY * scaleImage.getCalculatedMinScale() - handleHalfHeight);
        previewContainer.setTranslationX(minX);
        previewContainer.getLayoutParams().width = (int) (scaleImage.mapX(sourceBitmap.getWidth()) - minX);
        scaleImage.setFlags(false, true);
        this.activity.refreshState();
    }

    /**
     * Exchanges the current band triple (cropTop, controlY, controlHeight) with the second triple
     * (topOffset, bottomOffset, middleHeight); calling it twice restores the starting state.
     */
    public static void swapSlices(VelneViaEditor which) {
        int a = which.cropTop, b = which.topOffset;
        int c = which.controlY, d = which.bottomOffset;
        int e = which.controlHeight, f = which.middleHeight;
        which.cropTop = b;
        which.topOffset = a;
        which.controlY = d;
        which.bottomOffset = c;
        which.controlHeight = f;
        which.middleHeight = e;
    }

    @Override
    public void onClick(View view) {
        // Runs before every button action.
        saveHistory();
        int viewID = view.getId();
        switch (viewID) {
            case R.id.mCancelButton:
                activity.resetButtonColors();
                // Drops every edit and closes the tool.
                resetEdits(false);
                break;
            case R.id.mDoneButton:
                activity.resetButtonColors();
                // Cuts cropTop rows off both the top and the bottom. An unstretched 1100-row work
                // bitmap with cropTop 50 gives 1000 rows. When a 30-row stretch per side has left
                // cropTop at 20, the result is 1060 rows. When the padding is odd, the bottom holds
                // the extra row, and it is cut too.
                Bitmap result = Bitmap.createBitmap(workBitmap, 0, cropTop, sourceBitmap.getWidth(),
                        workBitmap.getHeight() - cropTop * 2 - (workBitmap.getHeight() - sourceBitmap.getHeight()) % 2);
                // sourceBitmap now points to the result, so resetEdits later shows the cropped
                // image.
                activity.currentBitmap.recycle();
                activity.currentBitmap = result;
                sourceBitmap = result;
                activity.pushHistory();
                break;
            case R.id.mUndoButton:
                // Commits a pending stretch first, so that stretch becomes the step being undone.
                commitStep();
                // The step's band is read back from the file storeThread may still be writing.
                if (storeThread != null) {
                    try {
                        storeThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Runs only when no load is pending and a step exists. Lowering currentStep first
                // blocks further undo and redo until onImageUpdate either sets both indexes to the
                // new step or restores currentStep. After one commit, historyIndex is 1, and this
                // loads tool_1.png with old index 1 and new index 0.
                if (currentStep == historyIndex && currentStep > 0) {
                    currentStep--;
                    AppUtils.loadBitmapAsync(currentStep + 1, currentStep,
                            "tool_" + (currentStep + 1) + ".png", this, activity);
                    activity.refreshState();
                    activity.refreshState();
                }
                break;
            case R.id.mRedoButton:
                // Runs only when no load is pending and an undone step follows.
                if (currentStep == historyIndex && currentStep < historyCount) {
                    activity.refreshState();
                    activity.refreshState();
                    // Rebuilds the step from the current work bitmap and its EditStep, without
                    // reading a file.
                    if (!slimActive) {
                        Bitmap top = null, middle=null, bottom = null;


                        // List position historyIndex holds step historyIndex + 1.
                        EditStep c = (EditStep) history.get(historyIndex);

                        // Rows from the old padding to the old band; skipped when the band started
                        // right at the padding.
                        if(c.controlY > c.topOffset) {
                            top = Bitmap.createBitmap(workBitmap, 0, c.topOffset, sourceBitmap.getWidth(),
                                    c.controlY - c.topOffset);
                        }
                        middle = Bitmap.createBitmap(workBitmap, 0,
                                c.controlY,
                                sourceBitmap.getWidth(), c.height);

                        if (workBitmap.getHeight() - c.controlY - c.height - c.topOffset > 0) {
                            bottom = Bitmap.createBitmap(workBitmap, 0, c.controlY + c.height,
                                    sourceBitmap.getWidth(), workBitmap.getHeight() - c.controlY - c.height - c.topOffset);
                        }

                        // cropTop - topOffset is minus the per-side delta. With topOffset 50,
                        // cropTop 20, controlY 400 and height 300, the band becomes 360 rows at
                        // row 370, and the rows below start at 730.
                        Bitmap bitForModify = Bitmap.createScaledBitmap(middle, sourceBitmap.getWidth(), c.height - (c.cropTop - c.topOffset) * 2, true);
                        middle.recycle();


                        cropTop = c.cropTop;
                        controlY = c.controlY + (c.cropTop - c.topOffset);
                        controlHeight = c.height - (c.cropTop - c.topOffset) * 2;

                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        if (top != null) {
                            // The top rows move up to the new padding.
                            canvas.drawBitmap(top, 0, c.cropTop, null);
                            top.recycle();
                        }
                        canvas.drawBitmap(bitForModify, 0, controlY, null);
                        bitForModify.recycle();
                        if (bottom != null) {
                            canvas.drawBitmap(bottom, 0, controlY + controlHeight, null);
                            bottom.recycle();
                        }
                        scaleImage.invalidate();
                        // Both indexes advance together, which keeps the gate open.
                        historyIndex++;
                        currentStep++;
                        controlLayout.setTranslationY(offsetY + controlY * scaleImage.getCalculatedMinScale() - handleHalfHeight);
                        redMask.getLayoutParams().height = (int) (controlHeight * scaleImage.getCalculatedMinScale());
                        redMask.requestLayout();
                    } else {
                        // The pending stretch becomes a new step, and commitStep discards the
                        // steps that could have been redone.
                        commitStep();
                    }
                }
                break;
        }

    }

    /**
     * Event 0 is a press, 1 a move and 2 a release. y1 is compared in controlY's units.
     */
    @Override
    public void onDragEvent(int motionEvent, float x, float y1, float y2) {
        switch (motionEvent) {
            case 0: // press
                saveHistory();
                dragging = true;
                seekBar.setEnabled(false);
                // A press on the band or its margins commits any pending stretch first, because
                // the slices and offsets belong to the band before it is changed.
                if (y1 >= controlY - handleTolerance && y1 <= controlY + controlHeight + handleTolerance) {
                    redMask.setVisibility(View.VISIBLE);
                    bottomUtils.setVisibility(View.INVISIBLE);
                    commitStep();
                }
                // The zones are tested in order, so the top edge wins where the margins overlap on
                // a small band.
                if (y1 >= controlY - handleTolerance && y1 <= controlY + handleTolerance) {
                    dragMode = 0;
                } else if (y1 > controlY + handleTolerance && y1 < controlY + controlHeight - handleTolerance) {
                    dragMode = 1;
                } else if (y1 >= controlY + controlHeight - handleTolerance && y1 <= controlY
                        + controlHeight + handleTolerance) {
                    dragMode = 2;
                } else
                    dragMode = -1;
                lastTouchY = y1;
                break;
            case 1: // drag
                if (!dragging)
                    break;
                switch (dragMode) {
                    case 0:
                        // The finger moved down, which shrinks the band from the top while its
                        // bottom row stays fixed.
                        if (lastTouchY - y1 < 0) {
                            // Example: height 300, controlY 100 and a 20-row move down give height
                            // 280 and controlY 120.
                            if (controlHeight + lastTouchY - y1 >= handleTolerance * 2) {
                                // shrink from the top
                                int oldHeight = controlHeight;
                                controlHeight = (int) (controlHeight + (lastTouchY - y1));
                                controlY = oldHeight - controlHeight + controlY;
                            } else {
                                // The band would drop below twice the margin, so the drag passes
                                // to the bottom edge; moving further down then pushes that edge
                                // instead of turning the band inside out.
                                dragMode = 2;
                                redMask.requestLayout();
                                lastTouchY = y1;
                                break;
                            }
                        } else {
                            // prevent overflow to top
                            int oldHeight = controlHeight;
                            // Example: controlY 100, height 300, cropTop 50 and an 80-row move up
                            // give min(350, 380), so the band becomes 350 rows starting at row 50.
                            controlHeight = Math.min(controlY + controlHeight - cropTop, (int) (controlHeight + lastTouchY - y1));
                            controlY -= controlHeight - oldHeight;
                        }
                        redMask.getLayoutParams().height = (int) (controlHeight * scaleImage.getCalculatedMinScale());
                        controlLayout.setTranslationY(offsetY + controlY * scaleImage.getCalculatedMinScale() - handleHalfHeight);
                        redMask.requestLayout();
                        break;
                    // The move is clamped so the band stays between the paddings; with cropTop 50,
                    // an 1100-row bitmap and height 300, controlY stays within 50 to 750.
                    case 1:
                        // prevent overflow beyond border
                        if (lastTouchY - y1 > 0)
                            controlY = (int) Math.max(cropTop, controlY + y1 - lastTouchY);
                        else
                            controlY = (int) (Math.min(workBitmap.getHeight() - cropTop - controlHeight, controlY + y1 - lastTouchY));
                        controlLayout.setTranslationY(offsetY + controlY * scaleImage.getCalculatedMinScale() - handleHalfHeight);
                        break;
                    case 2:
                        // prevent height flip-over
                        if (lastTouchY - y1 > 0) {
                            // Moving up shrinks the band from the bottom; below twice the margin
                            // the drag passes to the top edge instead.
                            if (controlHeight - lastTouchY + y1 >= handleTolerance * 2) {
                                controlHeight = (int) (controlHeight - (lastTouchY - y1));
                            } else {
                                dragMode = 0;
                                redMask.requestLayout();
                                lastTouchY = y1;
                                break;
                            }
                        } else {
                            // prevent overflow to bottom
                            controlHeight = Math.min(workBitmap.getHeight() - cropTop - controlY, (int) (controlHeight + y1 - lastTouchY));
                        }
                        redMask.getLayoutParams().height = (int) (controlHeight * scaleImage.getCalculatedMinScale());
                        redMask.requestLayout();
                        break;
                }
                lastTouchY = y1;
                break;
            // Turns the seek bar back on, which the press had disabled.
            case 2: // release
                dragging = false;
                seekBar.setEnabled(true);
                redMask.setVisibility(View.INVISIBLE);
                bottomUtils.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * activate is passed on as resetEdits' internal flag; when it is false, refreshState runs one
     * extra time.
     */
    @Override
    public void setActive(boolean activate) {
        // just reset data
        resetEdits(activate);
    }

    /**
     * Passes the current index and step list to the activity; runs at the start of each seek
     * change, click and press.
     */
    public void saveHistory() {
        activity.updateButtonStates(historyIndex, history);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void resetEdits(boolean internal) {
        // delete and reset files
        historyIndex = -1;
        // historyIndex of -1 also tells a running storeThread to delete its file after writing it.
        // This loop deletes tool_0 to tool_historyCount.
        for (int i = 0; i <= historyCount; i++)
            activity.deleteFile("tool_" + i + ".png");
        if (!internal) activity.refreshState();
        activity.refreshState();
        workBitmap.recycle();
        originalCopy.recycle();
        // Slices exist only while a session is open.
        if (slimActive) {
            if (topSlice != null)
                topSlice.recycle();
            bottomSlice.recycle();
            scaledBottom.recycle();
            if (middleSlice != null)
                middleSlice.recycle();
        }
        history.clear();
        controlLayout.removeAllViews();
        pageLayout.removeView(controlLayout);
        previewContainer.removeAllViews();
        pageLayout.removeView(previewContainer);
        originalCopy.recycle();
        scaleImage.setPadding(0, 0, 0, 0);
        scaleImage.resetScale();
        seekbarContainer.setVisibility(View.GONE);
        // Hands the buttons and the before-view touch back to the activity.
        activity.undoButton.setOnClickListener(activity);
        activity.redoButton.setOnClickListener(activity);
        scaleImage.setFlags(true, false);
        seekBar.setOnSeekBarChangeListener(null);
        cancelButton.setOnClickListener(null);
        scaleImage.setOnTouchInterface(null);
        doneButton.setOnClickListener(null);
        activity.beforeView.setOnTouchListener(activity);
        // Shows the opening bitmap, or Done's result if Done ran.
        scaleImage.setImageBitmap(sourceBitmap);
        activity.topBar.setVisibility(View.VISIBLE);
        activity.clearTool();
    }

    /**
     * Turns an open stretch session into a history step: it trims the redo steps, records the
     * EditStep, saves the unscaled band on a background thread and frees the slices.
     */
    public final void commitStep() {
        // With no pending stretch this is a no-op, so callers may call it at any time.
        if (!slimActive)
            return;
        slimActive = false;
        seekBar.setProgress(0);
        progress = 0;
        // drop the redo steps beyond the current position
        int i = ++historyIndex;
        // Example: historyIndex 0 after an undo with historyCount 2 starts i at 1, deletes tool_1
        // and tool_2, and removes the last two entries.
        for (; i <= historyCount; i++) {
            activity.deleteFile("tool_" + i + ".png");
            history.remove(history.size() - 1);
        }
        currentStep = historyCount = historyIndex;
        // Because onStopTracking swapped the fields, this records the old padding, the old band
        // height, the old band position and the new padding, matching the parameter order of
        // EditStep.
        history.add(new EditStep(topOffset, middleHeight, bottomOffset, cropTop));
        final String fileName = "tool_" + historyIndex + ".png";
        // Copied so the slices can be freed below while the thread still compresses the band.
        final Bitmap copy = bottomSlice.copy(Bitmap.Config.ARGB_8888, true);
        // store in different thread instead of blocking UI
        storeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OutputStream out = activity.openFileOutput(fileName, Activity.MODE_PRIVATE);
                    copy.compress(Bitmap.CompressFormat.PNG, 100, out);
                    copy.recycle();
                    out.close();
                    if (historyIndex == -1)
                        // the tool was closed meanwhile, so the file is no longer needed
                        activity.deleteFile(fileName);
                } catch (Exception e) {
                    Log.d("My", "Error (save Bitmap): " + e.getMessage());
                }
            }
        });
        // The file is named after the incremented historyIndex, so step k is stored in tool_k.
        storeThread.start();
        if (topSlice != null)
            topSlice.recycle();
        bottomSlice.recycle();
        if (middleSlice != null)
            middleSlice.recycle();
        scaledBottom.recycle();
    }

    @Override
    public void onImageUpdate(Bitmap image, int oldIndex, int newIndex) {
        if (image != null) {
            Bitmap top = null, bottom = null;

            // currentStep was already lowered by undo, so this is the entry of the step being
            // undone.
            EditStep c = (EditStep) history.get(currentStep);
            if(c.controlY > c.topOffset) {
                // The current top rows start at the new padding; their height is controlY -
                // topOffset, which is the same before and after the stretch.
                top = Bitmap.createBitmap(workBitmap, 0, c.cropTop, sourceBitmap.getWidth(),
                        c.controlY - c.topOffset);
            }
            if (workBitmap.getHeight() - c.controlY - c.height - c.topOffset > 0) {
                // With topOffset 50, cropTop 20, controlY 400 and height 300, the rows below the
                // stretched band start at 730, and in an 1100-row bitmap 350 rows are taken.
                bottom = Bitmap.createBitmap(workBitmap, 0, c.controlY + c.height - (c.cropTop - c.topOffset),
                        sourceBitmap.getWidth(), workBitmap.getHeight() - c.controlY - c.height - c.topOffset);
            }
            // The padding and the band return to their values from before the step.
            cropTop = c.topOffset;
            controlY = c.controlY;
            controlHeight = c.height;
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            if (top != null) {
                canvas.drawBitmap(top, 0, c.topOffset, null);
                top.recycle();
            }
            canvas.drawBitmap(image, 0, c.controlY, null);
            image.recycle();
            if (bottom != null) {
                // The saved band is drawn at its old row, and the rows below move up to end right
                // after it.
                canvas.drawBitmap(bottom, 0, c.controlY + c.height, null);
                bottom.recycle();
            }

            scaleImage.invalidate();
            // Setting both indexes to the new step reopens undo and redo.
            historyIndex = newIndex;
            currentStep = newIndex;
            controlLayout.setTranslationY(offsetY + controlY * scaleImage.getCalculatedMinScale() - handleHalfHeight);
            redMask.getLayoutParams().height = (int) (controlHeight * scaleImage.getCalculatedMinScale());
            redMask.requestLayout();
        } else {
            // The load failed, so restoring currentStep leaves the history where it was and
            // reopens the gate.
            currentStep = oldIndex;
        }
    }

    /**
     * One committed stretch: topOffset and cropTop are the padding before and after, while
     * controlY and height describe the band before the stretch; topOffset - cropTop is the rows
     * added on each side. The constructor takes its arguments in a different order than the fields
     * are declared.
     */
    public class EditStep {
        public int topOffset;
        public int cropTop;
        public int controlY;
        public int height;
        public EditStep(int topOffset, int height, int controlY, int cropTop) {
            this.topOffset = topOffset;
            this.cropTop = cropTop;
            this.height = height;
            this.controlY = controlY;

        }
    }
}
