/*
 * Loads details for one star sign by name and either hands the inner data object to the attached
 * view or signals failure. The call runs asynchronously, so attachView must have been called
 * before it.
 */
package app.presenter;

import com.app.starsage.entity.StarDetailEntity;

import app.network.api.ApiFactory;
import app.network.api.CommonParams;
import app.presenter2.StarDetailView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarDetailPresenter implements BasePresenter<StarDetailView> {
    private StarDetailView view;

    /**
     * Only the last view given is kept. Callbacks read this field when they run, so requests
     * already in flight report to whichever view is attached at that moment.
     */
    @Override
    public void attachView(StarDetailView view) {
        this.view = view;
    }

    /**
     * 加载星座详情信息
     *
     * @param name 星座名称
     */
    public void loadStarDetail(String name) {
        CommonParams params = new CommonParams();
        // The name is the only parameter added. No user id is sent, so this request does not
        // depend on the session.
        params.putParam("name", name);

        ApiFactory.createApiService().starDetail(params.getParams()).enqueue(new Callback<StarDetailEntity>() {
            @Override
            public void onFailure(Call<StarDetailEntity> call, Throwable throwable) {
                view.onStarDetailFailed();
            }

            @Override
            public void onResponse(Call<StarDetailEntity> call, Response<StarDetailEntity> response) {
                StarDetailEntity data = response.body();
                // Only a reply whose getData() is present reaches onStarDetailLoaded, and it gets
                // the inner object. Every other outcome, including onFailure, just calls
                // onStarDetailFailed.
                if (response.isSuccessful() && data != null && data.getData() != null) {
                    view.onStarDetailLoaded(data.getData());
                } else {
                    view.onStarDetailFailed();
                }
            }
        });
    }
}
