/*
 * Picks its action by kind alone, so the target must match. For kind 1 the target is cast to
 * Dialog, and for every other kind it is cast to WhitePaperCallback.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/** A sheet header's buttons: kind 1 closes the sheet, kind 0 opens the White Paper's section list. */
public final class DialogClickListener implements View.OnClickListener {
    private final int kind;
    private final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override public void onClick(View view) {
        if (kind == 1) ((Dialog) target).dismiss();
        else ((WhitePaperCallback) target).run();
    }
}
