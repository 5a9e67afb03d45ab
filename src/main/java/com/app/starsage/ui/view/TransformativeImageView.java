/*
 * Image view that turns two-finger pinches into a zoom factor. The ScaleGestureDetector multiplies
 * the current scale by each gesture step, setScale clamps the result and scales the view itself,
 * and the optional listener receives the clamped value after each step.
 */
package com.app.starsage.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import app.camera.wifi.preview.ValueListener;

/**
 * 显示WiFi相机画面的ImageView，支持双指缩放。缩放倍数通过ValueListener回传。
 */
public class TransformativeImageView extends AppCompatImageView {

    private ValueListener gestureScaleListener;
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;

    public TransformativeImageView(Context context) {
        this(context, null);
    }

    public TransformativeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Steps accumulate: 1.0 × 1.5 and then × 2 gives 3.0, and a further step of × 2
                // stays at 4.
                setScale(scale * detector.getScaleFactor());
                if (gestureScaleListener != null) {
                    gestureScaleListener.onValueChanged(scale);
                }
                return true;
            }
        });
    }

    public void setGestureScaleListener(ValueListener listener) {
        gestureScaleListener = listener;
    }

    /**
     * 设置画面缩放倍数（1~4倍）
     */
    public void setScale(float scale) {
        // Scaling the view's own scaleX and scaleY enlarges the whole view around its pivot, which
        // is the centre unless set otherwise.
        this.scale = Math.max(1f, Math.min(4f, scale));
        setScaleX(this.scale);
        setScaleY(this.scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Consumes every event so the detector sees the whole gesture, including the moves after
        // ACTION_DOWN; the base class's touch handling never runs.
        return true;
    }
}
