/*
 * Switches the draw screen to the eraser tool. It turns off shape and text modes in the drawing
 * view, highlights the eraser icon and label, and loads the eraser's stored size and hardness into
 * the sliders and value labels.
 */
package app.draw.listeners;

import android.view.View;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;

public final class EraserClickListener implements View.OnClickListener {
    public final DrawImageFragment fragment;

    public EraserClickListener(DrawImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 21 marks the eraser tool
        fragment.brushSize = 21;
        fragment.drawView.setErasering(true);
        fragment.drawView.setIsShape(false);
        fragment.drawView.setTexting(false);
        fragment.llSb.setVisibility(View.VISIBLE);
        fragment.resetToolIcons();
        fragment.imvEraser.setImageResource(R.drawable.ic_eraser_active);
        fragment.tvEraser.setTextColor(fragment.getResources().getColor(R.color.editor_selected_item));
        // Size is placed on the slider's percent scale over 0..128 px, while
        // EraserSizeSeekListener maps progress back over 1..128.
        fragment.sbSize.setProgress((int) fragment.toPercent(fragment.drawView.getSizeEraser(), 0.0F, 128.0F));
        fragment.tvAmount.setText((int) fragment.drawView.getSizeEraser() + " px");
        fragment.sbHardness.setProgress((int) fragment.toPercent(fragment.drawView.getHardnessEraser(), 0.0F, 100.0F));
        fragment.tvAmountHardness.setText(fragment.drawView.getHardnessEraser() + " %");
    }
}
