package app.view;

import com.app.starsage.entity.ReviseUserInfoEntity;

/**
 * Static helpers that group UserInfoView notifications for name errors, saved info, updated info
 * and update errors. Each takes the view plus a message string or a ReviseUserInfoEntity.
 */
public final class UserInfoViewUtils {

    // 空实现
    public static void notifyNameError(UserInfoView userInfoView, String message) {
    }

    // 空实现
    public static void notifyInfoSaved(
            UserInfoView userInfoView, ReviseUserInfoEntity reviseUserInfoEntity) {
    }

    // 空实现
    public static void notifyInfoUpdated(
            UserInfoView userInfoView, ReviseUserInfoEntity reviseUserInfoEntity) {
    }

    // 空实现
    public static void notifyUpdateError(
            UserInfoView userInfoView, String message) {
    }

}
