package app.view;

import com.app.starsage.entity.ReviseUserInfoEntity;

/**
 * Callbacks for name errors and for saved or updated user info.
 */
public interface UserInfoView extends BaseView {

    default void onNameError(String message) {}

    default void onInfoSaved(ReviseUserInfoEntity reviseUserInfoEntity) {}

    void onInfoUpdated(ReviseUserInfoEntity reviseUserInfoEntity);

    void onUpdateError(String message);
}
