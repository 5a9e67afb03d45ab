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
        view.onNicknameChanged(newNickname);
    }

    public void onAvatarUpdated(ReviseUserInfoEntity dataBean) {
        view.onAvatarUpdated(dataBean);
    }

    public void requestAvatarUpload(String picturePath) {
        presenter.uploadAvatar(picturePath);
    }

    /**
     * Only reports the chosen path to the view. Uploading happens separately through
     * requestAvatarUpload.
     */
    public void onAvatarSelected(String picturePath) {
        view.onAvatarSelected(picturePath);
    }

    public void onInfoUpdated(ReviseUserInfoEntity dataBean) {
        view.onInfoUpdated(dataBean);
    }
}
