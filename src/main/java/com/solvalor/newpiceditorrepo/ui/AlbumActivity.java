/*
 * Reads the image files in the save folder under AppConstants.rootPath, orders them with
 * ItemNameComparator and then reverses that order. It shows their absolute paths in a three-column
 * PhotoAdapter grid. The back button and item taps go to listener classes that are given this
 * activity.
 */
package com.solvalor.newpiceditorrepo.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import app.adapter.PhotoAdapter;
import app.album.RatioEntry;
import app.background.AlbumCloseListener;
import app.background.AlbumShareListener;
import app.background.ItemNameComparator;
import app.constants.AppConstants;
import app.image.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The saved creations: the pictures of the editor's save folder, newest first. A tap opens the share screen
 * for that picture.
 */
public class AlbumActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        findViewById(R.id.btnBack).setOnClickListener(new AlbumCloseListener(this));

        List<RatioEntry> entries = new ArrayList<>();
        // listFiles returns null when the folder is missing or cannot be listed; the grid is then
        // empty.
        File[] files = new File(AppConstants.rootPath, getString(R.string.save_folder)).listFiles();
        if (files != null) {
            for (File file : files) {
                // Subfolders and non-image files are skipped.
                if (file.isFile() && AppUtils.isImageFile(file.getName())) {
                    RatioEntry entry = new RatioEntry();
                    // The full path is stored rather than the bare file name, because the adapter
                    // receives these strings as they are.
                    entry.name = file.getAbsolutePath();
                    entry.createdAt = new Date(file.lastModified());
                    entries.add(entry);
                }
            }
        }
        // The displayed order is the reverse of the comparator's order.
        Collections.sort(entries, new ItemNameComparator(this));
        Collections.reverse(entries);
        List<String> paths = new ArrayList<>();
        for (RatioEntry entry : entries) {
            paths.add(entry.name);
        }

        PhotoAdapter adapter = new PhotoAdapter(paths);
        // The click callback is set before the adapter is attached, so taps are handled from the
        // first bind.
        adapter.clickCallback = new AlbumShareListener(this);
        RecyclerView recyclerView = findViewById(R.id.rcv_data);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
    }
}
