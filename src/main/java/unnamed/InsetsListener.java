/*
 * Replaces the view's whole padding with the system window insets and returns the insets
 * unconsumed, so child views still receive them. The kind argument is dropped.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

/** Pads the root by the system bars, which the edge-to-edge window draws under. */
public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public InsetsListener(int kind) {}

    @Override public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
            insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        return insets;
    }
}
