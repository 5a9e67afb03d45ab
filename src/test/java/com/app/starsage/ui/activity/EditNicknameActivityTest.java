/*
 * Tests the nickname editor against the test server. The first test goes from settings to the
 * editor, saves a new name, waits for the editor to finish, and then expects the new name in the
 * session, on the server (read by serverName through the user index) and on the settings screen.
 * The second test expects names refused for length or characters to show a toast, read by toast(),
 * without a request: no dialog, the editor stays and the server name is unchanged. It also checks
 * the input length cap and the cancel button.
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

import com.app.starsage.AppTestSupport;
import com.app.starsage.R;
import com.app.starsage.entity.LoginEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.UserSession;
import app.network.api.ApiFactory;
import app.network.api.CommonParams;

/** J63 changing the nickname from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class EditNicknameActivityTest {

    private static String serverName(LoginEntity user) throws Exception {
        CommonParams params = new CommonParams();
        params.putParam("uid", "" + user.getData().getUserId());
        return ApiFactory.createApiService().userIndex(params.getParams()).execute().body().getData().getUserName();
    }

    private static String toast() {
        // ToastUtils shows its text in a view of its own
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void newNicknameIsSavedAndShownInSettings() throws Exception {
        AppTestSupport.server();
        LoginEntity user = AppTestSupport.login("13800000063", true);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.change_nickname).performClick();
        EditNicknameActivity edit = AppTestSupport.next(setting, EditNicknameActivity.class);

        EditText name = edit.findViewById(R.id.et_content_nickname);
        // The editor opens with the current name filled in.
        assertEquals(user.getData().getUserName(), name.getText().toString());
        name.setText("观星者2024");
        edit.findViewById(R.id.tv_right_text).performClick();
        // The editor finishes once the save has succeeded, so waiting for that waits for the
        // request.
        AppTestSupport.waitFor(edit::isFinishing);

        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());
        // The dialog shown while saving is closed again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("观星者2024", UserSession.getInstance().getUserName());
        assertEquals("观星者2024", serverName(user));
        // The settings screen shows the new name on return.
        assertEquals("观星者2024", ((TextView) setting.findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void shortOrForeignNamesAreRefusedOnTheScreenAndCancelClears() throws Exception {
        AppTestSupport.server();
        LoginEntity user = AppTestSupport.login("13800000064", true);
        EditNicknameActivity edit = Robolectric.buildActivity(EditNicknameActivity.class).setup().get();
        EditText name = edit.findViewById(R.id.et_content_nickname);

        name.setText("  星x ");
        edit.findViewById(R.id.tv_right_text).performClick();
        assertEquals("输入的昵称需在3-10个字符之间", toast());
        name.setText("星友_01");
        edit.findViewById(R.id.tv_right_text).performClick();
        // The underscore is refused as a character outside Chinese characters, digits and English
        // letters.
        assertEquals("仅支持汉字,数字和英文", toast());
        // Both refusals happen on the screen itself: no dialog, the editor stays open and the
        // server still has the old name.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(edit.isFinishing());
        assertEquals(user.getData().getUserName(), serverName(user));

        // at most 10 GBK bytes: five CJK characters, the sixth is dropped
        name.setText("一二三四五六");
        assertEquals("一二三四五", name.getText().toString());
        // The cancel button clears the input field.
        edit.findViewById(R.id.iv_cancel).performClick();
        assertTrue(name.getText().toString().isEmpty());
    }
}
