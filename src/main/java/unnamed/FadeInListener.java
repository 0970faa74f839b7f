/*
 * Only cancellation is handled, by setting the close button's alpha to full. A finished fade is
 * left to the animation itself.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Follows a close button's fade-in: a cancelled fade still leaves the button fully shown. */
public final class FadeInListener extends AnimatorListenerAdapter {
    public final InterstitialCloseButton button;

    public FadeInListener(InterstitialCloseButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        button.closeButton.setAlpha(1.0f);
    }
}
