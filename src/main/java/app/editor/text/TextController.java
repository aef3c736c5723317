/*
 * Runs the life of text stickers, from the editor fragment to the sticker views and back. attach
 * or edit shows a TextEditFragment in containerId with a listener. On confirm, the listener closes
 * the fragment and either adds a new sticker or updates the edited one. Every sticker reports back
 * through a TextStickerSelectedListener. saveState and restoreState carry the stickers' TextData
 * through a Bundle. drawText paints a TextData onto a canvas and changes its paint as it goes.
 */
package app.editor.text;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.photo.editor.sticker.TextData;
import com.photo.editor.util.font.TypefaceLoader;
import com.photo.frame.sticker.text.ImageStickerView;
import com.solvalor.newpiceditorrepo.ui.text.TextFragment;

import java.util.ArrayList;

import app.editor.main.ui.photo.text.TextStickerSelectedListener;
import beauty.shop.hair.color.changer.different.hair.colors.R;

/**
 * Adds, edits, saves and restores the text stickers of one container. The text is typed in a
 * TextEditFragment shown in the container with id containerId; each confirmed text becomes an
 * ImageStickerView in the sticker container.
 */
public class TextController {
    public static final String TAG = "myTextLibFragmentTag";
    private static final String KEY_TEXTS = "text_data_list";

    /**
     * May be null. When set, it hears selection, deselection and each closing of the editor.
     */
    public TextFragment.TextSelectionListener selectionListener;
    public TextEditFragment textFragment;
    public FragmentActivity activity;
    public ViewGroup container;
    public int containerId;
    public View mask;

    /**
     * Opens the editor for a new text.
     */
    public void attach(FragmentActivity activity, ViewGroup container, int containerId, View mask) {
        this.mask = mask;
        openEditor(activity, container, containerId, null);
    }

    /**
     * Opens the editor on the text of an existing sticker.
     */
    public void edit(ImageStickerView view) {
        // activity is set only by createTextListener (through attach) or by restoreState. Before
        // either has run, edit does nothing.
        if (activity != null) {
            openEditor(activity, container, containerId, view);
        }
    }

    private void openEditor(FragmentActivity activity, ViewGroup container, int containerId, final ImageStickerView target) {
        textFragment = new TextEditFragment();
        Bundle bundle = new Bundle();
        if (target != null) {
            // The sticker's own TextData goes in under "text_data", so the editor opens on the
            // existing text.
            bundle.putSerializable("text_data", target.getTextData());
        }
        textFragment.setArguments(bundle);
        // This call is kept even when editing, because it records activity, container and
        // containerId. Its listener is used only for new text.
        final TextEditFragment.TextEditListener add = createTextListener(activity, container, containerId);
        // Editing copies only the text string into the sticker's existing TextData. Every other
        // field of the confirmed textData is dropped.
        textFragment.listener = target == null ? add : new TextEditFragment.TextEditListener() {
            @Override
            public void onKeyboardHidden() {
                close();
            }

            @Override
            public void onTextConfirmed(TextData textData) {
                close();
                target.getTextData().text = textData.text;
                target.refreshText();
            }
        };
        // replace swaps out any fragment already in containerId, including an earlier editor. The
        // tag lets the fragment be found again.
        activity.getSupportFragmentManager().beginTransaction().replace(containerId, textFragment, TAG).commit();
    }

    /**
     * The editor listener that adds each confirmed text to container as a new sticker.
     */
    public TextEditFragment.TextEditListener createTextListener(FragmentActivity activity, ViewGroup container, int containerId) {
        this.activity = activity;
        this.container = container;
        this.containerId = containerId;
        return new TextEditFragment.TextEditListener() {
            @Override
            public void onKeyboardHidden() {
                close();
            }

            @Override
            public void onTextConfirmed(TextData textData) {
                close();
                addText(textData).select();
            }
        };
    }

    /**
     * Nulling textFragment makes a second close skip the removal. The listener is still told each
     * time, even when there was no fragment.
     */
    private void close() {
        if (textFragment != null) {
            activity.getSupportFragmentManager().beginTransaction().remove(textFragment).commit();
            textFragment = null;
        }
        if (selectionListener != null) {
            selectionListener.onTextEditorClosed();
        }
    }

    /**
     * Needs activity and container already set. Each call adds one more child to container.
     */
    public ImageStickerView addText(TextData textData) {
        Resources res = activity.getResources();
        ImageStickerView view = new ImageStickerView(activity, textData,
                BitmapFactory.decodeResource(res, R.drawable.ic_delete), BitmapFactory.decodeResource(res, R.drawable.ic_zoom),
                BitmapFactory.decodeResource(res, R.drawable.ic_keybroad_frame), BitmapFactory.decodeResource(res, R.drawable.ic_switch),
                BitmapFactory.decodeResource(res, R.drawable.ic_text_circle), R.drawable.ic_delete_callout, R.drawable.ic_scale_callout);
        // This ties the new sticker's select and edit events back to this controller.
        view.setTextAndStickerViewSelectedListener(new TextStickerSelectedListener(this));
        container.addView(view);
        view.init();
        return view;
    }

    /**
     * Only direct children that are ImageStickerView are kept, in child order. With none, an empty
     * list is still stored under KEY_TEXTS.
     */
    public void saveState(Bundle bundle, ViewGroup container, Object unused) {
        ArrayList<TextData> texts = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof ImageStickerView) {
                texts.add(((ImageStickerView) container.getChildAt(i)).getTextData());
            }
        }
        bundle.putSerializable(KEY_TEXTS, texts);
    }

    @SuppressWarnings("unchecked")
    public void restoreState(Bundle bundle, ViewGroup container, Object unused) {
        ArrayList<TextData> texts = bundle == null ? null : (ArrayList<TextData>) bundle.getSerializable(KEY_TEXTS);
        // A null bundle, a missing list or a context that is not a FragmentActivity leaves the
        // controller and the container as they were.
        if (texts == null || !(container.getContext() instanceof FragmentActivity)) {
            return;
        }
        this.activity = (FragmentActivity) container.getContext();
        this.container = container;
        // The editor container that every screen holding a controller gives it, so that edit()
        // on a restored sticker has one.
        this.containerId = R.id.pip_text_view_fragment_container;
        for (TextData textData : texts) {
            // The typeface is loaded again from fontPath. Texts with no fontPath keep whatever
            // typeface their paint has.
            if (textData.fontPath != null) {
                textData.paint.setTypeface(TypefaceLoader.load(activity, textData.fontPath));
            }
            // Restored stickers are added but not selected, unlike texts confirmed in the editor.
            addText(textData);
        }
    }

    /**
     * Draws the text in the sticker's own coordinates: each line at (xPos, yPos + line * line
     * height), aligned by the paint inside the block, with shadow, then outline, and opacity.
     * screenWidth is the width of the view the text belongs to.
     */
    public static void drawText(Canvas canvas, TextData data, int screenWidth) {
        // The paint belongs to the TextData, so its style, color, alpha and stroke width stay
        // changed after the call.
        Paint paint = data.paint;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float width = data.getBounds().width();
        float x = data.xPos;
        // The x anchor follows the paint's alignment. With xPos 10 and width 200, LEFT draws at
        // 10, CENTER at 110 and RIGHT at 210.
        if (paint.getTextAlign() == Paint.Align.CENTER) {
            x += width / 2;
        } else if (paint.getTextAlign() == Paint.Align.RIGHT) {
            x += width;
        }
        String[] lines = data.getLines();
        for (int i = 0; i < lines.length; i++) {
            // ascent is negative, so subtracting it puts the first line's top at yPos. With yPos
            // 20, ascent -30 and line height 40, the baselines fall at 50, 90, 130.
            float y = data.yPos - fm.ascent + i * data.getLineHeight();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(data.textColor);
            paint.setAlpha(data.textOpacity);
            // The shadow uses alphaFraction as its blur radius and is added only when that is
            // above 0.
            if (data.alphaFraction > 0) {
                paint.setShadowLayer(data.alphaFraction, 0, 0, data.shadowColor);
            }
            canvas.drawText(lines[i], x, y, paint);
            // The shadow is cleared before the outline, so only the fill casts one.
            paint.clearShadowLayer();
            // A stroke width of 0 or a stroke color of -1 leaves the text without an outline.
            if (data.textStrokeWidth > 0 && data.strokeColor != -1) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(data.textStrokeWidth);
                paint.setColor(data.strokeColor);
                paint.setAlpha(data.textOpacity);
                canvas.drawText(lines[i], x, y, paint);
                paint.setStyle(Paint.Style.FILL);
            }
        }
    }
}
