/*
 * Fragment for the eraser panel, with brush size and hardness sliders and eraser, redraw and zoom
 * tool buttons. Starting slider values come from the "size" and "hardness" arguments read in
 * onCreate and applied in onCreateView. Every button and slider reports to the listener, which
 * must be set before the view is created, because resetToolSelection calls it during setup. Each
 * tool click runs resetToolSelection, which switches back to draw mode, before it marks its own
 * button.
 */
package app.cut.ui;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import listeners.EmptyCallback;

public class EraserFragment extends Fragment implements EmptyCallback {
    public TextView sizeText;
    public TextView hardnessText;
    /**
     * Starting slider values; slider moves do not update them.
     */
    public int size;
    public int hardness;
    /**
     * Gets every tool and slider event; it is called without null checks, including during
     * onCreateView.
     */
    public EraserFragment.EraserListener listener;
    public View rootView;
    public SeekBar sizeSeekBar;
    public SeekBar hardnessSeekBar;
    public LinearLayout eraserButton;
    public LinearLayout redrawButton;
    public LinearLayout zoomButton;
    public ImageView zoomIcon;
    public ImageView redrawIcon;
    public ImageView eraserIcon;
    public TextView zoomText;
    public TextView redrawText;
    public TextView eraserText;

    public interface EraserListener {
        void onSizeChanged(int size);

        void onSizeStopped();

        void onHardnessChanged(int hardness);

        void onHardnessStopped();

        void onEraseSelected();

        void onRedrawSelected();

        void setDrawMode(boolean draw);
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        // Without arguments, size and hardness stay 0 and both sliders start at 0.
        if (getArguments() != null) {
            this.size = getArguments().getInt("size");
            this.hardness = getArguments().getInt("hardness");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        this.rootView = inflater.inflate(R.layout.cut_eraser_fragment, container, false);
        getContext();
        this.hardnessText = this.rootView.findViewById(R.id.tvHardnessCount);
        this.sizeText = this.rootView.findViewById(R.id.tvSizeCount);
        this.sizeSeekBar = this.rootView.findViewById(R.id.seekbar_size_cut);
        this.hardnessSeekBar = this.rootView.findViewById(R.id.seekbar_hardness_cut);
        // Both bars and their thumbs are tinted before their starting values are set.
        tintSeekBar(this.sizeSeekBar);
        tintSeekBar(this.hardnessSeekBar);
        // The seek listeners are attached only at the end, so these starting values do not reach
        // the listener.
        this.sizeSeekBar.setProgress(this.size);
        this.hardnessSeekBar.setProgress(this.hardness);
        this.sizeText.setText(String.valueOf(this.size));
        this.hardnessText.setText(String.valueOf(this.hardness));
        this.eraserButton = this.rootView.findViewById(R.id.btnEraser);
        this.redrawButton = this.rootView.findViewById(R.id.btnRedraw);
        this.zoomButton = this.rootView.findViewById(R.id.btnZoom);
        this.zoomIcon = this.rootView.findViewById(R.id.imvZoom);
        this.zoomText = this.rootView.findViewById(R.id.textZoom);
        this.redrawIcon = this.rootView.findViewById(R.id.imvRedraw);
        this.redrawText = this.rootView.findViewById(R.id.textRedraw);
        this.eraserIcon = this.rootView.findViewById(R.id.imvEraser);
        this.eraserText = this.rootView.findViewById(R.id.textEraser);
        // The panel opens with the eraser tool marked, and this call also puts the listener in
        // draw mode.
        resetToolSelection();
        this.eraserButton.setSelected(true);
        this.eraserIcon.setSelected(true);
        this.eraserText.setSelected(true);
        this.zoomButton.setOnClickListener(new ZoomButtonListener(this));
        this.eraserButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The listener hears about the tool change before the button highlight moves to
                // the eraser.
                EraserFragment.this.listener.onEraseSelected();
                EraserFragment fragment = EraserFragment.this;
                fragment.resetToolSelection();
                fragment.eraserButton.setSelected(true);
                fragment.eraserIcon.setSelected(true);
                fragment.eraserText.setSelected(true);
            }
        });
        this.redrawButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same order as the eraser button: the listener switches to restore, then
                // resetToolSelection returns to draw mode and redraw is marked.
                EraserFragment.this.listener.onRedrawSelected();
                EraserFragment fragment = EraserFragment.this;
                fragment.resetToolSelection();
                fragment.redrawButton.setSelected(true);
                fragment.redrawIcon.setSelected(true);
                fragment.redrawText.setSelected(true);
            }
        });
        // Size and hardness each get their own listener object, which holds this fragment to
        // update labels and forward values.
        this.sizeSeekBar.setOnSeekBarChangeListener(new SizeSeekListener(this));
        this.hardnessSeekBar.setOnSeekBarChangeListener(new HardnessSeekListener(this));
        return this.rootView;
    }

    /**
     * Clears the selected state of the three buttons and puts the listener back in draw mode; the
     * zoom handler calls it and then leaves draw mode.
     */
    public void resetToolSelection() {
        this.redrawButton.setSelected(false);
        this.eraserButton.setSelected(false);
        this.zoomButton.setSelected(false);
        this.listener.setDrawMode(true);
    }

    /**
     * SRC_ATOP keeps each drawable's own shape and alpha but replaces its color with the text
     * color.
     */
    public final void tintSeekBar(SeekBar seekBar) {
        int color = this.getResources().getColor(R.color.text_color);
        seekBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        seekBar.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
}
