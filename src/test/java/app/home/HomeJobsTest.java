package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.AppDriver;
import beauty.shop.hair.color.changer.different.hair.colors.R;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Test
    public void galleryPickOpensTheEditorOnThePhotoScaledDown() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = AppDriver.startHome();
        home.findViewById(R.id.btnSticker).performClick();
        AppDriver.idle();

        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        File photo = AppDriver.photo("picked.png", 2000, 1500);
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        EditActivity editor = AppDriver.startNext(home);
        AppDriver.waitUntil(() -> editor.currentBitmap != null);
        Bitmap shown = editor.currentBitmap;
        assertEquals(1000, Math.max(shown.getWidth(), shown.getHeight()));
        assertTrue(shown.getPixel(10, 10) == android.graphics.Color.RED);
    }
}
