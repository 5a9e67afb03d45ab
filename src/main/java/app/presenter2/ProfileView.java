/*
 * Connects a UserInfoView to ProfilePresenter for two profile edits: a nickname change, and an
 * avatar upload from a local picture path. Each edit has a failure callback that carries a message
 * and a success callback that carries the updated ReviseUserInfoEntity.
 */
package app.presenter2;

import com.app.starsage.entity.ReviseUserInfoEntity;

import app.presenter.ProfilePresenter;
import app.view.UserInfoView;

public class ProfileView implements ViewBinder<UserInfoView> {

    private UserInfoView view;
    private ProfilePresenter presenter;

    @Override
    public void attachView(UserInfoView view) {
        this.view = view;
        presenter = new ProfilePresenter();
        presenter.attachView(this);
    }

    public void requestNicknameChange(String nick) {
        presenter.reviseNickname(nick);
    }

    /**
     * The message is forwarded as received, with no default text filled in here.
     */
    public void onNicknameChangeFailed(String message) {
        view.onNicknameChangeFailed(message);
    }

    public void onNicknameChanged(ReviseUserInfoEntity dataBean) {
        view.onNicknameChanged(dataBean);
    }

    public void requestAvatarUpload(String picturePath) {
        presenter.uploadAvatar(picturePath);
    }

    /**
     * The failed avatar upload: it gets the server message or null.
     */
    public void onAvatarUploadFailed(String message) {
        view.onAvatarUploadFailed(message);
    }

    public void onAvatarUploaded(ReviseUserInfoEntity dataBean) {
        view.onAvatarUploaded(dataBean);
    }
}
