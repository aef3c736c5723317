/*
 * Reconfigures the effect fragment when an effect tool item is tapped. A repeat tap on the stored
 * position only toggles the visible support panel. A new position is stored in viewState, every
 * support layout is hidden and the filter adapter is disabled; the fragment's currentMode then
 * picks the work. That work is a focal view panel, a posted filter selection, a motion view mode,
 * or a GPUImage filter render. Each handled mode ends by marking the item selected in the filter
 * adapter.
 */
package app.effect.listener;

import android.graphics.BitmapFactory;
import android.view.View;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import com.solvalor.newpiceditorrepo.ui.effect.EffectFragment;

import app.adapter.EditToolAdapter;
import app.base.ThrottledSeekBarListener;

import java.util.LinkedList;

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCGAColorspaceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDirectionalSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLaplacianFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNonMaximumSuppressionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWeakPixelInclusionFilter;

/**
 * Every change is made on fields and views of the one fragment passed in; the listener itself
 * keeps no state beyond that reference.
 */
public final class TypeSelectListener implements EditToolAdapter.ItemSelectionListener {

    public final EffectFragment fragment;

    public TypeSelectListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(int position) {
        EffectFragment panel = this.fragment;
        // Marks a repeat tap. When it is true, all of the reconfiguration below is skipped,
        // including selectItem.
        boolean reuse = false;

        // Only the position is compared, not the mode. A tap on the position already held in
        // viewState flips viewSupportShowing between VISIBLE and INVISIBLE. If that field is null,
        // the repeat tap changes nothing.
        if (panel.viewState == position) {
            if (panel.viewSupportShowing != null) {
                panel.viewSupportShowing.setVisibility(
                        panel.viewSupportShowing.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
            }
            reuse = true;
        } else {
            panel.viewState = position;
        }

        if (!reuse) {
            // Each new selection starts clean: the support layouts are hidden and the adapter is
            // disabled. Only some branches below set enabled back to true.
            panel.hideSupportLayouts();
            panel.filterAdapter.enabled = false;

            // Mode 1 drives focalView, modes 0 and 2 post a filter selection, mode 5 drives
            // motionView and mode 4 drives the GPUImage helpers. Any other value returns at
            // default.
            switch (panel.currentMode) {
                case 1:
                    switch (position) {
                        case 0:
                            // Position 0 uses the one-bar layout through showBlurSupport, with
                            // blurListener writing its number into tvCount1_1, and sets focal view
                            // mode 3.
                            panel.blurListener.valueLabel = panel.tvCount1_1;
                            panel.showBlurSupport();
                            panel.focalView.setModeView(3);
                            break;
                        case 1:
                            // Each listener field is pointed at the tvCount label beside the bar
                            // it is attached to below, so a drag updates the right number.
                            ThrottledSeekBarListener radialSize = panel.focalSizeListener;
                            radialSize.valueLabel = panel.tvCount2_1;
                            ThrottledSeekBarListener radialHard = panel.hardnessListener;
                            radialHard.valueLabel = panel.tvCount2_2;

                            panel.layoutSupport2.setVisibility(View.VISIBLE);
                            panel.tv2_1.setText("Blur");
                            panel.tv2_2.setText("Fade");

                            panel.sk2_1.setOnSeekBarChangeListener(radialSize);
                            panel.sk2_2.setOnSeekBarChangeListener(radialHard);

                            // The start positions 50 and 70 are written into the bars and their
                            // labels by hand. They are then applied to the focal view directly
                            // below.
                            panel.sk2_1.setProgress(50);
                            panel.sk2_2.setProgress(70);
                            panel.tvCount2_1.setText("50");
                            panel.tvCount2_2.setText("70");

                            // Blur radius maps progress 50 onto 0 to 0.1, and fade maps 70 onto 0
                            // to 255, the same range FadeSeekListener uses; focal view mode 2 is
                            // set after both values.
                            panel.focalView.setValueBlurRadius(panel.mapProgress(50, 0, 0.1f));
                            panel.focalView.setFadeFocal(panel.mapProgress(70, 0, 255));
                            panel.focalView.setModeView(2);
                            break;
                        case 2:
                            // Three bars feed focal view mode 1, with each listener field paired
                            // with the tvCount3 label of its bar.
                            ThrottledSeekBarListener panBlur = panel.fadeListener;
                            panBlur.valueLabel = panel.tvCount3_1;
                            ThrottledSeekBarListener panAngle = panel.angleListener;
                            panAngle.valueLabel = panel.tvCount3_2;
                            ThrottledSeekBarListener panFade = panel.motionListener;
                            panFade.valueLabel = panel.tvCount3_3;

                            panel.layoutSupport3.setVisibility(View.VISIBLE);
                            panel.tv3_1.setText("Blur");
                            panel.tv3_2.setText("Angel");
                            panel.tv3_3.setText("Fade");

                            panel.sk3_1.setOnSeekBarChangeListener(panBlur);
                            panel.sk3_2.setOnSeekBarChangeListener(panAngle);
                            panel.sk3_3.setOnSeekBarChangeListener(panFade);

                            // Start positions are 25, 0 and 70, and the label texts are set to
                            // match by hand.
                            panel.sk3_1.setProgress(25);
                            panel.sk3_2.setProgress(0);
                            panel.sk3_3.setProgress(70);
                            panel.tvCount3_1.setText("25");
                            panel.tvCount3_2.setText("0");
                            panel.tvCount3_3.setText("70");

                            // motionBlur is written as a field, then updateMotion runs. After
                            // that, the angle is mapped onto the range 0 to half of
                            // getDistanceMotion, and progress 0 sits at the low end of that range.
                            panel.focalView.motionBlur = panel.mapProgress(25, 0, 1f);
                            panel.focalView.updateMotion();
                            panel.focalView.setAngleMotion(panel.mapProgress(0, 0, panel.focalView.getDistanceMotion() / 2f));
                            panel.focalView.setFadeFocal(panel.mapProgress(70, 0, 255));
                            panel.focalView.setModeView(1);
                            break;
                        case 3:
                            // Four bars feed focal view mode 0, with each listener field paired
                            // with the tvCount4 label of its bar.
                            ThrottledSeekBarListener lensSize = panel.strengthListener;
                            lensSize.valueLabel = panel.tvCount4_1;
                            ThrottledSeekBarListener lensBlur = panel.radialListener;
                            lensBlur.valueLabel = panel.tvCount4_2;
                            ThrottledSeekBarListener lensDiffusion = panel.distortListener;
                            lensDiffusion.valueLabel = panel.tvCount4_3;
                            ThrottledSeekBarListener lensFade = panel.pixelListener;
                            lensFade.valueLabel = panel.tvCount4_4;

                            panel.layoutSupport4.setVisibility(View.VISIBLE);
                            panel.tv4_1.setText("Blur");
                            panel.tv4_2.setText("Size");
                            panel.tv4_3.setText("Hardness");
                            panel.tv4_4.setText("Fade");

                            panel.sk4_1.setOnSeekBarChangeListener(lensSize);
                            panel.sk4_2.setOnSeekBarChangeListener(lensBlur);
                            panel.sk4_3.setOnSeekBarChangeListener(lensDiffusion);
                            panel.sk4_4.setOnSeekBarChangeListener(lensFade);

                            panel.sk4_1.setProgress(25);
                            panel.sk4_2.setProgress(25);
                            panel.sk4_3.setProgress(25);
                            panel.sk4_4.setProgress(70);
                            panel.tvCount4_1.setText("25");
                            panel.tvCount4_2.setText("25");
                            panel.tvCount4_3.setText("25");
                            panel.tvCount4_4.setText("70");

                            // Each value is a start position mapped onto its own range. Progress
                            // 25 maps onto 0 to 0.002 for blur, 1 to 300 for size (as in
                            // SizeSeekListener) and 0 to 100 for hardness (as in
                            // HardnessSeekListener). Progress 70 maps onto 0 to 255 for fade.
                            panel.focalView.setBlurFocal(panel.mapProgress(25, 0, 0.002f));
                            panel.focalView.setSizeFocal(panel.mapProgress(25, 1, 300f));
                            panel.focalView.setHardness(panel.mapProgress(25, 0, 100f));
                            panel.focalView.setFadeFocal(panel.mapProgress(70, 0, 255));
                            panel.focalView.setModeView(0);
                            break;
                    }
                    break;

                case 0:
                    // Modes 0 and 2 share the one-bar layout, with the amount bar starting at 25
                    // here and at 70 in mode 2. The filter change is posted to mImageGLView's
                    // message queue, so it runs after this handler returns.
                    panel.filterAmountListener.valueLabel = panel.tvCount1_1;
                    panel.showSupportBar("Amount", panel.filterAmountListener, 25);
                    panel.mImageGLView.post(() -> panel.selectMenuFilter(position));
                    break;

                case 2:
                    panel.eraseAmountListener.valueLabel = panel.tvCount1_1;
                    panel.showSupportBar("Amount", panel.eraseAmountListener, 70);
                    panel.mImageGLView.post(() -> panel.selectFilterByIndex(position));
                    break;

                case 5:
                    // Each motion selection starts from defaultAmount, and two effects below
                    // override it with 0.
                    panel.motionView.setTranslateValues(panel.defaultAmount);
                    // The tapped position's name in FILTER_NAMES is matched by string against
                    // EFFECT_NAMES. Indices 0 to 6 give the same mode number, and indices 7 to 17
                    // give modes 9 to 19, so this chain never sets modes 7 or 8. A name that
                    // matches nothing leaves the mode unchanged.
                    String selectedFilter = EffectFragment.FILTER_NAMES[position];

                    if (selectedFilter.equals(EffectFragment.EFFECT_NAMES[0])) {
                        panel.motionView.setMode(0);
                    } else if (selectedFilter.equals(EffectFragment.EFFECT_NAMES[1])) {
                        panel.motionView.setMode(1);
                    } else if (selectedFilter.equals(EffectFragment.EFFECT_NAMES[2])) {
                        panel.motionView.setMode(2);
                    } else if (selectedFilter.equals(EffectFragment.EFFECT_NAMES[3])) {
                        panel.motionView.setMode(3);
                    } else if (selectedFilter.equals(EffectFragment.EFFECT_NAMES[4])) {
                        panel.motionView.setMode(4);
                    } else if (selectedFilter.equals(EffectFragment.EFFECT_NAMES[5])) {
                        // EFFECT_NAMES[5] zeroes the translate values and opens its own amount bar
                        // at 48; EFFECT_NAMES[10] does the same below with a start of 2.
                        panel.motionView.setTranslateValues(0);
                        panel.motionAmountListener.valueLabel = panel.tvCount1_1;
                        panel.showSupportBar("Amount", panel.motionAmountListener, 48);
                        panel.motionView.setMode(5);
                    } else if (selectedFilter.equals(EffectFragment.EFFECT_NAMES[6])) {
                        panel.motionView.setMode(6);
                    } else if (selectedFilter.equals(EffectFragment.EFFECT_NAMES[7])) {
                        panel.motionView.setMode(9);
                    } else if (selectedFilter.equals(EffectFragment.EFFECT_NAMES[8])) {
                        panel.motionView.setMode(10);
                    } else if (selectedFilter.equals(EffectFragment.EFFECT_NAMES[9])) {
                        panel.motionView.setMode(11);
                    } else if (selectedFilter.equals(EffectFragment.EFFECT_NAMES[10])) {
                        panel.motionView.setTranslateValues(0);
                        panel.motionAmountListener.valueLabel = panel.tvCount1_1;
                        panel.showSupportBar("Amount", panel.motionAmountListener, 2);
                        panel.motionView.setMode(12);
                    } else if (selectedFilter.equals(EffectFragment.EFFECT_NAMES[11])) {
                        panel.motionView.setMode(13);
                    } else if (selectedFilter.equals(EffectFragment.EFFECT_NAMES[12])) {
                        panel.motionView.setMode(14);
                    } else if (selectedFilter.equals(EffectFragment.EFFECT_NAMES[13])) {
                        panel.motionView.setMode(15);
                    } else if (selectedFilter.equals(EffectFragment.EFFECT_NAMES[14])) {
                        panel.motionView.setMode(16);
                    } else if (selectedFilter.equals(EffectFragment.EFFECT_NAMES[15])) {
                        panel.motionView.setMode(17);
                    } else if (selectedFilter.equals(EffectFragment.EFFECT_NAMES[16])) {
                        panel.motionView.setMode(18);
                    } else if (selectedFilter.equals(EffectFragment.EFFECT_NAMES[17])) {
                        panel.motionView.setMode(19);
                    }

                    // Position 4 and the effects named EFFECT_NAMES[5] and [10] re-enable the
                    // filter adapter. Every other effect instead gets the amount bar at 25 and
                    // leaves the adapter disabled.
                    if (position == 4 || selectedFilter.equals(EffectFragment.EFFECT_NAMES[10]) || selectedFilter.equals(EffectFragment.EFFECT_NAMES[5])) {
                        panel.filterAdapter.enabled = true;
                    } else {
                        panel.motionAmountListener.valueLabel = panel.tvCount1_1;
                        panel.showSupportBar("Amount", panel.motionAmountListener, 25);
                        break;
                    }
                    break;

                case 4:
                    // The filter is chosen by the display text of the tapped art effect, and that
                    // text is kept in lastFilterName.
                    panel.lastFilterName = panel.artEffects.get(position).text;

                    // Fixed pack filters are applied here; any other name only shows the amount bar
                    applyPackFilter:
                    {
                        if (panel.lastFilterName.equals("convolution")) {
                            panel.filterAdapter.enabled = true;
                            // Like Sketch's hardnessHelper, this filter is held by the fragment
                            // rather than built per tap, so each tap writes the kernel into the
                            // same object.
                            GPUImage3x3ConvolutionFilter cf = panel.matrixHelper;
                            // Sobel-style horizontal edge kernel
                            float[] mt = new float[9];
                            mt[0] = -1;
                            mt[1] = 0;
                            mt[2] = 1;
                            mt[3] = -2;
                            mt[4] = 0;
                            mt[5] = 2;
                            mt[6] = -1;
                            mt[7] = 0;
                            mt[8] = 1;
                            cf.setConvolutionKernel(mt);
                            panel.gpuFilterHelper.setFilter(panel.matrixHelper);
                        } else if (panel.lastFilterName.equals("Sketch")) {
                            panel.filterAdapter.enabled = true;
                            panel.gpuFilterHelper.setFilter(panel.hardnessHelper);
                        } else if (panel.lastFilterName.equals("Grouped")) {
                            panel.filterAdapter.enabled = true;
                            // GPUImageFilterGroup runs its filters in list order: contrast first,
                            // then directional Sobel edges, then grayscale.
                            LinkedList<GPUImageFilter> filters = new LinkedList<>();

                            GPUImageContrastFilter f1 = new GPUImageContrastFilter();
                            GPUImageDirectionalSobelEdgeDetectionFilter f2 = new GPUImageDirectionalSobelEdgeDetectionFilter();
                            GPUImageGrayscaleFilter f3 = new GPUImageGrayscaleFilter();

                            filters.add(f1);
                            filters.add(f2);
                            filters.add(f3);

                            panel.gpuFilterHelper.setFilter(new GPUImageFilterGroup(filters));
                        } else if (panel.lastFilterName.equals("Lookup")) {
                            panel.filterAdapter.enabled = true;
                            GPUImageTwoInputFilter lf = new GPUImageLookupFilter();
                            // The lookup table image is decoded from the app's resources on every
                            // selection and set as the filter's second input.
                            lf.setBitmap(BitmapFactory.decodeResource(panel.getResources(), R.drawable.lookup_amatorka));
                            panel.gpuFilterHelper.setFilter(lf);
                        } else if (panel.lastFilterName.equals("CGA")) {
                            panel.filterAdapter.enabled = true;
                            GPUImageCGAColorspaceFilter cf = new GPUImageCGAColorspaceFilter();
                            panel.gpuFilterHelper.setFilter(cf);
                        } else if (panel.lastFilterName.equals("Kuwahara")) {
                            panel.filterAdapter.enabled = true;
                            GPUImageKuwaharaFilter kf = new GPUImageKuwaharaFilter();
                            panel.gpuFilterHelper.setFilter(kf);
                        } else if (panel.lastFilterName.equals("Toon")) {
                            panel.filterAdapter.enabled = true;
                            GPUImageToonFilter tf = new GPUImageToonFilter();
                            panel.gpuFilterHelper.setFilter(tf);
                        } else if (panel.lastFilterName.equals("Smooth Toon")) {
                            panel.filterAdapter.enabled = true;
                            GPUImageSmoothToonFilter sf = new GPUImageSmoothToonFilter();
                            panel.gpuFilterHelper.setFilter(sf);
                        } else if (panel.lastFilterName.equals("Laplacian")) {
                            panel.filterAdapter.enabled = true;
                            GPUImageLaplacianFilter lf = new GPUImageLaplacianFilter();
                            panel.gpuFilterHelper.setFilter(lf);
                        } else if (panel.lastFilterName.equals("NMS")) {
                            panel.filterAdapter.enabled = true;
                            GPUImageNonMaximumSuppressionFilter nms = new GPUImageNonMaximumSuppressionFilter();
                            panel.gpuFilterHelper.setFilter(nms);
                        } else if (panel.lastFilterName.equals("WPI")) {
                            panel.filterAdapter.enabled = true;
                            GPUImageWeakPixelInclusionFilter wpi = new GPUImageWeakPixelInclusionFilter();
                            panel.gpuFilterHelper.setFilter(wpi);
                        } else {
                            // Names outside the pack list get the amount bar at 50. Breaking out
                            // of the labeled block skips the render at its end, so nothing new is
                            // drawn unless the chain below matches.
                            panel.gpuAmountListener.valueLabel = panel.tvCount1_1;
                            panel.showSupportBar("Amount", panel.gpuAmountListener, 50);
                            break applyPackFilter;
                        }
                        // This render runs only for pack names: the helper draws its bitmap with
                        // the chosen filter, and the result replaces gpuImage's picture.
                        panel.gpuImage.setImageBitmap(panel.gpuFilterHelper.getBitmapWithFilterApplied());
                    }

                    // These five names arrive with the amount bar already at 50, and each sets its
                    // helper's parameter to what progress 50 maps to on its range. For example,
                    // Posterize maps 50 onto 1 to 50 and casts the result to int, which drops any
                    // fraction.
                    if (panel.lastFilterName.equals("sharpness")) {
                        panel.blurHelper.setSharpness(panel.mapProgress(50, -4, 4));
                        panel.gpuFilterHelper.setFilter(panel.blurHelper);
                        panel.gpuImage.setImageBitmap(panel.gpuFilterHelper.getBitmapWithFilterApplied());
                    } else if (panel.lastFilterName.equals("SED")) {
                        panel.focalHelper.setLineSize(panel.mapProgress(50, 0, 5));
                        panel.gpuFilterHelper.setFilter(panel.focalHelper);
                        panel.gpuImage.setImageBitmap(panel.gpuFilterHelper.getBitmapWithFilterApplied());
                    } else if (panel.lastFilterName.equals("Emboss")) {
                        panel.paramHelper.setIntensity(panel.mapProgress(50, 0, 4));
                        panel.gpuFilterHelper.setFilter(panel.paramHelper);
                        panel.gpuImage.setImageBitmap(panel.gpuFilterHelper.getBitmapWithFilterApplied());
                    } else if (panel.lastFilterName.equals("Posterize")) {
                        panel.glowHelper.setColorLevels((int) panel.mapProgress(50, 1, 50));
                        panel.gpuFilterHelper.setFilter(panel.glowHelper);
                        panel.gpuImage.setImageBitmap(panel.gpuFilterHelper.getBitmapWithFilterApplied());
                    } else if (panel.lastFilterName.equals("HS")) {
                        // HS sets shadows and highlights from the same progress 50 on the range 0
                        // to 1.
                        panel.sizeHelper.setShadows(panel.mapProgress(50, 0, 1));
                        panel.sizeHelper.setHighlights(panel.mapProgress(50, 0, 1));
                        panel.gpuFilterHelper.setFilter(panel.sizeHelper);
                        panel.gpuImage.setImageBitmap(panel.gpuFilterHelper.getBitmapWithFilterApplied());
                    }
                    break;

                default:
                    // Any other mode returns before selectItem, leaving the support layouts hidden
                    // and the filter adapter disabled.
                    return;
            }
            // Every handled mode reaches this line, including mode 5 through either of its breaks;
            // it marks the tapped position selected in the filter adapter.
            panel.filterAdapter.selectItem(position);
        }
    }
}
