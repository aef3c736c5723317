package app.editor.actions;

import android.graphics.Bitmap;

import app.background.canvas.BlurEraserFragment;

import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;
import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

public class FilterCallbackImpl implements BlurEraserFragment.Callback {
    public final EditActivity activity;

    public FilterCallbackImpl(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapChanged(Bitmap newBitmap) {
        // The new bitmap goes into history before the container fragment transaction runs.
        activity.pushHistory(newBitmap);
        c.o.a.i_2 fragmentManager = (c.o.a.i_2) activity.s();
        c.o.a.a_2 transaction = new c.o.a.a_2(fragmentManager);
        // Both callbacks run this same transaction on fragmentContainer; onLoadingChanged does not
        // read isLoading.
        transaction.i(activity.fragmentContainer);
        transaction.d();
        // The effect fragment may not be present; ensureHost runs only when the tag lookup finds
        // it.
        EffectFragment effectFragment = (EffectFragment) activity.s().b("effectFragment");
        if (effectFragment != null) {
            effectFragment.ensureHost();
        }

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        c.o.a.i_2 fragmentManager = (c.o.a.i_2) activity.s();
        c.o.a.a_2 transaction = new c.o.a.a_2(fragmentManager);
        transaction.i(activity.fragmentContainer);
        transaction.d();
    }
}
