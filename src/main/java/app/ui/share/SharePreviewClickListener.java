/*
 * Opens a full-screen preview of the saved image. It inflates the previewer layout, decodes the
 * file at imagePath into the TouchImageView when that file exists, and shows the result in a
 * themed Dialog. The close image is wired to a DialogDismissClickListener for that dialog. A
 * missing file or a failed decode still opens the dialog, only without an image.
 */
package app.ui.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.image.util.AppUtils;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.custom.TouchImageView;
import com.solvalor.newpiceditorrepo.ui.share.ShareActivity;

import java.io.File;

public final class SharePreviewClickListener implements View.OnClickListener {
    public final ShareActivity activity;

    public SharePreviewClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ShareActivity activity = this.activity;
        Context context = activity.saveImageView.getContext();
        View view2 = LayoutInflater.from(context).inflate(R.layout.dialog_view_image_previewer, null);

        TouchImageView touchImageView = (TouchImageView) view2.findViewById(R.id.imvPreviewer);
        ImageView imageView = view2.findViewById(R.id.imvClose);

        if (new File(activity.imagePath).exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // ARGB_8888 uses 4 bytes per pixel and keeps full alpha.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // Decodes at full size when getAvailableMemory() is above 1.024E07; otherwise at half width
            // and height, so 4000x3000 becomes 2000x1500.
            options.inSampleSize = AppUtils.getAvailableMemory() > 1.024E07 ? 1 : 2;
            Bitmap bitmap = BitmapFactory.decodeFile(activity.imagePath, options);
            // decodeFile returns null for unreadable or non-image files, so the bitmap is set only
            // when decoding succeeds.
            if (bitmap != null) {
                touchImageView.setImageBitmap(bitmap);
            }
        }

        Dialog dialog = new Dialog(context, R.style.ImagePreviewerTheme);
        dialog.setContentView(view2);
        dialog.show();

        // The close listener is attached after show(), and it cancels this exact dialog instance.
        var dismissClickListener = new DialogDismissClickListener(dialog);
        imageView.setOnClickListener(dismissClickListener);
        // bringToFront keeps the close button above the previewer within the inflated layout, so
        // taps reach it.
        imageView.bringToFront();
    }
}
