/*
 * Draws one named outline icon in a single colour by stroking shapes on a 28-unit square grid. The
 * constructor fixes the name and the colour. onDraw builds a fresh stroke paint, maps the grid
 * onto the largest centred square in the view, then picks the shape by name. Each case either
 * strokes circles, arcs and rounded rectangles straight onto the canvas, or appends line segments
 * to one shared Path, and that Path is stroked once after the switch.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public final class IconView extends View {
    public final String iconName;
    public final int iconColor;

    /**
     * The argument order is colour first, then context, then name.
     */
    public IconView(int iconColor, Context context, String iconName) {
        super(context);
        this.iconName = iconName;
        this.iconColor = iconColor;
        // Accessibility services skip this purely drawn icon.
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    // Icons are stroked on a 28x28 grid that is scaled to fit and centred in the view.
    @Override
    public final void onDraw(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(this.iconColor);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width is in grid units and scales with the canvas: in a 56-pixel square view the
        // scale is 2, so lines are 3.4 pixels wide.
        paint.setStrokeWidth(1.7F);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // save pairs with the restore at the end, so the translate and scale below do not carry
        // over to later drawing on the same canvas.
        canvas.save();
        float size = Math.min(this.getWidth(), this.getHeight());
        // Worked example: a 100x60 view gives size 60, a shift of (20, 0) to centre it, and a
        // scale of 60/28, about 2.14, so grid point (28, 28) lands at pixel (80, 60).
        canvas.translate((this.getWidth() - size) / 2.0F, (this.getHeight() - size) / 2.0F);
        float scale = size / 28.0F;
        canvas.scale(scale, scale);
        // Only segments added to this path are stroked at the end; direct canvas draws in a case
        // are painted at once, before the path.
        Path path = new Path();
        // Switching on a String calls iconName.hashCode(), so a null name throws
        // NullPointerException here instead of reaching the default case.
        switch (this.iconName) {
            case "logout":
                path.moveTo(12.0F, 3.0F);
                path.lineTo(22.0F, 3.0F);
                path.lineTo(22.0F, 25.0F);
                path.lineTo(12.0F, 25.0F);
                path.moveTo(2.0F, 14.0F);
                path.lineTo(16.0F, 14.0F);
                path.moveTo(10.0F, 8.0F);
                path.lineTo(16.0F, 14.0F);
                path.lineTo(10.0F, 20.0F);
                break;
            case "person":
                canvas.drawCircle(14.0F, 14.0F, 12.0F, paint);
                canvas.drawCircle(14.0F, 10.0F, 4.0F, paint);
                // Arc angles start at three o'clock and run clockwise, so 190 to 350 degrees is
                // the top of the oval; its box reaches y = 32, past the grid, but that arc only
                // spans about y 17 to 23.
                canvas.drawArc(5.0F, 17.0F, 23.0F, 32.0F, 190.0F, 160.0F, false, paint);
                break;
            case "shield":
                path.moveTo(14.0F, 2.0F);
                path.lineTo(24.0F, 6.0F);
                path.lineTo(23.0F, 16.0F);
                path.quadTo(21.0F, 23.0F, 14.0F, 27.0F);
                path.quadTo(7.0F, 23.0F, 5.0F, 16.0F);
                path.lineTo(4.0F, 6.0F);
                path.close();
                break;
            case "wallet":
                canvas.drawRoundRect(3.0F, 6.0F, 25.0F, 24.0F, 3.0F, 3.0F, paint);
                canvas.drawRoundRect(18.0F, 12.0F, 27.0F, 19.0F, 2.0F, 2.0F, paint);
                canvas.drawCircle(21.0F, 15.5F, 0.7F, paint);
                path.moveTo(4.0F, 7.0F);
                path.lineTo(20.0F, 2.0F);
                path.lineTo(20.0F, 6.0F);
                break;
            case "id":
                canvas.drawRoundRect(2.0F, 5.0F, 26.0F, 24.0F, 3.0F, 3.0F, paint);
                canvas.drawCircle(9.0F, 12.0F, 3.0F, paint);
                canvas.drawArc(4.0F, 16.0F, 14.0F, 26.0F, 180.0F, 180.0F, false, paint);
                path.moveTo(17.0F, 10.0F);
                path.lineTo(22.0F, 10.0F);
                path.moveTo(17.0F, 14.0F);
                path.lineTo(23.0F, 14.0F);
                path.moveTo(17.0F, 18.0F);
                path.lineTo(21.0F, 18.0F);
                break;
            case "bag":
                path.moveTo(4.0F, 9.0F);
                path.lineTo(24.0F, 9.0F);
                path.lineTo(22.0F, 26.0F);
                path.lineTo(6.0F, 26.0F);
                path.close();
                // The handle is the top half of a 10..18 by 2..15 box, so its ends sit at y = 8.5,
                // just above the body's top edge at y = 9.
                canvas.drawArc(10.0F, 2.0F, 18.0F, 15.0F, 180.0F, 180.0F, false, paint);
                break;
            case "bell":
                // The dome is the top half of a box centred at (14, 12) with radius 7, ending at
                // (7, 12) and (21, 12); the side lines start at y = 10 and overlap those ends, so
                // no gap shows.
                canvas.drawArc(7.0F, 3.0F, 21.0F, 21.0F, 180.0F, 180.0F, false, paint);
                path.moveTo(7.0F, 10.0F);
                path.lineTo(7.0F, 19.0F);
                path.lineTo(4.0F, 22.0F);
                path.lineTo(24.0F, 22.0F);
                path.lineTo(21.0F, 19.0F);
                path.lineTo(21.0F, 10.0F);
                // Sweeping 0 to 180 degrees draws the lower half, so the clapper hangs below the
                // rim at y = 22.
                canvas.drawArc(11.0F, 22.0F, 17.0F, 28.0F, 0.0F, 180.0F, false, paint);
                break;
            case "bolt":
                path.moveTo(16.0F, 2.0F);
                path.lineTo(5.0F, 16.0F);
                path.lineTo(13.0F, 16.0F);
                path.lineTo(11.0F, 27.0F);
                path.lineTo(23.0F, 11.0F);
                path.lineTo(15.0F, 11.0F);
                path.close();
                break;
            case "chat":
                // A closed bubble whose tail runs from (12, 20) down to (6, 25) and back up to (6,
                // 20).
                path.moveTo(4.0F, 4.0F);
                path.lineTo(24.0F, 4.0F);
                path.lineTo(24.0F, 20.0F);
                path.lineTo(12.0F, 20.0F);
                path.lineTo(6.0F, 25.0F);
                path.lineTo(6.0F, 20.0F);
                path.lineTo(4.0F, 20.0F);
                path.close();
                break;
            case "game":
                canvas.drawRoundRect(2.0F, 8.0F, 26.0F, 22.0F, 7.0F, 7.0F, paint);
                path.moveTo(9.0F, 12.0F);
                path.lineTo(9.0F, 18.0F);
                path.moveTo(6.0F, 15.0F);
                path.lineTo(12.0F, 15.0F);
                canvas.drawCircle(19.0F, 13.0F, 1.0F, paint);
                canvas.drawCircle(22.0F, 17.0F, 1.0F, paint);
                break;
            case "home":
                // A roof polyline, then walls that start under the roof at y = 10 and stay open at
                // the top, then a door from x = 11 to 17.
                path.moveTo(3.0F, 12.0F);
                path.lineTo(14.0F, 3.0F);
                path.lineTo(25.0F, 12.0F);
                path.moveTo(6.0F, 10.0F);
                path.lineTo(6.0F, 25.0F);
                path.lineTo(22.0F, 25.0F);
                path.lineTo(22.0F, 10.0F);
                path.moveTo(11.0F, 25.0F);
                path.lineTo(11.0F, 17.0F);
                path.lineTo(17.0F, 17.0F);
                path.lineTo(17.0F, 25.0F);
                break;
            case "info":
                canvas.drawCircle(14.0F, 14.0F, 11.0F, paint);
                path.moveTo(14.0F, 12.0F);
                path.lineTo(14.0F, 21.0F);
                canvas.drawCircle(14.0F, 7.5F, 0.6F, paint);
                break;
            case "list":
                // y takes the values 6, 14 and 22, giving three rows, each a bullet at x = 4 and a
                // line from x = 10 to 25.
                for (int y = 6; y <= 22; y += 8) {
                    canvas.drawCircle(4.0F, y, 1.0F, paint);
                    path.moveTo(10.0F, y);
                    path.lineTo(25.0F, y);
                }
                break;
            case "menu":
                // y takes the values 7, 14 and 21, giving three equal bars.
                for (int y = 7; y <= 21; y += 7) {
                    path.moveTo(4.0F, y);
                    path.lineTo(24.0F, y);
                }
                break;
            case "team":
                // Two heads of radius 4 and 3 and two shoulder arcs; nothing goes into the path,
                // so the final drawPath strokes an empty path.
                canvas.drawCircle(10.0F, 8.0F, 4.0F, paint);
                canvas.drawCircle(21.0F, 8.0F, 3.0F, paint);
                canvas.drawArc(2.0F, 15.0F, 18.0F, 27.0F, 180.0F, 180.0F, false, paint);
                canvas.drawArc(16.0F, 15.0F, 28.0F, 27.0F, 190.0F, 160.0F, false, paint);
                break;
            case "arrow":
                path.moveTo(5.0F, 23.0F);
                path.lineTo(23.0F, 5.0F);
                path.moveTo(8.0F, 5.0F);
                path.lineTo(23.0F, 5.0F);
                path.lineTo(23.0F, 20.0F);
                break;
            case "chart":
                path.moveTo(4.0F, 2.0F);
                path.lineTo(4.0F, 24.0F);
                path.lineTo(26.0F, 24.0F);
                path.moveTo(5.0F, 17.0F);
                path.lineTo(11.0F, 11.0F);
                path.lineTo(17.0F, 16.0F);
                path.lineTo(24.0F, 7.0F);
                break;
            case "check":
                path.moveTo(5.0F, 14.0F);
                path.lineTo(11.0F, 20.0F);
                path.lineTo(24.0F, 6.0F);
                break;
            case "clock":
                canvas.drawCircle(14.0F, 14.0F, 11.0F, paint);
                path.moveTo(14.0F, 6.0F);
                path.lineTo(14.0F, 14.0F);
                path.lineTo(19.0F, 17.0F);
                break;
            case "globe":
                canvas.drawCircle(14.0F, 14.0F, 11.0F, paint);
                canvas.drawOval(9.0F, 3.0F, 19.0F, 25.0F, paint);
                path.moveTo(3.0F, 14.0F);
                path.lineTo(25.0F, 14.0F);
                break;
            case "paper":
                // A page outline with the top right corner cut from (18, 2) to (24, 8), then the
                // fold lines.
                path.moveTo(7.0F, 2.0F);
                path.lineTo(18.0F, 2.0F);
                path.lineTo(24.0F, 8.0F);
                path.lineTo(24.0F, 26.0F);
                path.lineTo(7.0F, 26.0F);
                path.close();
                path.moveTo(18.0F, 2.0F);
                path.lineTo(18.0F, 8.0F);
                path.lineTo(24.0F, 8.0F);
                // The test y < 23 stops the loop after 13, 17 and 21, so there are three text
                // lines.
                for (int y = 13; y < 23; y += 4) {
                    path.moveTo(11.0F, y);
                    path.lineTo(20.0F, y);
                }
                break;
            case "photo":
                canvas.drawRoundRect(3.0F, 3.0F, 25.0F, 25.0F, 3.0F, 3.0F, paint);
                canvas.drawCircle(9.0F, 9.0F, 2.0F, paint);
                path.moveTo(4.0F, 21.0F);
                path.lineTo(12.0F, 14.0F);
                path.lineTo(17.0F, 18.0F);
                path.lineTo(21.0F, 14.0F);
                path.lineTo(25.0F, 18.0F);
                break;
            case "chevron":
                path.moveTo(10.0F, 5.0F);
                path.lineTo(19.0F, 14.0F);
                path.lineTo(10.0F, 23.0F);
                break;
            default:
                // Unknown names fall back to an envelope.
                canvas.drawRoundRect(3.0F, 6.0F, 25.0F, 23.0F, 3.0F, 3.0F, paint);
                path.moveTo(3.0F, 8.0F);
                path.lineTo(14.0F, 16.0F);
                path.lineTo(25.0F, 8.0F);
                break;
        }

        // One stroke covers all path segments of the chosen case; cases that add none, such as
        // person and team, leave it empty, and nothing more is drawn.
        canvas.drawPath(path, paint);
        canvas.restore();
    }
}
