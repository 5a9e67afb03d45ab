package app.presenter;

import com.app.starsage.entity.ReviseUserInfoEntity;

import java.io.File;
import java.util.Map;

import app.core.UserSession;
import app.network.api.ApiFactory;
import app.network.api.CommonParams;
import app.presenter2.ProfileView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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
        ApiFactory.createApiService().editNick(params.getParams()).enqueue(new Callback<ReviseUserInfoEntity>() {
            @Override
            public void onFailure(Call<ReviseUserInfoEntity> call, Throwable throwable) {
                view.onNicknameChangeFailed(null);
            }

            @Override
            public void onResponse(Call<ReviseUserInfoEntity> call, Response<ReviseUserInfoEntity> response) {
                ReviseUserInfoEntity data = response.body();
                // A non-zero code passes its message to onNicknameChangeFailed. A missing reply or
                // the onFailure passes null, so that method receives null too. Code 0 hands the
                // whole entity to onNicknameChanged.
                if (response.isSuccessful() && data != null) {
                    if (data.getCode() != 0) {
                        view.onNicknameChangeFailed(data.getMsg());
                    } else {
                        view.onNicknameChanged(data);
                    }
                } else {
                    view.onNicknameChangeFailed(null);
                }
            }
        });
    }

    /**
     * 上传头像
     *
     * @param picturePath 选中图片路径
     */
    public void uploadAvatar(String picturePath) {
        // picturePath is used as a file path with no check. The file's own name and the fixed
        // "image/jpeg" type are passed as they stand, under the field "imgName".
        File file = new File(picturePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part imgName = MultipartBody.Part.createFormData("imgName", file.getName(), requestBody);

        // uid goes in as its own text part next to the common parts.
        Map<String, RequestBody> params = CommonParams.createCommonPartMap();
        params.put("uid", CommonParams.toTextBody(UserSession.getInstance().getUid()));

        ApiFactory.createApiService().editAvatar(params, imgName).enqueue(new Callback<ReviseUserInfoEntity>() {
            @Override
            public void onFailure(Call<ReviseUserInfoEntity> call, Throwable throwable) {
                view.onAvatarUploadFailed(null);
            }

            @Override
            public void onResponse(Call<ReviseUserInfoEntity> call, Response<ReviseUserInfoEntity> response) {
                ReviseUserInfoEntity data = response.body();
                // The outcome rules match reviseNickname. A non-zero code sends the message to
                // onAvatarUploadFailed. A missing reply or onFailure sends null. Code 0 passes
                // the entity to onAvatarUploaded.
                if (response.isSuccessful() && data != null) {
                    if (data.getCode() != 0) {
                        view.onAvatarUploadFailed(data.getMsg());
                    } else {
                        view.onAvatarUploaded(data);
                    }
                } else {
                    view.onAvatarUploadFailed(null);
                }
            }
        });
    }
}
