/*
 * dpToPx fetches the context's display metrics and hands off to toPixels.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/** dp to pixel conversion. */
public final class DisplayUtil {
    public static int dpToPx(Context context, int dp) {
        return toPixels(context.getResources().getDisplayMetrics(), dp);
    }

    public static int toPixels(DisplayMetrics metrics, int dp) {
        // The cast truncates: at density 2.625, 10 dp gives 26.25, which becomes 26 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }
}
