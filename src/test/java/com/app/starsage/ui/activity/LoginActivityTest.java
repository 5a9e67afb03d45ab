/*
 * Covers SMS login against the test ApiServer. Requesting a code needs a phone number, then
 * disables the button and counts down once a second from 60s back to its label. The server records
 * a six-digit code per number. A wrong code is refused with a toast and leaves no uid in
 * UserSession. The issued code finishes the screen, names the user after the number and starts the
 * main screen.
 */
package com.app.starsage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.starsage.AppTestSupport;
import com.app.starsage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import apiserver.ApiServer;
import app.core.UserSession;

/** J7 request an SMS code, J8 log in with it. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    private static String lastToast() {
        // Returns null before any toast has been shown, so the polls below can compare with equals
        // before the reply arrives.
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null
                : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    @Test
    public void requestsACodeAndCountsDown() {
        ApiServer server = AppTestSupport.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView getCode = login.findViewById(R.id.btn_get_verification_code);
        getCode.performClick();
        assertEquals("请输入手机号", lastToast());
        assertTrue(getCode.isEnabled());

        type(login, R.id.ed_phone_num, "13900000007");
        getCode.performClick();
        // The button is disabled and shows 60s at the tap itself, before the server has replied.
        assertFalse(getCode.isEnabled());
        assertEquals("60s", getCode.getText().toString());
        AppTestSupport.waitFor(() -> "验证码发送成功".equals(lastToast()));
        assertEquals(6, server.lastSmsCode("13900000007").length());

        // One second later the label reads 59s. After sixty more seconds the countdown has ended
        // and the button is enabled with its label back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", getCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());
    }

    @Test
    public void aWrongCodeIsRefusedAndTheIssuedOneSignsIn() {
        ApiServer server = AppTestSupport.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.ed_phone_num, "13900000008");
        login.findViewById(R.id.btn_get_verification_code).performClick();
        AppTestSupport.waitFor(() -> server.lastSmsCode("13900000008") != null);

        // Seven digits cannot match the six-digit code the server issued, so the login is refused.
        type(login, R.id.ed_verification_code, "0000000");
        login.findViewById(R.id.btn_login).performClick();
        AppTestSupport.waitFor(() -> "登录失败".equals(lastToast()));
        assertFalse(login.isFinishing());
        assertNull(UserSession.getInstance().getUid());

        type(login, R.id.ed_verification_code, server.lastSmsCode("13900000008"));
        login.findViewById(R.id.btn_login).performClick();
        AppTestSupport.waitFor(login::isFinishing);
        assertEquals("星友0008", UserSession.getInstance().getUserName());
        AppTestSupport.next(login, MainActivity.class);
    }
}
