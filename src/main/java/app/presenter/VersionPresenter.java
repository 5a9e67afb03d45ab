/*
 * Sends the installed app's version to the server and hands the reply to the attached view.
 */
package app.presenter;

import com.app.starsage.entity.CheckVersionEntity;

import app.network.api.ApiFactory;
import app.network.api.CommonParams;
import app.presenter2.ConfigPresenter;
import com.blankj.utilcode.util.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VersionPresenter implements BasePresenter<ConfigPresenter> {

    private ConfigPresenter view;

    @Override
    public void attachView(ConfigPresenter view) {
        this.view = view;
    }

    public void loadVersion() {
        CommonParams params = new CommonParams();
        // The version code is sent as its decimal string, for example 12 becomes "12", alongside
        // the version name.
        params.putParam("versioncode", AppUtils.getAppVersionCode() + "");
        params.putParam("app_version", AppUtils.getAppVersionName());

        ApiFactory.createApiService().checkVersion(params.getParams())
                .enqueue(new Callback<CheckVersionEntity>() {
                    @Override
                    public void onFailure(Call<CheckVersionEntity> call, Throwable t) {
                        view.onVersionCheckFailed();
                    }

                    @Override
                    public void onResponse(Call<CheckVersionEntity> call, Response<CheckVersionEntity> response) {
                        CheckVersionEntity entity = response.body();
                        // Any HTTP success with a body goes whole to onVersionChecked. No result
                        // code is checked here, so the view decides what the reply means.
                        if (response.isSuccessful() && entity != null) {
                            view.onVersionChecked(entity);
                        } else {
                            view.onVersionCheckFailed();
                        }
                    }
                });
    }
}
