/*
 * Fetches the home channel data once and reports it to the attached view.
 */
package app.presenter;

import com.app.starsage.entity.HomeEntity;

import app.network.api.ApiFactory;
import app.network.api.CommonParams;
import app.presenter2.HomeView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePresenter implements BasePresenter<HomeView> {

    private HomeView view;

    @Override
    public void attachView(HomeView view) {
        this.view = view;
    }

    public void loadHome() {
        // No parameters are added, so only what CommonParams supplies by itself is sent.
        CommonParams params = new CommonParams();

        ApiFactory.createApiService().getChannels(params.getParams())
                .enqueue(new Callback<HomeEntity>() {
                    @Override
                    public void onFailure(Call<HomeEntity> call, Throwable t) {
                        view.onHomeLoadFailed();
                    }

                    @Override
                    public void onResponse(Call<HomeEntity> call, Response<HomeEntity> response) {
                        HomeEntity entity = response.body();
                        // Stricter than the other presenters here: a body whose data is null also
                        // counts as a failure, so onHomeDataLoaded never receives null.
                        if (response.isSuccessful() && entity != null && entity.getData() != null) {
                            view.onHomeDataLoaded(entity.getData());
                        } else {
                            view.onHomeLoadFailed();
                        }
                    }
                });
    }
}
