/*
 * One pager page: it inflates an image layout, shows imageRes, and makes the image clickable when
 * a listener is set. Its corner shape comes from the argument bundle that newInstance writes.
 */
package app.home.option;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class PagerPageFragment extends Fragment {
    /**
     * Zero means no image; the layout's own image is kept.
     */
    public int imageRes;
    /**
     * Set directly rather than through arguments, so a recreated fragment has none and its image
     * ignores taps.
     */
    public PagerListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_fragment, container, false);

        RoundedImageView imv = view.findViewById(R.id.imv);
        if (imageRes != 0) {
            imv.setImageResource(imageRes);
        }

        if (listener != null) {
            imv.setOnClickListener(new PagerItemClickListener(this));
        }

        Bundle args = getArguments();
        if (args != null) {
            boolean isCorner = args.getBoolean("isCorner", false);
            if (isCorner) {
                // The first two corners stay square and the last two are rounded to a radius of
                // 70.
                imv.setCornerRadius(0.0F, 0.0F, 70.0F, 70.0F);
            }
        }
        return view;
    }

    /**
     * The corner flag is kept in the argument bundle, so it survives recreation, unlike imageRes
     * and listener.
     */
    public static PagerPageFragment newInstance(boolean isCorner) {
        PagerPageFragment fragment = new PagerPageFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCorner", isCorner);

        fragment.setArguments(bundle);
        return  fragment;
    }

    /**
     * Marker interface with no methods; click handling casts whoever holds it to
     * HomeOptionActivity.
     */
    public interface PagerListener {
    }
}
