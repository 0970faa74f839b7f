/*
 * setEdgeToEdge lets content draw beneath the system bars, and InsetsListener then pads the root
 * back by their size.
 */
package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

/** Window calls of API 30 and later. */
public final class InsetsCompat {
    public static void setEdgeToEdge(Window window) {
        window.setDecorFitsSystemWindows(false);
    }

    // Dark icons on the light bars.
    public static void setLightBars(WindowInsetsController controller) {
        int light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
        // Passing the same value as the mask changes only these two flags and turns both on.
        controller.setSystemBarsAppearance(light, light);
    }
}
