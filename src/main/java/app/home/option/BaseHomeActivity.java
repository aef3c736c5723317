/*
 * Shared behaviour for the home screens: ad fragments placed into containers by connectivity, a
 * two-press back exit, and the gallery and camera launch paths. Picking runs
 * pickImageWithPermission, then an interstitial, then GalleryRationaleCloseListener, which either
 * opens the picker directly or parks a callback in PermissionState and requests permissions with
 * code 8. onRequestPermissionsResult then runs and clears that callback. The camera path is the
 * same with code 10, and picker results come back under the caller's request code.
 */
package app.home.option;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import ads.loader.AdLoaderHelper;
import ads.ui.AdFragment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.image.util.AppUtils;
import app.permission.PermissionCallback;
import app.permission.PermissionUtils;
import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.solvalor.newpiceditorrepo.ui.home.SettingsActivity;
import com.solvalor.newpiceditorrepo.ui.home.StartHomeActivity;

import java.io.File;

/**
 * Base activity with the helpers shared by the home screens: ad containers,
 * image picking, camera capture and permission results.
 */
public abstract class BaseHomeActivity extends AppCompatActivity {

    /**
     * Set by the first back press and cleared two seconds later; a second press while it is set
     * exits the app.
     */
    public boolean exitPending = false;

    /**
     * With no network at all, the container is hidden and nothing else happens. Otherwise an
     * AdFragment is built: the owner variant uses the ads_home_5 layout and loads on create, while
     * the other variant shows a second ad.
     */
    public void loadAdFragment(StartHomeActivity activity, int containerViewId, boolean isOwnerAds) {
        if (!AppUtils.isNetworkAvailable()) {
            activity.findViewById(containerViewId).setVisibility(View.GONE);
            return;
        }
        AdFragment adFragment = new AdFragment();
        if (isOwnerAds) {
            adFragment.layoutRes = R.layout.ads_home_5;
        } else {
            adFragment.showSecondAd = true;
        }
        View viewContainer = activity.findViewById(containerViewId);
        View containerOffline = activity.findViewById(0);
        // The fragment is attached only in this branch; replace swaps out any fragment already in
        // the container, so repeated calls do not stack ads.
        if (AppUtils.isNetworkConnectedOrConnecting(activity)) {
            if (viewContainer != null) {
                viewContainer.setVisibility(View.VISIBLE);
            }
            if (containerOffline != null) {
                containerOffline.setVisibility(View.GONE);
            }
            if (isOwnerAds) {
                adFragment.loadAdsOnCreate = true;
            }
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(containerViewId, adFragment, null);
            fragmentTransaction.commit();
        } else {
            if (viewContainer != null) {
                viewContainer.setVisibility(View.GONE);
            }
            if (containerOffline != null) {
                containerOffline.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A second press inside the two-second window leaves the app instead of showing the toast
        // again.
        if (exitPending) {
            ExitHelper.exitApp();
            return;
        }
        exitPending = true;
        Toast.makeText(this, getApplicationContext().getResources().getString(R.string.please_click_back_to_exit), Toast.LENGTH_SHORT).show();

        // The no-argument Handler posts to the calling thread's looper; after 2000 ms the flag
        // drops, so presses more than two seconds apart each only show the toast.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                exitPending = false;
            }
        }, 2000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 8 and 10 are the ones the gallery and camera close listeners pass to
        // requestPermissions; every other code only has its grant results checked.
        switch (requestCode) {
            // Gallery
            case 8: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // Permission granted, run the deferred request
                    PermissionCallback callback = PermissionState.pendingGalleryCallback;
                    if (callback != null) {
                        callback.onGranted();
                    }
                }
                // Cleared whether the permission was granted or denied, so a later result cannot
                // replay an old pick.
                PermissionState.pendingGalleryCallback = null;
                break;
            }
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 9: {
                PermissionUtils.verifyPermissions(grantResults);
                break;
            }
            // Camera
            case 10: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // Permission granted, run the deferred request
                    PermissionCallback callback = PermissionState.pendingCameraCallback;
                    if (callback != null) {
                        callback.onGranted();
                    }
                }
                // Cleared on denial too, so a later camera result never fires this stale capture.
                PermissionState.pendingCameraCallback = null;
                break;
            }
            default:
                break;
        }
    }

    /**
     * Sends the image path, orientation and request code as extras to the editor; it is started
     * without expecting a result back.
     */
    public void openEditor(Activity activity, String path, int orientation, int requestCode) {
        Intent intent = new Intent(activity, EditActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("orientation", orientation);
        intent.putExtra("request", requestCode);
        activity.startActivity(intent);
    }

    /**
     * Nothing is launched here; the gallery flow continues in
     * GalleryRationaleCloseListener.onClose, the close listener handed to the interstitial call.
     */
    public void pickImageWithPermission(int requestCode, BaseHomeActivity context) {
        AdLoaderHelper.showInterstitialAd(context, new GalleryRationaleCloseListener(context, requestCode));
    }

    public void pickImageFromGallery(int requestCode, Activity activity) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        try {
            activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), requestCode);
        } catch (Exception e) {
            Toast.makeText(activity, activity.getString(R.string.save_image_lib_no_gallery), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On API 24 and above the file comes from AppUtils and the intent gets a read-URI grant; older
     * versions use the external storage root. The file name is fixed, so each capture targets the
     * same file.
     */
    public void captureImageFromCamera(int requestCode, Activity activity) {
        try {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                camera.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                file = AppUtils.getFileInDirectory("tmppic141218.jpg", activity, "", "");
            } else {
                file = new File(Environment.getExternalStorageDirectory(), "tmppic141218.jpg");
            }
            Uri shareUri = AppUtils.getShareUri(activity, file, false);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, shareUri);
            activity.startActivityForResult(camera, requestCode);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(activity, "No camera", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Builds a store link ending with this app's package name and sends it as plain text through a
     * chooser; the View parameter lets layouts bind it through onClick.
     */
    public void shareApp(View view) {
        String text = new StringBuilder("Link app: https://play.google.com/store/apps/details?id=").append(getApplicationContext().getPackageName()).toString();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_using)));
    }

    /**
     * Opens the settings screen; reached through the home layout's settings button (XML onClick).
     */
    public void openSettings(View view) {
        startActivity(new Intent(this, SettingsActivity.class));
    }
}
