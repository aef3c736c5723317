package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

import app.adapter.EditToolAdapter;

import app.image.util.AppUtils;

/**
 * Subclasses supply the layout, views, presenter and listeners; the base runs them in a fixed
 * order in onViewCreated.
 */
public abstract class BaseMvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends Fragment implements MvpView {
    public Bundle savedState;
    public P presenter;
    public V mvpView;

    public View rootView;

    public Unbinder viewUnbinder;

    public abstract void bindListeners();

    public abstract P createPresenter();

    public abstract V createView();

    public abstract int getLayoutId();

    // initViews, setupViews and initData are optional hooks; subclasses override the ones they use.
    public void initViews() {
    }

    public void setupViews() {
    }

    public void initData() {
    }

    public FragmentActivity host;

    // Commits a transaction for this fragment on the host and resets the edit menu selection
    public void ensureHost() {
        // The fragment is committed only with a host; without one, host is just re-read for the
        // next call.
        if (host != null) {
            host.getSupportFragmentManager().beginTransaction().remove(this).commit();
            if (host instanceof EditActivity) {
                EditToolAdapter adapter = ((EditActivity) host).menuAdapter;
                // -1 clears the selection in the edit menu before notifyDataSetChanged redraws it.
                adapter.selectedPosition = -1;
                adapter.notifyDataSetChanged();
                ((EditActivity) host).finishIfEdited();
            }
            return;
        }
        host = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // host is captured here and used as the dialog context in showDiscardDialog.
        host = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(getLayoutId(), container, false);
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        // viewUnbinder is only assigned in onViewCreated, so it is skipped when that never ran.
        if (this.viewUnbinder != null) {
            this.viewUnbinder.unbind();
        }
        P p = this.presenter;
        if (p != null) {
            p.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.savedState = savedInstanceState;
        // Views are bound before initViews so that subclasses can use the bound fields there.
        this.viewUnbinder = ButterKnife.bind(this, this.rootView);
        initViews();
        this.presenter = createPresenter();
        this.mvpView = createView();
        setupViews();
        initData();
        // The presenter gets the view only after setupViews; a null presenter is allowed and
        // skipped here and in onDestroy().
        P p = this.presenter;
        if (p != null) {
            p.attachView(this.mvpView);
        }
        bindListeners();
    }

    public void showDiscardDialog() {
        AppUtils.showSimpleDialog(host, null, getString(R.string.discard_unsave_change), getString(R.string.discard), true, true, new DiscardDialogListener(this));
    }
}
