package com.app.starsage.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.blankj.utilcode.util.SizeUtils;

public class MyImageSpan extends ImageSpan {
    /**
     * This is the base size before conversion. Each constructor passes it through dp2px once, so
     * change the 23 here, not the converted value.
     */
    private int width = 23;
    private int height = 23;

    public MyImageSpan(Context context, int resourceId) {
        super(context, resourceId);
        width = SizeUtils.dp2px(width);
        height = SizeUtils.dp2px(height);
    }

    public MyImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
        width = SizeUtils.dp2px(width);
        height = SizeUtils.dp2px(height);
    }

    /**
     * The vertical offset centres the drawable between top and bottom, then lifts it 3 px. For top
     * 0, bottom 60 and height 46 this gives (60 - 46) / 2 + 0 - 3 = 4.
     */
    @Override
    public void draw(
            Canvas canvas,
            CharSequence text,
            int start,
            int end,
            float x,
            int top,
            int y,
            int bottom,
            Paint paint
    ) {
        //获取绘制的图片
        Drawable drawable = getDrawable();
        //重设图片尺寸
        drawable.setBounds(0, 0, width, height);
        //保存之前的画布状态，保证后面绘制不影响其他
        canvas.save();
        //居中显示
        canvas.translate(x, (bottom - top - drawable.getBounds().bottom) / 2 + top - 3);
        //绘制图片
        drawable.draw(canvas);
        //恢复之前保存的画布状态。
        canvas.restore();
    }

    @Override
    public int getSize(
            Paint paint,
            CharSequence text,
            int start,
            int end,
            Paint.FontMetricsInt fm
    ) {
        Drawable d = getDrawable();
        d.setBounds(0, 0, width, height);
        Rect bounds = d.getBounds();
        // With a null fm, only the width is reported and the line metrics are left alone.
        if (fm != null) {
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            int fontHeight = fontMetricsInt.bottom - fontMetricsInt.top;
            int drawableHeight = bounds.bottom - bounds.top;
            // Ascent and descent are set so that together they span the drawable height. Font
            // height 40 and drawable 46 give quarterFontHeight 10, ascent -33 and descent 13, a 46
            // px line. An odd height loses 1 px to the halving.
            int quarterFontHeight = fontHeight / 4;
            int halfDrawableHeight = drawableHeight / 2;
            int below = halfDrawableHeight - quarterFontHeight;
            int above = halfDrawableHeight + quarterFontHeight;
            fm.ascent = -above;
            fm.top = fm.ascent;
            fm.bottom = below;
            fm.descent = below;
        }
        // The advance is the scaled width, matching the bounds used in draw.
        return bounds.right;
    }

}
