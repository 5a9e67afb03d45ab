/*
 * Sizes a view as a square and shows a short toast on the UI thread.
 */
package app.camera.support;

import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;

import com.blankj.utilcode.util.ViewUtils;

/**
 * 提供对视图大小改变通用方法
 */
public class ViewSizeUtils {

    /**
     * 设置正方形的视图大小
     *
     * @param view  设置的视图
     * @param size  宽高的度量
     */
    public static void setSquareSize(View view, int size) {
        // The view must already have layout params, since width and height are written without a
        // null check.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = size;
        params.height = size;
        view.requestLayout();
        view.invalidate();
    }

    public static void showToastAsync(final String message) {
        // A delay of 0 still posts the toast to the UI thread instead of showing it inline.
        ViewUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(message);
            }
        }, 0);
    }
}
