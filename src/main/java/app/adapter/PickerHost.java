package app.adapter;

/**
 * Holds the callback through which an image list hands back the chosen image's path.
 */
public class PickerHost {
    public interface ItemChosenListener {
        void onItemChosen(String path);
    }
}
