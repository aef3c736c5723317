package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.home.option.BaseHomeActivity;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

/** Plays the person and the host in job tests: starts screens, answers pickers, waits for work. */
public final class AppDriver {

    private AppDriver() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher entry of the manifest, started as Android starts it. */
    public static Activity startHome() throws ClassNotFoundException {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        return start(launch);
    }

    /**
     * Builds and resumes the activity that the intent names. The app's server setting points at this
     * machine (a closed port, unless a test sets its own server first).
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        android.content.SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context());
        if (!settings.contains("server_url")) {
            settings.edit().putString("server_url", "http://127.0.0.1:9/").commit();
        }
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        startProviders();
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that `from` asked Android to start last. */
    public static <T extends Activity> T startNext(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no activity was started from " + from.getClass().getSimpleName());
        }
        return start(next);
    }

    /** Home's openEditor on an 800x600 photo with the tool's request code; the editor started from it, photo loaded. */
    public static EditActivity openEditor(int request) throws Exception {
        BaseHomeActivity home = (BaseHomeActivity) startHome();
        File photo = photo("photo.png", 800, 600);
        home.openEditor(home, photo.getAbsolutePath(), 0, request);
        EditActivity editor = startNext(home);
        waitUntil(() -> editor.currentBitmap != null);
        return editor;
    }

    /** Runs the main looper's due work, and lets background tasks post their results, until done holds. */
    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A photo with known pixels: the left half red, the right half blue. */
    public static File photo(String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (int x = width / 2; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        File file = new File(context().getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Creates the content providers that the manifest declares (Picasso's, the FileProvider), as Android does at start. */
    @SuppressWarnings("unchecked")
    public static void startProviders() throws ClassNotFoundException {
        try {
            for (android.content.pm.ProviderInfo provider : context().getPackageManager().getPackageInfo(context().getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider((Class<? extends android.content.ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
