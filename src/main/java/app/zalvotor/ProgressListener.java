/*
 * Sends seek bar changes into ImageEditFragment according to its mode. The count label follows
 * every user move, while EditorView updates during a drag run at most once per 400 ms, and the
 * release applies the final value. Changes not made by the user are ignored, so the fragment can
 * set progress without re-rendering. Each applied value is written back into the fragment's
 * per-tool field, so that value returns when the tool is picked again.
 */
package app.zalvotor;

import android.widget.SeekBar;

public class ProgressListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Fragment whose mode, editorView, stored values and lastUpdateTime this listener reads and
     * writes.
     */
    public final ImageEditFragment owner;

    public ProgressListener(ImageEditFragment owner) {
        this.owner = owner;
    }

    /**
     * Stretch and size labels show values of 0 or less as 1, while direction, fade and blur show
     * the raw value. Fade is applied on every user move without waiting. The other modes only
     * update the label here and leave the editor to the time check below. Fade still passes that
     * check, which resets lastUpdateTime but has no fade case.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (this.owner.editorView != null) {
            int i = this.owner.mode;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i == 4) {
                            if (!fromUser) {
                                return;
                            }
                            this.owner.updateCountLabel(progress, false);
                            this.owner.editorView.setFade(progress);
                            this.owner.fadeValue = progress;
                        } else if (i == 5) {
                            if (!fromUser) {
                                return;
                            }
                            this.owner.updateCountLabel(progress, false);
                        }
                    } else if (!fromUser) {
                        return;
                    } else {
                        this.owner.updateCountLabel(progress, false);
                    }
                } else if (!fromUser) {
                    return;
                } else {
                    this.owner.updateCountLabel(progress, true);
                }
            } else if (!fromUser) {
                return;
            } else {
                this.owner.updateCountLabel(progress, true);
            }
            // throttle the expensive editor updates while dragging
            if (System.currentTimeMillis() - this.owner.lastUpdateTime > 400) {
                this.owner.lastUpdateTime = System.currentTimeMillis();
                switch (this.owner.mode) {
                    case 1:
                        synchronized (this) {
                            this.owner.editorView.setTranslate(progress);
                            this.owner.translateValue = progress;
                        }
                        return;
                    case 2:
                        this.owner.editorView.setSize(progress);
                        this.owner.sizeValue = progress;
                        return;
                    case 3:
                        synchronized (this) {
                            // Sets the 360 range again while direction is active.
                            seekBar.setMax(360);
                            this.owner.countLabel.setText(String.valueOf(progress));
                            this.owner.editorView.setDirection(progress);
                            this.owner.directionValue = progress;
                        }
                        return;
                    case 5:
                        synchronized (this) {
                            this.owner.editorView.setTransparentBlurCroppedBitmap(progress);
                            this.owner.blurValue = progress;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }

    /**
     * Starting the clock at touch means a quick tap, or the first 400 ms of a drag, does not
     * update the editor; onStopTrackingTouch applies the value instead.
     */
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.owner.lastUpdateTime = System.currentTimeMillis();
    }

    /**
     * Applies the final position, which the time check may have skipped. Size, fade and blur skip
     * the editor call when the stored value already matches, while stretch and direction always
     * apply it again. The label is refreshed with the same zero mapping as during the drag.
     */
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        switch (this.owner.mode) {
            case 1:
                synchronized (this) {
                    this.owner.updateCountLabel(progress, true);
                    this.owner.editorView.setTranslate(progress);
                    this.owner.translateValue = progress;
                }
                return;
            case 2:
                this.owner.updateCountLabel(progress, true);
                if (this.owner.sizeValue != progress) {
                    this.owner.editorView.setSize(progress);
                    this.owner.sizeValue = progress;
                    return;
                }
                return;
            case 3:
                synchronized (this) {
                    this.owner.countLabel.setText(String.valueOf(progress));
                    this.owner.editorView.setDirection(progress);
                    this.owner.directionValue = progress;
                }
                return;
            case 4:
                synchronized (this) {
                    if (this.owner.fadeValue != progress) {
                        this.owner.updateCountLabel(progress, false);
                        this.owner.editorView.setFade(progress);
                        this.owner.fadeValue = progress;
                    }
                }
                return;
            case 5:
                synchronized (this) {
                    if (this.owner.blurValue != progress) {
                        this.owner.updateCountLabel(progress, false);
                        this.owner.editorView.setTransparentBlurCroppedBitmap(progress);
                        this.owner.blurValue = progress;
                    }
                }
                return;
            default:
                return;
        }
    }
}
