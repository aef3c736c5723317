/*
 * Builds the fit screen. setupViews copies sourceBitmap into imageSource, creates the PreviewView
 * that draws it, and wires three tool panels: the ratio list, the colour and pattern footer, and
 * the blur gallery with its bar. The panels' listeners write into PreviewView's public fields and
 * then ask it to redraw. PreviewView picks its background from mode: 0 draws a colour with an
 * optional tiled pattern, and 1 draws a blurred bitmap cached in backgroundBitmap. It then draws
 * the photo on top. The same drawContent serves both the on-screen preview, scaled to fit the
 * view, and the Done export, drawn at getCanvasSize. setupViews must run before any listener
 * fires, since they all dereference previewView and patternController.
 */
package com.solvalor.newpiceditorrepo.ui.fit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.solvalor.newpiceditorrepo.ui.fit.collage.ColorListPicker;

import app.adapter.EditToolAdapter;
import app.album.RatioAdapter;
import app.ads.recycler.AdRecyclerAdapter;
import app.base.BaseMvpFragment;
import app.base.MvpPresenter;
import app.base.MvpView;
import app.fit.FitFragmentCallback;
import app.fit.GalleryAdapter;
import app.fit.GalleryPickListener;
import app.fit.color.CheckedBitmapLoader;
import app.fit.color.ColorAdapter;
import app.fit.color.PatternAdapter;
import app.fit.color.PatternCatalog;
import app.fit.color.PatternController;
import app.fit.color.PatternItem;
import app.fit.color.RatioItem;
import app.image.util.AppUtils;
import app.model.LabelData;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Fit: the photo on a canvas of the chosen ratio, over a colour, a pattern or a blurred image.
 * sourceBitmap must be set before the view is created. Done pushes the canvas at the photo's
 * resolution to the editor's history.
 */
public class FitFragment extends BaseMvpFragment implements MvpView {
    @BindView(R.id.mainEditorView)
    public RelativeLayout mainLayout;
    @BindView(R.id.buttonCancel)
    public ImageButton buttonCancel;
    @BindView(R.id.btnEraser)
    public ImageButton btnEraser;
    @BindView(R.id.buttonDone)
    public ImageButton buttonDone;
    @BindView(R.id.supportFooter)
    public LinearLayout supportFooter;
    @BindView(R.id.rcvMenu)
    public RecyclerView rcvMenu;
    @BindView(R.id.rcvRatio)
    public RecyclerView rcvRatio;
    @BindView(R.id.rcvImageBlur)
    public RecyclerView rcvImageBlur;
    @BindView(R.id.hide_color_container)
    public ImageView hide_color_container;
    @BindView(R.id.viewBlurContainer)
    public LinearLayout viewBlurContainer;
    @BindView(R.id.tvBlurCount)
    public TextView tvBlurCount;
    @BindView(R.id.btnGallery)
    public ImageButton btnGallery;
    @BindView(R.id.fml_edit_sponsored)
    public FrameLayout fml_edit_sponsored;
    @BindView(R.id.recyclerView_grid)
    public RecyclerView collageRecyclerView;
    @BindView(R.id.line_color_picker)
    public ColorListPicker colorPicker;
    @BindView(R.id.recyclerView_color)
    public RecyclerView recyclerViewInnerPattern;
    @BindView(R.id.seekbar_collage_blur)
    public SeekBar seekbarBlur;
    @BindView(R.id.seekBarSize)
    public SeekBar seekbarSize;

    /**
     * Read only in setupViews, which copies the reference into imageSource.
     */
    public Bitmap sourceBitmap;
    /**
     * The photo that is fitted on the canvas.
     */
    public Bitmap imageSource;
    /**
     * Null until setupViews creates it; UpdateHandler checks for that.
     */
    public PreviewView previewView;
    /**
     * Cleared in setupViews once previewView has been added to the layout.
     */
    public boolean viewNotReady = true;
    public PatternController patternController;
    public List<RatioItem> ratioItems = new ArrayList<>();
    public RatioAdapter ratioAdapter;
    /**
     * The chosen ratio's sides. Zero or a negative value on either side makes getCanvasSize keep
     * the photo's own width and height.
     */
    public int ratioX;
    public int ratioY;
    public UpdateHandler updateHandler = new UpdateHandler(this);
    /**
     * Blur radius of an image background, 0 to 25; the blur bar shows four times this.
     */
    public int blurValue = 5;
    public EditToolAdapter menuAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fit;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void setupViews() {
        FragmentActivity activity = getActivity();
        // Must come before the PreviewView constructor, which reads imageSource.
        imageSource = sourceBitmap;
        previewView = new PreviewView(activity, this);
        // Index 0 places the preview beneath the layout's other children. The -1, -1 parameters
        // are MATCH_PARENT on both axes.
        mainLayout.addView(previewView, 0, new RelativeLayout.LayoutParams(-1, -1));
        viewNotReady = false;

        // Menu: 0 ratio, 1 colour and pattern, 2 blurred image.
        List<LabelData> menuItems = new ArrayList<>();
        menuItems.add(new LabelData(R.drawable.ic_fit_selection, R.drawable.ic_fit_selection_active, getString(R.string.selection)));
        menuItems.add(new LabelData(R.drawable.ic_fit_color, R.drawable.ic_fit_color_active, getString(R.string.backgroud_lable)));
        menuItems.add(new LabelData(R.drawable.ic_blur, R.drawable.ic_main_blur_active, getString(R.string.blur)));
        menuAdapter = new EditToolAdapter(menuItems, activity);
        // Positions 0 to 2 each show exactly one panel and hide the other two. Any other position
        // hides all three.
        menuAdapter.listener = new EditToolAdapter.ItemSelectionListener() {
            @Override
            public void onItemSelected(int position) {
                rcvRatio.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                supportFooter.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                viewBlurContainer.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
            }
        };
        rcvMenu.setLayoutManager(new GridLayoutManager(activity, 3));
        rcvMenu.setAdapter(menuAdapter);
        menuAdapter.selectItem(0);

        // ratios and values are parallel arrays. Each values entry splits at ':' into the integer
        // sides, so "Story" gives 9 and 16. The first entry parses to 0 and 0 but passes "1:1" as
        // its second argument. If those zeros reach ratioX and ratioY, getCanvasSize keeps the
        // photo's shape.
        String[] ratios = {"0", "1:1", "4:5", "Portrait", "Story", "Facebook", "Pinterest", "Twitter", "Youtube", "3:2", "4:3", "16:9"};
        String[] values = {"0:0", "1:1", "4:5", "3:4", "9:16", "4:3", "2:3", "2:1", "16:9", "3:2", "4:3", "16:9"};
        for (int i = 0; i < ratios.length; i++) {
            String[] xy = values[i].split(":");
            ratioItems.add(new RatioItem(ratios[i], i == 0 ? "1:1" : values[i], Integer.parseInt(xy[0]), Integer.parseInt(xy[1])));
        }
        ratioAdapter = new RatioAdapter(new FitFragmentCallback(this));
        ratioAdapter.selectedIndex = 0;
        rcvRatio.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rcvRatio.setAdapter(ratioAdapter);

        // Patterns: tab 0 no pattern, tabs 1 to 6 the pattern groups.
        PatternCallback patternCallback = new PatternCallback(this);
        patternController = new PatternController(activity, patternCallback, null, supportFooter, recyclerViewInnerPattern);
        // AdRecyclerAdapter takes index 0 of adapters, so the adapter for group g of patternResIds
        // sits at index g + 1.
        patternController.adapters.add(new AdRecyclerAdapter());
        for (int[] group : PatternCatalog.patternResIds) {
            ArrayList<PatternItem> items = new ArrayList<>();
            for (int resId : group) {
                items.add(new PatternItem(resId));
            }
            patternController.adapters.add(new PatternAdapter(activity, items, new CheckedBitmapLoader(patternController, activity), Color.TRANSPARENT, Color.WHITE, true, true, R.layout.item_recycler_view));
        }
        recyclerViewInnerPattern.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        collageRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // The icon row's positions are translated to controller tabs in ColorSelectCallback.
        collageRecyclerView.setAdapter(new ColorAdapter(PatternCatalog.iconResIds, new ColorSelectCallback(this), Color.TRANSPARENT, Color.WHITE, false, true));

        // Color.parseColor throws IllegalArgumentException on any entry it cannot parse, which
        // would abort the rest of setupViews.
        String[] colorNames = getResources().getStringArray(R.array.list_colors);
        int[] colors = new int[colorNames.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.parseColor(colorNames[i]);
        }
        colorPicker.setColors(colors);
        colorPicker.listener = new ColorListPicker.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                patternCallback.onColorPicked(color);
            }
        };

        rcvImageBlur.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rcvImageBlur.setAdapter(new GalleryAdapter(activity, new GalleryCallback(this)));
        btnGallery.setOnClickListener(new GalleryPickListener(this));
        // The bar runs at four times blurValue, so the default 5 shows 20.
        seekbarBlur.setProgress(blurValue * 4);
        tvBlurCount.setText(String.valueOf(blurValue * 4));
        seekbarBlur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvBlurCount.setText(String.valueOf(progress));
                // Integer division: progress 50 gives radius 12, and progress 1 to 3 gives 0,
                // which blur returns unblurred. Setting mode 1 and calling setImage with false
                // drops the cached background, so the next draw blurs again at the new radius.
                blurValue = progress / 4;
                previewView.mode = 1;
                previewView.setImage(imageSource, false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        seekbarSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps the bar onto 0.2 to 1.0 of the fitted size. Progress 0 gives 0.2, half of
                // max gives 0.6, and max gives 1.0. The float product keeps the division from
                // truncating.
                previewView.imageScale = 0.2f + 0.8f * progress / seekBar.getMax();
                previewView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Applies the bar's starting position, since the listener above fires only on a change.
        previewView.imageScale = 0.2f + 0.8f * seekbarSize.getProgress() / seekbarSize.getMax();
        // Matches the panels to menu item 0, which selectItem marked above.
        rcvRatio.setVisibility(View.VISIBLE);
        supportFooter.setVisibility(View.GONE);
        viewBlurContainer.setVisibility(View.GONE);
    }

    @OnClick({R.id.buttonCancel, R.id.btnEraser, R.id.buttonDone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonCancel:
                ensureHost();
                break;
            case R.id.btnEraser:
                // Back to a plain white background.
                patternController.onTabSelected(0);
                break;
            case R.id.buttonDone:
                // Only an EditActivity host receives the result. With any other host, the result
                // bitmap is never built.
                if (AppUtils.isEditActivity(getActivity())) {
                    ((EditActivity) getActivity()).pushHistory(previewView.getResultBitmap());
                }
                ensureHost();
                break;
        }
    }

    public void hideColorContainerClick() {
        supportFooter.setVisibility(View.GONE);
    }

    /**
     * Shows the patterns of the first group in place of the colour line.
     */
    public void buttonCollagePatternImageClick() {
        recyclerViewInnerPattern.setVisibility(View.VISIBLE);
        colorPicker.setVisibility(View.GONE);
        patternController.onTabSelected(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A photo picked through GalleryPickListener becomes the blurred background.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first decode reads only the bounds and consumes the stream, so a second
                // stream is opened for the real decode.
                options.inJustDecodeBounds = true;
                InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
                BitmapFactory.decodeStream(in, null, options);
                in.close();
                // A photo of 3000 x 2000 gives 3000 / 1024 = 2, so it decodes at about 1500 x
                // 1000. Any photo whose long side is under 2048 px decodes at full size.
                options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1024);
                options.inJustDecodeBounds = false;
                in = getActivity().getContentResolver().openInputStream(data.getData());
                patternController.bitmap = BitmapFactory.decodeStream(in, null, options);
                in.close();
                // Switches to blur mode and drops the cache, so the picked photo, now in
                // patternController.bitmap, is blurred on the next draw.
                previewView.mode = 1;
                previewView.setImage(imageSource, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Icon row: 0 no pattern, 1 the colour line, 2 and on the pattern groups.
     */
    public static class ColorSelectCallback implements ColorAdapter.ColorSelectListener {
        public final FitFragment fitFragment;

        public ColorSelectCallback(FitFragment fitFragment) {
            this.fitFragment = fitFragment;
        }

        public void onItemSelected(int position) {
            // Icon 1 shows the colour line, and icons from 2 on show the pattern row.
            fitFragment.colorPicker.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            fitFragment.recyclerViewInnerPattern.setVisibility(position >= 2 ? View.VISIBLE : View.GONE);
            if (position != 1) {
                // Icon 2 opens tab 1, the first group, and in general icon n opens tab n - 1. Icon
                // 1 changes no tab and keeps the current background until a colour is tapped.
                fitFragment.patternController.onTabSelected(position == 0 ? 0 : position - 1);
            }
        }
    }

    public static class GalleryCallback implements GalleryAdapter.GalleryListener {
        public final FitFragment fitFragment;

        public GalleryCallback(FitFragment fitFragment) {
            this.fitFragment = fitFragment;
        }
    }

    public static class PatternCallback implements PatternController.Callback {
        public final FitFragment fitFragment;

        public PatternCallback(FitFragment fitFragment) {
            this.fitFragment = fitFragment;
        }

        public void onColorPicked(int color) {
            PreviewView view = fitFragment.previewView;
            // Leaving blur mode and clearing the pattern lets the colour fill the canvas on its
            // own.
            view.mode = 0;
            view.backgroundColor = color;
            view.pattern = null;
            view.invalidate();
        }

        public void onItemSelected(int position) {
            fitFragment.patternController.onTabSelected(position);
        }

        /**
         * A null bitmap clears the pattern and leaves plain white.
         */
        public void onPatternChanged(int type, Bitmap bitmap) {
            PreviewView view = fitFragment.previewView;
            view.mode = 0;
            // A non-null pattern keeps the last backgroundColor, which shows through any
            // transparent parts of the tiles.
            view.pattern = bitmap;
            if (bitmap == null) {
                view.backgroundColor = Color.WHITE;
            }
            view.invalidate();
        }
    }

    /**
     * Applies the ratio chosen in RatioAdapter.
     */
    public static class UpdateHandler {
        public static final int STATE = 1;
        public final FitFragment fitFragment;

        public UpdateHandler(FitFragment fitFragment) {
            this.fitFragment = fitFragment;
        }

        /**
         * The redraw recomputes getCanvasSize from ratioX and ratioY. The null check covers calls
         * made before setupViews.
         */
        public void update(int width) {
            if (fitFragment.previewView != null) {
                fitFragment.previewView.invalidate();
            }
        }
    }

    /**
     * Draws the canvas: mode 0 colour or pattern, mode 1 a blurred image (the picked one, else
     * the photo itself), then the photo fitted and scaled by imageScale.
     */
    public static class PreviewView extends View {
        public final FitFragment fitFragment;
        public Bitmap image;
        /**
         * Cached blur for mode 1. Setting it to null forces a rebuild on the next draw.
         */
        public Bitmap backgroundBitmap;
        public Bitmap pattern;
        public int backgroundColor = Color.WHITE;
        /**
         * Starts at 1, so the first draw shows the photo blurred behind itself.
         */
        public int mode = 1;
        /**
         * Overwritten from the size bar in setupViews.
         */
        public float imageScale = 0.9f;
        /**
         * FILTER_BITMAP_FLAG smooths the bitmaps when the matrices scale them.
         */
        public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        public PreviewView(Context context, FitFragment fitFragment) {
            super(context);
            this.fitFragment = fitFragment;
            this.image = fitFragment.imageSource;
        }

        /**
         * Sets the photo and drops the blurred background, which is rebuilt on the next draw.
         */
        public void setImage(Bitmap image, boolean keepBackground) {
            this.image = image;
            // Passing true keeps the cached blur, for when the background source is unchanged.
            if (!keepBackground) {
                backgroundBitmap = null;
            }
            invalidate();
        }

        /**
         * Canvas size at the photo's resolution: the long side of the photo, the other side from
         * the ratio.
         */
        public int[] getCanvasSize() {
            // Needs image to be non-null. Example: a 1200 x 800 photo gives base 1200, so 4:5
            // yields {960, 1200} and 16:9 yields {1200, 675}. Integer division rounds down.
            int rx = fitFragment.ratioX, ry = fitFragment.ratioY;
            if (rx <= 0 || ry <= 0) {
                return new int[]{image.getWidth(), image.getHeight()};
            }
            int base = Math.max(image.getWidth(), image.getHeight());
            return rx >= ry ? new int[]{base, base * ry / rx} : new int[]{base * rx / ry, base};
        }

        public void drawContent(Canvas canvas, int width, int height) {
            if (mode == 1) {
                // The blur is rebuilt only when the cache is missing or recycled, so its cost is
                // paid once per change rather than on every frame.
                if (backgroundBitmap == null || backgroundBitmap.isRecycled()) {
                    Bitmap picked = fitFragment.patternController == null ? null : fitFragment.patternController.bitmap;
                    backgroundBitmap = blur(picked != null && !picked.isRecycled() ? picked : image, fitFragment.blurValue);
                }
                // Centre-crop the background over the whole canvas.
                float scale = Math.max(width / (float) backgroundBitmap.getWidth(), height / (float) backgroundBitmap.getHeight());
                Matrix bg = new Matrix();
                bg.postScale(scale, scale);
                bg.postTranslate((width - backgroundBitmap.getWidth() * scale) / 2, (height - backgroundBitmap.getHeight() * scale) / 2);
                canvas.drawBitmap(backgroundBitmap, bg, paint);
            } else {
                canvas.drawColor(backgroundColor);
                if (pattern != null && !pattern.isRecycled()) {
                    Paint patternPaint = new Paint();
                    // REPEAT on both axes tiles from the canvas origin in canvas units, so the
                    // preview and the export show the same tiling.
                    patternPaint.setShader(new BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                    canvas.drawRect(0, 0, width, height, patternPaint);
                }
            }
            // getFitMatrix places the photo, and the extra scale about the centre shrinks it. An
            // imageScale below 1 therefore leaves a border of background around the photo.
            Matrix fit = AppUtils.getFitMatrix(image, width, height);
            fit.postScale(imageScale, imageScale, width / 2f, height / 2f);
            canvas.drawBitmap(image, fit, paint);
        }

        public Bitmap getResultBitmap() {
            // Renders through the same drawContent as onDraw, but at canvas size rather than view
            // size. The blurred background, at most 300 px, is stretched to cover the canvas.
            int[] size = getCanvasSize();
            Bitmap result = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
            drawContent(new Canvas(result), size[0], size[1]);
            return result;
        }

        @Override
        public void onDraw(Canvas canvas) {
            // Skips drawing before layout, since a zero width would make fitDisplay scale
            // everything to 0.
            if (image == null || getWidth() == 0) {
                return;
            }
            int[] size = getCanvasSize();
            canvas.save();
            // Maps canvas units into the view, so drawContent works in the same coordinates as it
            // does for the export.
            canvas.concat(fitDisplay(size));
            // The centre-cropped background extends past the canvas, and the clip hides it outside
            // the letterboxed area.
            canvas.clipRect(0, 0, size[0], size[1]);
            drawContent(canvas, size[0], size[1]);
            canvas.restore();
        }

        public Matrix fitDisplay(int[] size) {
            // A 1080 x 1500 view and a 960 x 1200 canvas give scale min(1.125, 1.25) = 1.125. That
            // draws at 1080 x 1350, centred 75 px down.
            float scale = Math.min(getWidth() / (float) size[0], getHeight() / (float) size[1]);
            Matrix m = new Matrix();
            m.postScale(scale, scale);
            m.postTranslate((getWidth() - size[0] * scale) / 2, (getHeight() - size[1] * scale) / 2);
            return m;
        }

        /**
         * Box blur of a copy scaled to at most 300 px; the radius grows with the blur value.
         */
        public static Bitmap blur(Bitmap src, int radius) {
            // A 1200 x 800 photo gives scale 0.25 and a 300 x 200 copy. A smaller source is scaled
            // up until its long side is 300.
            float scale = 300f / Math.max(src.getWidth(), src.getHeight());
            int w = Math.max(1, (int) (src.getWidth() * scale)), h = Math.max(1, (int) (src.getHeight() * scale));
            // copy returns a mutable ARGB_8888 bitmap, which setPixels at the end requires.
            Bitmap small = Bitmap.createScaledBitmap(src, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
            if (radius <= 0) {
                return small;
            }
            int[] px = new int[w * h];
            int[] out = new int[w * h];
            small.getPixels(px, 0, w, 0, 0, w, h);
            // Two one-dimensional passes, rows then columns, make a box blur over a square with
            // sides of 2 * radius + 1.
            for (int pass = 0; pass < 2; pass++) {
                boolean horizontal = pass == 0;
                int lines = horizontal ? h : w, len = horizontal ? w : h;
                for (int line = 0; line < lines; line++) {
                    for (int i = 0; i < len; i++) {
                        int a = 0, r = 0, g = 0, b = 0, n = 0;
                        // The window is clamped to the line and n counts only the pixels inside
                        // it, so edge pixels average fewer neighbours. With radius 5, pixel 0
                        // averages 6 pixels and an inner pixel averages 11.
                        for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                            int c = px[horizontal ? line * w + k : k * w + line];
                            // The shift >>> 24 keeps alpha non-negative. Each channel is summed
                            // separately and divided by n below.
                            a += c >>> 24; r += (c >> 16) & 255; g += (c >> 8) & 255; b += c & 255; n++;
                        }
                        out[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
                    }
                }
                // The swap makes this pass's output the next pass's input, so after both passes px
                // holds the result.
                int[] t = px; px = out; out = t;
            }
            small.setPixels(px, 0, w, 0, 0, w, h);
            return small;
        }
    }
}
