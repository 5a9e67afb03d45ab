/*
 * Shows a non-dimming loading Dialog that is created lazily on the first show and reused
 * afterwards.
 */
package h.b.a.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.app.starsage.R;

public class LoadingDialog {

    private Dialog dialog;

    /**
     * 创建加载对话框
     */
    private void initDialog(Context context) {
        dialog = new Dialog(context, R.style.LoadingDialogStyle);
        Window window = dialog.getWindow();
        // A dim amount of 0 leaves the background undarkened, and touching outside does not cancel
        // the dialog.
        window.setDimAmount(0);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 销毁对话框
     */
    public void dismiss() {
        if (dialog == null) return;
        dialog.dismiss();
    }

    /**
     * 显示加载对话框
     */
    public void show(Context context) {
        if (dialog == null) {
            // Only the first call's context is used. Later calls reuse the dialog built from it.
            initDialog(context);
        }
        dialog.show();
    }

    /**
     * 显示加载对话框
     */
    public void showCancelable(Context context, boolean cancelable) {
        if (dialog == null) {
            initDialog(context);
        }
        // The cancelable setting sticks, so a later plain show() keeps whatever value was set here
        // last.
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}
