/*
 * Draws a fixed five-bar chart straight onto the canvas. No data feeds it, so only the view's
 * size, the display density and the translation language change the drawing. Sizes are given in dp
 * and scaled by density.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * The halving chart: one bar per user range, evenly spaced, from 0 to 10 k, 100 k, 1 M, 10 M and
 * beyond; each bar is half the one before, labelled with its share of the base rate.
 */
public final class ChartView extends View {
    private static final String[] THRESHOLDS = { "0", "10 bin", "100 bin", "1 milyon", "10 milyon" };
    private final Localizer strings;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ChartView(Context context, Localizer strings, FontProvider fonts) {
        super(context);
        this.strings = strings;
        paint.setTypeface(fonts.typeface(600, false));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override protected void onDraw(Canvas canvas) {
        float dp = getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * dp);
        // The percent format follows the translation language, not the device locale; two fraction
        // digits are enough for the smallest share, 6.25%.
        NumberFormat percent = NumberFormat.getPercentInstance(Locale.forLanguageTag(strings.language));
        percent.setMaximumFractionDigits(2);
        // The top 20 dp holds the share labels and the bottom 22 dp the range labels; the width
        // splits into five equal slots.
        float top = 20 * dp, bottom = getHeight() - 22 * dp, step = getWidth() / 5f;
        for (int index = 0; index < 5; index++) {
            float left = index * step, center = left + step / 2;
            // Bar i is 1/2^i of the full height. With top 20 and bottom 200 px, bar 2 starts at
            // 200 - 180/4 = 155.
            float barTop = bottom - (bottom - top) / (1 << index);
            // Only the first bar gets the strong colour.
            paint.setColor(index == 0 ? 0xff4080f0 : 0xffbbd0f9);
            canvas.drawRoundRect(left + 5 * dp, barTop, left + step - 5 * dp, bottom, 6 * dp, 6 * dp, paint);
            paint.setColor(0xff68778e);
            // Labels read 100%, 50%, 25%, 12.5% and 6.25%, drawn 6 dp above each bar.
            canvas.drawText(percent.format(1.0 / (1 << index)), center, barTop - 6 * dp, paint);
            canvas.drawText(strings.translate(THRESHOLDS[index]), center, bottom + 15 * dp, paint);
        }
    }
}
