/*
 * Background task that writes the cropped bitmap as a PNG and then acts according to the
 * activity's mode. onPreExecute swaps the save button for a progress indicator. doInBackground
 * writes the file and returns a path string, or null on failure. onPostExecute either shows an
 * error and restores the button, or sets a result, opens the editor, launches a picker or resets
 * state. It finishes the activity in every case except the error and the picker.
 */
package app.cut.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import app.image.util.AppUtils;
import com.solvalor.newpiceditorrepo.ui.cut.CutActivity;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;

public class SaveImageTask extends AsyncTask {
    public final CutActivity activity;

    public SaveImageTask(CutActivity a) {
        super();
        this.activity = a;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Hides the save button while the write runs, so the button cannot start a second save.
        this.activity.findViewById(R.id.progressSave).setVisibility(View.VISIBLE);
        this.activity.saveButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public Object doInBackground(Object[] objArr) {
        FileOutputStream fos = null;
        // Only the first element is written; the click handler passes a one-element array.
        Bitmap[] bitmaps = (Bitmap[]) objArr;
        // Stays empty unless mode is -5; becomes null if writing fails.
        String uri = "";
        try {
            // Mode -5 saves a PNG into the public save folder, every other mode writes a private temp file.
            if (this.activity.mode != -5) {
                // The private file replaces any earlier "temp" file.
                fos = this.activity.openFileOutput("temp", Context.MODE_PRIVATE);
            } else {
                // The name is the current time in milliseconds, so each save in this mode gets a
                // new file in the save folder.
                uri = Environment.getExternalStorageDirectory().toString() + "/" + this.activity.getString(R.string.save_folder) + "/" + String.valueOf(System.currentTimeMillis()) + ".png";
                fos = new FileOutputStream(new File(uri));
            }
            // PNG is lossless, so the quality value 100 has no effect.
            bitmaps[0].compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            // Any exception, including failing to open the stream, ends as null, which
            // onPostExecute turns into an error toast.
            uri = null;
        } finally {
            // The stream may already be closed by the try block; an exception from this second
            // close is ignored.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
        return uri;
    }

    @Override
    public void onPostExecute(Object result) {
        String uri = (String) result;
        super.onPostExecute(uri);
        Objects.requireNonNull(this.activity);
        // The write failed: the progress indicator is hidden and the save button returns, and the
        // activity stays open.
        if (uri == null) {
            AppUtils.showToast(this.activity, R.string.error_save_image);
            this.activity.findViewById(R.id.progressSave).setVisibility(View.INVISIBLE);
            this.activity.saveButton.setVisibility(View.VISIBLE);
            return;
        }
        int i = this.activity.mode;
        Intent intent;
        if (i == -2) {
            intent = new Intent();
            // -1 is Activity.RESULT_OK; this result intent carries no data.
            this.activity.setResult(-1, intent);
        } else if (i == -3) {
            // The editor gets a MAX_SIZE from calculateSampleSize called with 1 and 1500, plus
            // fixed frame extras.
            int max_size = AppUtils.calculateSampleSize(1, (float) 1500);
            intent = new Intent(this.activity.getApplicationContext(), EditActivity.class);
            intent.putExtra("selectedImagePath", uri);
            intent.putExtra("MAX_SIZE", max_size);
            intent.putExtra("selectedFrameRes", 0);
            intent.putExtra("selectedFrameType", 0);
            intent.putExtra("fromFrame", -3);
            this.activity.startActivity(intent);
        } else if (i == -4) {
            Intent chooser = new Intent();
            chooser.setType("image/*");
            chooser.setAction("android.intent.action.GET_CONTENT");
            try {
                // Opens a chooser for any image type with request code 999, then returns before
                // finish so the activity stays to receive the result.
                this.activity.startActivityForResult(Intent.createChooser(chooser, "Select Picture"), 999);
                return;
            } catch (ActivityNotFoundException ex) {
                // Without an app to pick images, a toast is shown and the activity also stays
                // open.
                Toast.makeText(this.activity, this.activity.getString(R.string.save_image_lib_no_gallery), Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (i == 999) {
            intent = new Intent();
            // The "bitmap" extra carries the path string, not the bitmap itself.
            intent.putExtra("bitmap", uri);
            this.activity.setResult(-1, intent);
        } else {
            CutActivity activity = this.activity;
            // Any other mode resets the activity's state before it finishes.
            activity.resetState();
        }
        this.activity.finish();
    }
}
