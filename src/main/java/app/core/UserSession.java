/*
 * Holds process-wide login state in an encrypted key-value store. saveUserInfo writes the fields
 * of a login result, and the getters read them back, with defaults when a key is absent. Logged-in
 * status is derived from the stored uid, so clearing the store logs the user out. Each call
 * reopens the same named store through getStore instead of caching a handle.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.app.starsage.entity.LoginEntity;
import com.app.starsage.ui.activity.LoginActivity;
import com.tencent.mmkv.MMKV;

public class UserSession {

    /**
     * Used as the crypt key each time getStore opens the store.
     */
    private final static String existId = "YOUR_MMKV_CRYPT_KEY";
    private static UserSession instance = new UserSession();
    private UserSession() {
    }

    public static UserSession getInstance() {
        return instance;
    }

    public boolean isLoggedIn() {
        // A null or empty uid, including the state after clear2, counts as logged out.
        return !TextUtils.isEmpty(getUid());
    }

    /**
     * Removes every key, including uid, so isLoggedIn returns false afterwards.
     */
    public void clear2() {
        getStore().clear();
    }

    private static MMKV getStore() {
        return MMKV.mmkvWithID("user", MMKV.SINGLE_PROCESS_MODE, existId);
    }

    public void saveLoginResult(LoginEntity response) {
        saveUserInfo(response);
    }

    public void activate() {
        getStore().encode("isActivation", true);
    }


    public void increaseCollected() {
        setCollectedCount(getCollectedCount() + 1);

    }

    public void decreaseCollected() {
        setCollectedCount(getCollectedCount() - 1);
    }


    public boolean isActivated() {
        return getStore().decodeBool("isActivation", false);
    }

    public String getUid() {
        return getStore().decodeString("uid", null);
    }

    public String getUserName() {
        return getStore().decodeString("userName", null);
    }

    public void setUserName(String userName) {
        getStore().encode("userName", userName);
    }

    public String getAvatar() {
        return getStore().decodeString("avatar", null);
    }

    public void setAvatar(String avatar) {
        getStore().encode("avatar", avatar);
    }

    public int getPosts() {
               return getStore().decodeInt("posts", 0);
    }

    public void saveUserInfo(LoginEntity info) {
        MMKV store = getStore();
        // The user id is stored in string form, so an id of 42 becomes "42" and isLoggedIn then
        // sees a non-empty uid.
        store.encode("uid", "" + info.getData().getUserId());
        store.encode("userName", info.getData().getUserName());
        store.encode("avatar", info.getData().getAvatar());
        // Activation is derived: a user device value of 0 stores false, and any other value stores
        // true.
        store.encode("isActivation", info.getData().getUserDevice() != 0);
        store.encode("posts", info.getData().getPosts());
        // This key spelling must match the one used by getCollectedCount and setCollectedCount.
        store.encode("collectedNUm", info.getData().getCollect());
    }

    public int getCollectedCount() {
        int count = getStore().decodeInt("collectedNUm", 0);
        // Negative stored values read as 0. Starting from 0, decreaseCollected writes -1, the next
        // read returns 0, and increaseCollected then writes 1.
        return count >= 0 ? count : 0;
    }

    public void setCollectedCount(int collectedCount) {
        getStore().encode("collectedNUm", collectedCount);
    }

    /**
     * Opens the login screen with an explicit intent from the given context.
     */
    public void navigateToLogin(Context ctx) {
        Intent intent = new Intent();
        intent.setClass(ctx, LoginActivity.class);
        ctx.startActivity(intent);
    }

}
