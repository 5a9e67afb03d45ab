/*
 * Draws a horizontal scale with the current value at the centre of the view and ticks spaced
 * GAP_DP dp apart, one per perValue. setValue stores value and range and asks for a redraw; onDraw
 * walks only the ticks that fit the width and lie inside minValue..maxValue, then draws a
 * full-height centre line marking the current value.
 */
package com.app.starsage.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 方位角刻度尺：当前值在中间，两侧为刻度，每10格标一个数字。
 */
public class RulerView extends View {

    private static final float GAP_DP = 8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float value;
    private float minValue;
    private float maxValue = 100;
    private float perValue = 1;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setValue(float value, float minValue, float maxValue, float perValue) {
        this.value = value;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.perValue = perValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = GAP_DP * getResources().getDisplayMetrics().density;
        float center = getWidth() / 2f;
        // Ticks needed on each side of the centre, plus one so ticks cut off at the edges are
        // still drawn: width 720 px at density 2 gives gap 16, center 360, half 23.
        int half = (int) (center / gap) + 1;
        int current = Math.round(value / perValue);
        for (int i = current - half; i <= current + half; i++) {
            float v = i * perValue;
            if (v < minValue || v > maxValue) {
                continue;
            }
            // Measured from value, not from the rounded tick, so the scale slides smoothly: value
            // 12.5, perValue 1 and gap 16 put tick 12 at center - 8.
            float x = center + (v - value) / perValue * gap;
            // Every tenth tick index is long and labelled; negative indices work too, since -10 %
            // 10 is 0.
            boolean big = i % 10 == 0;
            canvas.drawLine(x, 0, x, getHeight() * (big ? 0.4f : 0.2f), paint);
            if (big) {
                canvas.drawText(String.valueOf((int) v), x, getHeight() * 0.8f, paint);
            }
        }
        canvas.drawLine(center, 0, center, getHeight(), paint);
    }
}
