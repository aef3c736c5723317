/*
 * Hosts a brush-editing screen for a bitmap. It reads a mode string from its arguments, scales the
 * source bitmap (and the mask, when one is set) to the display width while keeping each one's
 * aspect ratio, and builds a BlurEraserView of the variant that mode selects inside the canvas
 * layout. Brush size and hardness live in the "setting" preferences under "size" and "hardness".
 * getSetting feeds them to the child size fragment and to the view, and applyBrushPreview writes
 * them back. Child fragments are swapped into the content frame by replaceFragment. sourceBitmap
 * must be assigned before onCreateView, which reads and replaces it.
 */
package app.background.canvas;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.cut.ui.BlurFragment;
import app.cut.ui.EraserFragment;
import beauty.shop.hair.color.changer.different.hair.colors.R;
import com.google.android.material.tabs.TabLayout;
import eraser.BlurEraserView;
import eraser.UndoClickListener;

import java.util.Objects;

public class BlurEraserFragment extends Fragment {

    /**
     * Optional; when non-null it is rescaled to the display width in onCreateView and handed to
     * the mask-taking view constructor.
     */
    public Bitmap maskBitmap;
    public BlurEraserView blurView;
    public UndoClickListener undoStateListener;
    public FrameLayout contentFrame;

    public TabLayout tabLayout;

    public View rootView;
    public ImageButton backButton;
    public ImageButton saveButton;
    public ImageButton undoButton;
    public ImageButton redoButton;
    public RelativeLayout canvasLayout;
    public ImageView imageView;
    /**
     * Comes from the "mode" argument, or the string "null" when the key is absent; onCreateView
     * compares it with "blur", "colorSplash" and "eraser_sticker".
     */
    public String mode;
    /**
     * Must be set by the caller before the view is created; onCreateView replaces it with a copy
     * scaled to the display width.
     */
    public Bitmap sourceBitmap;
    public LinearLayout toggleButton;
    public EraserFragment sizeFragment;
    public BlurFragment opacityFragment;
    public boolean isLoaded = false;

    public boolean isReady = false;


    public EraserFragment.EraserListener sizeChangeListener;
    public BlurFragment.BlurListener opacityChangeListener;


    public FragmentActivity hostActivity;
    /**
     * Taken from the container in onCreateView; getSetting and saveSetting open preferences
     * through it, so they need that to have run first.
     */
    public Context hostContext;
    public View maskUndoView;
    public View maskRedoView;


    public interface Callback {
        void onBitmapChanged(Bitmap bitmap);
        void onLoadingChanged(boolean loading);
    }

    /**
     * onDetach sets this back to null.
     */
    public Callback callback;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an arguments bundle, mode keeps whatever value it already had.
        Bundle args = getArguments();
        if (args != null) {
            mode = args.getString("mode","null");

        }

        if (hostActivity == null) {
            // getActivity can still be null this early, so onAttach repeats the same check.
            hostActivity =getActivity();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (hostActivity == null) {
            hostActivity =getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_blur_eraser, container, false);
        // Needs a non-null container; the context is kept for the preference helpers.
        hostContext = container.getContext();
        contentFrame = rootView.findViewById(beauty.shop.hair.color.changer.different.hair.colors.R.id.content);

        backButton = rootView.findViewById(R.id.btnBack);
        saveButton = rootView.findViewById(R.id.btnSave);
        canvasLayout = rootView.findViewById(R.id.linear);
        imageView = rootView.findViewById(R.id.copedImage);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tablayout_cut);
        toggleButton = rootView.findViewById(R.id.btn_toggle);

        undoButton = rootView.findViewById(R.id.buttonUndo);
        redoButton = rootView.findViewById(R.id.buttonRedo);
        maskUndoView = rootView.findViewById(R.id.maskUndo);
        maskRedoView = rootView.findViewById(R.id.maskRedo);

        undoButton.setOnClickListener(new UndoButtonListener(this));
        redoButton.setOnClickListener(new RedoButtonListener(this));



        // Walks the tab views of the tab strip; nothing is changed on them.
        if (hostContext != null) {
            int i;
            ViewGroup parent = (ViewGroup) tabLayout.getChildAt(0);
            int count = parent.getChildCount();
            for (i = 0; i < count; i++) {
                ViewGroup cc = (ViewGroup) parent.getChildAt(i);
                int ccCount = cc.getChildCount();
                int j = 0;
                while (j < ccCount) {
                    j++;
                }

            }

        }

        sizeChangeListener = new SettingsListener(this);
        opacityChangeListener = new OpacityListener(this);


        // Read before the size fragment is built, so it opens with the stored values, each 50 when
        // nothing has been saved yet.
        int size = getSetting(0);
        int hardness = getSetting(1);

        sizeFragment = new EraserFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("size", size);
        bundle.putInt("hardness", hardness);
        sizeFragment.setArguments(bundle);
        sizeFragment.listener = sizeChangeListener;

        opacityFragment = new BlurFragment();
        opacityFragment.listener = opacityChangeListener;


        TabSelectedListener tabSelectedListener = new TabSelectedListener(this);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // The size fragment is shown first, matching the first tab.
        replaceFragment(sizeFragment);

        // The listener runs once the content frame has been laid out.
        contentFrame.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
        if (!mode.equals("blur")) {
            // Removes the second tab; the first one is selected if the removed tab was selected.
            tabLayout.removeTabAt(1);

        }
        saveButton.setOnClickListener(new SaveClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        toggleButton.setOnClickListener(new ToggleClickListener(this));

        // The source is scaled to the display width with height width/ratio; for example, a
        // 1200x800 source on a 1080-wide display has ratio 1.5 and becomes 1080x720.
        double oWidth = sourceBitmap.getWidth();
        double oHeight = sourceBitmap.getHeight();
        Double.isNaN(oWidth);
        Double.isNaN(oHeight);
        Double.isNaN(oWidth);
        Double.isNaN(oHeight);
        double aspectRatio = oWidth / oHeight;
        int mWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        Bitmap bitmap = sourceBitmap;
        double d = (double) mWidth;
        Double.isNaN(d);
        Double.isNaN(d);
        sourceBitmap = Bitmap.createScaledBitmap(bitmap, mWidth, (int) (d / aspectRatio), false);
        // The mask is scaled the same way using its own aspect ratio, so it matches the source
        // only if both ratios agree.
        if(maskBitmap!=null){
            double oWidth2 = maskBitmap.getWidth();
            oHeight = maskBitmap.getHeight();
            Double.isNaN(oWidth2);
            Double.isNaN(oHeight);
            Double.isNaN(oWidth2);
            Double.isNaN(oHeight);
            aspectRatio = oWidth2 / oHeight;
            mWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
            maskBitmap = Bitmap.createScaledBitmap(maskBitmap, mWidth, (int) (((double) mWidth) / aspectRatio), false);
        }

        // "blur" and "colorSplash" use the boolean constructor with true and false. Any other mode
        // except "eraser_sticker" hides the option layout and uses the mask constructor.
        if(mode.equals("blur")) {
            blurView = new BlurEraserView(getContext(), sourceBitmap, true);
        }else if(mode.equals("colorSplash")) {
            blurView = new BlurEraserView(getContext(), sourceBitmap,false);
        }else if(!mode.equals("eraser_sticker")) {
            rootView.findViewById(R.id.optionLayout).setVisibility(View.GONE);
            blurView = new BlurEraserView(getContext(), sourceBitmap,maskBitmap);

        }
        // Stroke width comes from the stored size and blur radius from the stored hardness, the
        // same values the size fragment received.
        blurView.setStrokeWidth(getSetting(0));
        blurView.setBlurRadius(getSetting(1));
        blurView.setOnUndoStateListener(new UndoStateListener(this));

        blurView.getOnUndoClick();
        Objects.requireNonNull(sizeFragment);
        // The undo listener is taken from the view after the undo state listener has been
        // attached.
        undoStateListener = blurView.getOnUndoClick();
        canvasLayout.addView(blurView);

        return rootView;
    }

    // Draws a preview of the brush size (type 0) or hardness and stores the chosen value.
    public static void applyBrushPreview(BlurEraserFragment fragment, int type, int progress) {
        Canvas canvas;
        int bezelSize;
        Bitmap bitmap;
        Paint paint;
        ImageView imageView = fragment.imageView;
        // The preview is removed here and added again at the end, which puts it after blurView in
        // the layout's child order.
        fragment.canvasLayout.removeView(imageView);
        // Size preview: values below 5 become 5, and the bitmap is 10 px wider than the circle's
        // diameter. For example, progress 3 gives a 15x15 bitmap with radius 2.5, and progress 40
        // gives 50x50 with radius 20.
        if (type == 0) {
            bezelSize = 5;
            if (progress >= 5) {
                bezelSize = progress;
            }
            int size = bezelSize + 10;
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            paint = new Paint();
            paint.setStrokeWidth(5.0f);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(((float) bitmap.getWidth()) / 2.0f, ((float) bitmap.getHeight()) / 2.0f, ((float) bezelSize) / 2.0f, paint);
            fragment.saveSetting(0, bezelSize);
        } else {
            // Progress is halved, and 0 or 1 becomes 4, so hardness runs from 54 upward. For
            // example, progress 60 gives hardness 80 and hard 20, so hardnessValue is 0.02. With a
            // stored size of 50, the bitmap is 100x100 and the circle radius is 50 − 1 = 49.
            int with = progress / 2;
            if (with < 1) {
                with = 4;
            }
            int hardness = (with + 50);
            int hard = 100 - hardness;
            float hardnessValue = ((float) hard) * 0.001f;
            int size = fragment.getSetting(0) * 2;
            float sizeFloat = (float) (size / 2);
            float radius = sizeFloat - hardnessValue * sizeFloat;
            Bitmap tempBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas tempCanvas = new Canvas(tempBitmap);
            paint = new Paint();
            paint.setStrokeWidth(1.0f);
            paint.setStyle(Paint.Style.FILL);
            tempCanvas.drawCircle(sizeFloat, sizeFloat, radius, paint);
            bitmap = Bitmap.createBitmap(tempBitmap.getWidth(), tempBitmap.getHeight(), tempBitmap.getConfig());
            canvas = new Canvas(bitmap);
            // The path follows the same circle that was filled, so the stroke below runs along its
            // edge.
            Path path = new Path();
            path.addCircle(sizeFloat, sizeFloat, radius, Path.Direction.CW);
            canvas.drawBitmap(tempBitmap, 0.0f, 0.0f, null);
            bezelSize = fragment.getSetting(0);
            paint = new Paint();
            paint.setAlpha(0);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // The edge stroke is as wide as the stored brush size and is composited with DST_IN
            // onto the filled circle.
            paint.setStrokeWidth((float) bezelSize);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            // Progress of 100 or more makes hardness at least 100, which gives a hard edge.
            // Otherwise the blur radius is hard*size*1.8/200; for example, hard 20 and size 50
            // give 9.0.
            if (hardness >= 100 || hardness <= 0) {
                paint.setMaskFilter(null);
            } else {
                if (hardness > 0) {
                    paint.setMaskFilter(new BlurMaskFilter((((float) (hard * bezelSize)) * 1.8f) / 200.0f, BlurMaskFilter.Blur.NORMAL));
                } else {
                    paint.setMaskFilter(new BlurMaskFilter((((float) bezelSize) * 1.8f) / 2.0f, BlurMaskFilter.Blur.NORMAL));
                }
            }
            canvas.drawPath(path, paint);
            // Stored as (hardness−50)*2, which returns the even progress value itself; progress 60
            // stores 60, but progress 0 or 1 stores 8.
            fragment.saveSetting(1, (hardness - 50) * 2);
        }
        fragment.imageView.setImageBitmap(bitmap);
        fragment.canvasLayout.addView(fragment.imageView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
        rootView = null;
        Objects.requireNonNull(blurView);
    }

    /**
     * Index 0 maps to "size" and any other index to "hardness"; a missing key reads as 50.
     */
    public final int getSetting(int i) {
        SharedPreferences sharedPreferences = hostContext.getSharedPreferences("setting", Context.MODE_PRIVATE);
        String str = "hardness";
        if (i == 0) {
            str = "size";
        }
        return sharedPreferences.getInt(str, 50);
    }

    /**
     * Uses the same key mapping as getSetting; apply writes in the background, while later reads
     * already see the new value.
     */
    public final void saveSetting(int i, int i2) {
        SharedPreferences.Editor edit = hostContext.getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
        String str = "hardness";
        if (i == 0) {
            str = "size";
        }
        edit.putInt(str, i2);
        edit.apply();
    }


    /**
     * Uses the activity's fragment manager rather than a child manager, replacing whatever
     * fragment occupies the content container under the tag "fragmentBlur". commit runs the change
     * later, not at once.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(beauty.shop.hair.color.changer.different.hair.colors.R.id.content, fragment, "fragmentBlur");
        transaction.commit();
    }

}
