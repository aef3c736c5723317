package app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.constants.AppConstants;
import beauty.shop.hair.color.changer.different.hair.colors.R;
import com.solvalor.newpiceditorrepo.ui.beauty.activity.VelneViaActivity;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

/**
 * A phone of 360 x 740 dp. From the first screen each way in is followed by touch: a finger taps the middle of the
 * control through its window. On each screen that is reached, every control that shows must have a size, lie on the
 * screen (or in a list that scrolls) and be the view that a finger on its middle reaches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PhoneScreenWalkTest {

    final java.util.Set<String> faults = new java.util.LinkedHashSet<>();

    /** The album's folder outlives the test (its path is read once); the walk leaves it as it found it. */
    @After
    public void removeSavedPictures() {
        File[] saved = new File(AppConstants.rootPath, "HairColorChanger").listFiles();
        for (File file : saved == null ? new File[0] : saved) {
            file.delete();
        }
    }

    @Test
    public void everyScreenWithinThreeTouchesOfTheStartShowsItsControlsWhereAFingerReachesThem() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File saved = new File(AppConstants.rootPath, "HairColorChanger/1.png");
        saved.getParentFile().mkdirs();
        assertTrue(AppDriver.photo("saved.png", 40, 30).renameTo(saved));
        Activity home = AppDriver.startHome();
        reachable(home.getWindow().getDecorView());

        touch(home, R.id.btnShareApp);
        assertNotNull(shadowOf(home).getNextStartedActivity());
        // the first banner opens the editor straight in the body tools: each tool's screen, then back to the tools
        touch(home, R.id.banner1);
        pick(home);
        EditActivity beautyEditor = AppDriver.startNext(home);
        AppDriver.waitUntilTimed(() -> shadowOf(beautyEditor).peekNextStartedActivityForResult() != null);
        VelneViaActivity body = AppDriver.start(shadowOf(beautyEditor).getNextStartedActivityForResult().intent);
        AppDriver.waitUntilTimed(() -> !body.inputLocked && body.menuView != null);
        reachable(body.getWindow().getDecorView());
        for (int i = 0; i < body.menuView.getAdapter().getItemCount(); i++) {
            touchEntry(body.menuView, i);
            AppDriver.waitUntilTimed(() -> !body.inputLocked);
            reachable(body.getWindow().getDecorView());
            touch(body, R.id.mCancelButton);
        }

        touch(home, R.id.btnCamera);
        assertNotNull(shadowOf(home).getNextStartedActivityForResult());
        for (int id : new int[] {R.id.banner2, R.id.viewPager}) {
            touch(home, id);
            assertNotNull(shadowOf(home).getNextStartedActivityForResult());
        }
        for (int id : new int[] {R.id.btnApp, R.id.btnPolicy}) {
            touch(home, id);
            Dialog dialog = ShadowDialog.getLatestDialog();
            reachable(dialog.getWindow().getDecorView());
            dialog.dismiss();
        }
        touch(home, R.id.btnSettings);
        Activity settings = AppDriver.startNext(home);
        reachable(settings.getWindow().getDecorView());
        touch(settings, R.id.rlt_setting_rate);
        touch(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertNotNull(shadowOf(settings).getNextStartedActivity());

        touch(home, R.id.btnAlbum);
        Activity album = AppDriver.startNext(home);
        reachable(album.getWindow().getDecorView());
        touch(((RecyclerView) album.findViewById(R.id.rcv_data)).getChildAt(0).findViewById(R.id.imvPhoto));
        reachable(AppDriver.startNext(album).getWindow().getDecorView());

        touch(home, R.id.btnSticker);
        pick(home);
        EditActivity editor = AppDriver.startNext(home);
        AppDriver.waitUntil(() -> editor.currentBitmap != null);
        reachable(editor.getWindow().getDecorView());
        RecyclerView menu = editor.findViewById(R.id.rcvMenu);
        for (int i = 0; i < editor.menuItems.size(); i++) {
            touchEntry(menu, i);
            AppDriver.waitUntil(() -> shadowOf(editor).peekNextStartedActivity() != null
                    || !editor.getSupportFragmentManager().getFragments().isEmpty() || editor.toolsCard.getVisibility() == View.VISIBLE);
            reachOpened(editor);
        }
        // the tools card's tools
        int tools = 0;
        while (!editor.menuItems.get(tools).label.equals(editor.getString(R.string.tools))) {
            tools++;
        }
        for (int i = 0; i < editor.toolsRecycler.getAdapter().getItemCount(); i++) {
            if (editor.toolsCard.getVisibility() != View.VISIBLE) {
                touchEntry(menu, tools);
            }
            touchEntry(editor.toolsRecycler, i);
            reachOpened(editor);
        }
        touch(editor, R.id.buttonSave);
        AppDriver.waitUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);
        reachable(AppDriver.startNext(editor).getWindow().getDecorView());
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** The person picks a photo in the picker that the screen asked for. */
    static void pick(Activity screen) throws Exception {
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(AppDriver.photo("picked.png", 800, 600))));
    }

    /**
     * Checks what an entry of the editor opened (a screen of the app, a dialog, or a tool over the editor), then
     * leaves it for the editor again.
     */
    void reachOpened(EditActivity editor) throws Exception {
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Intent started = shadowOf(editor).getNextStartedActivity();
        Dialog dialog = ShadowDialog.getLatestDialog();
        reachable(started != null && started.getComponent() != null ? AppDriver.start(started).getWindow().getDecorView()
                : dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : editor.getWindow().getDecorView());
        if (dialog != null) {
            dialog.dismiss();
        }
        while (editor.getSupportFragmentManager().popBackStackImmediate()) {
            AppDriver.idle();
        }
    }

    /** A person scrolls the list to the entry and taps it. */
    static void touchEntry(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppDriver.idle();
        touch(list.findViewHolderForAdapterPosition(position).itemView);
    }

    static void touch(Activity screen, int id) {
        touch(screen.findViewById(id));
    }

    /** A finger on the middle of the view, through its window: the view must show where the finger lands. */
    static void touch(View view) {
        View root = view.getRootView();
        String fault = fault(view, root, false);
        assertTrue(fault, fault == null);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.idle();
    }

    /** Every view with an id that shows something has a size; a clickable one also lies on the screen and is reached by a finger. */
    void reachable(View root) {
        // a person looks at the screen for a second, and waits while a loading view shows
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        AppDriver.waitUntil(() -> !loading(root));
        check(root, root, false);
    }

    /** A box, text or picture that code has not filled yet (an ad slot before its ad, say): nothing to show. A page shows. */
    static boolean empty(View view) {
        if (view instanceof ViewGroup && !(view instanceof android.webkit.WebView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && !empty(child)) {
                    return false;
                }
            }
            return true;
        }
        return view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText().length() == 0
                : view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() == null;
    }

    static String screen(View view) {
        return owner(view).getClass().getSimpleName();
    }

    /** The activity whose window holds the view (a dialog's too). */
    static android.content.Context owner(View view) {
        android.content.Context owner = view.getContext();
        while (!(owner instanceof Activity) && owner instanceof android.content.ContextWrapper) {
            owner = ((android.content.ContextWrapper) owner).getBaseContext();
        }
        return owner;
    }

    static boolean loading(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (loading(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return view.isShown() && view.getId() != View.NO_ID && name(view).contains("loading");
    }

    static void addViews(FragmentManager manager, List<View> views) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.getView() != null) {
                views.add(fragment.getView());
                addViews(fragment.getChildFragmentManager(), views);
            }
        }
    }

    void check(View view, View root, boolean inList) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() != View.NO_ID && (view.isClickable() || !empty(view))) {
            // Robolectric lays no page out in a WebView: the boxes around it are checked
            String fault = view.isClickable() ? fault(view, root, inList)
                    : (view.getWidth() == 0 || view.getHeight() == 0) && !(view instanceof android.webkit.WebView) ? name(view) + " is 0 px" : null;
            if (fault != null) {
                faults.add(screen(view) + ": " + fault);
            }
        }
        if (view instanceof ViewGroup) {
            boolean list = inList || view instanceof RecyclerView || view instanceof android.widget.AdapterView
                    || view instanceof android.widget.ScrollView || view instanceof android.widget.HorizontalScrollView
                    || view instanceof androidx.viewpager.widget.ViewPager;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(((ViewGroup) view).getChildAt(i), root, list);
            }
        }
    }

    /** What keeps a finger from the view: 0 px, off the window, or the view it reaches instead; null if nothing. */
    static String fault(View view, View root, boolean inList) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return name(view) + " is 0 px or does not show";
        }
        if (inList) {
            return null;
        }
        if (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > root.getWidth() || at[1] + view.getHeight() > root.getHeight()) {
            return name(view) + " is off the screen";
        }
        View reached = target(root, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
        return reached == null || isWithin(reached, view) || isCover(reached, view) ? null
                : name(view) + " is covered by " + reached.getClass().getSimpleName() + " " + name(reached);
    }

    /** The view that takes a touch at (x, y) of the window: the top child first, as ViewGroup hands touches on. */
    static View target(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                children.add(((ViewGroup) view).getChildAt(i));
            }
            children.sort(Comparator.comparing(View::getZ));
            for (int i = children.size() - 1; i >= 0; i--) {
                View reached = target(children.get(i), x, y);
                if (reached != null) {
                    return reached;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() || takesTouches(view) ? view : null;
    }

    /** The app's and the libraries' own views that handle touches themselves (canvases, lists). */
    static boolean takesTouches(View view) {
        for (Class<?> type = view.getClass(); !type.getName().startsWith("android."); type = type.getSuperclass()) {
            try {
                type.getDeclaredMethod("onTouchEvent", MotionEvent.class);
                return true;
            } catch (NoSuchMethodException e) {
                // look further up
            }
        }
        return false;
    }

    /**
     * A tool's screen laid over the editor's (a fragment's view that does not hold the control), a panel stacked in
     * the same place as the control's own (one shown at a time), and a mask that code lays over a control to disable
     * it, cover it on purpose.
     */
    static boolean isCover(View reached, View view) {
        if (name(reached).startsWith("mask")) {
            return true;
        }
        View top = reached, below = view;
        while (top.getParent() != below.getParent()) {
            if (isWithin(view, (View) top.getParent())) {
                below = (View) below.getParent();
            } else {
                top = (View) top.getParent();
            }
        }
        if (top.getLeft() == below.getLeft() && top.getTop() == below.getTop() && top.getRight() == below.getRight() && top.getBottom() == below.getBottom()) {
            return true;
        }
        List<View> screens = new ArrayList<>();
        if (owner(view) instanceof FragmentActivity) {
            addViews(((FragmentActivity) owner(view)).getSupportFragmentManager(), screens);
        }
        View screen = screenOf(reached, screens);
        return screen != null && !isWithin(view, screen);
    }

    static View screenOf(View view, List<View> screens) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (screens.contains(v)) {
                return v;
            }
        }
        return null;
    }

    static boolean isWithin(View view, View ancestor) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }

    static String name(View view) {
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
    }
}
