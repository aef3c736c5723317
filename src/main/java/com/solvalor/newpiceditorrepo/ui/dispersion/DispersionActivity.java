/*
 * Rebuilds a polygon crop path from a list of points passed in the launching intent, decodes the
 * image at the passed file path, and hands the bitmap, path and a screen-fit matrix to an
 * ImageEditFragment placed in rootView. All the data flows one way, into fields the fragment reads
 * once it is attached. The fragment reports back through cropCallback, and only its cancel branch
 * does anything, which is to close the activity.
 */
package com.solvalor.newpiceditorrepo.ui.dispersion;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Bundle;
import android.util.TypedValue;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import app.motion.ui.MotionFragment;
import app.zalvotor.ImageEditFragment;
import app.image.util.AppUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class DispersionActivity extends AppCompatActivity {

    /**
     * Handed to the edit fragment below; a delivered cropped bitmap produces no action in this
     * activity.
     */
    public MotionFragment.MotionCallback cropCallback = new MotionFragment.MotionCallback() {
        @Override
        public void onCancel() {
            finish();
        }

        @Override
        public void onImageReady(Bitmap cropped) {
        }
    };

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so what back does depends entirely on
        // BackPressHandler.
        BackPressHandler.handle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispersion);
        Path pathCrop = new Path();
        Matrix matrix = new Matrix();
        String pathImage = "";
        if(getIntent() != null) {
            // The first point starts the path with moveTo and each later point adds a straight
            // lineTo segment; the path is not closed. For example, (0,0), (10,0), (10,10) give two
            // edges. Integer coordinates are widened to float.
            ArrayList<Point> points = getIntent().getExtras().getParcelableArrayList("pathCrop");
            int i = 0;
            while(i < points.size()) {
                float x = points.get(i).x;
                float y = points.get(i).y;
                if(i == 0) {
                    pathCrop.moveTo(x, y);
                } else {
                        pathCrop.lineTo(x, y);
                }
                i++;
            }
            int resultWidthCropView = getIntent().getExtras().getInt("widthCropView");
            int resultHeightCropView = getIntent().getExtras().getInt("heightCropView");
            pathImage = getIntent().getExtras().getString("pathImage");
        } else {
            finish();
        }
        int SCREEN_WIDTH = getResources().getDisplayMetrics().widthPixels;
        // The fit target is the full screen width and the screen height minus 156dp; at density 2
        // on a 1920 px screen that is 1920 - 312 = 1608 px.
        int SCREEN_HEIGHT = (int) (getResources().getDisplayMetrics().heightPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 156.0F, getResources().getDisplayMetrics()));
        Bitmap bitmapOrigin = BitmapFactory.decodeFile(pathImage);
        Matrix matrix_root = AppUtils.getFitMatrix(bitmapOrigin, SCREEN_WIDTH, SCREEN_HEIGHT);
        // These fields are set before commit, so they are already in place when the fragment is
        // attached.
        ImageEditFragment editFragment = new ImageEditFragment();
        editFragment.listener = cropCallback;
        editFragment.sourceBitmap = bitmapOrigin;
        editFragment.cropPath = pathCrop;
        editFragment.matrix = matrix_root;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rootView, editFragment, "fragmentDispersion");
        // Because the transaction is on the back stack, popping the back stack reverses this
        // replace.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
