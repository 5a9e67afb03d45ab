/*
 * Lets the user edit their nickname. loadData fills the field from UserSession with a 10-byte
 * limit and opens the keyboard; a click on the title view checks length and characters, then shows
 * a loading dialog and asks the presenter for the change. The presenter replies through
 * onNicknameChanged or onNicknameChangeFailed. On success the new name goes into UserSession, an
 * "update_user_info" event is posted on LiveEventBus and the screen closes.
 */
package com.app.starsage.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.app.starsage.databinding.ActivityEditNicknameBinding;
import com.app.starsage.entity.ReviseUserInfoEntity;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.core.UserSession;
import app.core.ViewActionListener;
import app.presenter2.ProfileView;
import app.view.UserInfoView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改昵称
 */
public class EditNicknameActivity extends BaseActivity implements UserInfoView {

    private ActivityEditNicknameBinding binding;

    private ProfileView nicknamePresenter;

    /**
     * The whole string must be ASCII letters, digits or CJK ideographs from U+4E00 to U+9FA5, with
     * no spaces or punctuation: "Star88" matches, "Star_88" does not.
     */
    private static final String NAME_PATTERN = "^[a-zA-Z0-9\\u4e00-\\u9fa5]+$";

    @Override
    public View createContentView() {
        binding = ActivityEditNicknameBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        nicknamePresenter = new ProfileView();
        nicknamePresenter.attachView(this);
    }

    @Override
    public void loadData() {
        binding.nicknameEditText.setMaxByteLength(10);

        binding.nicknameEditText.setText(UserSession.getInstance().getUserName());

        // The cursor is moved to the end of the trimmed text only when the filled-in name fits the
        // byte limit.
        if (binding.nicknameEditText.getCurrentByteLen() <= 10) {
            binding.nicknameEditText.setSelection(binding.nicknameEditText.getText().toString().trim().length());
        }

        binding.nicknameEditText.requestFocus();
        KeyboardUtils.showSoftInput(binding.nicknameEditText);
    }

    @Override
    public void setListeners() {
        binding.titleView.setClickListener(new ViewActionListener() {
            @Override
            public boolean onClick(View view) {
                String nickName = binding.nicknameEditText.getEditableText().toString().trim();

                // The minimum of 3 counts Java chars after trimming, so "ab" is rejected; the
                // upper bound is enforced only by the byte limit set on the field.
                if (TextUtils.isEmpty(nickName) || nickName.length() < 3) {
                    ToastUtils.showShort("输入的昵称需在3-10个字符之间");
                } else if (!matchesNickname(nickName)) {
                    ToastUtils.showShort("仅支持汉字,数字和英文");
                } else {
                    showLoadingDialog();
                    nicknamePresenter.requestNicknameChange(nickName);
                }

                return false;
            }
        });
        binding.cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.nicknameEditText.setText("");
            }
        });
    }

    /**
     * The pattern is compiled again on each call.
     */
    private boolean matchesNickname(String name) {
        Pattern pattern = Pattern.compile(NAME_PATTERN);
        Matcher matcher = pattern.matcher(name);
        return matcher.matches();
    }

    @Override
    public void onNicknameChangeFailed(String message) {
        dismissLoadingDialog();
        // A server message, when present, is shown in place of the default text.
        if (TextUtils.isEmpty(message)) {
            ToastUtils.showLong("昵称修改失败");
        } else {
            ToastUtils.showLong(message);
        }
    }

    @Override
    public void onNicknameChanged(ReviseUserInfoEntity entity) {
        dismissLoadingDialog();
        KeyboardUtils.hideSoftInput(binding.nicknameEditText);
        // An exception from showing the toast is printed and ignored, so the session update and
        // finish still run.
        try {
            Toast.makeText(getApplicationContext(), "昵称修改成功", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The session and the event change only when the response carries data; the screen closes
        // either way.
        if (entity != null && entity.getData() != null) {
            UserSession.getInstance().setUserName(entity.getData().getUserName());
            LiveEventBus.get("update_user_info", Boolean.class).post(true);
        }
        finish();
    }
}
