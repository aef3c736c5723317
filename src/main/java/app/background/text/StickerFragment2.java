/*
 * Builds the sticker picker: a pager with one StickerChildFragment per pack and a horizontal
 * header list with one thumbnail per pack. Tapping a thumbnail turns the pager, and turning the
 * pager selects the thumbnail. Packs come first from folders under the app's "/s/" directory, then
 * from asset folders under "stickers". The "selectedSticker" argument picks the opening page by
 * folder name. listener is handed to each child fragment at creation, so it must be set before
 * onCreateView runs.
 */
package app.background.text;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.constants.AppConstants;
import app.image.util.AppUtils;
import app.model.SortableItem;
import beauty.shop.hair.color.changer.different.hair.colors.R;
import listeners.PositionListener;

import com.solvalor.newpiceditorrepo.ui.sticker.sticker.StickerChildFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StickerFragment2 extends Fragment implements PositionListener {

    public StickerAdapter adapter;
    public ViewPager viewPager;
    public TitledPagerAdapter pagerAdapter;
    public RecyclerView stickerList;
    /**
     * One thumbnail item per pack, in the order the pages are added.
     */
    public List<SortableItem> stickerItems;
    public String[] assetNames;
    /** Told of the sticker tapped on any page. */
    public StickerItemClickListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticker_frame, container, false);

        try {
            // Stays null if the asset list fails, in which case only folder packs are shown.
            assetNames = getActivity().getAssets().list("stickers");
        } catch (IOException e1) {
            e1.printStackTrace();
            AppUtils.showToast(getContext(), R.string.not_load_sticker);
        }
        String type = null;
        if (getArguments() != null) {
            type = getArguments().getString("selectedSticker", null);
        }
        viewPager = (ViewPager) view.findViewById(R.id.vpg_fragment_sticker_frame);
        viewPager.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.e_sticker_pager_height);
        // stickerItems is not built yet here. The adapter receives the filled list before the
        // RecyclerView is attached.
        adapter = new StickerAdapter(stickerItems, getActivity(), this);
        pagerAdapter = new TitledPagerAdapter(getChildFragmentManager());
        this.stickerItems = new ArrayList<>();
        // Empties the page lists and detaches the pager adapter before rebuilding.
        pagerAdapter.titles.clear();
        pagerAdapter.fragments.clear();
        viewPager.setAdapter(null);
        File[] folders = AppUtils.getOrCreateDirectory(getActivity(), "/s/", "").listFiles();
        int index = 0;
        for (int i = 0; i < folders.length; i++) {
            if (folders[i].isDirectory()) {
                folders[i].getName();
                String tag = AppConstants.TAG;
                // Folders with one entry or none are skipped and not deleted.
                if (folders[i].listFiles().length > 1) {
                    // a pack folder holding png or jpg files is removed instead of shown
                    boolean deleteFolder = false;
                    for (String name : folders[i].list()) {
                        if (AppUtils.getFileExtension(name).equals("png") || AppUtils.getFileExtension(name).equals("jpg")) {
                            deleteFolder = true;
                            break;
                        }
                    }
                    if (!deleteFolder) {
                        String path = folders[i].getAbsolutePath();
                        Bundle bundle = new Bundle();
                        bundle.putString("sdcard", path);
                        StickerChildFragment fragment = new StickerChildFragment();
                        fragment.setArguments(bundle);
                        fragment.listener = listener;
                        String title = folders[i].getName();
                        pagerAdapter.fragments.add(fragment);
                        pagerAdapter.titles.add(title);
                        // "%20" becomes a space, so a folder named "Cute%20Cats" matches a
                        // requested "Cute Cats".
                        String name = folders[i].getName().replaceAll("%20", " ");
                        if ((type != null) && (type.equals(name))) {
                            // Points at the page just added.
                            index = pagerAdapter.getCount() - 1;
                        }
                        boolean thumbAdded = false;
                        if (folders[i].getAbsolutePath() != null && !folders[i].getAbsolutePath().equals("") && folders[i].isDirectory()) {
                            File[] files = folders[i].listFiles();
                            if (files != null && files.length > 0) {
                                // Only the first image becomes the pack thumbnail. A pack with no
                                // image gets no page.
                                for (int n = 0; n < files.length; n++) {
                                    if (AppUtils.isImageFile(files[n].getName())) {
                                        stickerItems.add(new SortableItem(files[n].getAbsolutePath(), "", "", ""));
                                        thumbAdded = true;
                                        break;
                                    }
                                }
                            }
                        }
                        // The page added above is taken back. If index pointed at it, it now
                        // equals the page count and falls back to 0. For example, with three pages
                        // and index 2, removal leaves two pages and index 0.
                        if (!thumbAdded) {
                            pagerAdapter.fragments.remove(pagerAdapter.fragments.size() - 1);
                            pagerAdapter.titles.remove(pagerAdapter.titles.size() - 1);
                            if (index >= pagerAdapter.getCount()) {
                                index = 0;
                            }
                        }
                    } else {
                        // Removes the folder and a sibling file with ".dat" appended, such as
                        // "pack" and "pack.dat".
                        AppUtils.deleteRecursively(folders[i].getAbsolutePath());
                        File file = new File(folders[i].getAbsolutePath() + ".dat");
                        if (file.exists()) file.delete();
                    }
                }
            }
        }
        // Each asset folder adds its first file as the thumbnail and a page that gets the folder
        // name under the "assets" key.
        if (assetNames != null && assetNames.length > 0) {
            for (int i = 0; i < assetNames.length; i++) {
                try {
                    String[] files = getActivity().getAssets().list("stickers/" + assetNames[i]);
                    stickerItems.add(new SortableItem(-1, "stickers/" + assetNames[i] + "/" + files[0]));
                    Bundle bundle = new Bundle();
                    bundle.putString("assets", assetNames[i]);
                    StickerChildFragment fragment = new StickerChildFragment();
                    fragment.setArguments(bundle);
                    fragment.listener = listener;
                    pagerAdapter.fragments.add(fragment);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The adapter gets the filled list here, before the RecyclerView is set up.
        adapter.stickers = stickerItems;
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener(StickerFragment2.this));

        LinearLayout rl = view.findViewById(R.id.ll_sticker_header);
        rl.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.e_sticker_header_height);
        stickerList = view.findViewById(R.id.rcv_data);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        stickerList.setLayoutManager(linearLayoutManager);
        stickerList.setHasFixedSize(true);
        stickerList.setAdapter(adapter);
        // The same index sets the opening page, the highlighted thumbnail and the list scroll.
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
        if (adapter != null) {
            adapter.selectItem(index);
        }
        if (stickerList != null) {
            stickerList.scrollToPosition(index);
        }
        return view;
    }

    @Override
    public void onPositionSelected(int position) {
        adapter.selectItem(position);
        viewPager.setCurrentItem(position);
    }
}
