// Stand-in for WheelPicker's view (cn.aigestudio.wheelpicker 1.1.3, not served by any registry; the
// tree holds only its interfaces under wheelpicker/). Draws visibleItemCount rows of the data, centred,
// around the current item, the current one in the selected colour. A vertical drag scrolls the rows; on
// release the wheel settles on the nearest row (wrapping round when cyclic, else stopping at the
// ends) and calls the OnItemSelectedListener with that row's data and position.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A simplified imitation of the picker view: rows follow the finger while dragging and, on
 * release, jump straight to the nearest row with no fling and no settling animation, unlike the
 * library, which flings with the drag's velocity and scrolls smoothly onto the chosen row before
 * reporting it.
 */
public class WheelPicker extends View {
    public static final int ALIGN_CENTER = 0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List data = new ArrayList();
    private int currentItemPosition;
    private int itemTextColor = 0xFF888888;
    private int selectedItemTextColor = 0xFF000000;
    private int itemSpace;
    private int visibleItemCount = 7;
    private boolean cyclic;
    private float scrollOffset;
    private float lastY;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelPicker(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(16 * density);
        itemSpace = (int) (12 * density);
    }

    public void setData(List data) {
        this.data = data;
        currentItemPosition = Math.max(0, Math.min(currentItemPosition, data.size() - 1));
        requestLayout();
        invalidate();
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    public void setSelectedItemPosition(int position) {
        currentItemPosition = position;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    // Rows are always drawn centred.
    public void setItemAlign(int itemAlign) {
    }

    public void setItemTextColor(int itemTextColor) {
        this.itemTextColor = itemTextColor;
        invalidate();
    }

    public void setSelectedItemTextColor(int selectedItemTextColor) {
        this.selectedItemTextColor = selectedItemTextColor;
        invalidate();
    }

    public void setItemTextSize(int itemTextSize) {
        paint.setTextSize(itemTextSize);
        requestLayout();
    }

    public void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
        requestLayout();
    }

    public void setVisibleItemCount(int visibleItemCount) {
        this.visibleItemCount = visibleItemCount;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    private float itemHeight() {
        return paint.getTextSize() + itemSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxTextWidth = 0;
        for (Object item : data) {
            maxTextWidth = Math.max(maxTextWidth, paint.measureText(String.valueOf(item)));
        }
        setMeasuredDimension(resolveSize((int) maxTextWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (visibleItemCount * itemHeight()) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = data.size();
        float centerY = getHeight() / 2f;
        int half = visibleItemCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int position = currentItemPosition + i;
            if (cyclic && size > 0) {
                position = ((position % size) + size) % size;
            } else if (position < 0 || position >= size) {
                continue;
            }
            String text = String.valueOf(data.get(position));
            float y = centerY + i * itemHeight() + scrollOffset;
            paint.setColor(Math.abs(y - centerY) < itemHeight() / 2 ? selectedItemTextColor : itemTextColor);
            float x = (getWidth() - paint.measureText(text)) / 2;
            canvas.drawText(text, x, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                break;
            // Here the offset is rounded to whole rows and applied at once; the library instead
            // animates the wheel to that row and reports the selection only after that scroll
            // ends.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int size = data.size();
                int position = currentItemPosition - Math.round(scrollOffset / itemHeight());
                scrollOffset = 0;
                if (size > 0) {
                    position = cyclic ? ((position % size) + size) % size : Math.max(0, Math.min(size - 1, position));
                    if (position != currentItemPosition) {
                        currentItemPosition = position;
                        if (onItemSelectedListener != null) {
                            onItemSelectedListener.onItemSelected(this, data.get(position), position);
                        }
                    }
                }
                break;
        }
        invalidate();
        return true;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    // Named by wheelpicker.WheelPickerApi; nothing here reports wheel scrolling.
    public interface OnWheelChangeListener {
    }
}
