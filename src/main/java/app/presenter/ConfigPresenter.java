/*
 * Fetches the app's remote configuration using the shared common parameters and caches its link
 * and sharing fields in SPUtils default storage, where other code can read them by key. The
 * request is asynchronous, so loadConfig returns at once and the values are stored later in the
 * Retrofit callback. The result reaches the rest of the app only through these stored values; no
 * view method is called.
 */
package app.presenter;

import com.app.starsage.entity.ConfigEntity;

import com.blankj.utilcode.util.SPUtils;

import app.network.api.ApiFactory;
import app.network.api.CommonParams;
import app.presenter2.ConfigView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfigPresenter implements BasePresenter<ConfigView> {
    private ConfigView view;

    @Override
    public void attachView(ConfigView view) {
        this.view = view;
    }

    public void loadConfig() {
        CommonParams params = new CommonParams();
        // No extra parameters are added, so the request carries only what CommonParams supplies.
        ApiFactory.createApiService().getConfig(params.getParams()).enqueue(new Callback<ConfigEntity>() {
            // A failed request stores nothing, so values from an earlier successful load stay in
            // place.
            @Override
            public void onFailure(Call<ConfigEntity> call, Throwable throwable) {
            }

            @Override
            public void onResponse(Call<ConfigEntity> call, Response<ConfigEntity> response) {
                ConfigEntity data = response.body();
                if (response.isSuccessful() && data != null) {
                    // The ten keys are written only when the reply parsed and its data block is
                    // present; otherwise none are overwritten.
                    if (data.getData() != null) {
                        SPUtils.getInstance().put("private_agreement_url", data.getData().getPrivateAgreementUrl());
                        SPUtils.getInstance().put("user_agreement_url", data.getData().getUserAgreementUrl());
                        SPUtils.getInstance().put("about_url", data.getData().getAboutUsUrl());
                        SPUtils.getInstance().put("contact_url", data.getData().getContactUrl());
                        SPUtils.getInstance().put("tutorial_url", data.getData().getTutorialUrl());
                        SPUtils.getInstance().put("share_url", data.getData().getShareUrl());

                        SPUtils.getInstance().put("share_tile", data.getData().getShareTile());
                        SPUtils.getInstance().put("share_dec", data.getData().getShareDec());
                        SPUtils.getInstance().put("share_img", data.getData().getShareImg());
                        SPUtils.getInstance().put("shop_url", data.getData().getShopUrl());
                    }
                }
            }
        });
    }
}
