package app.clone.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.solvalor.newpiceditorrepo.ui.clone.CloneImageActivity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

public final class CloneSaveToFileRunnable implements Runnable {
    public final CloneImageActivity activity;

    public CloneSaveToFileRunnable(CloneImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        final CloneImageActivity activity = this.activity;

        final OutputStream fileOutputStream;
        try {
            fileOutputStream = activity.openFileOutput("temp", Context.MODE_PRIVATE);
            // PNG is lossless, so compress ignores the quality value of 100.
            activity.eraserView.getResultBitmap().compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
            // The result is set and the activity finished only after the stream closes. On an IO
            // error the activity stays open with no result.
            activity.setResult(Activity.RESULT_OK, new Intent());
            activity.finish();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
