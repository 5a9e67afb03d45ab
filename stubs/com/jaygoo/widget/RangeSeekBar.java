// Stand-in for RangeSeekBar 3.x's RangeSeekBar (com.github.Jay-Goo:RangeSeekBar, not served by any
// registry), in its single-thumb form: a horizontal track from min to max (0 to 100 until setRange)
// with one thumb, the left SeekBar. A touch puts the thumb under the finger and a drag moves it,
// showing its value in the indicator text format; it calls onStartTrackingTouch, then
// onRangeChanged(view, value, max, true) on the touch and every move, then onStopTrackingTouch.
// setProgress clamps into the range and calls onRangeChanged(..., false).
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    // Set by VerticalRangeSeekBar: the track then runs from min at the bottom to max at the top.
    boolean vertical;
    private final SeekBar leftSeekBar = new SeekBar();
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private float minProgress = 0;
    private float maxProgress = 100;
    private boolean touching;
    private OnRangeChangedListener listener;

    /**
     * The layout's XML attributes are ignored here, so the range, mode and colours stay at the
     * values set below, unlike RangeSeekBar, which reads them from the layout.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackPaint.setColor(0xFFD7D7D7);
        trackPaint.setStrokeWidth(2 * density);
        progressPaint.setColor(0xFFFF9C00);
        progressPaint.setStrokeWidth(2 * density);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(12 * density);
    }

    public void setIndicatorTextDecimalFormat(String formatPattern) {
        leftSeekBar.setIndicatorTextDecimalFormat(formatPattern);
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setRange(float min, float max) {
        minProgress = min;
        maxProgress = max;
        leftSeekBar.progress = Math.max(min, Math.min(max, leftSeekBar.progress));
        invalidate();
    }

    public void setProgress(float value) {
        leftSeekBar.progress = Math.max(minProgress, Math.min(maxProgress, value));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftSeekBar.progress, maxProgress, false);
        }
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public float getMinProgress() {
        return minProgress;
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    private float trackLength() {
        return (vertical ? getHeight() : getWidth()) - 2 * thumbRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float fraction = maxProgress > minProgress ? (leftSeekBar.progress - minProgress) / (maxProgress - minProgress) : 0;
        float along = thumbRadius + fraction * trackLength();
        if (vertical) {
            float x = getWidth() / 2f;
            canvas.drawLine(x, thumbRadius, x, getHeight() - thumbRadius, trackPaint);
            canvas.drawLine(x, getHeight() - thumbRadius, x, getHeight() - along, progressPaint);
            canvas.drawCircle(x, getHeight() - along, thumbRadius, progressPaint);
            if (touching) {
                canvas.drawText(leftSeekBar.getIndicatorTextDecimalFormat().format(leftSeekBar.progress), 0, getHeight() - along - thumbRadius, textPaint);
            }
        } else {
            float y = getHeight() / 2f;
            canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, trackPaint);
            canvas.drawLine(thumbRadius, y, along, y, progressPaint);
            canvas.drawCircle(along, y, thumbRadius, progressPaint);
            if (touching) {
                canvas.drawText(leftSeekBar.getIndicatorTextDecimalFormat().format(leftSeekBar.progress), along - thumbRadius, y - thumbRadius, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float along = vertical ? getHeight() - event.getY() : event.getX();
        float fraction = Math.max(0, Math.min(1, (along - thumbRadius) / trackLength()));
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            if (listener != null) {
                listener.onStartTrackingTouch(this, true);
            }
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            leftSeekBar.progress = minProgress + fraction * (maxProgress - minProgress);
            if (listener != null) {
                listener.onRangeChanged(this, leftSeekBar.progress, maxProgress, true);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            if (listener != null) {
                listener.onStopTrackingTouch(this, true);
            }
        }
        invalidate();
        return true;
    }
}
