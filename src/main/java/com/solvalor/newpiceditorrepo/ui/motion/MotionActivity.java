/*
 * Shows a MotionFragment for the image whose file path arrives in the launching intent, and asks
 * for confirmation before the user leaves. onCreate decodes the file into a bitmap and gives it,
 * with a callback, to the fragment before committing the transaction that places the fragment in
 * rootView. The fragment's cancel callback and the system back key both show the same discard
 * dialog, whose positive action finishes the activity.
 */
package com.solvalor.newpiceditorrepo.ui.motion;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import app.image.util.AppUtils;
import app.motion.ui.MotionFragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;


public class MotionActivity extends AppCompatActivity {
    /**
     * Callback handed to the fragment; only cancellation does anything here, and it goes through
     * the same confirm-then-finish dialog as the back key.
     */
    public MotionFragment.MotionCallback discardListener = new MotionFragment.MotionCallback() {
        @Override
        public void onImageReady(Bitmap bitmap) {

        }

        @Override
        public void onCancel() {
            AppUtils.showSimpleDialog(MotionActivity.this, null,
                    getString(R.string.discard_unsave_change),
                    getString(R.string.discard),
                    true,
                    true,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            // Runs only on the dialog's positive button, so dismissing the dialog
                            // keeps the editor open.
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
        String path = "";

        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // The path is read under the key "path"; the launcher must use that exact key.
            path = bundle.getString("path");
        } else {
            finish();
        }


        // create fragment
        MotionFragment motionFragment = new MotionFragment();
        motionFragment.setArguments(new Bundle());
        motionFragment.bitmap = BitmapFactory.decodeFile(path);
        // Both the bitmap and the callback are assigned before commit, so the fragment already
        // holds them when it is attached and builds its views.
        motionFragment.callback = discardListener;


        // add fragment on screen
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rootView, motionFragment, "motionFragment");
        // Because onBackPressed never calls super, the back key does not pop this entry; it only
        // shows the dialog.
        transaction.addToBackStack(null);
        transaction.commit();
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
                        // The user has confirmed the discard, so the activity finishes directly.
                        finish();
                    }
                }
        );
    }
}
