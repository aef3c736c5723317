/*
 * Handles taps on background thumbnails through FontAdapter's listener interface. In folder mode a
 * tap opens that folder; otherwise it moves the selection highlight and queues a decode of the
 * tapped image.
 */
package app.background;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import app.adapter.BgItemAdapter;
import app.adapter.FontAdapter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundSelectListener implements FontAdapter.FontSelectListener {
    public final BackgroundFragment fragment;
    /**
     * Single-thread executor shared by every fragment instance; tasks run one at a time in the
     * order they are submitted.
     */
    static final ExecutorService LOADER = Executors.newSingleThreadExecutor();

    public BackgroundSelectListener(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFontChanged(int oldFont, int newFont) {
        // Rows that are not currently laid out have no view holder and are skipped.
        FontAdapter.FontViewHolder fontViewHolder = (FontAdapter.FontViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(oldFont);
        if (fontViewHolder != null) {
            fontViewHolder.layoutItem.setBackgroundColor(0);
        }
        FontAdapter.FontViewHolder fontViewHolder2 = (FontAdapter.FontViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(newFont);
        if (fontViewHolder2 != null) {
            fontViewHolder2.layoutItem.setBackgroundResource(R.drawable.selected_color_blue);
        }
    }

    @Override
    public void onFontSelected(int i) {
        if (fragment.showingFolders) {
            fragment.galleryButton.setImageResource(R.drawable.ic_back);
            fragment.showingFolders = false;
            fragment.loadFolder(i);
            // Opening a folder clears the selection and loads nothing; the background changes only
            // when an image inside the folder is tapped.
            fragment.thumbnailAdapter.setSelectedIndex(-1);
            return;
        }
        BgItemAdapter bgItemAdapter = fragment.thumbnailAdapter;
        // E.g. tapping row 3 while row 1 is selected records 1 as previous, selects 3, and rebinds
        // rows 1 and 3.
        bgItemAdapter.previousIndex = bgItemAdapter.selectedIndex;
        bgItemAdapter.selectedIndex = i;
        bgItemAdapter.notifyItemChanged(bgItemAdapter.previousIndex);
        bgItemAdapter.notifyItemChanged(bgItemAdapter.selectedIndex);
        // The path is read now, so the queued task keeps it even if thumbPaths is refilled before
        // the task runs.
        LOADER.execute(new AssetLoadTask(fragment, fragment.thumbPaths.get(i)));
    }
}
