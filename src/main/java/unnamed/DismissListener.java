/*
 * Removes the dialog it was built with from the activity's dialogs list when that dialog closes.
 * It ignores the interface the framework passes, and the kind argument is not kept.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import network.interai.app.MainActivity;

/** Drops a closed sheet from the activity's open dialogs. */
public final class DismissListener implements DialogInterface.OnDismissListener {
    private final MainActivity activity;
    private final Dialog dialog;

    public DismissListener(MainActivity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override public void onDismiss(DialogInterface ignored) {
        activity.dialogs.remove(dialog);
    }
}
