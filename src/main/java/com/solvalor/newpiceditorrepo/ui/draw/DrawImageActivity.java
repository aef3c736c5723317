/*
 * Sets up a horizontal RecyclerView of six editing tools, namely draw, eraser, text, size,
 * hardness and opacity. Each entry pairs a normal icon with an active icon and a label. Selections
 * go from the adapter to the inner SelectionListener, whose handler is empty.
 */
package com.solvalor.newpiceditorrepo.ui.draw;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import app.adapter.EditToolAdapter;
import listeners.SpacingDecoration;
import app.model.LabelData;

import java.util.ArrayList;
import java.util.List;

public class DrawImageActivity extends AppCompatActivity {
    public EditToolAdapter adapter;
    /**
     * Created when the field is initialised, so it already exists when it is attached to the
     * adapter before setAdapter.
     */
    public EditToolAdapter.ItemSelectionListener selectionListener = new DrawImageActivity.SelectionListener();
    public RecyclerView recyclerView;
    public List<LabelData> menuItems;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_image);
        recyclerView = findViewById(R.id.rcvMenu);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that changes to the items do not change its own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new SpacingDecoration(20));
        // The order of the adds defines the positions passed to onItemSelected: 0 draw, 1 eraser,
        // 2 text, 3 size, 4 hardness, 5 opacity.
        menuItems = new ArrayList<>();
        menuItems.add(new LabelData(R.drawable.ic_draw, R.drawable.ic_draw_active, getString(R.string.draw)));
        menuItems.add(new LabelData(R.drawable.ic_eraser, R.drawable.ic_eraser_active, getString(R.string.eraser)));
        menuItems.add(new LabelData(R.drawable.ic_text, R.drawable.ic_text_active, getString(R.string.text)));
        menuItems.add(new LabelData(R.drawable.ic_size, R.drawable.ic_size_active, getString(R.string.size)));
        menuItems.add(new LabelData(R.drawable.ic_hardness, R.drawable.ic_hardness_active, getString(R.string.hardness)));
        menuItems.add(new LabelData(R.drawable.ic_opacity, R.drawable.ic_opacity_active, getString(R.string.opacity)));
        adapter = new EditToolAdapter(menuItems, this);
        adapter.listener = selectionListener;
        recyclerView.setAdapter(adapter);
    }
    /**
     * Receives each selected position from the adapter and does nothing with it.
     */
    public class SelectionListener implements EditToolAdapter.ItemSelectionListener {
        @Override
        public void onItemSelected(int position) {
        }
    }
}
