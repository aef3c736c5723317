package com.solvalor.newpiceditorrepo.custom;

import android.content.Context;
import android.util.AttributeSet;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Image view of the stretch screen that runs the deform work on its GL queue. queueTask queues
 * every task; queueSingleTask keeps only the newest task of its kind waiting, so a fast slider
 * does not pile up work. With render set, the view is redrawn once the task has run.
 */
public class ImageHandleGLSurfaceView extends ImageGLSurfaceView {
    public Runnable pendingSingleTask;

    public ImageHandleGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void queueTask(final boolean render, final Runnable task) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                task.run();
                if (render) {
                    requestRender();
                }
            }
        });
    }

    public void queueSingleTask(boolean render, Runnable task) {
        boolean waiting;
        synchronized (this) {
            waiting = pendingSingleTask != null;
            pendingSingleTask = task;
        }
        if (waiting) {
            return;
        }
        queueTask(render, new Runnable() {
            @Override
            public void run() {
                Runnable latest;
                synchronized (ImageHandleGLSurfaceView.this) {
                    latest = pendingSingleTask;
                    pendingSingleTask = null;
                }
                latest.run();
            }
        });
    }
}
