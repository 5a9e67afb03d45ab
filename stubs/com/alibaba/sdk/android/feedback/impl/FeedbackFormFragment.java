// Stand-in for the Alibaba feedback SDK's feedback page (not served by any registry): a content
// field, a contact field and a submit button. Nothing is sent; submitting non-empty content
// thanks the user and closes the host activity.
package com.alibaba.sdk.android.feedback.impl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

public class FeedbackFormFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText content = new EditText(getContext());
        content.setHint("请输入反馈内容");
        EditText contact = new EditText(getContext());
        contact.setHint("联系方式（选填）");
        Button submit = new Button(getContext());
        submit.setText("提交");
        submit.setOnClickListener(v -> {
            if (TextUtils.isEmpty(content.getText())) {
                Toast.makeText(getContext(), "请输入反馈内容", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(getContext(), "感谢您的反馈", Toast.LENGTH_SHORT).show();
            getActivity().finish();
        });
        layout.addView(content);
        layout.addView(contact);
        layout.addView(submit);
        return layout;
    }
}
