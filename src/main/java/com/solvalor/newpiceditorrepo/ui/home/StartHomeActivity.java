/*
 * Home screen that hands its behaviour to a HomeOptionActivity delegate built with this activity.
 * onCreate lets the delegate set up views and tells it when the ad configuration's first chain is
 * not mp. It then starts the ad manager, and jumps straight to EditActivity when launched with
 * editMore. Picked or captured images return through onActivityResult, which finds the file path
 * and its EXIF orientation and passes both to openEditor. New intents and option items are
 * forwarded to the delegate.
 */
package com.solvalor.newpiceditorrepo.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.airbnb.lottie.LottieAnimationView;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

import app.home.option.ActivityFlagHolder;
import app.home.option.BaseHomeActivity;
import app.home.option.HomeOptionActivity;

import ads.loader.AdConfig;
import app.ads.AdManager;
import app.image.util.AppUtils;
import app.util.PathUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class StartHomeActivity extends BaseHomeActivity
{
    /**
     * HomeOptionActivity is assigned here, so it is a StartHomeActivity subtype; the hook calls
     * below are made on this delegate object, not on this activity.
     */
    public StartHomeActivity delegate;
    /**
     * EXIF orientation of the last picked image. It is reset to 0 when reading fails.
     */
    public int imageRotation = 0;
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        final View view = this.getLayoutInflater().inflate(R.layout.layout_dialog_loading, null);
        alertDialogBuilder.setView(view);
        final LottieAnimationView lottieAnimationView = (LottieAnimationView)view.findViewById(R.id.animation_view);
        lottieAnimationView.setVisibility(View.VISIBLE);
        lottieAnimationView.setAnimation("loading.json");
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.create();
        new Handler(Looper.getMainLooper());
        final HomeOptionActivity homeOptionActivity = new HomeOptionActivity(this);
        this.delegate = homeOptionActivity;
        homeOptionActivity.setupViews(bundle);
        final AdConfig instance = AdConfig.getInstance();
        final List<String> chainIds = instance.chainIds;
        // True only for a non-null, non-empty list whose first id is mp: ["mp", "x"] gives true,
        // while null or [] gives false and triggers onPremiumCheckFailed.
        final boolean firstChainIsMp = chainIds != null && chainIds.size() > 0 && instance.chainIds.get(0).equals("mp");
        if (!firstChainIsMp) {
            this.delegate.onPremiumCheckFailed();
        }
        // The same flag goes to the ad manager inside the ActivityFlagHolder, together with this
        // activity.
        AdManager.initMopub(this, AdConfig.getInstance().getCancelId(this), new ActivityFlagHolder(this, firstChainIsMp));
        final Intent intent = this.getIntent();
        // With editMore set, imagePath is forwarded as the path extra; a missing imagePath
        // forwards null.
        if (intent != null && intent.getBooleanExtra("editMore", false)) {
            final String stringExtra = intent.getStringExtra("imagePath");
            final Intent intent2 = new Intent(this, EditActivity.class);
            intent2.putExtra("path", stringExtra);
            this.startActivity(intent2);
        }
    }

    /**
     * In this class the hooks do nothing, and handleOptionsItem reports every item as unhandled.
     */
    public void onPremiumCheckFailed() {
    }

    public void onNewIntentHandled() {
    }

    public boolean handleOptionsItem() {
        return false;
    }

    public void onResultHandled() {
    }
    
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The delegate is notified for every result, cancelled ones included, before the result
        // code is checked; -1 is RESULT_OK.
        this.delegate.onResultHandled();
        if (resultCode != -1) {
            return;
        }
        // Results 509 and 510 read the temporary picture file.
        if (requestCode == 509 || requestCode == 510) {
            File photoFile;
            // From API 24 the temporary file is located through AppUtils.getFileInDirectory; older
            // releases use the root of external storage.
            if (Build.VERSION.SDK_INT >= 24) {
                photoFile = AppUtils.getFileInDirectory("tmppic141218.jpg", this, "", "");
            }
            else {
                photoFile = new File(Environment.getExternalStorageDirectory(), "tmppic141218.jpg");
            }
            final Uri shareUri = AppUtils.getShareUri(this, photoFile, true);
            // The orientation stays 0 when the EXIF read fails, so the editor receives 0.
            int exifOrientation = 0;
            try {
                exifOrientation = AppUtils.getExifOrientation(photoFile.getAbsolutePath());
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
            // The editor gets the path part of the share URI, and request code 101 takes the place
            // of 509 or 510.
            this.openEditor(this, shareUri.getPath(), exifOrientation, 101);
            return;
        }
        if (intent == null || intent.getData() == null) {
            return;
        }
        final String path = PathUtil.getPathFromUri(this, intent.getData());
        this.imageRotation = 0;
        try {
            this.imageRotation = AppUtils.getExifOrientation(path);
        }
        catch (IOException ex2) {
            ex2.printStackTrace();
        }
        // Unlike the camera branch, the original request code is passed through to openEditor.
        this.openEditor(this, path, this.imageRotation, requestCode);
    }
    
    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        this.delegate.onNewIntentHandled();
    }
    
    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // The delegate's answer is returned and super is skipped, so no default menu handling
        // runs.
        return this.delegate.handleOptionsItem();
    }
}
