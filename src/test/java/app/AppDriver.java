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

    /**
     * Creates the content providers that the manifest declares (Picasso's, the FileProvider), as Android does at start.
     * FileProvider keeps the folders it serves in a static cache, which a new process starts empty; each test has
     * its own folders, so the cache is emptied here.
     */
    @SuppressWarnings("unchecked")
    public static void startProviders() throws ClassNotFoundException {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
            for (android.content.pm.ProviderInfo provider : context().getPackageManager().getPackageInfo(context().getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider((Class<? extends android.content.ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the item at position of a RecyclerView as a person does (laid out first). */
    public static void clickItem(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.AT_MOST),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Ends a slide on the seek bar: its listener's onStopTrackingTouch, as when the finger lifts. */
    public static void seekDone(android.widget.SeekBar bar) {
        try {
            java.lang.reflect.Field f = android.widget.SeekBar.class.getDeclaredField("mOnSeekBarChangeListener");
            f.setAccessible(true);
            ((android.widget.SeekBar.OnSeekBarChangeListener) f.get(bar)).onStopTrackingTouch(bar);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** Home's openEditor on the given photo file with the tool's request code; the editor, photo loaded. */
    public static EditActivity openEditor(int request, File photo) throws Exception {
        BaseHomeActivity home = (BaseHomeActivity) startHome();
        home.openEditor(home, photo.getAbsolutePath(), 0, request);
        EditActivity editor = startNext(home);
        waitUntil(() -> editor.currentBitmap != null);
        return editor;
    }

    /** As waitUntil, but the main looper's clock moves on 20 ms a round, so delayed posts and frames run too. */
    public static void waitUntilTimed(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        idle();
    }

    /** Taps the entry of the editor's main menu that carries this label, as a person scrolls to it and taps. */
    public static void tapMenu(EditActivity editor, int labelRes) {
        androidx.recyclerview.widget.RecyclerView menu = editor.findViewById(beauty.shop.hair.color.changer.different.hair.colors.R.id.rcvMenu);
        String label = editor.getString(labelRes);
        for (int i = 0; i < editor.menuItems.size(); i++) {
            if (label.equals(editor.menuItems.get(i).label)) {
                menu.scrollToPosition(i);
                idle();
                menu.findViewHolderForAdapterPosition(i).itemView.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + label);
    }

    /** A one-finger drag from (x0, y0) to (x1, y1) in the view's coordinates, in ten moves. */
    public static void drag(android.view.View view, float x0, float y0, float x1, float y1) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i, android.view.MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 11, android.view.MotionEvent.ACTION_UP, x1, y1, 0));
    }
}
