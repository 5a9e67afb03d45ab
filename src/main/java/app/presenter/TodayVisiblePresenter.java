/*
 * Loads today's visible sky for the session user at an optional location, one page at a time.
 * loadTodayVisible builds the request with putLocation, which rounds coordinates through
 * roundCoordinate. Every failure goes through notifyFailure, so page 1 and later pages report to
 * different view methods. Page 1 delivers the whole data object, while later pages deliver only
 * the viewStar list.
 */
package app.presenter;

import com.app.starsage.entity.TodayVisibleEntity;

import java.math.BigDecimal;
import java.util.List;

import app.network.api.ApiFactory;
import app.network.api.CommonParams;
import app.presenter2.TodayVisibleView;

import app.core.UserSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TodayVisiblePresenter implements BasePresenter<TodayVisibleView> {
    private TodayVisibleView view;

    @Override
    public void attachView(TodayVisibleView view) {
        this.view = view;
    }

    /**
     * 加载今日可见
     *
     * @param page      当前页码
     * @param longitude 经度
     * @param latitude  纬度
     * @param elevation 高度
     */
    public void loadTodayVisible(final int page, double longitude, double latitude, double elevation) {
        CommonParams params = new CommonParams();
        params.putParam("page", String.valueOf(page));
        params.putParam("uid", UserSession.getInstance().getUid());
        putLocation(params, longitude, latitude, elevation);
        ApiFactory.createApiService().starIndex(params.getParams()).enqueue(new Callback<TodayVisibleEntity>() {
            @Override
            public void onFailure(Call<TodayVisibleEntity> call, Throwable throwable) {
                notifyFailure(page);
            }

            @Override
            public void onResponse(Call<TodayVisibleEntity> call, Response<TodayVisibleEntity> response) {
                TodayVisibleEntity data = response.body();
                if (response.isSuccessful() && data != null && data.getData() != null) {
                    // Page 1 needs the full data block, while later pages only extend the star
                    // list. A later page with a null viewStar list therefore counts as a failure
                    // even when the reply itself was fine.
                    if (page == 1) {
                        view.onTodayStarLoaded(data.getData());
                    } else {
                        List<TodayVisibleEntity.DataDTO.ViewStarDTO> viewStar = data.getData().getViewStar();
                        if (viewStar == null) {
                            notifyFailure(page);
                        } else {
                            view.onViewStarsLoaded(viewStar);
                        }
                    }

                } else {
                    notifyFailure(page);
                }
            }
        });
    }

    /**
     * 通知加载失败
     *
     * @param page 当前页码
     */
    private void notifyFailure(int page) {
        // A failure on page 1 goes to onTodayStarFailed; on later pages it goes to
        // onViewStarsFailed.
        if (page == 1) {
            view.onTodayStarFailed();
        } else {
            view.onViewStarsFailed();
        }
    }

    /**
     * 位置信息
     *
     * @param params    公共参数
     * @param longitude 经度
     * @param latitude  纬度
     * @param elevation 高度
     */
    private void putLocation(CommonParams params, double longitude, double latitude, double elevation) {
        // A coordinate equal to Double.MIN_VALUE is treated as absent and is left out of the
        // request.
        if (longitude != Double.MIN_VALUE) {
            params.putParam("lon", String.valueOf(roundCoordinate(longitude)));
        }
        if (latitude != Double.MIN_VALUE) {
            params.putParam("lat", String.valueOf(roundCoordinate(latitude)));
        }
        if (elevation != Double.MIN_VALUE) {
            // Zero is sent as "0" instead of String.valueOf's "0.0". Other heights are not
            // rounded, so 43.5 is sent as "43.5".
            params.putParam("elevation", elevation == 0 ? "0" : String.valueOf(elevation));
        }
    }

    /**
     * 精度计算
     *
     * @param coordinate 原始坐标
     * @return 精度后的坐标
     */
    private double roundCoordinate(double coordinate) {
        // Rounds half up to two decimals. For example, 116.397 becomes 116.4 and 39.9042 becomes
        // 39.9, which String.valueOf then sends as "116.4" and "39.9".
        BigDecimal bigDecimal = new BigDecimal(coordinate);
        BigDecimal round = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return round.doubleValue();
    }
}
