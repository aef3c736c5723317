package com.solvalor.newpiceditorrepo.ui.motion;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import photo.common.image.util.AppUtils;
import app.motion.ui.MotionFragment;

import c.b.c.h_2;
import c.o.a.a_2;
import c.o.a.i_2;

import java.util.Objects;

public class MotionActivity extends h_2 {
    /**
     * Callback handed to the fragment. Only cancellation is acted on, and it asks before leaving.
     */
    public MotionFragment.MotionCallback discardListener = new MotionFragment.MotionCallback() {
        @Override
        public void onImageReady(Bitmap bitmap) {

        }

        @Override
        public void onCancel() {
            // The activity closes only if the user confirms this dialog. Dismissing it leaves the
            // editor open.
            AppUtils.showSimpleDialog(MotionActivity.this, null,
                    getString(R.string.discard_unsave_change),
                    getString(R.string.discard),
                    true,
                    true,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            finish();
                        }
                    }
            );

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motion);
        // Stays empty when no extras arrive. A missing "path" key makes it null instead.
        String path = "";

        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            path = bundle.getString("path");
        } else {
            finish();
        }


        // create fragment
        MotionFragment motionFragment = new MotionFragment();
        motionFragment.z0(new Bundle());
        // The bitmap is decoded before the fragment is attached, so the fragment receives it
        // already loaded.
        motionFragment.bitmap = BitmapFactory.decodeFile(path);
        motionFragment.callback = discardListener;


        // add fragment on screen
        i_2 fragmentManager = (i_2) this.s();
        Objects.requireNonNull(fragmentManager);
        a_2 transaction = new a_2(fragmentManager);
        // This tag must match the one looked up in onBackPressed.
        transaction.j(R.id.rootView, motionFragment, "motionFragment");
        transaction.c(null);
        transaction.d();
    }


    @Override
    public void onBackPressed() {
        AppUtils.showSimpleDialog(this, null,
                getString(R.string.discard_unsave_change),
                getString(R.string.discard),
                true,
                true,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // The fragment is found by the tag it was added with. If it is absent, the
                        // activity finishes directly.
                        MotionFragment fragment = (MotionFragment) MotionActivity.this.s().b("motionFragment");
                        if (fragment != null)
                            fragment.callback.onCancel();
                        else finish();
                    }
                }
        );
    }
}
