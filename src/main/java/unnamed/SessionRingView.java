/*
 * Draws a ring: a full track, then an arc over it starting at the top. running and progress are
 * read on each draw, so assigning them shows only after the next redraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** The home tab's session ring: a track, filled clockwise from the top as progress goes from 0 to 1. */
public final class SessionRingView extends View {
    public boolean running;
    public double progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public SessionRingView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override protected void onDraw(Canvas canvas) {
        // A 220×330 view gets a 20px stroke and bounds (20,20,200,310). The bounds are inset by a
        // full stroke so the centred stroke stays inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 11f;
        paint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(0xffdce4f0);
        canvas.drawOval(bounds, paint);
        // Without a running session the full ring is green: ready to start.
        paint.setColor(running ? 0xff4080f0 : 0xff147a61);
        // A progress of 0.25 sweeps 90° clockwise from -90 and ends at the right.
        canvas.drawArc(bounds, -90, (float) (360 * progress), false, paint);
    }
}
