package app.view;

import com.app.starsage.entity.ReviseUserInfoEntity;

/**
 * Callbacks for nickname changes and avatar uploads, each with a success and a failure.
 */
public interface UserInfoView extends BaseView {

    default void onAvatarUploadFailed(String message) {}

    default void onAvatarUploaded(ReviseUserInfoEntity reviseUserInfoEntity) {}

    void onNicknameChanged(ReviseUserInfoEntity reviseUserInfoEntity);

    void onNicknameChangeFailed(String message);
}
