/*
 * Wraps a bottom-anchored, full-width Dialog that holds one text field and a submit button. A text
 * watcher enables the button only while the trimmed text is non-empty, and a click hands the
 * trimmed text to the listener. Callers drive show, dismiss and hideKeyboard themselves. The
 * dialog does not close itself on submit.
 */
package h.b.a.comment;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.app.starsage.R;
import com.blankj.utilcode.util.KeyboardUtils;

public class CommentDialog {

    private Dialog dialog;

    private EditText editText;

    /**
     * listener must be non-null, because the click handler calls it without a check.
     */
    public CommentDialog(Context context, final CommentSubmitListener listener) {
        dialog = new Dialog(context, R.style.CommentDialogStyle);
        dialog.setContentView(R.layout.dialog_comment);
        editText = dialog.findViewById(R.id.et_comment);
        final Button submitButton = dialog.findViewById(R.id.btn_comment);
        Window window = dialog.getWindow();
        // Anchoring to the bottom and setting MATCH_PARENT width makes the dialog span the screen
        // edge.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // The keyboard is requested during construction, before show is called.
        KeyboardUtils.showSoftInput(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty, so "  " disables the button. Until the
                // first edit, the button's state comes from the layout.
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed again at click time, so the listener never sees leading or
                // trailing spaces.
                listener.onSubmit(v, editText.getText().toString().trim());
            }
        });

    }

    /**
     * 关闭对话框
     */
    public void dismiss() {
        if (dialog == null) return;
        dialog.dismiss();
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(editText);
    }

    /**
     * 设置提示语
     */
    public void setHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * 显示对话框
     */
    public void show() {
        if (dialog == null) return;
        dialog.show();
    }

    /**
     * 提交监听
     */
    public interface CommentSubmitListener {
         void onSubmit(View v, String text);
    }
}
