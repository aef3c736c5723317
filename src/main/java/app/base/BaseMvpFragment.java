package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

import app.adapter.EditToolAdapter;

import app.image.util.AppUtils;

import c.o.a.a_2;
import c.o.a.c_2;
import c.o.a.i_2;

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

    public abstract void initViews();

    public abstract void setupViews();

    public c_2 host;

    // Commits a transaction for this fragment on the host and resets the edit menu selection
    public void ensureHost() {
        // The fragment is committed only with a host; without one, host is just re-read for the
        // next call.
        if (host != null) {
            i_2 manager = (i_2) host.s();
            a_2 transaction = new a_2(manager);
            transaction.i(this);
            transaction.d();
            if (host instanceof EditActivity) {
                EditToolAdapter adapter = ((EditActivity) host).menuAdapter;
                // -1 clears the selection in the edit menu before notifyDataSetChanged redraws it.
                adapter.selectedPosition = -1;
                adapter.notifyDataSetChanged();
                ((EditActivity) host).finishIfEdited();
            }
            return;
        }
        host = j();
    }

    @Override
    public void S(Bundle savedInstanceState) {
        super.S(savedInstanceState);
        // host is captured here and used as the dialog context in showDiscardDialog.
        host = j();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(getLayoutId(), container, false);
        return this.rootView;
    }

    @Override
    public void X() {
        // viewUnbinder is only assigned in onViewCreated, so this relies on that having run.
        this.viewUnbinder.unbind();
        P p = this.presenter;
        if (p != null) {
            p.detachView();
        }
        G = true;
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
        // The presenter gets the view only after setupViews; a null presenter is allowed and
        // skipped here and in X().
        P p = this.presenter;
        if (p != null) {
            p.attachView(this.mvpView);
        }
        bindListeners();
    }

    public void showDiscardDialog() {
        AppUtils.showSimpleDialog(host, null, E(R.string.discard_unsave_change), E(R.string.discard), true, true, new DiscardDialogListener(this));
    }
}
