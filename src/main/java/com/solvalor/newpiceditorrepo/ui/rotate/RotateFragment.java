/*
 * Shows a bitmap in an image view and lets the user turn it a quarter turn either way or mirror it
 * horizontally or vertically, then hands the result to the hosting edit screen. Each transform
 * button resets the shared matrix to a single operation, and applyTransform bakes that operation
 * into a new bitmap, so turns build up on the image itself rather than in the matrix. setupViews
 * must run before any click, because it creates the matrix the click handler uses. Done either
 * replaces a sticker bitmap or pushes an edit-history entry and pops this fragment, depending on
 * editMode.
 */
package com.solvalor.newpiceditorrepo.ui.rotate;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.base.BaseMvpFragment;
import app.base.MvpPresenter;
import app.base.MvpView;
import app.image.util.AppUtils;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

public class RotateFragment extends BaseMvpFragment implements MvpView {

    @BindView(R.id.layout)
    public LinearLayout rootView;
    @BindView(R.id.buttonCancel)
    public ImageButton buttonCancel;
    @BindView(R.id.buttonDone)
    public ImageButton buttonDone;
    @BindView(R.id.btnLeft)
    public Button btnLeft;
    @BindView(R.id.btnRight)
    public Button btnRight;
    @BindView(R.id.btnHorizontal)
    public Button btnHorizontal;
    @BindView(R.id.btnVertical)
    public Button btnVertical;
    @BindView(R.id.imageRoot)
    public ImageView imageRoot;
    @BindView(R.id.fml_edit_sponsored)
    public FrameLayout fml_edit_sponsored;
    /**
     * Holds only the latest single operation. It is reset before each one, so it never carries
     * earlier turns.
     */
    public Matrix transformMatrix; // tranform picture
    /**
     * The current working image. Each transform replaces it with a newly created bitmap, and Done
     * passes on whatever it holds at that moment.
     */
    public Bitmap photoBitmap;

    /**
     * Selects what Done does: 11 sends the bitmap to replaceStickerBitmap, and any other value
     * pushes it onto the edit history.
     */
    public int editMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString("path");
        }
        getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rotate;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void setupViews() {
        // Created here rather than at click time, so onViewClicked depends on setupViews having
        // run first.
        transformMatrix = new Matrix(); // new intance matrix
        if (imageRoot != null) {
            imageRoot.setImageBitmap(photoBitmap);
        }
    }

    @Override
    public void initViews() {

    }

    public final void applyTransform() {
        // Maps the whole current bitmap through the matrix with filtering on. The output is sized
        // to the transformed bounds, so an 800x600 image turned right comes back 600x800, and a
        // second right turn then works on that 600x800 result.
        photoBitmap = Bitmap.createBitmap(
                photoBitmap, 0, 0,
                photoBitmap.getWidth(), photoBitmap.getHeight(), transformMatrix, true);
        imageRoot.setImageBitmap(photoBitmap);
    }

    @OnClick({R.id.buttonCancel, R.id.buttonDone, R.id.btnLeft, R.id.btnRight, R.id.btnHorizontal,
            R.id.btnVertical})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.buttonCancel:
                ensureHost();
                return;
            case R.id.btnLeft:
                // x_center, y_center, Rotate 270 grad
                transformMatrix.reset();
                // Pivoting at the centre keeps the operation about the middle of the image, and
                // applyTransform then places the result at the origin.
                transformMatrix.postRotate(-90, photoBitmap.getWidth() / 2f, photoBitmap.getHeight() / 2f);
                break;
            case R.id.btnRight:
                // x_center, y_center, Rotate 90 grad
                transformMatrix.reset();
                transformMatrix.postRotate(90, photoBitmap.getWidth() / 2f, photoBitmap.getHeight() / 2f);
                break;
            case R.id.btnHorizontal:
                transformMatrix.reset();
                // A scale of -1 on x mirrors left to right; the vertical case below uses -1 on y
                // to flip top to bottom.
                transformMatrix.postScale(-1, 1, photoBitmap.getWidth() / 2f, photoBitmap.getHeight() / 2f);
                break;
            case R.id.btnVertical:
                transformMatrix.reset();
                transformMatrix.postScale(1, -1, photoBitmap.getWidth() / 2f, photoBitmap.getHeight() / 2f);
                break;
            case R.id.buttonDone:
                // In either branch, if the host activity is not an EditActivity, control falls
                // through to the error toast below.
                if (editMode == 11) {
                    if (AppUtils.isEditActivity(getActivity())) {
                        ((EditActivity) getActivity()).replaceStickerBitmap(photoBitmap, this);
                        return;
                    }
                } else {
                    if (AppUtils.isEditActivity(getActivity())) {
                        ((EditActivity) getActivity()).pushHistory(photoBitmap);
                        // The back stack is popped only after the bitmap has been recorded in the
                        // history.
                        getActivity().getSupportFragmentManager().popBackStack();
                        return;
                    }
                }
                Toast.makeText(getActivity(), getString(R.string.error_save_image), Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
        // Only the four transform cases reach this call, because they break rather than return.
        applyTransform();
    }
}
