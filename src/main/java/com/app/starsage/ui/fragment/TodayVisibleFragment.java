/*
 * Locates the device and loads a paged list of stars visible today for that position, with a
 * header that reports how locating went. Permission is checked when the view is created: if it is
 * granted, startLocating runs a location client and arms a 10-second timeout; if not, a dialog
 * asks for it the first time the page becomes visible. Each fix or failure moves locationState
 * forward, and reportLocation then asks the presenter for page 1, while later pages come from the
 * paging list. Results come back through showTodayData, which builds the adapter, and
 * appendViewStars, which extends it.
 */
package com.app.starsage.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.starsage.R;
import com.app.starsage.adapter.TodayVisibleAdapter;
import com.app.starsage.databinding.FragmentTodayVisibleBinding;
import com.app.starsage.databinding.ItemTodayVisibleHeaderBinding;
import com.app.starsage.entity.TodayVisibleEntity;
import com.app.starsage.ui.activity.WebActivity;
import com.app.starsage.ui.view.PagingRecyclerView;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;

import app.core.LocationHelper;
import app.core.ViewActionListener;
import app.presenter2.TodayVisibleView;
import app.camera.support.AppDialogs;
import app.camera.support.ImageLoaderUtils;
import app.camera.support.ViewSizeUtils;
import app.view.BaseView;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.PermissionUtils;

import java.util.List;

/**
 * 今日可见
 */
public class TodayVisibleFragment extends BaseFragment implements BaseView, PagingRecyclerView.OnPageLoadListener {

    private FragmentTodayVisibleBinding binding;
    private ItemTodayVisibleHeaderBinding headerBinding;
    private TodayVisibleAdapter adapter;
    private TodayVisibleView presenter;

    /**
     * Double.MIN_VALUE marks a coordinate that no fix has supplied yet; the location callback
     * checks incoming readings against the same value to spot missing ones.
     */
    private double longitude = Double.MIN_VALUE;//经度
    private double latitude = Double.MIN_VALUE;//纬度
    private double altitude = Double.MIN_VALUE; //海拔

    private LocationHelper locationClient;
    public boolean needPermissionApply;//是否需要申请权限
    private boolean returnedFromSettings;//是否从系统设置页面返回

    /**
     * Progress of the current locating attempt: 0 waiting, 1 failed or unauthorised fallback
     * shown, 2 longitude and latitude stored, 3 altitude stored too. Each handler acts only while
     * the state is below its own level, so each stage is applied once and never moves backwards
     * until startLocating resets it.
     */
    private int locationState = 0;
    private final int stateNone = 0;
    private final int stateFailed = 1;
    private final int stateUnused = 0;
    private long timeoutMillis = 10000L;
    /**
     * Message 0 is posted by startLocating and withdrawn by any location callback, so it fires
     * only when no callback arrives within timeoutMillis.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                showPermissionState(stateFailed);
            }
        }
    };

    @Override
    public void initData() {
        // reportLocation calls into this presenter, so it must exist before any locating starts.
        presenter = new TodayVisibleView();
        presenter.attachView(this);
    }

    public void showNoNetwork() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        hideLoadingLayout(binding.layoutLoading);
        // The status view switches to the no-network state only when the device really is offline;
        // otherwise only the loading overlay goes away.
        if (!NetworkUtils.isConnected()) {
            binding.viewStatus.showStatus("type_no_net");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTodayVisibleBinding.inflate(inflater, container, false);
        // This one header binding is kept by the fragment and passed to every new
        // TodayVisibleAdapter, so the location tips set on it carry over when the list is rebuilt.
        headerBinding = ItemTodayVisibleHeaderBinding.inflate(getLayoutInflater(), binding.getRoot(), false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.stop();
        }
        // Removing the pending timeout stops it from touching header views after the fragment is
        // gone.
        timeoutHandler.removeMessages(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set only when the user was sent to the app settings page; checking the
        // permission again here starts locating once it was granted there, unless a client already
        // exists.
        if (returnedFromSettings) {
            returnedFromSettings = false;
            if (PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) || PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                if (locationClient == null) {
                    startLocating();
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Either coarse or fine permission is enough to start locating; with neither, the request
        // is left to setUserVisibleHint through needPermissionApply.
        if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) && !PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            needPermissionApply = true;
        } else {
            startLocating();
        }

        headerBinding.tvLocationNoPermissionTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(@NonNull List<String> granted) {
                                startLocating();
                            }

                            @Override
                            public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
                                // Only a permanent denial of coarse location leads to the settings
                                // dialog; an ordinary denial leaves the tip as it is, so it can be
                                // tapped again.
                                if (deniedForever.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                    AppDialogs.showPermissionDialog(getContext(), getString(R.string.location_permission_to_setting),
                                            "去设置", new ViewActionListener() {
                                                @Override
                                                public boolean onClick(View v) {
                                                    // Read in onResume to retry locating after the user
                                                    // comes back from the settings screen.
                                                    returnedFromSettings = true;
                                                    PermissionUtils.launchAppDetailsSettings();
                                                    return false;
                                                }
                                            }, new ViewActionListener() {
                                                @Override
                                                public boolean onClick(View v) {
                                                    return false;
                                                }
                                            });
                                }
                            }
                        })
                        .request();
            }
        });

        // The 2-second debounce and the stateFailed check stop repeated taps from starting several
        // location clients; a tap while locating or after success does nothing.
        ClickUtils.applySingleDebouncing(headerBinding.tvLocationFailedTip, 2000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locationState == stateFailed) {
                    locationState = 0;
                    restartLocating();
                }
            }
        });

        binding.rvTodayVisible.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item in the list gets 22 dp of space above it; the other sides keep the
                // offsets set by the superclass.
                outRect.top = SizeUtils.dp2px(22f);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // needPermissionApply is cleared before the dialog opens, so the request dialog shows at
        // most once for each time onViewCreated sets the flag, even if visibility changes again.
        if (isVisibleToUser && needPermissionApply) {
            needPermissionApply = false;
            AppDialogs.showPermissionDialog(getContext(), getString(R.string.location_permission_apply1), "授权", new ViewActionListener() {
                        @Override
                        public boolean onClick(View v) {
                            PermissionUtils.permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                                    .callback(new PermissionUtils.FullCallback() {
                                        @Override
                                        public void onGranted(@NonNull List<String> granted) {
                                            startLocating();
                                        }

                                        @Override
                                        public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
                                            // An ordinary denial of coarse location falls back,
                                            // through showPermissionState(0), to the unauthorised
                                            // tip and the data that tip describes.
                                            if (denied.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                                ViewSizeUtils.showToastAsync("请检查定位权限是否正常开启");
                                                showPermissionState(0);
                                            }
                                        }
                                    })
                                    .request();
                            return false;
                        }
                    },
                    new ViewActionListener() {
                        @Override
                        public boolean onClick(View v) {
                            ToastUtils.showLong("请检查定位权限是否正常开启");
                            // Declining the dialog takes the same fallback as a denial.
                            showPermissionState(0);
                            return false;
                        }
                    });
        }
    }

    private void reportLocation(int page) {
        // Only a first-page request shows the full loading overlay; later pages are triggered by
        // the list's own paging through onLoadPage.
        if (page == 1) {
            showLoadingLayout(binding.layoutLoading);
        }
        presenter.requestNearbyStars(page, longitude, latitude, altitude);
    }

    private void startLocating() {
        // A new fix is awaited, so a fallback or failure shown before can be replaced.
        locationState = stateNone;
        showLoadingLayout(binding.layoutLoading);
        headerBinding.tvLocationNoPermissionTip.setVisibility(View.GONE);

        // A new helper is created on every call and replaces the field; restartLocating stops the
        // old one before it calls here.
        locationClient = new LocationHelper();
        locationClient.init(getContext().getApplicationContext(), new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Any callback, even a failed one, cancels the timeout, so a failure is reported
                // once by this path and not again ten seconds later.
                timeoutHandler.removeMessages(0);
                if (location == null
                        || location.getLongitude() == Double.MIN_VALUE
                        || location.getLatitude() == Double.MIN_VALUE) {
                    showPermissionState(stateFailed);
                } else {
                    // A fix without altitude is stored and reported, but the client keeps running
                    // so that a later fix with altitude can upgrade the result; only a fix with
                    // altitude stops it.
                    if (location.getAltitude() == Double.MIN_VALUE) {
                        setLonLat(location.getLongitude(), location.getLatitude());
                    } else {
                        setLonLatAlt(location.getLongitude(), location.getLatitude(), location.getAltitude());
                        locationClient.stop();
                    }
                }
            }
        });
        locationClient.start();

        // Clearing first leaves a single pending timeout per attempt and restarts the 10-second
        // window on a retry.
        timeoutHandler.removeMessages(0);
        timeoutHandler.sendEmptyMessageDelayed(0, timeoutMillis);
    }

    private void restartLocating() {
        // Stopping the previous client before startLocating replaces the field keeps two clients
        // from delivering fixes at once.
        LocationHelper locationClient = this.locationClient;
        if (locationClient != null) {
            locationClient.stop();
        }
        startLocating();
    }

    private void showPermissionState(int state) {
        // Once locating has failed or produced coordinates, the state is at least 1, so later
        // timeouts, denials or failures cannot swap the shown tip or replace loaded data.
        if (locationState >= stateFailed) {
            return;
        }
        if (state == 0) {
            // The prefix is 22 characters long, so the span from 22 to 26 colours exactly the four
            // characters of "点击授权" red; changing the wording means changing both indexes.
            SpannableString string = new SpannableString("您当前未授权位置权限，以下信息为北京市数据，" + "点击授权" + "可以查看当前位置信息");
            string.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 22, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            headerBinding.tvLocationNoPermissionTip.setText(string);
            headerBinding.tvLocationNoPermissionTip.setVisibility(View.VISIBLE);
            headerBinding.tvLocationFailedTip.setVisibility(View.GONE);
        } else if (state == stateFailed) {
            headerBinding.tvLocationNoPermissionTip.setVisibility(View.GONE);
            headerBinding.tvLocationFailedTip.setVisibility(View.VISIBLE);
        }
        // Recording the failure before the request keeps further calls from repeating it.
        locationState = stateFailed;
        // With no adapter nothing has loaded yet, so page 1 is requested with the stored
        // coordinates, which are still Double.MIN_VALUE when no fix arrived; with an adapter the
        // current list stays and only the overlay is removed.
        if (adapter == null) {
            reportLocation(1);
        } else {
            hideLoadingLayout(binding.layoutLoading);
        }
    }

    private void setLonLat(double lon, double lat) {
        // This is ignored once lon/lat or a full fix is stored, so a stream of fixes without
        // altitude triggers only one request; a fix arriving after a failure (state 1) still
        // loads.
        if (locationState >= 2) {
            return;
        }
        headerBinding.tvLocationFailedTip.setVisibility(View.GONE);
        longitude = lon;
        latitude = lat;
        locationState = 2;
        reportLocation(1);
    }

    private void setLonLatAlt(double lon, double lat, double alt) {
        // Accepted from states 0 to 2, so a fix with altitude replaces a lon/lat-only result with
        // a second page-1 request, but nothing repeats once state 3 is reached.
        if (locationState >= 3) {
            return;
        }
        headerBinding.tvLocationFailedTip.setVisibility(View.GONE);
        longitude = lon;
        latitude = lat;
        altitude = alt;
        locationState = 3;
        reportLocation(1);
    }

    @Override
    public void onLoadPage(int page) {
        reportLocation(page);
    }

    public void showTodayData(TodayVisibleEntity.DataDTO data) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        hideLoadingLayout(binding.layoutLoading);
        showUserBanner(data.getUserBanner());
        // Each call builds a new adapter and resets paging, so this replaces the whole list from
        // page 1; appendViewStars extends the list instead.
        adapter = new TodayVisibleAdapter(headerBinding);
        adapter.setData(data.getViewStar());
        binding.rvTodayVisible.resetPage();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        binding.rvTodayVisible.setAdapterWithPaging(adapter, layoutManager, true, this);
    }

    private void showUserBanner(TodayVisibleEntity.DataDTO.UserBannerDTO data) {
        // With no image URL the banner is left as it is, not hidden.
        if (data == null || TextUtils.isEmpty(data.getUserStarImg())) {
            return;
        }
        headerBinding.ivTop.setVisibility(View.VISIBLE);
        ImageLoaderUtils.loadUrlImage(headerBinding.ivTop, data.getUserStarImg());
        headerBinding.ivTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read at click time; if it is empty, tapping the banner does nothing.
                if (TextUtils.isEmpty(data.getUserStarUrl())) {
                    return;
                }
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", data.getUserStarUrl());
                startActivity(intent);
            }
        });
    }

    public void onLoadMoreFailed() {
        binding.rvTodayVisible.onLoadError();
    }

    public void appendViewStars(List<TodayVisibleEntity.DataDTO.ViewStarDTO> data) {
        // Relies on showTodayData having created the adapter. An empty page ends paging, shows a
        // toast and removes the footer, while a non-empty page completes the load and adds the
        // stars.
        if (data.size() == 0) {
            binding.rvTodayVisible.onLoadEmpty();
            ToastUtils.showShort("无更多数据");
            adapter.hideFooter();
        } else {
            binding.rvTodayVisible.finishLoading();
            adapter.addData(data);
        }
    }

}
