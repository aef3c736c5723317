/*
 * Robolectric tests that drive the share screen, reached either from the editor or started
 * straight on a photo file, and check what it writes, shows and starts. They cover saving and
 * sharing through a chooser, the zoom preview, setting the wallpaper, going home, the per-app send
 * rows, reopening the editor, and a save that cannot write. Screens and photos come from
 * AppDriver. The press and tap helpers click the first view whose text matches and then idle.
 * nextScreen must follow a click that queues an activity start.
 */
package com.solvalor.newpiceditorrepo.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.AppDriver;
import beauty.shop.hair.color.changer.different.hair.colors.R;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.solvalor.newpiceditorrepo.ui.home.StartHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    /** Presses the button that shows that word. */
    static void press(Activity screen, int text) {
        // The string resource is resolved to its text first, so the match is against what the
        // button shows in the current locale.
        tap(screen, screen.getString(text));
    }

    static <T extends Activity> T nextScreen(Activity from) throws Exception {
        // peekNextStartedActivity looks at the queued intent without consuming it, so it is still
        // there for AppDriver.startNext to launch.
        AppDriver.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return AppDriver.startNext(from);
    }

    @Test
    public void saveWritesThePictureAndTheShareScreenSharesIt() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        editor.findViewById(R.id.buttonSave).performClick();
        ShareActivity share = nextScreen(editor);
        // Saving from the editor's own button leaves the editor running underneath the share
        // screen.
        assertTrue(!editor.isFinishing());

        // The share screen exposes the written file's path, which is decoded back to check the
        // saved pixels.
        Bitmap saved = BitmapFactory.decodeFile(share.imagePath);
        assertEquals(800, saved.getWidth());
        assertEquals(Color.RED, saved.getPixel(10, 10));
        assertEquals(Color.BLUE, saved.getPixel(790, 10));
        // The file must sit directly in a folder named by the save_folder string.
        assertTrue(new File(share.imagePath).getParentFile().getName().equals(editor.getString(R.string.save_folder)));

        press(share, R.string.b_share);
        // getNextStartedActivity consumes the intent, so the null check after Edit more sees only
        // what that press started.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is read back through the content resolver, proving the URI resolves to
        // the saved picture.
        Bitmap shared = BitmapFactory.decodeStream(share.getContentResolver().openInputStream(stream));
        assertEquals(600, shared.getHeight());

        // Saved from the editor's button, the editor stays open below: Edit more only closes this screen.
        press(share, R.string.b_edit_more);
        assertTrue(share.isFinishing());
        assertEquals(null, shadowOf(share).getNextStartedActivity());
    }

    @Test
    public void theShareScreenZoomsSetsTheWallpaperAndGoesHome() throws Exception {
        File photo = AppDriver.photo("saved.png", 80, 60);
        // KEY_CHOOSE carries the absolute path of an 80 by 60 photo, so the share screen opens
        // without the editor.
        ShareActivity share = AppDriver.start(new Intent(AppDriver.context(), ShareActivity.class).putExtra("KEY_CHOOSE", photo.getAbsolutePath()));
        share.saveImageView.performClick();
        android.app.Dialog preview = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ImageView zoom = preview.findViewById(R.id.imvPreviewer);
        // The preview shows the bitmap at its full 80 pixel width.
        assertEquals(80, ((android.graphics.drawable.BitmapDrawable) zoom.getDrawable()).getBitmap().getWidth());
        preview.findViewById(R.id.imvClose).performClick();
        assertTrue(!preview.isShowing());

        press(share, R.string.b_set_wallpaper);
        // The wallpaper prompt is an alert dialog, and only its positive button goes on to set the
        // wallpaper.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        // The loading view is still visible right after idling, so setting the wallpaper finishes
        // later and hides it when done.
        assertEquals(View.VISIBLE, share.loadingView.getVisibility());
        AppDriver.waitUntil(() -> share.loadingView.getVisibility() == View.GONE);
        Bitmap wallpaper = app.WallpaperShadow.wallpaper;
        assertEquals(80, wallpaper.getWidth());
        // Pixel (70, 30) lies in the right part of the 80 pixel photo, which is blue.
        assertEquals(Color.BLUE, wallpaper.getPixel(70, 30));

        press(share, R.string.b_home);
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(StartHomeActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP is tested with a bit mask because other flags may be set too.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(share.isFinishing());
    }

    @Test
    public void eachAppRowSendsThePictureToItsAppOrSaysTheAppIsMissing() throws Exception {
        File photo = AppDriver.photo("saved.png", 80, 60);
        ShareActivity share = AppDriver.start(new Intent(AppDriver.context(), ShareActivity.class).putExtra("KEY_CHOOSE", photo.getAbsolutePath()));
        // Each of these packages is installed in the shadow package manager, so their rows find an
        // app. The package behind the last row is not installed.
        for (String app : new String[]{share.instagramPackage, share.facebookPackage, share.snapchatPackage, share.twitterPackage}) {
            android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
            info.packageName = app;
            shadowOf(share.getPackageManager()).installPackage(info);
        }
        String[] apps = {"Instagram", "Facebook", "Snapchat"};
        String[] packages = {share.instagramPackage, share.facebookPackage, share.snapchatPackage};
        // apps and packages are paired by index, so both arrays must keep the same order and
        // length.
        for (int i = 0; i < apps.length; i++) {
            tap(share, apps[i]);
            Intent send = shadowOf(share).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(packages[i], send.getPackage());
            assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM) != null);
        }
        // This row sends through a chooser rather than a direct package intent, and the wrapped
        // intent carries the screen's hashtag as its text.
        tap(share, "Twitter");
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(share.twitterHashtag, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        tap(share, "Messenger");
        // A missing app starts nothing and only shows a toast.
        assertEquals(null, shadowOf(share).getNextStartedActivity());
        assertEquals("Messenger is not installed", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Presses the button that shows that word. */
    static void tap(Activity screen, String word) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText returns the matches in tree order, and the first one is clicked. If no
        // view shows the word, get(0) throws IndexOutOfBoundsException.
        found.get(0).performClick();
        // Idling runs the work that the click posted to the main looper before the test asserts.
        AppDriver.idle();
    }

    @Test
    public void aToolOpenedStraightFromHomeSavesOnDoneAndEditMoreReopensTheEditorOnThePicture() throws Exception {
        EditActivity editor = AppDriver.openEditor(214);
        editor.rotateFragment.getView().findViewById(R.id.btnRight).performClick();
        AppDriver.idle();
        editor.rotateFragment.getView().findViewById(R.id.buttonDone).performClick();
        // The main looper's clock is advanced 200 ms so that delayed posts after Done run before
        // the next screen is awaited.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        ShareActivity share = nextScreen(editor);
        // In contrast to saving from the editor's button, finishing a tool sends the editor away.
        assertTrue(editor.isFinishing());

        press(share, R.string.b_edit_more);
        // Edit more goes through the home screen, which in turn starts the editor on the saved
        // path.
        StartHomeActivity home = AppDriver.startNext(share);
        EditActivity again = AppDriver.startNext(home);
        // The editor loads its bitmap after it starts, so the checks wait until currentBitmap is
        // set.
        AppDriver.waitUntil(() -> again.currentBitmap != null);
        assertEquals(share.imagePath, again.imagePath);
        assertEquals(600, again.currentBitmap.getWidth());
        // The 600 pixel width and the red pixel at (300, 10) show that the rotated result was
        // saved and reloaded.
        assertEquals(Color.RED, again.currentBitmap.getPixel(300, 10));
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndOpensNoShareScreen() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        File folder = new File(app.constants.AppConstants.rootPath, editor.getString(R.string.save_folder));
        // listFiles returns null when the path is absent or not a directory, which is why it falls
        // back to an empty array.
        File[] old = folder.listFiles();
        for (File file : old == null ? new File[0] : old) {
            file.delete();
        }
        // The save folder is replaced by a plain file with the same name, so nothing can be
        // written inside it.
        folder.delete();
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        try {
            editor.findViewById(R.id.buttonSave).performClick();
            AppDriver.waitUntil(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
            assertEquals("Cannot save this photo", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertEquals(null, shadowOf(editor).getNextStartedActivity());
        } finally {
            folder.delete();
        }
    }
}
