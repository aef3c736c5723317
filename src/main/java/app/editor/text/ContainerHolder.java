/*
 * Holds a single view group behind the DecorateMarker interface; of the constructor's arguments
 * only the view group is stored.
 */
package app.editor.text;

import android.view.ViewGroup;

import photo.frame.decorate.DecorateMarker;
import androidx.fragment.app.FragmentActivity;

public class ContainerHolder implements DecorateMarker {
    public final ViewGroup container;

    public ContainerHolder(TextController textController, FragmentActivity owner, ViewGroup viewGroup, int i) {
        this.container = viewGroup;

    }
}
