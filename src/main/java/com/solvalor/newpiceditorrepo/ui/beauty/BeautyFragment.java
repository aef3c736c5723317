package com.solvalor.newpiceditorrepo.ui.beauty;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import app.base.BaseMvpFragment;
import app.base.MvpPresenter;
import app.base.MvpView;

/**
 * An empty page (fragment_beauty) with no presenter and no listeners; all behaviour comes from
 * BaseMvpFragment.
 */
public class BeautyFragment extends BaseMvpFragment implements MvpView {
    @Override
    public void bindListeners() {
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_beauty;
    }
}
