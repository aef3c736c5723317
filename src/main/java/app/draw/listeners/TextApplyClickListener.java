/*
 * Applies typed text to the drawing; empty input only shows a toast. Otherwise it finds the draw
 * fragment by tag and copies the input's text, size, colors, stroke width and typeface into the
 * drawing view. It then puts the view in text mode with eraser and shape modes off, commits the
 * text fragment and hides the keyboard.
 */
package app.draw.listeners;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Toast;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.draw.DrawImageFragment;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

import app.image.util.AppUtils;

public final class TextApplyClickListener implements View.OnClickListener {
    public final TextEditorFragment textFragment;

    public TextApplyClickListener(TextEditorFragment textFragment) {
        this.textFragment = textFragment;
    }

    @Override
    public final void onClick(View view) {
        if (textFragment.inputText.getText().toString().isEmpty()) {
            Toast.makeText(textFragment.getContext(), textFragment.getContext().getResources().getString(R.string.emty_toast),
                    Toast.LENGTH_SHORT).show();
        } else {
            // If no fragment is registered under this tag nothing happens, so the editor stays
            // open.
            DrawImageFragment fragment = (DrawImageFragment) textFragment.getActivity().getSupportFragmentManager().findFragmentByTag("drawImageFragment");
            if (fragment != null) {
                String text = textFragment.inputText.getText().toString();
                int textSize = (int) textFragment.inputText.getTextSize();
                int colorText = textFragment.inputText.getColorText();
                int strokeColor = textFragment.inputText.getStrokeColor();
                float strokeWidth = textFragment.inputText.getStrokeWidth();
                Typeface typeface = textFragment.inputText.getTypeface();
                fragment.drawView.textPath.reset();
                fragment.drawView.setFont(typeface);
                fragment.drawView.setTextDraw(text);
                fragment.drawView.setSizeText(textSize);
                // The input's text color feeds setColorBgText. TextColorPickListener and
                // TextResetClickListener set this color together with bgColorView, so the swatch
                // and the applied color match.
                fragment.drawView.setColorBgText(colorText);
                fragment.drawView.setColorStrokeText(strokeColor);
                fragment.drawView.setTexting(true);
                fragment.drawView.setWidthStroke(strokeWidth);
                fragment.drawView.setErasering(false);
                fragment.drawView.setIsShape(false);
                ((EditActivity) textFragment.getActivity()).commitFragment(textFragment);
                AppUtils.hideKeyboard(textFragment.getActivity());
            }
        }
    }
}
