/*
 * A base View for decorations on the photo. Its hooks for data, selection, touch testing, matrix
 * and removal do nothing or return fixed defaults, and subclasses can override them.
 * showDeleteDialog asks the user to confirm a removal. Confirming detaches the view from its
 * parent, runs onRemoved and then tells the listener. The cancel button closes the dialog with no
 * effect.
 */
package photo.frame.decorate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.photo.frame.collageFunction.textsticker.BaseData;
import com.photo.frame.collageFunction.textsticker.MyMatrix;

public class DecorateView extends View {

    public interface OnDecorateTouchUpListener {
        void onTouchUp(BaseData data);
    }

    /**
     * Stored by setOnDecorateViewTouchUp; may be null, and nothing in this class calls it.
     */
    public OnDecorateTouchUpListener touchUpListener;

    public DecorateView(Context context) {
        super(context);
    }

    public void setOnDecorateViewTouchUp(OnDecorateTouchUpListener listener) {
        touchUpListener = listener;
    }

    public BaseData getData() {
        return null;
    }

    public boolean isDecorateViewSelected() {
        return false;
    }

    public void setDecorateViewSelected(boolean mSelected) {
    }

    /**
     * The default -2 is returned for every point, since this base view has no touch regions.
     */
    public float getTouchIndex(float x, float y) {
        return -2;
    }

    public boolean isTouchOn(float x, float y) {
        return false;
    }

    public void setMatrix(MyMatrix mMatrix) {
    }

    /**
     * When the listener is non-null, the view must be a StickerView, because it is cast to that
     * type before being passed to the listener.
     */
    public void showDeleteDialog(final Context context, final View view, final StickerView.StickerDeleteListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.delete_image_message)
                .setCancelable(true)
                .setPositiveButton(context.getString(R.string.positive_dialog_button), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        ViewGroup parent = (ViewGroup) view.getParent();
                        // A null parent means the view is already detached. In that case
                        // confirming does nothing: onRemoved and the listener are skipped.
                        if (parent != null) {
                            parent.removeView(view);
                            onRemoved();
                            if(listener != null) {
                                listener.onStickerDeselected(((StickerView) view));
                            }
                        }
                    }
                })
                .setNegativeButton(context.getString(R.string.negative_dialog_button), new CancelClickListener());
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void onRemoved() {
    }
}
