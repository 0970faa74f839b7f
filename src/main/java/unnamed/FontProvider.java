/*
 * Caches one Typeface for each pair of weight and family in a SparseArray, building each one on
 * its first request.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.SparseArray;

// System typefaces by weight; "dynamic" (display text) takes the sans-serif family.
public final class FontProvider {
    public final SparseArray<Typeface> cache = new SparseArray<>();

    public FontProvider(Context context) {
    }

    public Typeface typeface(int weight, boolean dynamic) {
        // The key packs weight and family together: weight 700 gives 1401 when dynamic and 1400
        // when not, so the two never collide.
        int key = weight * 2 + (dynamic ? 1 : 0);
        Typeface typeface = cache.get(key);
        if (typeface == null) {
            // On older APIs the weight collapses to two styles: 599 gives normal and 600 gives
            // bold.
            Typeface base = dynamic ? Typeface.SANS_SERIF : Typeface.DEFAULT;
            // Weights exist from API 28; before that only bold or normal.
            typeface = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Typeface.create(base, weight, false)
                : Typeface.create(base, weight >= 600 ? Typeface.BOLD : Typeface.NORMAL);
            cache.put(key, typeface);
        }
        return typeface;
    }
}
