/*
 * Prepares the skin or hair recolouring tool in two stages. The outer run() builds the colour list
 * from a string array chosen by hairColorMode and tints the colour canvas with the first real
 * colour. It also sets up the work bitmap and its canvas, brightening the source first in hair
 * mode. It then posts ViewSetupRunnable to the root view, which looks up and wires the tool's
 * views, brushes, mask layer and listeners on the UI thread. Both stages write their results into
 * the shared ImageTool, so the second stage depends on the bitmap fields the first one set.
 */
package app.velnevia.color;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import app.adapter.HairColorAdapter;
import app.model.FlaggedTitleModel;

import com.solvalor.newpiceditorrepo.ui.beauty.controls.StartPointSeekBar;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;

import java.util.ArrayList;

public class SkinColorSetupTask implements Runnable {
    /**
     * Shared ImageTool whose fields both runnables fill in, and which later serves as the touch
     * interface and click listener for the tool.
     */
    public final ImageTool editor;

    /**
     * UI-thread stage, posted only after the outer run() has set workBitmap and workCanvas; the
     * brush shader below reads workBitmap.
     */
    class ViewSetupRunnable implements Runnable {
        final ArrayList colorItems;

        ViewSetupRunnable(ArrayList arrayList) {
            this.colorItems = arrayList;
        }

        public void run() {
            editor.activity.loadingView.setVisibility(View.GONE);
            editor.activity.inputLocked = false;
            ArrayList colorItems = this.colorItems;
            ConstraintLayout pageView = (ConstraintLayout) editor.activity.findViewById(R.id.page);
            editor.bottomUtils = (ConstraintLayout) editor.activity.findViewById(R.id.mBottomUtils);
            editor.cancelButton = editor.activity.findViewById(R.id.mCancelButton);
            editor.doneButton = editor.activity.findViewById(R.id.mDoneButton);
            editor.skinDrawEraseLayout = editor.activity.findViewById(R.id.ll_editor_skin_draw_erase);
            editor.skinDrawEraseLayout.setVisibility(View.VISIBLE);
            editor.activity.findViewById(R.id.SWTI_1).setVisibility(View.GONE);
            editor.activity.findViewById(R.id.SWTI_2).setVisibility(View.GONE);
            editor.skinColorLayout = (ConstraintLayout) editor.activity.findViewById(R.id.ctl_editor_skin_color);
            // Inflated with a null parent, so it gets no layout params from a parent and needs the
            // ones set below.
            editor.skinColorItem = View.inflate(editor.activity, R.layout.item_skincolor, null);
            editor.skinColorItem.findViewById(R.id.fml_item_skin_color_2).setVisibility(View.GONE);
            // -2 is WRAP_CONTENT for both sides, and rule 1 is RelativeLayout.RIGHT_OF, which
            // places the swatch to the right of the drawer with a left margin.
            RelativeLayout.LayoutParams itemsParams = new RelativeLayout.LayoutParams(-2, -2);
            itemsParams.addRule(1, R.id.ll_editor_skin_drawer);
            itemsParams.setMargins((int) editor.activity.getResources().getDimension(R.dimen.editor_skin_choose_color_margin), 0, 0, 0);
            editor.skinColorItem.setLayoutParams(itemsParams);
            ImageView iv = editor.skinColorItem.findViewById(R.id.colorPlace);
            // The resource bitmap is copied as mutable ARGB_8888 because a Canvas can only draw
            // into a mutable bitmap.
            Bitmap colorBitmap = ((BitmapDrawable) iv.getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
            editor.swatchCanvas = new Canvas(colorBitmap);
            iv.setImageBitmap(colorBitmap);
            editor.skinColorItem.setId(R.id.selectedColor);
            editor.skinColorItem.setOnClickListener(new ColorSwatchClickListener(editor));
            if (editor.activity.hairColorMode) {
                // SRC_IN keeps the swatch's opaque shape and fills it with the colour at index 1,
                // which is the first real colour, because index 0 is the pickColor entry.
                editor.swatchCanvas.drawColor(Color.parseColor(((FlaggedTitleModel) colorItems.get(1)).text), PorterDuff.Mode.SRC_IN);
                editor.colorList = editor.activity.findViewById(R.id.rcv_editor_hair_color);
                editor.colorAdapter = new HairColorAdapter(colorItems);
                // Marks the list as starting with a header entry; the skin branch leaves this flag
                // unset.
                editor.colorAdapter.hasHeader = true;
                editor.colorAdapter.listener = editor.colorListener;
                editor.colorList.setAdapter(editor.colorAdapter);
                editor.activity.topBar.setVisibility(View.VISIBLE);
                editor.transparencySeekBar = (StartPointSeekBar) editor.activity.findViewById(R.id.sps_slim_hair_color_transparent);
                // An alpha of 127 out of 255 matches the seek bar starting at 50 on its 0 to 100
                // scale, since 50% of 255 is about 127.
                editor.alpha = 127;
                editor.transparencySeekBar.minValue = 0.0d;
                editor.transparencySeekBar.maxValue = 100.0d;
                editor.transparencySeekBar.setProgress(50.0d);
                editor.drawButton = editor.activity.findViewById(R.id.btn_editor_hair_draw);
                editor.eraseButton = editor.activity.findViewById(R.id.btn_editor_hair_erase);
            } else {
                editor.swatchCanvas.drawColor(Color.parseColor(((FlaggedTitleModel) colorItems.get(1)).text), PorterDuff.Mode.SRC_IN);
                editor.colorList = editor.activity.findViewById(R.id.rcv_editor_skin_color);
                editor.colorAdapter = new HairColorAdapter(colorItems);
                editor.colorAdapter.listener = editor.colorListener;
                LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(editor.activity, 0, false);
                editor.colorList.setLayoutManager(horizontalLayoutManager);
                editor.colorList.setAdapter(editor.colorAdapter);
                editor.activity.topBar.setVisibility(View.GONE);
                editor.transparencySeekBar = (StartPointSeekBar) editor.activity.findViewById(R.id.SWTI_seekbar);
                // Skin mode starts fully opaque, so alpha 255 pairs with a starting progress of
                // 100.
                editor.alpha = 255;
                editor.transparencySeekBar.minValue = 0.0d;
                editor.transparencySeekBar.maxValue = 100.0d;
                editor.transparencySeekBar.setProgress(100.0d);
                RelativeLayout drawLayout = editor.activity.findViewById(R.id.rlt_slim_skin_color_draw);
                // The swatch item is only attached to a layout in skin mode.
                drawLayout.addView(editor.skinColorItem);
                editor.drawButton = editor.activity.findViewById(R.id.btn_editor_skin_draw);
                editor.eraseButton = editor.activity.findViewById(R.id.btn_editor_skin_erase);
            }
            editor.drawButton.setOnClickListener(new DrawModeClickListener(editor));
            editor.eraseButton.setOnClickListener(new EraseModeClickListener(editor));
            // Applies to both branches and replaces any layout manager set above; orientation 0 is
            // horizontal and false means not reversed.
            editor.colorList.setLayoutManager(new LinearLayoutManager(editor.activity, 0, false));
            editor.colorList .setOverScrollMode(View.OVER_SCROLL_NEVER);
            editor.drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The stroke takes its pixels from workBitmap at the same coordinates, so drawing
            // reveals the prepared image rather than a flat colour; REPEAT only matters outside
            // the bitmap's bounds.
            editor.drawPaint.setShader(new BitmapShader(editor.workBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            editor.drawPaint.setStyle(Paint.Style.STROKE);
            editor.drawPaint.setStrokeJoin(Paint.Join.ROUND);
            editor.drawPaint.setStrokeCap(Paint.Cap.ROUND);
            editor.erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // CLEAR sets every pixel under an erase stroke to fully transparent.
            editor.erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            editor.erasePaint.setStyle(Paint.Style.STROKE);
            editor.erasePaint.setStrokeJoin(Paint.Join.ROUND);
            editor.erasePaint.setStrokeCap(Paint.Cap.ROUND);
            editor.maskPaint = new Paint();
            // DST_IN keeps the destination only where the filtered source has alpha, scaling the
            // destination by that alpha.
            editor.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            // White output whose alpha is taken from the source's red channel
            editor.maskPaint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{0.0f, 0.0f, 0.0f, 0.0f, 255.0f, 0.0f, 0.0f, 0.0f, 0.0f, 255.0f, 0.0f, 0.0f, 0.0f, 0.0f, 255.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f})));
            editor.alphaPaint = new Paint();
            // Opaque grayscale image of the source's alpha channel
            editor.alphaPaint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 255.0f})));
            // The tool starts in draw mode with the draw paint active.
            editor.activePaint = editor.drawPaint;
            // The mask matches baseView's size so that the two layers line up pixel for pixel;
            // maxSize is the longer side, for example 1920 for a 1080x1920 image.
            editor.maskBitmap = Bitmap.createBitmap(editor.baseView.getWidth(), editor.baseView.getHeight(), Bitmap.Config.ARGB_8888);
            editor.maxSize = Math.max(editor.baseView.getWidth(), editor.baseView.getHeight());
            editor.maskCanvas = new Canvas(editor.maskBitmap);
            // LayerDrawable draws its layers in array order, so the mask in slot 1 sits above the
            // base image in slot 0.
            editor.layers[0] = new BitmapDrawable(editor.activity.getResources(), editor.baseView);
            editor.layers[1] = new BitmapDrawable(editor.activity.getResources(), editor.maskBitmap);
            LayerDrawable layerDrawable = new LayerDrawable(editor.layers);
            editor.editorView.setImageDrawable(layerDrawable);
            // From here on the editor handles touches on the image and clicks on undo, redo,
            // close, cancel and done.
            editor.editorView.setOnTouchInterface(editor);
            editor.activity.undoButton.setOnClickListener(editor);
            editor.activity.redoButton.setOnClickListener(editor);
            editor.activity.findViewById(R.id.fml_editor_skin_color_close).setOnClickListener(editor);
            editor.cancelButton.setOnClickListener(editor);
            editor.doneButton.setOnClickListener(editor);
            editor.seekbarLayout = editor.activity.findViewById(R.id.seekbarWithTwoIcon);
            editor.colorList.setVerticalFadingEdgeEnabled(true);
            editor.transparencySeekBar.setOnSeekBarChangeListener(new TransparencySeekBarListener(editor));
            editor.activity.beforeView.setOnTouchListener(new EditorTouchListener(editor));
            // Gives the mask layer the same starting opacity as the seek bar: 127 in hair mode,
            // 255 in skin mode.
            editor.layers[1].setAlpha(editor.alpha);
            editor.seekbarLayout.setVisibility(View.VISIBLE);
            editor.activity.inputLocked = false;
            editor.activity.loadingView.setVisibility(View.GONE);
            ((TextView) editor.activity.findViewById(R.id.nameOfTool)).setText(editor.activity.getResources().getString(R.string.skin_color));
            // Called last, after every field the tool needs has been set.
            editor.activity.refreshState();
        }
    }

    public SkinColorSetupTask(ImageTool imageTool) {
        this.editor = imageTool;
    }

    /**
     * Any exception, such as a colour string parseColor rejects or an empty colour array, is only
     * printed, and then nothing is posted, so the UI stage never runs.
     */
    public void run() {
        try {
            ArrayList<FlaggedTitleModel> models = new ArrayList();
            // Placeholder at index 0 for the pick-colour entry, so colours start at index 1 and
            // models.get(1) needs the array to hold at least one entry.
            models.add(new FlaggedTitleModel("pickColor", false));
            String[] textArray;
            int i;
            if (editor.activity.hairColorMode) {
                textArray = editor.activity.getResources().getStringArray(R.array.hairColor);
                for (i = 0; i < textArray.length; i++) {
                    models.add(new FlaggedTitleModel(textArray[i], false));
                }
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException otherwise, and that exception lands in the catch below.
                editor.colorCanvas.drawColor(Color.parseColor(models.get(1).text));
                Bitmap bitmap = editor.bitmapSource.getBitmap();
                // Run the source bitmap through a GPU filter before using it as the brush texture
                GPUImage gpuImage = new GPUImage(editor.activity);
                gpuImage.setImage(bitmap);
                // GPUImage brightness runs from -1 to 1 with 0 leaving the image unchanged, so 0.3
                // lightens the brush texture; the filtered result replaces the local bitmap.
                gpuImage.setFilter(new GPUImageBrightnessFilter(0.3f));
                bitmap = gpuImage.getBitmapWithFilterApplied();
                editor.workBitmap = bitmap;
            }else {
                textArray = editor.activity.getResources().getStringArray(R.array.slim_body_colors);
                for (i = 0; i < textArray.length; i++) {
                    models.add(new FlaggedTitleModel(textArray[i], false));
                }
                editor.colorCanvas.drawColor(Color.parseColor(models.get(1).text));
                // Skin mode applies no filter and uses the source's bitmap directly as the brush
                // texture.
                editor.workBitmap = editor.bitmapSource.getBitmap();
            }
            // Created here, before the post, so the UI stage and later strokes can draw onto
            // workBitmap; Canvas requires that bitmap to be mutable.
            editor.workCanvas = new Canvas(editor.workBitmap);
            // View.post queues the runnable on the view's UI thread, where the view lookups and
            // layout changes have to happen.
            editor.rootView.post(new ViewSetupRunnable(models));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
