package app.crop.listeners;

import android.app.Activity;
import android.content.Intent;

import app.helper.ActivityHelper;

public class CropResultCallback extends ActivityHelper {
    public final CropCallbackHolder holder;

    public CropResultCallback(CropCallbackHolder holder, c.b.c.h_2 activity) {
        super(activity);
        this.holder = holder;
    }

    @Override
    public void onDone() {
        // The result is an empty Intent, so only RESULT_OK is signalled before the crop activity
        // closes.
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
