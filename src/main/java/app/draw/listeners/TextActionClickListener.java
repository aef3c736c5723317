/*
 * Click handler that passes control to the text editor's finishTextEditing.
 */
package app.draw.listeners;

import android.view.View;

public final class TextActionClickListener implements View.OnClickListener {
    public final TextEditorFragment textFragment;

    public TextActionClickListener(TextEditorFragment textFragment) {
        this.textFragment = textFragment;
    }

    @Override
    public final void onClick(View view) {
        textFragment.finishTextEditing();
    }
}
