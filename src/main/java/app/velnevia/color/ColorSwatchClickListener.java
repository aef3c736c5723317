package app.velnevia.color;

import android.view.View;

/** The swatch of the current colour opens the colour list. */
public class ColorSwatchClickListener implements View.OnClickListener {
    public final ImageTool editor;

    public ColorSwatchClickListener(ImageTool editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.skinColorLayout.setVisibility(View.VISIBLE);
    }
}
