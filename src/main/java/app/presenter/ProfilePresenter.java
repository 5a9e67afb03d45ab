package app.presenter;

import com.app.starsage.entity.ReviseUserInfoEntity;

import java.io.File;
import java.util.Map;

import app.core.UserSession;
import app.network.api.ApiFactory;
import app.network.api.CommonParams;
import app.presenter2.ProfileView;

import m.d0;
import m.e0;
import m.j0;

import p.d;
import p.f_2;
import p.t;

public class ProfilePresenter implements BasePresenter<ProfileView> {
    private ProfileView view;

    @Override
    public void attachView(ProfileView view) {
        this.view = view;
    }

    /**
     * 修改昵称
     *
     * @param nick 昵称
     */
    public void reviseNickname(final String nick) {
        CommonParams params = new CommonParams();
        params.putParam("nick", nick);
        params.putParam("uid", UserSession.getInstance().getUid());
        ApiFactory.createApiService().reviseNickname(params.getParams()).M(new f_2<ReviseUserInfoEntity>() {
            @Override
            public void a(d<ReviseUserInfoEntity> call, Throwable throwable) {
                view.onNicknameChanged(null);
            }

            @Override
            public void b(d<ReviseUserInfoEntity> call, t<ReviseUserInfoEntity> response) {
                ReviseUserInfoEntity data = response.a();
                // A non-zero code passes its message to onNicknameChanged. A missing reply or the
                // a callback passes null, so that method receives null too. Code 0 hands the whole
                // entity to onAvatarUpdated.
                if (response.g() && data != null) {
                    if (data.getCode() != 0) {
                        view.onNicknameChanged(data.getMsg());
                    } else {
                        view.onAvatarUpdated(data);
                    }
                } else {
                    view.onNicknameChanged(null);
                }
            }
        });
    }

    /**
     * 上传头像
     *
     * @param body 选中图片路径
     */
    public void uploadAvatar(String body) {
        // body is used as a file path with no check. The file's own name and the fixed
        // "image/jpeg" type are passed as they stand, under the field "imgName".
        File file = new File(body);
        j0 requestBody = j0.create(d0.d("image/jpeg"), file);
        e0.b imgName = e0.b.e("imgName", file.getName(), requestBody);

        // uid goes in as its own text part next to the common parts.
        Map<String, j0> params = CommonParams.createCommonPartMap();
        params.put("uid", CommonParams.toTextBody(UserSession.getInstance().getUid()));

        ApiFactory.createApiService().uploadAvatar(params, imgName).M(new f_2<ReviseUserInfoEntity>() {
            @Override
            public void a(d<ReviseUserInfoEntity> call, Throwable throwable) {
                view.onAvatarSelected(null);
            }

            @Override
            public void b(d<ReviseUserInfoEntity> call, t<ReviseUserInfoEntity> response) {
                ReviseUserInfoEntity data = response.a();
                // The outcome rules match reviseNickname. A non-zero code sends the message to
                // onAvatarSelected. A missing reply or the a callback sends null. Code 0 passes
                // the entity to onInfoUpdated.
                if (response.g() && data != null) {
                    if (data.getCode() != 0) {
                        view.onAvatarSelected(data.getMsg());
                    } else {
                        view.onInfoUpdated(data);
                    }
                } else {
                    view.onAvatarSelected(null);
                }
            }
        });
    }
}
