package app.crop.listeners;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import app.helper.ActivityHelper;

public class CropResultCallback extends ActivityHelper {
    public final CropCallbackHolder holder;

    public CropResultCallback(CropCallbackHolder holder, AppCompatActivity activity) {
        super(activity);
        this.holder = holder;
    }

    @Override
    public void onDone() {
        // The cropped picture is already in files/temp, where the editor reads it, so the Intent
        // carries nothing but RESULT_OK.
        Intent intent = new Intent();
        holder.callback.activity.setResult(Activity.RESULT_OK, intent);
        holder.callback.activity.finish();
    }

    /**
     * Cancel sets no result and leaves the activity open.
     */
    @Override
    public void onCancel() {

    }


}
