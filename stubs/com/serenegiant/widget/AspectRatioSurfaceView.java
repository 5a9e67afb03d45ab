// Stand-in for the UVC camera library's AspectRatioSurfaceView (com.serenegiant.widget, not served by
// any registry): a SurfaceView that shrinks to the aspect ratio it is given.
package com.serenegiant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class AspectRatioSurfaceView extends SurfaceView {
    private double mRequestedAspect = -1.0;

    public AspectRatioSurfaceView(Context context) {
        super(context);
    }

    public AspectRatioSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(int width, int height) {
        mRequestedAspect = width / (double) height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mRequestedAspect > 0) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            if (width > height * mRequestedAspect) {
                width = (int) (height * mRequestedAspect);
            } else {
                height = (int) (width / mRequestedAspect);
            }
            setMeasuredDimension(width, height);
        }
    }
}
