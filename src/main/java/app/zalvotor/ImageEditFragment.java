/*
 * Lets the user reshape a cut-out region of a photo with a slider. It keeps the pixels of
 * sourceBitmap inside cropPath, slices their bounding box into a grid of tiles, and hands the
 * tiles, offsets and copies to an EditorView placed in the layout. The caller must set
 * sourceBitmap, cropPath and matrix before the view is created. Five tool buttons set mode, which
 * picks the seek bar range and the stored value it shows. ProgressListener reads mode to send
 * slider changes into the EditorView and back into the per-tool value fields. Apply renders the
 * view at source size for listener, and cancel notifies listener.
 */
package app.zalvotor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.zalvotor.ZalvoTorFragment;

import app.background.canvas.EditorView;
import app.motion.ui.MotionFragment;
import app.photo.editor.util.CutPalette;

import java.util.ArrayList;

public class ImageEditFragment extends Fragment implements View.OnClickListener {
    // tool buttons
    public Button stretchButton;
    public Button sizeButton;
    public Button directionButton;
    public Button fadeButton;
    public Button blurButton;

    public LinearLayout editorContainer;
    public TextView functionLabel;
    public TextView countLabel;

    public ImageButton applyButton;
    public SeekBar seekBar;
    public LayoutParams editorParams;
    public EditorView editorView;
    public LinearLayout footer;
    public LinearLayout supportFooter;


    public Bitmap sourceBitmap;
    public Bitmap croppedBitmap;
    public Matrix matrix;
    public Path cropPath;
    /**
     * Row-major tiles of the cropped region, so a tile's index is y * columnCount + x. The
     * EditorView is given this same list object, so clearing it here also empties the view's
     * tiles.
     */
    public ArrayList<Bitmap> bitmapTiles ;
    /**
     * Receives the rendered bitmap on apply and onCancel on cancel; its type is MotionFragment's
     * callback, not CropCallback.
     */
    public MotionFragment.MotionCallback listener;
    // current tool: stretch 1, size 2, direction 3, fade 4, blur 5
    public int mode = 1;
    /**
     * Last value of each tool, loaded back into the seek bar when that tool is picked again;
     * direction runs 0 to 360, the others 0 to 100.
     */
    public int translateValue = 10;
    public int directionValue = 0;
    public int sizeValue = 10;
    public int fadeValue = 100;
    public int blurValue = 100;

    public Button[] toolButtons = new Button[5];
    public Button selectedButton;
    /**
     * toolButtons[i] is found by toolButtonIds[i] and starts with normalIcons[i], where i is mode
     * - 1, so this order must match the mode numbers.
     */
    public int[] toolButtonIds = new int[]{R.id.btnStretch, R.id.btnSize, R.id.btnDirection, R.id.btnFade, R.id.btnBlur};
    public int[] normalIcons = CutPalette.normalIcons;
    public int[] selectedIcons = CutPalette.selectedIcons;
    /**
     * Time in milliseconds of the last applied editor update, which ProgressListener uses to space
     * drag updates more than 400 ms apart.
     */
    public long lastUpdateTime = 0;
    public Activity hostActivity;
    public View rootView;

    public interface CropCallback {
        void onApply(Bitmap resultBitmap);
        void onCancel();
    }

    /**
     * Same as selectTool except the label shows the value unchanged, so fade and blur can show 0.
     * Does nothing when mode is already current or newValue is negative, so clicking the active
     * tool leaves the slider alone.
     */
    public final void selectToolQuietly(int mode, int newValue, int textButton) {
        if (this.mode != mode && newValue >= 0) {
            this.mode = mode;
            this.seekBar.setProgress(newValue);
            this.updateCountLabel(newValue, false);
            this.functionLabel.setText(this.getResources().getText(textButton));
        }
    }
    /**
     * Switches tool and loads its stored value into the seek bar, with the label showing 1 for
     * values of 0 or less. setProgress here reaches ProgressListener with fromUser false, which it
     * ignores, so switching tools does not re-render the editor.
     */
    public final void selectTool(int mode, int newValue, int textButton) {
        if (this.mode != mode && newValue >= 0) {
            this.mode = mode;
            this.seekBar.setProgress(newValue);
            this.updateCountLabel(newValue, true);
            this.functionLabel.setText(this.getResources().getText(textButton));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for onCreateView, which reads the window manager from it and builds the EditorView
        // with it.
        hostActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.fragment_dispersion, container, false);

        hostActivity.getWindowManager().getDefaultDisplay().getWidth();
        hostActivity.getWindowManager().getDefaultDisplay().getHeight();
        getResources().getDimension(R.dimen.height_toolbar);


        // onDestroyView sets the list to null, so a recreated view needs a new one.
        if (bitmapTiles == null){
            bitmapTiles = new ArrayList<Bitmap>();
        }

        //user controls buttons
        functionLabel = rootView.findViewById(R.id.tvFunction);
        countLabel = rootView.findViewById(R.id.tvCount);
        stretchButton = rootView.findViewById(R.id.btnStretch);
        sizeButton = rootView.findViewById(R.id.btnSize);
        directionButton = rootView.findViewById(R.id.btnDirection);
        fadeButton = rootView.findViewById(R.id.btnFade);
        blurButton = rootView.findViewById(R.id.btnBlur);
        for (int i = 0; i < toolButtons.length; i++){
            toolButtons[i] = rootView.findViewById(toolButtonIds[i]);
            toolButtons[i].setBackgroundColor(getResources().getColor(R.color.background_content));
            toolButtons[i].setCompoundDrawablesWithIntrinsicBounds( 0,  normalIcons[i], 0, 0);
            toolButtons[i].setOnClickListener(this);
        }
        selectedButton = toolButtons[0];

        supportFooter = rootView.findViewById(R.id.supportFooter);
        supportFooter.setVisibility(View.GONE);

        footer = rootView.findViewById(R.id.footer);
        seekBar = rootView.findViewById(R.id.seekBar);
        int seekbarColor = getResources().getColor(R.color.text_color);
        seekBar.getProgressDrawable().setColorFilter(seekbarColor, PorterDuff.Mode.SRC_ATOP);
        seekBar.getThumb().setColorFilter(seekbarColor, PorterDuff.Mode.SRC_ATOP);
        applyButton = rootView.findViewById(R.id.button_apply_action);
        // The apply button, seek bar and footers stay hidden until the editor view has been built
        // further down.
        applyButton.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        footer.setVisibility(View.INVISIBLE);
        editorContainer = rootView.findViewById(R.id.linear);
        editorParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        int width_screen = hostActivity.getWindowManager().getDefaultDisplay().getWidth();
        int height_screen = hostActivity.getWindowManager().getDefaultDisplay().getHeight();
        int heightToolbar= (int) getResources().getDimension(R.dimen.height_toolbar);
        int heightBottomToolbar= (int) getResources().getDimension(R.dimen.dp64);
        // The editor fills the container but leaves the height of the top toolbar above it and the
        // toolbar plus the dp64 dimension below it.
        editorParams.setMargins(0, heightToolbar, 0, heightToolbar + heightBottomToolbar);
        rootView.findViewById(R.id.button_apply_action).setOnClickListener(this);
        rootView.findViewById(R.id.button_cancel_action).setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new ProgressListener(this));
        // mode starts at 1, so selectTool inside returns early; this call only highlights the
        // stretch button and sets the range to 100, and the label and slider are set explicitly
        // below.
        onClick(stretchButton);
        functionLabel.setText(getString(R.string.button_text_stretch));
        // keep only the part of the source image inside the crop path
        Bitmap croppedImageBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(),
                sourceBitmap.getHeight(), sourceBitmap.getConfig());
        Canvas mCanvas = new Canvas(croppedImageBitmap);
        Paint mPaint = new Paint();
        // The path is drawn opaque with a default paint, then SRC_IN keeps source pixels only
        // where the path was drawn and leaves the rest transparent.
        mCanvas.drawPath(cropPath, mPaint);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        mCanvas.drawBitmap(sourceBitmap, 0, 0, mPaint);
        int sHeight = croppedImageBitmap.getHeight();
        Region r = new Region();
        Region clip = new Region(0,0,croppedImageBitmap.getWidth(), croppedImageBitmap.getHeight());
        // The path's bounds, clipped to the image, give the crop rectangle; if the path covers no
        // pixel inside the image the rectangle is empty and createBitmap below throws.
        r.setPath(cropPath, clip);
        Rect rect = r.getBounds();
        // croppedBitmap is only that bounding box, starting at rect.left and rect.top in source
        // pixels, which later become the view's offsets.
        croppedBitmap = Bitmap.createBitmap(croppedImageBitmap,rect.left,rect.top,rect.width(), rect.height());
        // Tile edge length for the current sizeValue, in the same units as the bitmap width it
        // divides.
        float scale = EditorView.getTileSize(hostActivity,sizeValue);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(croppedBitmap, croppedBitmap.getWidth(), croppedBitmap.getHeight(), true);

        // Counts are at least 1, and integer division then drops any remainder at the right and
        // bottom. Example: width 250 and scale 60 give countX 4 and maxCol 62, so the tiles cover
        // 248 pixels and the last 2 columns are left out.
        int countX = Math.max(1, (int) (croppedBitmap.getWidth() / scale));
        int countY = Math.max(1, (int) (croppedBitmap.getHeight() / scale));
        int maxRow = croppedBitmap.getHeight() / countY;
        int maxCol = croppedBitmap.getWidth() / countX;
        int drawY = 0;

        if(bitmapTiles != null) {
            bitmapTiles.clear();
        }
        else bitmapTiles = new ArrayList<Bitmap>();
        PorterDuffXfermode porterDuffXfermodeClear = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        Paint paintIn = new Paint();
        paintIn.setColor(Color.RED);
        paintIn.setXfermode(porterDuffXfermodeClear);
        // split the cropped image into countX x countY tiles
        for (int y = 0; y < countY; y++) {
            int drawX = 0;
            for (int x = 0; x < countX; x++) {
                // Each tile is a maxCol by maxRow window of the crop; drawX and drawY step by
                // whole tiles, so the last tile ends inside the bitmap.
                Bitmap bitmaptmp = Bitmap.createBitmap(scaledBitmap, drawX, drawY, maxCol, maxRow);
                bitmapTiles.add(bitmaptmp);
                drawX += maxCol;
            }
            drawY += maxRow;
        }

        editorView = new EditorView(hostActivity);
        // The view gets the list itself, the grid shape and the crop offset so it can place tiles
        // back on the source image.
        editorView.tiles = bitmapTiles;
        editorView.tileHeight = maxRow;
        editorView.tileWidth = maxCol;
        editorView.columnCount = countX;
        editorView.rowCount = countY;
        editorView.offsetX = rect.left;
        editorView.offsetY = rect.top;
        editorView.sourceBitmap = sourceBitmap;
        editorView.croppedBitmap = croppedBitmap;
        // Mutable ARGB_8888 copies give the view something to draw on through sourceCanvas without
        // changing sourceBitmap or croppedBitmap.
        editorView.croppedCopy = croppedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        editorView.sourceCopy = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        editorView.sourceCanvas = new Canvas(editorView.sourceCopy);
        editorView.setupMatrix(matrix);
        // Removes any earlier editor view so the container holds only this one.
        editorContainer.removeAllViews();
        editorContainer.addView(editorView, editorParams);
        seekBar.setVisibility(View.VISIBLE);
        applyButton.setVisibility(View.VISIBLE);
        footer.setVisibility(View.VISIBLE);
        supportFooter.setVisibility(View.VISIBLE);
        supportFooter.bringToFront();
        //initialize count label and seek bar
        countLabel.setText(String.valueOf(25));
        translateValue = 25;
        editorView.setTranslate(25);
        seekBar.setProgress(25);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Because the view shares this list, clearing it also drops the view's tiles.
        if(bitmapTiles != null) {
            bitmapTiles.clear();
            bitmapTiles = null;
        }
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnStretch:

                // highlightButton must run before selectTool because it reads mode as the old icon
                // index; once selectTool changes mode, the previous button could not be reset.
                highlightButton(selectedButton, stretchButton, 1, mode);
                seekBar.setMax(100);
                selectTool(1, translateValue, R.string.button_text_stretch);
                break;
            case R.id.btnSize:

                highlightButton(selectedButton, sizeButton, 2, mode);
                seekBar.setMax(100);
                selectTool(2, sizeValue, R.string.button_text_size);
                break;
            case R.id.btnDirection:

                highlightButton(selectedButton, directionButton, 3, mode);
                // The range is set before the stored value is loaded, so a direction above 100 is
                // not clamped to the old maximum.
                seekBar.setMax(360);
                selectTool(3, directionValue, R.string.button_text_direction);
                break;
            case R.id.btnFade:
                highlightButton(selectedButton, fadeButton, 4, mode);
                seekBar.setMax(100);
                // Fade and blur show their value without mapping 0 to 1.
                selectToolQuietly(4, fadeValue, R.string.button_text_fade);
                break;
            case R.id.btnBlur:
                highlightButton(selectedButton, blurButton, 5, mode);
                seekBar.setMax(100);
                selectToolQuietly(5, blurValue, R.string.button_text_blur);
                break;
            case R.id.button_cancel_action:
                // Hides the progress indicator and shows the next button of the fragment tagged
                // zalvoTorFragment, if it exists, before telling listener.
                ZalvoTorFragment zalvoTorFragment = (ZalvoTorFragment) getActivity().getSupportFragmentManager()
                        .findFragmentByTag("zalvoTorFragment");
                if(zalvoTorFragment != null) {
                    zalvoTorFragment.progressNext.setVisibility(View.INVISIBLE);
                    zalvoTorFragment.btnNext.setVisibility(View.VISIBLE);
                }
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.button_apply_action:
                if(editorView != null) {
                    // Draws the view into a bitmap the size of the source after replacing
                    // drawMatrix with a new identity matrix, and passes that bitmap to listener.
                    Bitmap resultBitmap = Bitmap.createBitmap(editorView.sourceBitmap.getWidth(), editorView.sourceBitmap.getHeight(),Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(resultBitmap);
                    editorView.drawMatrix = new Matrix();
                    editorView.draw(canvas);
                    listener.onImageReady(resultBitmap);
                }
                break;

        }
    }

    /**
     * Moves the text colour and icon highlight from the old button to the new one and records the
     * new one as selected. Both indexes are 1-based tool modes, so oldIconIndex 1 picks
     * normalIcons[0]. Clicking the current tool passes the same button twice, and it ends
     * highlighted.
     */
    public final void highlightButton(Button currentButton, Button newButton, int newIconIndex, int oldIconIndex){
        currentButton.setTextColor(getResources().getColor(R.color.white));
        newButton.setTextColor(getResources().getColor(R.color.blue));

        currentButton.setCompoundDrawablesWithIntrinsicBounds( 0,  normalIcons[oldIconIndex - 1], 0, 0);
        newButton.setCompoundDrawablesWithIntrinsicBounds( 0,  selectedIcons[newIconIndex - 1], 0, 0);

        selectedButton = newButton;
    }

    /**
     * With isZeroBecomeOne, values of 0 or less show as 1: 0 shows "1" while 7 shows "7". Without
     * it the value shows unchanged. Does nothing before countLabel has been found.
     */
    public final void updateCountLabel(int value, boolean isZeroBecomeOne) {
        if (this.countLabel != null) {
            String showText = String.valueOf(value);

            if (isZeroBecomeOne) {
                if (value <= 0) {
                    showText = "1";
                }
            }

            countLabel.setText(showText);
        }
    }
}
