package com.solvalor.newpiceditorrepo.ui.beauty;

import app.base.BaseMvpFragment;
import app.base.MvpView;

/**
 * Declares nothing of its own; all behaviour comes from BaseMvpFragment.
 */
public class BeautyFragment extends BaseMvpFragment implements MvpView {

}
