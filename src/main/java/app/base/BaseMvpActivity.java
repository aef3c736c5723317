/*
 * Base activity that runs a fixed setup order in onCreate: the window is configured, the
 * subclass's layout is set, then the subclass's presenter and view are created, views are
 * initialized and listeners are bound. The presenter is kept privately and read through
 * getPresenter. Back does not leave at once but opens a discard dialog.
 */
package app.base;

import android.content.DialogInterface;
import android.os.Bundle;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import androidx.appcompat.app.AppCompatActivity;

import app.image.util.AppUtils;

public abstract class BaseMvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends AppCompatActivity {
    private P presenter;

    public void bindListeners() {
    }

    public abstract P createPresenter();

    public abstract V createView();

    public abstract int getLayoutId();

    public abstract void initViews();

    public P getPresenter() {
        return presenter;
    }

    public void finishWithFade() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, which is why the window is
        // configured before the layout.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(getLayoutId());
        // The presenter and view exist before the views are set up, and listeners are bound last,
        // after all of them exist.
        presenter = createPresenter();
        createView();
        initViews();
        bindListeners();
    }

    @Override
    public void onBackPressed() {
        // Only the dialog's confirm button calls finish, followed by the same fade as
        // finishWithFade.
        AppUtils.showSimpleDialog(this, null, getString(R.string.discard_unsave_change), getString(R.string.discard), true, true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                BaseMvpActivity.this.finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }
}
