/*
 * Reads the fragment arguments, builds the list of sticker items for one pack and shows it in a
 * four-column grid through StickerAdapter. The "assets" argument is checked first, so "sdcard" is
 * used only when "assets" is absent. With no usable argument the grid is empty. listener is read
 * once, when the view is created, so it must be set before that.
 */
package com.solvalor.newpiceditorrepo.ui.sticker.sticker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.adapter.StickerAdapter;
import app.background.text.StickerItemClickListener;
import app.image.util.AppUtils;
import app.model.SortableItem;
import beauty.shop.hair.color.changer.different.hair.colors.R;

/**
 * One page of the sticker menu: the stickers of one pack in a grid, from the asset folder
 * stickers/&lt;"assets"&gt; or from the folder at "sdcard". A tap goes to listener.
 */
public class StickerChildFragment extends Fragment {
    public StickerItemClickListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticker_child, container, false);
        List<SortableItem> items = new ArrayList<>();
        Bundle args = getArguments();
        // When both keys are present, the asset folder wins.
        if (args != null && args.getString("assets") != null) {
            String folder = "stickers/" + args.getString("assets");
            try {
                // AssetManager.list returns bare names, so the folder prefix is added back to form
                // each path. An IOException shows a toast and leaves a partial or empty list.
                for (String name : requireContext().getAssets().list(folder)) {
                    items.add(new SortableItem(-1, folder + "/" + name));
                }
            } catch (IOException e) {
                AppUtils.showToast(getContext(), R.string.not_load_sticker);
            }
        } else if (args != null && args.getString("sdcard") != null) {
            // listFiles returns null when the path is not a readable directory. The loop condition
            // covers that case and yields no items.
            File[] files = new File(args.getString("sdcard")).listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                // Files are filtered by name alone. Files that are not images are skipped
                // silently.
                if (AppUtils.isImageFile(files[i].getName())) {
                    items.add(new SortableItem(files[i].getAbsolutePath(), "", "", ""));
                }
            }
        }
        RecyclerView recyclerView = view.findViewById(R.id.rcv_sticker_child);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(new StickerAdapter(items, getContext(), listener));
        return view;
    }
}
