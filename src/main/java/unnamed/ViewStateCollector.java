/*
 * Hands pending view entries to the signals map under "vst" as a copied list, then empties the
 * list, so a later collect sees only entries added after this one. The start and finish hooks do
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

public final class ViewStateCollector implements ViewSignalSource {
    public final ArrayList pendingViews = new ArrayList();

    @Override
    public final synchronized void collect(HashMap signals, Context context, View view) {
        signals.put("vst", new ArrayList(this.pendingViews));
        this.pendingViews.clear();
    }

    @Override
    public final void onStart(HashMap signals) {
    }

    @Override
    public final void onFinish(HashMap signals) {
    }
}
