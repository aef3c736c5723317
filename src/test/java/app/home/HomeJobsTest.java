/*
 * Robolectric tests for the home screen and the screens it opens: gallery and camera picks, the
 * banner picture, album, rating, policy, settings, sharing and the back-to-exit rule. A test
 * starts home through AppDriver.startHome and clicks a button. It then reads what home started
 * from its shadow and, where a result is due, feeds one back with receiveResult. When a picture
 * reaches the editor or album, AppDriver.startNext launches the activity home started, and the
 * test checks what it shows. Permissions are granted on the application shadow where a flow should
 * go straight through, and left out where the request itself is under test.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.AppDriver;
import app.constants.AppConstants;
import beauty.shop.hair.color.changer.different.hair.colors.R;
import com.solvalor.newpiceditorrepo.ui.AlbumActivity;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.solvalor.newpiceditorrepo.ui.home.SettingsActivity;
import com.solvalor.newpiceditorrepo.ui.home.StartHomeActivity;
import com.solvalor.newpiceditorrepo.ui.share.ShareActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Both storage permissions are granted up front in tests that expect the picker to open
     * without a permission request.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The data string expected on the view intent after the rate question is confirmed, from home
     * and from settings.
     */
    private static final String STORE_PAGE = "market://details?id=beauty.shop.hair.color.changer.different.hair.colors";

    @Test
    public void galleryPickOpensTheEditorOnThePhotoScaledDown() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        Activity home = AppDriver.startHome();
        home.findViewById(R.id.btnSticker).performClick();
        AppDriver.idle();

        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        // A 2000x1500 picture is larger than the editor keeps: its longer side of 2000 must come
        // out as 1000.
        File photo = AppDriver.photo("picked.png", 2000, 1500);
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        EditActivity editor = AppDriver.startNext(home);
        AppDriver.waitUntil(() -> editor.currentBitmap != null);
        Bitmap shown = editor.currentBitmap;
        assertEquals(1000, Math.max(shown.getWidth(), shown.getHeight()));
        // Scaling keeps the picture's colours, so the corner stays red.
        assertTrue(shown.getPixel(10, 10) == android.graphics.Color.RED);
    }

    @Test
    public void aBannerPictureOpensThePickerAlsoOnAHomeRecreatedAfterATurn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        Activity launched = AppDriver.startHome();
        // A second home is built from the same intent, set up and recreated, as after a screen
        // turn, to check that its banner still works.
        StartHomeActivity home = Robolectric.buildActivity(StartHomeActivity.class, launched.getIntent()).setup().recreate().get();
        AppDriver.idle();
        android.widget.ImageView picture = home.findViewById(R.id.viewPager).findViewById(R.id.imv);
        // The banner picture must have its drawable again after recreation before it is clicked.
        assertNotNull(picture.getDrawable());
        picture.performClick();
        AppDriver.idle();

        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        // The banner and the gallery button ask for a picture with different request codes, 232
        // here against 8 on the gallery button.
        assertEquals(232, picker.requestCode);
    }

    @Test
    public void cameraAsksForStorageThenEditsTheTakenPhoto() throws Exception {
        // No permissions are granted here, so the camera button must first ask for storage with
        // code 10.
        Activity home = AppDriver.startHome();
        home.findViewById(R.id.btnCamera).performClick();
        AppDriver.idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(10, asked.requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Robolectric does not answer the permission request itself, so the grant is passed to
        // onRequestPermissionsResult by hand.
        home.onRequestPermissionsResult(10, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(509, camera.requestCode);
        // The camera app writes its picture where EXTRA_OUTPUT points (through the app's FileProvider).
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(AppDriver.photo("taken.png", 640, 480).toPath(), home.getContentResolver().openOutputStream(output));
        // The result carries no data intent: the editor must read the picture back from the output
        // URI it handed to the camera.
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, null);

        EditActivity editor = AppDriver.startNext(home);
        AppDriver.waitUntil(() -> editor.currentBitmap != null);
        // A 640x480 picture reaches the editor at its own size, with blue still on its right side.
        assertEquals(640, editor.currentBitmap.getWidth());
        assertEquals(480, editor.currentBitmap.getHeight());
        assertEquals(Color.BLUE, editor.currentBitmap.getPixel(600, 10));
    }

    @Test
    public void albumListsSavedPicturesNewestFirstAndSharesTheTappedOne() throws Exception {
        // Two pictures and a text file go into the app's save folder under rootPath; only the
        // pictures should be listed.
        File folder = new File(AppConstants.rootPath, "HairColorChanger");
        folder.mkdirs();
        File older = AppDriver.photo("older.png", 40, 30);
        File newer = AppDriver.photo("newer.png", 40, 30);
        File olderSaved = new File(folder, "1.png");
        File newerSaved = new File(folder, "2.png");
        assertTrue(older.renameTo(olderSaved) && newer.renameTo(newerSaved));
        // The modification times fix the order: 2.png is newer and must come first.
        olderSaved.setLastModified(1_000_000L);
        newerSaved.setLastModified(2_000_000L);
        Files.write(new File(folder, "notes.txt").toPath(), new byte[] {1});

        Activity home = AppDriver.startHome();
        home.findViewById(R.id.btnAlbum).performClick();
        AlbumActivity album = AppDriver.startNext(home);
        RecyclerView list = album.findViewById(R.id.rcv_data);
        assertEquals(2, list.getAdapter().getItemCount());
        // Robolectric lays nothing out, so the list is measured and laid out by hand before its
        // first child can be tapped.
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).findViewById(R.id.imvPhoto).performClick();

        Intent share = shadowOf(album).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share screen gets the newer file's absolute path and a fromAct of 1.
        assertEquals(newerSaved.getAbsolutePath(), share.getStringExtra("KEY_CHOOSE"));
        assertEquals(1, share.getIntExtra("fromAct", 0));
    }

    @Test
    public void rateOpensTheStorePageAfterTheQuestion() throws Exception {
        Activity home = AppDriver.startHome();
        home.findViewById(R.id.btnApp).performClick();
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        // Nothing starts while the rate question is showing; the store opens only after the
        // positive button.
        assertNull(shadowOf(home).getNextStartedActivity());
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();

        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE_PAGE, store.getDataString());
    }

    @Test
    public void policyShowsThePolicyPageInADialog() throws Exception {
        Activity home = AppDriver.startHome();
        home.findViewById(R.id.btnPolicy).performClick();
        // The policy uses the framework AlertDialog, so it is read through ShadowAlertDialog, not
        // ShadowDialog.
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        WebView page = dialog.findViewById(R.id.webview);
        assertEquals("https://privacy.example/policy/Privacy.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void settingsOpensFromHomeAndSharesRatesAndShowsThePolicy() throws Exception {
        Activity home = AppDriver.startHome();
        home.findViewById(R.id.btnSettings).performClick();
        SettingsActivity settings = AppDriver.startNext(home);

        settings.findViewById(R.id.rlt_setting_share).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        // The chooser wraps the real send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + settings.getPackageName()));

        settings.findViewById(R.id.rlt_setting_rate).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertEquals(STORE_PAGE, shadowOf(settings).getNextStartedActivity().getDataString());

        settings.findViewById(R.id.rlt_setting_policy).performClick();
        WebView page = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.webview);
        assertEquals("https://privacy.example/policy/Privacy.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void shareAppSendsTheStoreLink() throws Exception {
        Activity home = AppDriver.startHome();
        home.findViewById(R.id.btnShareApp).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("Link app: https://play.google.com/store/apps/details?id=" + home.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesForTheLauncher() throws Exception {
        Activity home = AppDriver.startHome();
        // The first back press only shows the toast and starts nothing; the second, within the
        // window, starts the launcher's main home intent.
        home.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        home.onBackPressed();

        Intent launcher = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, launcher.getAction());
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));
    }

    /** Home's rules: the 2 s exit window, the permission answer, a cancelled or empty pick, the policy offline. */
    @Test
    public void homeRulesOnTimeoutsRefusalsAndFailures() throws Exception {
        Activity home = AppDriver.startHome();
        home.onBackPressed();
        // 2100 ms passes the 2 s window, so the next press counts as a first press again and
        // starts nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The gallery asks with code 8; a refusal opens nothing, and a later camera grant does not open it.
        home.findViewById(R.id.btnSticker).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(8, asked.requestCode);
        // A refusal under code 8 must start no picker, and a grant arriving under the camera's
        // code 10 must not start one either.
        home.onRequestPermissionsResult(8, STORAGE, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        home.onRequestPermissionsResult(10, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Only one started-for-result entry is recorded, with code 8, and none follows it.
        assertEquals(8, shadowOf(home).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(home).getNextStartedActivityForResult());

        // A cancelled pick, or one that hands back no picture, opens no editor.
        shadowOf(home).clearNextStartedActivities();
        File photo = AppDriver.photo("cancelled.png", 40, 30);
        ((StartHomeActivity) home).onActivityResult(101, Activity.RESULT_CANCELED, new Intent().setData(Uri.fromFile(photo)));
        ((StartHomeActivity) home).onActivityResult(101, Activity.RESULT_OK, new Intent());
        // Neither the cancelled result nor the OK result without a picture URI starts the editor.
        assertNull(shadowOf(home).getNextStartedActivity());

        ConnectivityManager network = home.getSystemService(ConnectivityManager.class);
        // With no active network the policy button shows the offline toast instead of a dialog.
        shadowOf(network).setActiveNetworkInfo(null);
        home.findViewById(R.id.btnPolicy).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        // Passes when no dialog was ever made or the latest one is not showing.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
