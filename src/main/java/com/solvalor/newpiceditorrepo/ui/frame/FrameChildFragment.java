/*
 * Lists the asset folder named by the "assets" argument and shows each file as an item in a
 * four-column grid. Each path is paired with its position in the listing inside a SortableItem.
 */
package com.solvalor.newpiceditorrepo.ui.frame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import app.adapter.StickerAdapter;
import app.background.text.StickerItemClickListener;
import app.model.SortableItem;

import java.io.IOException;
import java.util.ArrayList;

/**
 * One page of FrameFragment: a grid of the frames in assets frames/<assets>. A tap hands the
 * frame's asset path to loader.
 */
public class FrameChildFragment extends Fragment {
    /**
     * Must be set before onCreateView, which passes its current value to the adapter. Assigning it
     * later does not reach the grid.
     */
    public StickerItemClickListener loader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_frame_child, container, false);
        // getArguments() must hold "assets". Without any arguments this line throws
        // NullPointerException.
        String folder = "frames/" + getArguments().getString("assets");
        ArrayList<SortableItem> frames = new ArrayList<>();
        try {
            // Files keep the order AssetManager.list returns. An IOException leaves the grid empty
            // rather than failing the page.
            String[] files = getContext().getAssets().list(folder);
            for (int i = 0; i < files.length; i++) {
                frames.add(new SortableItem(i, folder + "/" + files[i]));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(new StickerAdapter(frames, getContext(), loader));
        return view;
    }
}
