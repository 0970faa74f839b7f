/*
 * Holding the array rather than the dialog lets the listener exist before the sheet does; a run
 * before the slot is set does nothing.
 */
package unnamed;

import android.app.Dialog;

/** Closes the sheet in the holder, once showSheet has filled it. */
public final class CancelListener implements Runnable {
    private final Dialog[] sheet;

    public CancelListener(int kind, Dialog[] sheet) {
        this.sheet = sheet;
    }

    @Override public void run() {
        if (sheet[0] != null) sheet[0].dismiss();
    }
}
