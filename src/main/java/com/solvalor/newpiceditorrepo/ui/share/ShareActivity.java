/*
 * Displays a saved image from a path passed in the launching intent and offers ways to send it on:
 * a general chooser, direct shares to several specific apps, setting it as the wallpaper, going
 * home behind an interstitial ad, or going back to edit more. bindListeners reads the intent,
 * builds the share texts, sizes and loads the preview, attaches the ad fragment and finds the
 * loading overlay. The click handlers and the wallpaper task all rely on the fields it sets.
 * Direct shares first confirm that the target package is installed, then send an ACTION_SEND
 * intent pinned to it that carries the image as a content URI. Setting the wallpaper decodes the
 * file on a background thread and reports the outcome in a toast.
 */
package com.solvalor.newpiceditorrepo.ui.share;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import ads.ui.AdFragment;
import app.base.BaseMvpActivity;
import app.base.MvpPresenter;
import app.base.MvpView;
import app.image.util.AppUtils;
import app.sticker.StickerStore;
import app.ui.share.ShareCloseListener;
import app.ui.share.SharePreviewClickListener;

import ads.loader.AdLoaderHelper;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.AppController;
import com.solvalor.newpiceditorrepo.ui.home.StartHomeActivity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends BaseMvpActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * These package names are used both to check that an app is installed and to pin a share
     * intent to that one app.
     */
    public String messengerPackage = "com.facebook.orca";
    public String instagramPackage = "com.instagram.android";
    public String whatsappPackage = "com.whatsapp";
    public String twitterPackage = "com.twitter.android";
    public String facebookPackage = "com.facebook.katana";
    public String snapchatPackage = "com.snapchat.android";
    /**
     * A hashtag string followed by a space. Two handlers send it as the share text, two others
     * send shareText, and two send no text.
     */
    public String twitterHashtag;
    /**
     * File path taken from the KEY_CHOOSE extra. Every share, wallpaper and edit action reads it.
     */
    public String imagePath;
    /**
     * Taken from the fromAct extra, or -1 when that extra is absent. onEditMore reopens the home
     * screen only when this value is 1.
     */
    public int fromAction;
    public String shareText;
    public ImageView saveImageView;
    public Context appContext;
    public View loadingView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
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
    public void bindListeners() {
        // A missing intent closes the screen, but missing extras only return, which leaves
        // imagePath and the views below unset.
        if (getIntent() == null) {
            finishWithFade();
            return;
        } else if (getIntent().getExtras() == null) {
            return;
        } else {
            imagePath = getIntent().getExtras().getString("KEY_CHOOSE");
            fromAction = getIntent().getExtras().getInt("fromAct", -1);
        }
        // Without a path there is nothing to show or share, so the screen closes instead.
        if (imagePath == null) {
            finishWithFade();
        } else {
            appContext = AppController.context;
            // Text appended to some shares: two blank lines, the created-with message, the app's
            // label, and a store link built from this package name.
            shareText = new StringBuilder("\n\n")
                    .append(getString(R.string.save_image_created))
                    .append(" ").append(getString(getApplicationInfo().labelRes))
                    .append(".\n\n https://play.google.com/store/apps/details?id=").append(getPackageName()).toString();

            twitterHashtag = getString(R.string.hashtag_twitter) + " ";
            File saveImageFile = new File(imagePath);
            saveImageView = findViewById(R.id.imageSave);
            findViewById(R.id.rlt_save_whatsapp).setVisibility(View.GONE);

            // Preview height and weight take the base size less a 1/15 margin on each side
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) saveImageView.getLayoutParams();
            int baseSize = getResources().getDisplayMetrics().widthPixels;
            // Worked example: on a screen 1080 pixels wide the margin is 72, so the preview is 936
            // high with a 72-pixel margin on every side.
            int margin = baseSize / 15;
            layoutParams.height = baseSize - margin * 2;
            layoutParams.weight = baseSize - margin * 2;
            layoutParams.setMargins(margin, margin, margin, margin);
            saveImageView.setLayoutParams(layoutParams);

            if (saveImageFile.exists()) {

                // Set image to image view
                RequestCreator requestCreator = Picasso.get().load(saveImageFile);
                // Tagging the request with the activity lets Picasso pause or cancel this load by
                // that tag.
                requestCreator.tag(ShareActivity.this);
                requestCreator.placeholder(R.color.place_holder_even);
                // When the file is missing, no load starts and the preview stays empty, but it
                // still gets the click listener below.
                requestCreator.into(saveImageView, null);

            }
            // Add event click listener to image preview
            saveImageView.setOnClickListener(new SharePreviewClickListener(ShareActivity.this));

            // Ads
            AdFragment adFragment = new AdFragment();
            adFragment.applyMargin = false;
            getSupportFragmentManager().beginTransaction().replace(R.id.containerAds, adFragment, null).commit();
            // The ad container stays attached but is hidden when there is no network.
            if (!AppUtils.isNetworkAvailable()) {
                findViewById(R.id.containerAds).setVisibility(View.GONE);
            }

            // Assigned only on this path. SetWallpaperTask shows and hides this view, so the
            // wallpaper action needs bindListeners to have reached this line.
            loadingView = findViewById(R.id.rlt_save_loading);
            ProgressBar processBar = findViewById(R.id.pgb_save_loading);
            // Tints the indeterminate spinner white.
            processBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void initViews() {

    }

    /**
     * Confirms the package is installed by asking PackageManager for its info, and treats
     * NameNotFoundException as not installed, which leads to a toast built from appName. When the
     * app is installed, sends the image, plus shareText if it is not empty, in an ACTION_SEND
     * restricted to that package. Any failure while building or starting that intent shows the
     * no-app toast instead.
     */
    public final void shareToApp(String packageName, String shareText, String appName) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(packageName, 0);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }

        if (app_installed) {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                if (Build.VERSION.SDK_INT >= 24) {
                    // On API 24 and above the image goes out as a content URI, so the receiver
                    // needs read permission granted through the intent.
                    shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM, AppUtils.getShareUri(this, new File(imagePath), false));
                if (!TextUtils.isEmpty(shareText)) {
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                }

                // Pinning the package skips the system chooser and sends the intent straight to
                // that app.
                shareIntent.setPackage(packageName);
                startActivity(shareIntent);

            } catch (Exception e) {
                Toast toast = Toast.makeText(ShareActivity.this, getString(R.string.no_app_install), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
                toast.show();
            }
        } else {
            Toast.makeText(ShareActivity.this, String.format(getString(R.string.no_messager_app), appName), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result code of 0 for request 104 clears the in-memory sticker list, removes the saved
        // stickerbook entry, and deletes the folder under the files directory named by the stored
        // s_wa_id. Any exception during this cleanup is ignored.
        if (requestCode == 104) {
            if (resultCode != 0) {
                throw null;
            }
            try {

                StickerStore.stickers = new ArrayList<>();

                SharedPreferences pref = getSharedPreferences("StickerMaker", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.remove("stickerbook");
                editor.apply();

                SharedPreferences pref2 = getSharedPreferences("FRMART", Context.MODE_PRIVATE);
                String id = pref2.getString("s_wa_id", null);
                // A missing or empty id is skipped, since the path would then be the files
                // directory itself followed by a slash.
                if (id != null && !id.equals("")) {
                    File d = new File(getFilesDir() + "/" + id);
                    if (d.exists()) {
                        AppUtils.deleteRecursively(d.getAbsolutePath());
                    }
                }
            } catch (Exception ignored) {
            }
            throw null;
        }
    }

    /**
     * Offers the image to any app through the system chooser. Does nothing when imagePath is null,
     * and shows a toast if any exception is thrown.
     */
    public void onShare(View view) {
        String imagePath = this.imagePath;
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sharingIntent.setType("image/jpeg");
            if (imagePath != null) {
                File imageFileToShare = new File(imagePath);
                if (Build.VERSION.SDK_INT >= 24) {
                    sharingIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                sharingIntent.putExtra(Intent.EXTRA_STREAM, AppUtils.getShareUri(this, imageFileToShare, false));
                startActivity(Intent.createChooser(sharingIntent, "Share"));
            }
        } catch (Exception e) {
            Toast toast = Toast.makeText(ShareActivity.this, getString(R.string.no_email_intent), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
            toast.show();
        }
    }

    @Override
    public void onBackPressed() {
        finishWithFade();
    }

    public void onButtonCancel(View view) {
        finishWithFade();
    }

    public void onMessenger(View view) {
        shareToApp(messengerPackage, null, "Messenger");
    }

    public void onInstagram(View view) {
        shareToApp(instagramPackage, twitterHashtag, "Instagram");
    }

    public void onWhatsapp(View view) {
        shareToApp(whatsappPackage, shareText, "Whatsapp");
    }

    public void onFacebook(View view) {
        shareToApp(facebookPackage, null, "Facebook");
    }

    public void onSnapchat(View view) {
        shareToApp(snapchatPackage, shareText, "Snapchat");
    }

    /**
     * Unlike shareToApp, this does not pin a package. After checking that the package is
     * installed, it searches the activities able to take the intent for one whose class name
     * contains "twitter" and targets that activity directly; otherwise it falls back to a chooser.
     */
    public void onTwitter(View view) {
        String twitterPackageName = twitterPackage;
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(twitterPackageName, 0);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        if (app_installed) {
            final String message = twitterHashtag;
            String imagePath = this.imagePath;
            if (imagePath != null) {
                try {
                    Intent tweetIntent = new Intent(Intent.ACTION_SEND);
                    tweetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    File saveImageFile = new File(imagePath);
                    tweetIntent.setType("image/jpeg");
                    tweetIntent.putExtra(Intent.EXTRA_TEXT, message);
                    if (Build.VERSION.SDK_INT >= 24) {
                        tweetIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    tweetIntent.putExtra(Intent.EXTRA_STREAM, AppUtils.getShareUri(this, saveImageFile, false));

                    PackageManager packManager = getPackageManager();
                    // MATCH_DEFAULT_ONLY limits the list to activities that accept
                    // CATEGORY_DEFAULT, which startActivity needs for an implicit intent.
                    List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(tweetIntent, PackageManager.MATCH_DEFAULT_ONLY);

                    boolean resolved = false;
                    for (ResolveInfo resolveInfo : resolvedInfoList) {
                        // The first matching activity wins, and the loop breaks so any later
                        // matches are ignored.
                        if (resolveInfo.activityInfo.name.contains("twitter")) {
                            tweetIntent.setClassName(
                                    resolveInfo.activityInfo.packageName,
                                    resolveInfo.activityInfo.name);
                            resolved = true;
                            break;
                        }
                    }
                    if (resolved) {
                        startActivity(tweetIntent);
                    } else {
                        // Reached when no activity's class name matches, so the user can pick any
                        // receiver.
                        Intent i = Intent.createChooser(tweetIntent, "Choose one");
                        startActivity(i);
                    }
                } catch (Exception e) {
                    Toast toast = Toast.makeText(ShareActivity.this, getString(R.string.save_image_no_twitter_app), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
                    toast.show();
                }
            }
        } else {
            Toast.makeText(ShareActivity.this, String.format(getString(R.string.no_messager_app), "Twitter"), Toast.LENGTH_SHORT).show();
        }
    }

    public void onHomeClick(View view) {
        // Does no navigation itself; what happens after the ad is left to the listener handed to
        // the ad helper.
        AdLoaderHelper.showInterstitialAd(ShareActivity.this, new ShareCloseListener(ShareActivity.this));
    }

    public void onEditMore(View view) {
        final int from = fromAction;
        // The screen finishes in every case. Only when fromAction is 1 does it also start the home
        // screen with the editMore flag and this image path, clearing any activities above that
        // screen if it is already in the task.
        finish();
        if (from == 1) {
            Intent intent = new Intent(getApplicationContext(), StartHomeActivity.class);
            intent.putExtra("editMore", true);
            intent.putExtra("imagePath", imagePath);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    public void onSetWallpaper(View view) {
        // The task starts only when the dialog's positive button is pressed.
        AppUtils.showSimpleDialog(ShareActivity.this, null,
                "Do you want to set wallpaper?",
                "Ok",
                true, true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ShareActivity.SetWallpaperTask wallpaperTask = new ShareActivity.SetWallpaperTask();
                        wallpaperTask.execute();
                    }
                });
    }

    /**
     * Works through the activity's fields: onPreExecute and onPostExecute touch loadingView on the
     * main thread, while doInBackground reads imagePath and appContext off it.
     */
    public class SetWallpaperTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        public void onPreExecute() {
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public Boolean doInBackground(Void... params) {
            File image = new File(imagePath);
            boolean success = false;

            // success stays false if the file is missing, if it cannot be decoded, or if the
            // WallpaperManager write throws IOException.
            if (image.exists()) {
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                // ARGB_8888 asks the decoder for full 32-bit colour.
                bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath, bmOptions);
                if (bitmap != null) {
                    WallpaperManager wallpaperManager = WallpaperManager
                            .getInstance(appContext);
                    try {
                        wallpaperManager.setBitmap(bitmap);
                        success = true;
                    } catch (IOException e) {
                        success = false;
                    }
                }
            }

            return success;
        }

        @Override
        public void onPostExecute(Boolean success) {
            loadingView.setVisibility(View.GONE);

            // Either outcome is reported only with a toast, and the share screen stays open.
            if (success) {
                AppUtils.showToast(appContext, R.string.photo_has_been_set_wallpaper);
            } else {
                AppUtils.showToast(appContext, R.string.error_set_wallpaper);
            }

        }

    }


}
