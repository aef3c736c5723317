/*
 * Lets the user type text into a callout bubble, pick a bubble shape from a three-column grid, and
 * pass the chosen drawable and text on to a CalloutDetailsFragment. setupViews attaches the text
 * watcher and click helpers, sizes the preview from the screen width and installs the grid
 * adapter; each helper receives this fragment and can reach its public fields. On Done, sourceFrom
 * (read from the "from" argument) decides whether an existing details fragment gets the callout
 * added or a new one is created and shown, and then the activity's commitFragment is called with
 * this fragment. hostActivity must be set in onCreate before any of this runs.
 */
package com.solvalor.newpiceditorrepo.ui.callout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.BindView;
import butterknife.OnClick;

import app.adapter.CalloutAdapter;
import app.photo.editor.ui.callout.CalloutHost;
import app.photo.editor.ui.callout.CalloutInputClickListener;
import app.photo.editor.ui.callout.CalloutResizeClickListener;
import app.photo.editor.ui.callout.CalloutTextWatcher;
import app.base.BaseMvpFragment;
import app.base.MvpPresenter;
import app.base.MvpView;
import app.image.util.AppUtils;

import com.solvalor.newpiceditorrepo.custom.AutoResizeTextView;
import com.solvalor.newpiceditorrepo.ui.callout.details.CalloutDetailsFragment;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

public class CalloutFragment extends BaseMvpFragment implements MvpView {

    @BindView(R.id.buttonCancel)
    public ImageButton buttonCancel;
    @BindView(R.id.buttonDone)
    public ImageButton buttonDone;
    @BindView(R.id.rcvCallout)
    public RecyclerView rcvCallout;
    @BindView(R.id.resizeText)
    public AutoResizeTextView resizeTextView;
    @BindView(R.id.inputText)
    public EditText inputText;
    @BindView(R.id.layout)
    public LinearLayout rootView;
    /**
     * Set in onCreate; setupViews, showDiscardDialog and onViewClicked all dereference it, and the
     * latter two cast it to EditActivity.
     */
    public FragmentActivity hostActivity;

    public boolean hasTextChanged = false;
    /**
     * Holds 38 entries: three callout drawables followed by calout_1 to calout_35. Index 0 is the
     * same drawable setupViews puts behind the preview.
     */
    public static final int[] calloutDrawables = {
            R.drawable.callout2,
            R.drawable.callout3,
            R.drawable.callout4,
            R.drawable.calout_1,
            R.drawable.calout_2,
            R.drawable.calout_3,
            R.drawable.calout_4,
            R.drawable.calout_5,
            R.drawable.calout_6,
            R.drawable.calout_7,
            R.drawable.calout_8,
            R.drawable.calout_9,
            R.drawable.calout_10,
            R.drawable.calout_11,
            R.drawable.calout_12,
            R.drawable.calout_13,
            R.drawable.calout_14,
            R.drawable.calout_15,
            R.drawable.calout_16,
            R.drawable.calout_17,
            R.drawable.calout_18,
            R.drawable.calout_19,
            R.drawable.calout_20,
            R.drawable.calout_21,
            R.drawable.calout_22,
            R.drawable.calout_23,
            R.drawable.calout_24,
            R.drawable.calout_25,
            R.drawable.calout_26,
            R.drawable.calout_27,
            R.drawable.calout_28,
            R.drawable.calout_29,
            R.drawable.calout_30,
            R.drawable.calout_31,
            R.drawable.calout_32,
            R.drawable.calout_33,
            R.drawable.calout_34,
            R.drawable.calout_35,

    };

    public CalloutAdapter calloutAdapter;
    public CalloutAdapter.CalloutListener calloutClickListener;
    public int screenWidth;
    public Bitmap backgroundBitmap;
    /**
     * Drawable id handed on as "resBackground". It is 0 until setupViews sets it to
     * calloutDrawables[0].
     */
    public int backgroundResId = 0;
    /**
     * Comes from the "from" argument and defaults to 0. Values 1 and 23 pick their own branches in
     * onViewClicked; any other value takes the default branch.
     */
    public int sourceFrom;
    /**
     * Sent to the details fragment as "string" on Done. The emptiness check there reads inputText,
     * not this field.
     */
    public String resString = "Write something";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_callout;
    }

    /**
     * No "from" key is stored, so a fragment built here keeps sourceFrom at 0 and Done takes the
     * default branch.
     */
    public static CalloutFragment newInstance(String param1, String param2) {
        CalloutFragment fragment = new CalloutFragment();
        Bundle args = new Bundle();
        args.putString("param1", null);
        args.putString("param2", null);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void setupViews() {
        // Each helper is given this fragment so it can act on the public fields above.
        inputText.addTextChangedListener(new CalloutTextWatcher(this));
        inputText.setOnClickListener(new CalloutInputClickListener(this));
        resizeTextView.setOnClickListener(new CalloutResizeClickListener(this));
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.sourceFrom = bundle.getInt("from", 0);
        }
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        resizeTextView
                .setBackground(ContextCompat.getDrawable(hostActivity, R.drawable.callout2));
        // The preview is a third of the screen width wide and a quarter of it tall: on a
        // 1080-pixel-wide screen that is 360 by 270 pixels.
        resizeTextView.setWidth(screenWidth / 3);
        resizeTextView.setHeight(screenWidth / 4);
        resizeTextView.setGravity(Gravity.CENTER);
        resizeTextView.setTextSize(screenWidth * 10);
        // Keeps the selected id in step with the callout2 background applied just above.
        backgroundResId = calloutDrawables[0];

        // CalloutHost wraps this fragment and serves as the adapter's click callback.
        calloutClickListener = new CalloutHost(this);
        calloutAdapter = new CalloutAdapter(calloutClickListener);

        // Three columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(hostActivity, 3);

        rcvCallout.setLayoutManager(gridLayoutManager);
        rcvCallout.setAdapter(calloutAdapter);
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    @Override
    public void showDiscardDialog() {
        // Hides the keyboard, then passes this fragment to the activity's commitFragment, the same
        // call Done makes after a successful add.
        AppUtils.hideKeyboard(hostActivity);

        ((EditActivity) hostActivity).commitFragment(this);
    }

    @OnClick({R.id.buttonCancel, R.id.buttonDone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonCancel:
                // Cancel only calls ensureHost and skips the keyboard hiding that runs at the end
                // of the Done branch.
                ensureHost();
                break;
            case R.id.buttonDone:
                // Empty input shows a short toast (duration 0 is Toast.LENGTH_SHORT) and leaves
                // this fragment in place.
                if (!inputText.getText().toString().isEmpty()) {
                    // Looks the fragment up by tag. Every branch that shows a new details fragment
                    // uses this same tag, so a later Done finds it.
                    CalloutDetailsFragment calloutDetailsFragment = (CalloutDetailsFragment) hostActivity.getSupportFragmentManager()
                            .findFragmentByTag("calloutDetailsFrament");
                    switch (sourceFrom) {
                        case 1:
                            // Source 1 assumes the details fragment is already present and only
                            // adds another callout to it.
                            calloutDetailsFragment.addCallout(backgroundResId, resString);
                            break;

                        // Source 23 creates and shows a details fragment with fromMode 23 the
                        // first time; after that it adds to the existing one.
                        case 23:
                            if (calloutDetailsFragment == null) {
                                calloutDetailsFragment = new CalloutDetailsFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("param1", null);
                                bundle.putString("param2", null);
                                calloutDetailsFragment.setArguments(bundle);
                                calloutDetailsFragment.addHistoryBitmap(backgroundBitmap);

                                Bundle bundle2 = new Bundle();
                                bundle2.putInt("resBackground", backgroundResId);
                                bundle2.putString("string", resString);
                                // This second setArguments replaces the first bundle, so only
                                // resBackground and string remain as arguments.
                                calloutDetailsFragment.setArguments(bundle2);
                                calloutDetailsFragment.fromMode = 23;
                                ((EditActivity) hostActivity).showFragment(calloutDetailsFragment, "calloutDetailsFrament");
                            } else {
                                calloutDetailsFragment.addCallout(backgroundResId, resString);
                            }
                            break;

                        default:
                            if (calloutDetailsFragment == null) {
                                calloutDetailsFragment = new CalloutDetailsFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("param1", null);
                                bundle.putString("param2", null);
                                calloutDetailsFragment.setArguments(bundle);
                            }
                            // In the default branch the history bitmap and arguments are applied
                            // even to an existing fragment. It is then placed in
                            // llFragmentContainer by replace under the shared tag.
                            calloutDetailsFragment.addHistoryBitmap(backgroundBitmap);
                            Bundle bundle2 = new Bundle();
                            bundle2.putInt("resBackground", backgroundResId);
                            bundle2.putString("string", resString);
                            calloutDetailsFragment.setArguments(bundle2);
                            FragmentTransaction fragmentTransaction = ((EditActivity) hostActivity).getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.llFragmentContainer, calloutDetailsFragment, "calloutDetailsFrament");
                            fragmentTransaction.commit();
                            break;
                    }
                    ((EditActivity) hostActivity).commitFragment(this);
                } else {
                    Toast.makeText(getContext(), hostActivity.getResources().getString(R.string.emty_toast), 0).show();
                }
                // Runs after either outcome of Done. When nothing has focus, a throwaway View
                // stands in so getWindowToken is never called on null.
                Activity activity = getActivity();
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocus = activity.getCurrentFocus();
                inputMethodManager.hideSoftInputFromWindow((currentFocus == null ? new View(activity) : currentFocus).getWindowToken(), 0);
                break;
        }
    }

    public final void autoResizeText(String string) {
        // Returns at once unless the preview's text equals the empty string. Once non-empty text
        // has been set, the listener's repeat call therefore does nothing.
        if (!this.resizeTextView.getText().equals("")) {
            return;
        }
        // Widens the preview by 10 percent, truncated to an int: 300 pixels becomes 330.
        this.resizeTextView.setWidth((int) (((double) this.resizeTextView.getWidth()) * 1.1d));
        this.resizeTextView.setText(string);
        this.resizeTextView.setTextSize((float) screenWidth);
        // Registers a listener that repeats this call with the same string.
        this.resizeTextView.setmTextResizeListener(() -> CalloutFragment.this.autoResizeText(string));
        this.resizeTextView.requestLayout();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set during onCreate, which the fragment lifecycle runs before the fragment's view is
        // created.
        this.hostActivity = getActivity();
    }
}
