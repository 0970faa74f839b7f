/*
 * Runs in two passes on the same instance. The first call runs the LoadingTask and records any
 * exception, then posts this object to the main handler. The second call, on the main thread,
 * removes the progress view, clears activity.loading, and then runs onDone or shows the error.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import network.interai.app.MainActivity;

/** Runs a LoadingTask on the worker, then on the main thread ends the loading and reports. */
public final class NetworkTask implements Runnable {
    final MainActivity activity;
    final LoadingTask task;
    final View progress;
    final boolean showErrors;
    final Runnable onDone;
    boolean finished;
    Exception error;

    public NetworkTask(MainActivity activity, LoadingTask task, View progress, boolean showErrors, Runnable onDone) {
        this.activity = activity;
        this.task = task;
        this.progress = progress;
        this.showErrors = showErrors;
        this.onDone = onDone;
    }

    @Override public void run() {
        // The finished flag tells the passes apart; it is set only after the task ends, thrown or
        // not.
        if (!finished) {
            try {
                task.run();
            } catch (Exception failure) {
                error = failure;
            }
            finished = true;
            activity.mainHandler.post(this);
            return;
        }
        // The view is removed only if it is still attached.
        if (progress.getParent() != null) ((ViewGroup) progress.getParent()).removeView(progress);
        activity.loading = false;
        // If showErrors is false, a failure ends without running onDone or reporting.
        if (error == null) onDone.run();
        else if (showErrors) activity.showError(error);
    }
}
