/*
 * Raises the fragment's root layout and then its toolbar to the top of their parents' drawing
 * order.
 */
package app.editor.text;

public final class BringToFrontTask implements Runnable {
    public final TextEditFragment owner;

    @Override
    public final void run() {
        TextEditFragment f = this.owner;
        f.rootLayout.bringToFront();
        f.toolbar.bringToFront();
    }

    public BringToFrontTask(TextEditFragment t) {
        super();
        this.owner = t;
    }
}
