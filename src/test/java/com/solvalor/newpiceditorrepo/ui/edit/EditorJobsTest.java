package com.solvalor.newpiceditorrepo.ui.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.AppDriver;
import beauty.shop.hair.color.changer.different.hair.colors.R;

@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest {

    /** Taps the entry of the editor's menu (or of the Tools card) at that position, as a finger does. */
    static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppDriver.idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppDriver.idle();
    }

    static int menuEntry(EditActivity editor, int label) {
        for (int i = 0; i < editor.menuItems.size(); i++) {
            if (editor.menuItems.get(i).label.equals(editor.getString(label))) {
                return i;
            }
        }
        throw new AssertionError("no menu entry " + editor.getString(label));
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        AppDriver.idle();
    }

    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
    }

    @Test
    public void rotateLeftAndFlipVerticallyLandsTurnedInTheHistory() throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        tap(editor.menuRecycler, menuEntry(editor, R.string.rotate));
        View rotate = editor.rotateFragment.getView();
        click(rotate, R.id.btnLeft);
        click(rotate, R.id.btnVertical);
        click(rotate, R.id.buttonDone);

        Bitmap result = editor.currentBitmap;
        assertEquals(600, result.getWidth());
        assertEquals(800, result.getHeight());
        // Left turns the red left half to the bottom; the vertical flip brings it back to the top.
        assertEquals(Color.RED, result.getPixel(300, 100));
        assertEquals(Color.BLUE, result.getPixel(300, 700));
        assertEquals(2, editor.undoBitmaps.size());
        assertEquals(0, editor.getSupportFragmentManager().getBackStackEntryCount());
    }
}
