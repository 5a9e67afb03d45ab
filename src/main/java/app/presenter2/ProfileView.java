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

    /**
     * The nickname is passed as given, with no trimming or empty check here.
     */
    public void requestNicknameChange(String nick) {
        presenter.reviseNickname(nick);
    }

    public void onNicknameChanged(String newNickname) {
        view.onUpdateError(newNickname);
    }

    public void onAvatarUpdated(ReviseUserInfoEntity dataBean) {
        view.onInfoUpdated(dataBean);
    }

    public void requestAvatarUpload(String picturePath) {
        presenter.uploadAvatar(picturePath);
    }

    /**
     * Despite its name, this is the failed avatar upload: it gets the server message or null.
     */
    public void onAvatarSelected(String picturePath) {
        view.onNameError(picturePath);
    }

    public void onInfoUpdated(ReviseUserInfoEntity dataBean) {
        view.onInfoSaved(dataBean);
    }
}
