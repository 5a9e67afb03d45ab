/*
 * Tests the activation dialog MainActivity shows to a user who is logged in but not yet activated.
 * startMain logs in, optionally marks the user activated on the server, starts the main screen and
 * returns the shown dialog that holds the activation button. One test walks the code checks: a
 * three-character code is refused on the spot and four-character codes are refused by the server.
 * After five such refusals a sixth is blocked by a lock that lifts ten minutes after the stored
 * time. The others check the get-code request and that a profile refresh closes the dialog.
 */
package com.app.starsage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.starsage.AppTestSupport;
import com.app.starsage.R;
import com.app.starsage.entity.LoginEntity;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.core.UserSession;

/** J9 the activation dialog, J10 asking WeChat for a code, J11 the profile refresh. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Dialog startMain(String phone, boolean activatedOnServer) {
        AppTestSupport.server();
        LoginEntity user = AppTestSupport.login(phone, false);
        if (activatedOnServer) {
            AppTestSupport.server().markActivated(user.getData().getUserId());
        }
        Robolectric.buildActivity(MainActivity.class).setup();
        // Every shown dialog is checked, because the main screen may show others. The one with the
        // activation button is chosen, and none found fails the test.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.btn_activation) != null) {
                return dialog;
            }
        }
        throw new AssertionError("no activation dialog");
    }

    private void enter(Dialog dialog, String code) {
        EditText field = dialog.findViewById(R.id.et_activation);
        // Clearing first makes every entry a fresh change, even when the same code is typed again.
        field.setText("");
        field.setText(code);
        dialog.findViewById(R.id.btn_activation).performClick();
    }

    @Test
    public void everyCodeIsRefusedAndFiveRefusalsLockTheDialog() {
        Dialog dialog = startMain("13600000001", false);
        TextView tip = dialog.findViewById(R.id.tv_error_tip);
        // A three-character code is refused without waiting for the server: the tip is already set
        // when performClick returns.
        enter(dialog, "AB1");
        assertEquals("激活码错误", tip.getText().toString());
        // Five four-character codes go to the server, and each is refused as invalid, shown in the
        // visible tip.
        for (int i = 0; i < 5; i++) {
            enter(dialog, "AB12");
            AppTestSupport.waitFor(() -> tip.getVisibility() == View.VISIBLE);
            assertEquals("激活码无效", tip.getText().toString());
        }
        // The sixth is stopped by the lock: a toast, the tip made invisible, the dialog still
        // showing and the session not activated.
        enter(dialog, "AB12");
        assertEquals("失败次数过多，请10分钟后重试", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.INVISIBLE, tip.getVisibility());
        assertTrue(dialog.isShowing());
        assertFalse(UserSession.getInstance().isActivated());

        // ten minutes after the lock the server is asked again
        SPUtils.getInstance().put("invalid_req_act_time", System.currentTimeMillis() - 10 * 60 * 1000);
        // With invalid_req_act_time backdated by exactly ten minutes the lock has lapsed, so this
        // entry reaches the server again.
        enter(dialog, "AB12");
        AppTestSupport.waitFor(() -> tip.getVisibility() == View.VISIBLE);
        assertEquals("激活码无效", tip.getText().toString());
    }

    @Test
    public void getActivationCodeAsksWeChatForTheMiniProgram() {
        Dialog dialog = startMain("13600000002", false);
        dialog.findViewById(R.id.btn_get_activation).performClick();
        // no WeChat on this device: the open SDK does not deliver the request
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.startsWith("sendReq failed")));
        // The failed request leaves the dialog open.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void theProfileRefreshClosesTheDialogOnceTheServerReportsActivation() {
        Dialog dialog = startMain("13600000003", true);
        // The dialog starts shown and closes once the profile refresh sees the activation recorded
        // on the server.
        AppTestSupport.waitFor(() -> !dialog.isShowing());
        assertTrue(UserSession.getInstance().isActivated());
    }
}
