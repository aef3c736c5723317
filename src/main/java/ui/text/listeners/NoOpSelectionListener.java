package ui.text.listeners;

/**
 * A shared stateless instance whose callback ignores the int it is given.
 */
public final class NoOpSelectionListener implements e.f.a.e_2 {
    public static final NoOpSelectionListener instance = new NoOpSelectionListener();

    @Override
    public final void a(int i) {
    }
}
