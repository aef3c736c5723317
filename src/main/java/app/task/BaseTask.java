/*
 * Runs one piece of work through a FutureTask on the shared AsyncTask pool and posts the outcome
 * back to the main looper. cancel and isCancelled act on that future, so both report false before
 * execute has been called.
 */
package app.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * AsyncTask-like base: onPreExecute on the calling thread, doInBackground on a pool thread,
 * onPostExecute on the main thread unless the task was cancelled. status is 1 before execute, 2
 * while running and 3 once finished.
 */
public abstract class BaseTask<Params, Progress, Result> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public volatile int status = 1;
    public FutureTask<Result> future;

    public void onPreExecute() {
    }

    public abstract Result doInBackground(Params... params);

    public void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final BaseTask<Params, Progress, Result> execute(final Params... params) {
        // status leaves 1 here and never goes back to it, so each instance can run only once.
        if (status != 1) {
            throw new IllegalStateException("Cannot execute task: it has already been executed.");
        }
        status = 2;
        onPreExecute();
        future = new FutureTask<Result>(new Callable<Result>() {
            @Override
            public Result call() {
                return doInBackground(params);
            }
        }) {
            @Override
            public void done() {
                // Stays null when the task was cancelled or doInBackground threw; get rethrows
                // such a failure, which is only printed, and onPostExecute then receives null.
                Result value = null;
                try {
                    if (!isCancelled()) {
                        value = get();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Result result = value;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // Set on the main thread whether or not the task was cancelled, so status
                        // reaches 3 either way.
                        status = 3;
                        if (!isCancelled()) {
                            onPostExecute(result);
                        }
                    }
                });
            }
        };
        AsyncTask.THREAD_POOL_EXECUTOR.execute(future);
        return this;
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        return future != null && future.cancel(mayInterruptIfRunning);
    }

    public final boolean isCancelled() {
        return future != null && future.isCancelled();
    }
}
