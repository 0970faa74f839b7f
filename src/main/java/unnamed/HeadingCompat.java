/*
 * setAccessibilityHeading(true) lets screen readers announce the view as a heading and move
 * between headings.
 */
package unnamed;

import android.view.View;

/** Marks a view as a heading for accessibility (API 28 and later). */
public final class HeadingCompat {
    public static void markHeading(View view) {
        view.setAccessibilityHeading(true);
    }
}
