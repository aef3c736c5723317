package app.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

import app.task.BaseTask;

/**
 * Writes the given bitmap as a PNG to the private file "temp" in the background, the file that the
 * tool screens open and that onActivityResult reads back. onStarted runs before the write,
 * onFinished after it, both on the main thread.
 */
public abstract class ProcessBitmapTask extends BaseTask<Bitmap, Void, Void> {
    public final Context context;

    public ProcessBitmapTask(Context context) {
        this.context = context;
    }

    public abstract void onStarted();

    public abstract void onFinished();

    @Override
    public void onPreExecute() {
        onStarted();
    }

    @Override
    public Void doInBackground(Bitmap... bitmaps) {
        try (FileOutputStream out = context.openFileOutput("temp", Context.MODE_PRIVATE)) {
            bitmaps[0].compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        onFinished();
    }
}
