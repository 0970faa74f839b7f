/*
 * Builds the close control for an interstitial: a centered ImageButton inside a FrameLayout, with
 * an icon chosen from a configured style and an optional fade-in. Both the frame and the button
 * send clicks to onClick, so a tap anywhere in the frame closes. Closing sets the
 * OverlayController's state to 2 and finishes its activity.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import network.interai.app.R;

public final class InterstitialCloseButton extends FrameLayout implements View.OnClickListener {
    public final OverlayController controller;
    public final ImageButton closeButton;

    public InterstitialCloseButton(Context context, CloseButtonSpec spec, OverlayController controller) {
        super(context);
        this.controller = controller;
        setOnClickListener(this);
        ImageButton imageButton = new ImageButton(context);
        this.closeButton = imageButton;
        // An empty or "default" style uses the system dialog icon, and "white" and "black" load
        // bundled drawables. Any other string leaves drawable null, so it also falls back to the
        // system icon.
        String style = (String) ConfigRegistry.instance.values.read(ConfigFlags.closeButtonStyle);
        if (TextUtils.isEmpty(style) || "default".equals(style)) {
            imageButton.setImageResource(android.R.drawable.btn_dialog);
        } else {
            Resources resources = AdRuntime.instance.resourceLoader.getResources();
            if (resources != null) {
                Drawable drawable = null;
                try {
                    if ("white".equals(style)) {
                        drawable = resources.getDrawable(R.drawable.admob_close_button_white_circle_black_cross);
                    } else if ("black".equals(style)) {
                        drawable = resources.getDrawable(R.drawable.admob_close_button_black_circle_white_cross);
                    }
                } catch (Resources.NotFoundException e) {
                    AdLog.log("Close button resource not found, falling back to default.");
                }
                if (drawable == null) {
                    imageButton.setImageResource(android.R.drawable.btn_dialog);
                } else {
                    imageButton.setImageDrawable(drawable);
                    // CENTER draws the bundled drawable unscaled in the middle of the button.
                    imageButton.setScaleType(ImageView.ScaleType.CENTER);
                }
            } else {
                imageButton.setImageResource(android.R.drawable.btn_dialog);
            }
        }
        // Color 0 is fully transparent, so only the icon shows.
        imageButton.setBackgroundColor(0);
        imageButton.setOnClickListener(this);
        // Top padding is always 0, which is why the height below adds only the bottom padding.
        imageButton.setPadding(DisplayUtil.dpToPx(context, spec.paddingLeft), DisplayUtil.toPixels(context.getResources().getDisplayMetrics(), 0), DisplayUtil.toPixels(context.getResources().getDisplayMetrics(), spec.paddingRight), DisplayUtil.toPixels(context.getResources().getDisplayMetrics(), spec.paddingBottom));
        imageButton.setContentDescription("Interstitial close button");
        // Example: size 30 with left and right padding of 5 gives a width of 40, and with bottom
        // padding 5 a height of 35, each then converted by toPixels.
        int width = DisplayUtil.toPixels(context.getResources().getDisplayMetrics(), spec.size + spec.paddingLeft + spec.paddingRight);
        int height = DisplayUtil.toPixels(context.getResources().getDisplayMetrics(), spec.size + spec.paddingBottom);
        addView(imageButton, new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
        ConfigRegistry registry = ConfigRegistry.instance;
        long fadeDuration = ((Long) registry.values.read(ConfigFlags.closeButtonFadeDuration)).longValue();
        // A zero or negative duration skips the fade and leaves the button fully opaque.
        if (fadeDuration <= 0) {
            return;
        }
        // The fade-in listener is attached only when its flag is true; otherwise the animation
        // runs without one.
        FadeInListener listener = ((Boolean) registry.values.read(ConfigFlags.closeButtonFadeListener)).booleanValue() ? new FadeInListener(this) : null;
        imageButton.setAlpha(0.0f);
        imageButton.animate().alpha(1.0f).setDuration(fadeDuration).setListener(listener);
    }

    @Override
    public final void onClick(View view) {
        if (controller != null) {
            controller.closeState = 2;
            controller.activity.finish();
        }
    }
}
