// Stand-in for the Alibaba feedback SDK's feedback page (not served by any registry): a content
// field, a contact field, two picture buttons (album and camera; a permission the app has not got
// goes through the interrupt the app set for that kind first) and a submit button. Submitting
// non-empty content posts it with the contact (form fields content, contact) to the feedback
// service, the system property starsage.feedback.url; once the service accepts it ({"code":0}) the
// form thanks the user and closes the host activity, otherwise it says the sending failed.
package com.alibaba.sdk.android.feedback.impl;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FeedbackFormFragment extends Fragment {
    private static final String[] TYPES = {"album", "camera"};
    private static final String[][] PERMISSIONS = {{Manifest.permission.READ_EXTERNAL_STORAGE}, {Manifest.permission.CAMERA}};
    private int pictures;
    private TextView attached;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText content = new EditText(getContext());
        content.setHint("请输入反馈内容");
        EditText contact = new EditText(getContext());
        contact.setHint("联系方式（选填）");
        Button album = new Button(getContext());
        album.setText("添加图片");
        album.setOnClickListener(v -> addPicture(0));
        Button camera = new Button(getContext());
        camera.setText("拍照");
        camera.setOnClickListener(v -> addPicture(1));
        attached = new TextView(getContext());
        Button submit = new Button(getContext());
        submit.setText("提交");
        submit.setOnClickListener(v -> {
            if (TextUtils.isEmpty(content.getText())) {
                Toast.makeText(getContext(), "请输入反馈内容", Toast.LENGTH_SHORT).show();
                return;
            }
            send(content.getText().toString(), contact.getText().toString());
        });
        layout.addView(content);
        layout.addView(contact);
        layout.addView(album);
        layout.addView(camera);
        layout.addView(attached);
        layout.addView(submit);
        return layout;
    }

    private void send(String content, String contact) {
        Activity activity = requireActivity();
        Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder()
                .url(System.getProperty("starsage.feedback.url", "https://feedback.aliyun.example/feedback"))
                .post(new FormBody.Builder().add("content", content).add("contact", contact).build())
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> Toast.makeText(activity, "反馈提交失败，请稍后重试", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (!response.isSuccessful() || new Gson().fromJson(body, JsonObject.class).get("code").getAsInt() != 0) {
                    onFailure(call, new IOException(body));
                    return;
                }
                main.post(() -> {
                    Toast.makeText(activity, "感谢您的反馈", Toast.LENGTH_SHORT).show();
                    activity.finish();
                });
            }
        });
    }

    private void addPicture(int kind) {
        if (ContextCompat.checkSelfPermission(requireContext(), PERMISSIONS[kind][0]) != PackageManager.PERMISSION_GRANTED) {
            InterruptCallback callback = new InterruptCallback() {
                @Override
                public void goOnRequest() {
                    requestPermissions(PERMISSIONS[kind], kind);
                }

                @Override
                public void stopRequest() {
                }
            };
            IPermissionRequestInterrupt interrupt = FeedbackAPI.getPermissionInterrupt(TYPES[kind]);
            if (interrupt == null) {
                callback.goOnRequest();
            } else {
                interrupt.interrupt(requireContext(), TYPES[kind], PERMISSIONS[kind], callback);
            }
            return;
        }
        Intent intent = kind == 0 ? new Intent(Intent.ACTION_GET_CONTENT).setType("image/*") : new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, kind);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            addPicture(requestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            pictures++;
            attached.setText("已添加" + pictures + "张图片");
        }
    }
}
