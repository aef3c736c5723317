/*
 * Hosts the text editor: a stroked input field, a 3-column font grid built from the files in the
 * font_text asset folder, two color swatches, and seek bars for font size and stroke width. The
 * seek bars map 0–100 progress onto 1–128 px and 1–10 px through progressToValue and apply the
 * result to the input right away. TextDrawUpdater fills the same views in the other direction from
 * the DrawView. Buttons and swatches are wired to separate listener classes, and finishTextEditing
 * returns to the drawing fragment.
 */
package app.draw.listeners;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FontAdapter;
import app.base.ValueSeekBarListener;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.solvalor.newpiceditorrepo.ui.viewCustom.StrokedEditText;

import app.image.util.AppUtils;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.io.IOException;

public class TextEditorFragment extends Fragment {

    public ImageButton btnCancel;
    public ImageButton btnDone;
    public ImageButton btnReset;
    public ImageView bgColorView;
    public ImageView strokeColorView;

    public TextView textSizeLabel;
    public TextView strokeWidthLabel;

    public SeekBar sizeSeekBar;
    public SeekBar strokeWidthSeekBar;

    public StrokedEditText inputText;

    public int mode;
    /**
     * The font row marked as selected when the grid is first built.
     */
    public static final int DEFAULT_INDEX = 0;

    public String[] fontNames;
    public RecyclerView fontList;
    public FontAdapter fontAdapter;



    /**
     * Hands control back to the fragment tagged drawImageFragment, which must be present or the
     * selectDrawTool call throws. It then passes this fragment to EditActivity.commitFragment and
     * hides the keyboard.
     */
    public void finishTextEditing() {
        ((DrawImageFragment) getActivity().getSupportFragmentManager().findFragmentByTag("drawImageFragment")).selectDrawTool();
        ((EditActivity) getActivity()).commitFragment(this);
        AppUtils.hideKeyboardSafely(getActivity());
    }



    /**
     * OK is wired through TextColorPickListener, so a color reaches this fragment only when the
     * user confirms. Cancel goes to TextEditorNoOpDialogListener.
     */
    public final void showColorPicker() {
        Context context = getContext();
        ColorPickerDialogBuilder colorPickerBuilder = ColorPickerDialogBuilder.with(context);
        colorPickerBuilder.setTitle("Color Picker");
        colorPickerBuilder.initialColor(-1);
        colorPickerBuilder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        colorPickerBuilder.density(12);
        colorPickerBuilder.setOnColorSelectedListener(NoOpIntListener.INSTANCE);
        TextColorPickListener pickListener = new TextColorPickListener(this);
        colorPickerBuilder.setPositiveButton("OK", pickListener);
        colorPickerBuilder.setNegativeButton("Cancel", TextEditorNoOpDialogListener.INSTANCE);
        colorPickerBuilder.build().show();

    }

    /**
     * Maps a 0–100 progress linearly onto minVal..maxVal; for example, progress 50 with 1 and 128
     * gives 1 + 50 × 127 / 100 = 64.5. Progress outside 0–100 extrapolates past the bounds.
     */
    public float progressToValue(int progress, float minVal, float maxVal) {
        return minVal + progress * (maxVal - minVal) / 100f;
    }

    @Override
    public android.view.View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.text_draw_fragment, container, false);

        btnCancel = view.findViewById(R.id.buttonCancel);
        btnDone = view.findViewById(R.id.buttonDone);
        btnReset = view.findViewById(R.id.btnReset);
        textSizeLabel = view.findViewById(R.id.textSize);
        sizeSeekBar = view.findViewById(R.id.sbSize);
        inputText = view.findViewById(R.id.edInput);
        strokeWidthLabel = view.findViewById(R.id.textWidthStroke);
        strokeWidthSeekBar = view.findViewById(R.id.sbWidthStroke);
        fontList = view.findViewById(R.id.reFont);
        bgColorView = view.findViewById(R.id.imvBgBg);
        strokeColorView = view.findViewById(R.id.imvBgStroke);

        try {
            // The listed entries are bare file names, and TextFontSelector prefixes them with
            // font_text/ to load a typeface. On IOException the array is null and is still passed
            // to FontAdapter.
            fontNames = getActivity().getAssets().list("font_text");
        } catch (IOException e) {
            e.printStackTrace();
            fontNames = null;
        }

        fontAdapter = new FontAdapter(fontNames, getContext(), DEFAULT_INDEX);
        fontAdapter.listener = new TextFontSelector(this);
        fontList.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        fontList.setAdapter(fontAdapter);

        bgColorView.setOnClickListener(new TextColorModeClickListener(this));
        strokeColorView.setOnClickListener(new FillModeClickListener(this));
        btnDone.setOnClickListener(new TextApplyClickListener(this));
        btnCancel.setOnClickListener(new TextActionClickListener(this));
        btnReset.setOnClickListener(new TextResetClickListener(this));
        sizeSeekBar.setOnSeekBarChangeListener(new ValueSeekBarListener() {
            @Override
            public void onValueChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For example, progress 50 gives 64.5 px; the label reads getTextSize back and
                // truncates it, showing 64 px.
                float size = progressToValue(progress, 1, 128);
                inputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                textSizeLabel.setText("Font Size: " + (int) inputText.getTextSize() + " px");
            }
        });
        strokeWidthSeekBar.setOnSeekBarChangeListener(new ValueSeekBarListener() {
            @Override
            public void onValueChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For example, progress 50 gives a width of 5.5, shown as 5 px. requestLayout asks
                // for a new measure pass after the width changes.
                float width = progressToValue(progress, 1, 10);
                inputText.setStrokeWidth(width);
                inputText.requestLayout();
                strokeWidthLabel.setText(" Stroke: " + (int) progressToValue(progress, 1, 10) + " px");
            }
        });
        return view;
    }
}
