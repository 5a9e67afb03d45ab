/*
 * Shows the home screen for choosing a device and starting a session with it. loadHomeData first
 * passes the bundled HomeDataLoader data to showHomeData, then asks the presenter for home
 * channels. showHomeData rebuilds a picture pager with one page per device, plus matching
 * indicator dots. The pager's current page decides selectedDevice, the model label and the connect
 * button text, and the dropdown popup moves the pager instead of setting the device directly. The
 * connect button routes by device type to the USB camera, an eyepiece choice that leads to the
 * camera or a telescope view, or a Wi-Fi camera or connect screen. The presenter is created in
 * initData and must exist before onViewCreated calls loadHomeData.
 */
package com.app.starsage.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.starsage.R;
import com.app.starsage.adapter.SelectModelAdapter;
import com.app.starsage.databinding.FragmentHomeBinding;
import com.app.starsage.entity.AstronomicalTelescopeInfo;
import com.app.starsage.entity.HomeEntity;
import com.app.starsage.ui.activity.ConnectActivity;
import com.app.starsage.ui.activity.FinderscopeActivity;
import com.app.starsage.ui.activity.SubUnityPlayerActivity;
import com.app.starsage.ui.activity.WebActivity;
import com.google.gson.Gson;

import app.core.UserSession;
import app.core.ViewActionListener;
import app.presenter2.HomeView;
import app.camera.support.ActivityNavigator;
import app.camera.support.AppDialogs;
import app.camera.support.HomeDataLoader;
import app.camera.support.ImageLoaderUtils;
import app.camera.support.ViewSizeUtils;
import app.camera.support.WebUrls;
import app.view.BaseView;
import app.view.ItemClickListener;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements BaseView {

    /**
     * Set in onCreateView; every view update below goes through it.
     */
    private FragmentHomeBinding binding;
    /**
     * Created together with popupWindow on the first showModelPopup call, then reused on later
     * calls.
     */
    private SelectModelAdapter adapter;
    private PopupWindow popupWindow;
    /**
     * Replaced by reference in showHomeData. Its indexes match pager pages, popup rows and
     * indicator dots.
     */
    private List<HomeEntity.DataDTO.DeviceListDTO> deviceList = new ArrayList<>();
    /**
     * Filled from homeData. The eyepiece dialog position and openTelescopeView both index into
     * this same list.
     */
    private List<HomeEntity.DataDTO.EyepieceDTO> eyepieceList = new ArrayList<HomeEntity.DataDTO.EyepieceDTO>();
    /**
     * Null until the first bindDevice call. The connect and how-to-connect clicks ignore input
     * while it is null.
     */
    private HomeEntity.DataDTO.DeviceListDTO selectedDevice;
    private HomeEntity.DataDTO homeData;
    /**
     * Popup row height. Up to 3.5 rows are shown before the list has to scroll: with 2 devices the
     * popup is 80dp tall, and with 6 devices it is capped at 140dp instead of 240dp.
     */
    private int itemSize = SizeUtils.dp2px(40);
    private int maxPopupHeight = (int) (itemSize * 3.5);
    private HomeView presenter;

    /**
     * Returns false when the fragment is detached. Otherwise it is true only when the current SSID
     * starts with the Starsage prefix, with or without a leading quote.
     */
    private boolean isStarsageWifi() {
        if (getActivity() == null) {
            return false;
        }
        boolean result = false;
        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String ssid = wifiManager.getConnectionInfo().getSSID();
        // the SSID may be reported wrapped in double quotes
        if (ssid.startsWith("Starsage") || ssid.startsWith("\"Starsage")) {
            result = true;
        }
        return result;
    }

    public void onEmptyData() {
    }

    /**
     * When PermissionUtils.isGranted is true for CAMERA, the camera opens in "type_usb" mode at once. Otherwise an
     * explanation dialog comes first, and the request is made only after the user confirms;
     * cancelling does nothing.
     */
    private void checkCameraPermission() {
        if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            AppDialogs.showPermissionDialog(getContext(), getString(R.string.camera_permission_apply), "授权", new ViewActionListener() {
                @Override
                public boolean onClick(View v) {
                    PermissionUtils.permission("CAMERA")
                            .callback(new PermissionUtils.FullCallback() {
                                @Override
                                public void onGranted(@NonNull List<String> granted) {
                                    ActivityNavigator.openCamera(getActivity(), "type_usb");
                                }

                                @Override
                                public void onDenied(@NonNull List<String> denied, @NonNull List<String> permanentDenied) {
                                    ViewSizeUtils.showToastAsync("请检查相机权限是否正常开启");
                                }
                            }).request();

                    return false;
                }
            }, new ViewActionListener() {
                @Override
                public boolean onClick(View v) {
                    return false;
                }
            });
        } else {
            ActivityNavigator.openCamera(getActivity(), "type_usb");
        }
    }

    /**
     * Records the chosen device and updates the label and button text. On screens at least 600dp
     * wide it also sizes both views from the screen width. For example, a 1600px width makes the
     * selector 0.312×1600=499.2, so 499px wide and 103px tall (499.2×0.2077). The connect button
     * becomes 638.4, so 638px wide and 150px tall.
     */
    private void bindDevice(HomeEntity.DataDTO.DeviceListDTO deviceListDTO) {
        selectedDevice = deviceListDTO;
        float screenWidth = ScreenUtils.getAppScreenWidth();
        if (SizeUtils.px2dp(screenWidth) >= 600) {
            ViewGroup.LayoutParams selectLayoutParams = binding.layoutCurrentModel.getLayoutParams();
            float selectWidth = 0.312F * screenWidth;
            selectLayoutParams.width = (int) selectWidth;
            selectLayoutParams.height = (int) (selectWidth * 0.20769231F);
            binding.layoutCurrentModel.setLayoutParams(selectLayoutParams);

            ViewGroup.LayoutParams connectLayoutParams = binding.btnConnect.getLayoutParams();
            float connectWidth = screenWidth * 0.399F;
            connectLayoutParams.width = (int) connectWidth;
            connectLayoutParams.height = (int) (connectWidth * 0.23546511F);
            binding.btnConnect.setLayoutParams(connectLayoutParams);
        }
        binding.tvCurrentModel.setText(deviceListDTO.getTitle());
        // Device type 1 gets one label and every other type gets the other.
        binding.btnConnect.setText(deviceListDTO.getType() == 1 ? "开始观星" : "连接设备");
    }

    /**
     * Stores homeData even when detached, but returns before touching any view, so nothing is
     * drawn until a later call arrives while attached.
     */
    public void showHomeData(HomeEntity.DataDTO homeData) {
        this.homeData = homeData;
        if (getActivity() == null) {
            return;
        }
        // When CollectionUtils.isEmpty is true for the device list, nothing is rebuilt and the empty onEmptyData runs
        // instead.
        if (CollectionUtils.isEmpty(homeData.getDeviceList())) {
            onEmptyData();
        } else {
            // The non-empty check above is what lets setupContent safely read deviceList.get(0).
            deviceList = homeData.getDeviceList();
            eyepieceList = homeData.getEyepiece();
            setupContent();
        }
    }

    @Override
    public void initData() {
        // Must run before onViewCreated, because loadHomeData calls presenter.requestHomeChannels.
        presenter = new HomeView();
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment framework adds the returned
        // root itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Content is bound before listeners are set, so the first click already sees a
        // selectedDevice when the device list is non-empty.
        loadHomeData();
        setClickListeners();
    }

    /**
     * The bundled data is shown synchronously, so the pager has pages before any network reply.
     */
    private void loadHomeData() {
        showHomeData(HomeDataLoader.getInstance().getHomeData());
        // The server's list replaces the bundled one when it arrives.
        presenter.requestHomeChannels();
    }

    private void setClickListeners() {
        binding.layoutCurrentModel.setOnClickListener(v -> showModelPopup());

        // Routes by device type: 1 opens the eyepiece dialog, 2 opens the USB camera, and 3 checks
        // Wi-Fi. Any other type does nothing.
        binding.btnConnect.setOnClickListener(v -> {
            // Clicks do nothing, with no message, until the session is activated, or while no device
            // is shown.
            if (!UserSession.getInstance().isActivated() || selectedDevice == null) {
                return;
            }
            if (selectedDevice.getType() == 1) {
                AppDialogs.showEyepieceSelectDialog(getContext(), eyepieceList, new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // position comes from the dialog built over eyepieceList, so it indexes
                        // that same list.
                        HomeEntity.DataDTO.EyepieceDTO eyepieceDTO = eyepieceList.get(position);
                        // Eyepiece type 0 goes to the camera. Type 1 goes to the telescope view,
                        // behind a location explanation dialog and request when PermissionUtils.isGranted is false.
                        // Other types do nothing.
                        if (eyepieceDTO.getType() == 0) {
                            checkCameraPermission();
                        } else if (eyepieceDTO.getType() == 1) {
                            if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                AppDialogs.showPermissionDialog(getContext(), getString(R.string.location_permission_apply1), "授权", new ViewActionListener() {
                                    @Override
                                    public boolean onClick(View v) {
                                        // Only coarse location is checked above, but both coarse
                                        // and fine are requested, and onGranted fires only under
                                        // FullCallback's grant rule.
                                        PermissionUtils.permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                                                .callback(new PermissionUtils.FullCallback() {
                                                    @Override
                                                    public void onGranted(@NonNull List<String> granted) {
                                                        openTelescopeView(position);
                                                    }

                                                    @Override
                                                    public void onDenied(@NonNull List<String> denied, @NonNull List<String> permanentDenied) {
                                                        ViewSizeUtils.showToastAsync("请检查定位权限是否正常开启");
                                                    }
                                                }).request();
                                        return false;
                                    }
                                }, new ViewActionListener() {
                                    @Override
                                    public boolean onClick(View v) {
                                        return false;
                                    }
                                });
                            } else {
                                openTelescopeView(position);
                            }
                        }
                    }
                });
            } else if (selectedDevice.getType() == 2) {
                checkCameraPermission();
            } else if (selectedDevice.getType() == 3) {
                // Type 3 opens the camera in Wi-Fi mode when already on a Starsage network.
                // Otherwise it sends the user to ConnectActivity to join one.
                if (isStarsageWifi()) {
                    ActivityNavigator.openCamera(getActivity(), "type_wifi");
                } else {
                    Intent intent = new Intent(getContext(), ConnectActivity.class);
                    startActivity(intent);
                }

            }
        });

        binding.tvHowToConnect.setOnClickListener(v -> {
            if (selectedDevice == null) {
                return;
            }
            // Uses the detail URL of the currently bound device. An empty URL is ignored.
            String url = selectedDevice.getDetailUrl();
            if (!TextUtils.isEmpty(url)) {
                openUrl(url);
            }
        });

        binding.btnFinderscope.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), FinderscopeActivity.class);
            startActivity(intent);
        });

        binding.btnLearn.setOnClickListener(v -> {
            // A missing tutorial URL leaves the button inert rather than opening an empty page.
            String tutorialUrl = WebUrls.getTutorialUrl();
            if (TextUtils.isEmpty(tutorialUrl)) {
                return;
            }
            Intent webIntent = new Intent(getActivity(), WebActivity.class);
            webIntent.putExtra("url", tutorialUrl);
            startActivity(webIntent);
        });
    }

    /**
     * Binds the first device so the label matches page 0, then rebuilds the pages and the dots.
     * Requires a non-empty deviceList.
     */
    private void setupContent() {
        bindDevice(deviceList.get(0));
        setupPictures();
        addIndicatorDots();
    }

    private void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Builds one fixed page view per device. When homeData is local, images come from bundled
     * resource ids indexed by device position. Otherwise they come from each device's image URL.
     * Any exception while loading a resource image is printed, and that page stays without an
     * image.
     */
    private void setupPictures() {
        if (deviceList == null || homeData == null) {
            return;
        }
        List<View> pictureViews = new ArrayList<>();
        final boolean isLocal = homeData.isLocal();
        int[] ids = null;
        if (isLocal) {
            ids = HomeDataLoader.getInstance().getDeviceIcons();
        }
        float screenWidth = ScreenUtils.getAppScreenWidth();
        // Images take 50.3% of the width on screens of 600dp or more, otherwise 80.5%. For
        // example, a 1080px phone gives 869px wide and 1004px tall (869×1.1557).
        float imageWidth = SizeUtils.px2dp(screenWidth) >= 600 ? 0.503F : 0.805F;
        int viewWidth = (int) (screenWidth * imageWidth);
        int viewHeight = (int) (viewWidth * 1.1557143F);
        for (int i = 0; i < deviceList.size(); i++) {
            @SuppressLint("InflateParams") View pageView = getLayoutInflater().inflate(R.layout.layout_pic, null);
            ImageView imageView = pageView.findViewById(R.id.iv_pic);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = viewWidth;
            layoutParams.height = viewHeight;
            imageView.setLayoutParams(layoutParams);
            if (isLocal) {
                try {
                    ImageLoaderUtils.loadResourceImage(imageView, ids[i]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ImageLoaderUtils.loadUrlImage(imageView, deviceList.get(i).getImg());
            }
            pictureViews.add(pageView);
        }

        // The pager is set to exactly the image height so pages are not clipped or padded.
        ViewGroup.LayoutParams vpLayoutParams = binding.vpPic.getLayoutParams();
        vpLayoutParams.height = viewHeight;
        binding.vpPic.setLayoutParams(vpLayoutParams);
        binding.vpPic.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictureViews.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The same prebuilt view is added and later removed, so pages are reused rather
                // than inflated again.
                container.addView(pictureViews.get(position));
                return pictureViews.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(pictureViews.get(position));
            }
        });

        binding.vpPic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                bindDevice(deviceList.get(position));
                highlightDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The first call builds the popup and adapter. Later calls only refresh the data and the
     * highlighted row before showing it again, so the popup height is computed only once, from the
     * device count at that time.
     */
    private void showModelPopup() {
        if (popupWindow != null) {
            int currentItem = binding.vpPic.getCurrentItem();
            adapter.setData(deviceList);
            adapter.setSelectedPosition(currentItem);
            adapter.notifyDataSetChanged();
            popupWindow.showAsDropDown(binding.layoutCurrentModel);
            return;
        }
        @SuppressLint("InflateParams") View popupView = LayoutInflater.from(getContext())
                .inflate(R.layout.pop_select_model, null);
        int totalItemHeight = deviceList.size() * itemSize;
        int popupHeight = Math.min(totalItemHeight, maxPopupHeight);
        // Matches the width of the current-model selector, which must already be laid out for
        // getWidth to be non-zero.
        popupWindow = new PopupWindow(popupView, binding.layoutCurrentModel.getWidth(),
                popupHeight);

        adapter = new SelectModelAdapter();
        adapter.setData(deviceList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false);
        RecyclerView recyclerView = popupView.findViewById(R.id.rv_pop);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setSelectedPosition(binding.vpPic.getCurrentItem());
        adapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Changing the pager page triggers onPageSelected, which rebinds the device and
                // the dots.
                binding.vpPic.setCurrentItem(position);
                popupWindow.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        // Being focusable and outside-touchable lets a touch outside the popup dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setElevation(SizeUtils.dp2px(10));
        popupWindow.showAsDropDown(binding.layoutCurrentModel);
    }


    /**
     * Collects the values of every type-1 eyepiece, converted with Float.valueOf, and the chosen
     * eyepiece's value. It adds the objective and focal distance of the device on the current
     * pager page, then passes all of it to the Unity activity as JSON under
     * astronomical_telescope_info. position indexes the full eyepieceList, not the filtered props
     * list.
     */
    private void openTelescopeView(int position) {
        List<Float> props = new ArrayList<>();
        for (int i = 0; i < eyepieceList.size(); i++) {
            if (eyepieceList.get(i).getType() == 1) {
                props.add(Float.valueOf(eyepieceList.get(i).getValue()));
            }
        }
        int currentItem = binding.vpPic.getCurrentItem();
        AstronomicalTelescopeInfo info =
                new AstronomicalTelescopeInfo(props, eyepieceList.get(position).getValue(),
                        deviceList.get(currentItem).getObjective(),
                        deviceList.get(currentItem).getFocalDistance());
        Intent intent = new Intent(getActivity(), SubUnityPlayerActivity.class);
        intent.putExtra("astronomical_telescope_info", new Gson().toJson(info));
        ActivityNavigator.startUnityActivity(getActivity(), intent, false);
    }

    /**
     * Clearing first means repeated home data loads replace the dots rather than adding to them.
     */
    private void addIndicatorDots() {
        // One square dot of SizeUtils.dp2px(7) per device, each followed by a gap of its own width except the
        // last. Only dot 0 starts enabled, and selection is shown through the enabled state.
        binding.layoutSpots.removeAllViews();
        for (int i = 0; i < deviceList.size(); i++) {
            ImageView spot = new ImageView(getContext());
            int defaultWidth = SizeUtils.dp2px(7);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(defaultWidth, defaultWidth);
            if (i != deviceList.size() - 1) {
                layoutParams.rightMargin = defaultWidth;
            }
            spot.setLayoutParams(layoutParams);
            spot.setBackgroundResource(R.drawable.spots_selector);
            spot.setEnabled(i == 0);
            binding.layoutSpots.addView(spot);
        }
    }

    /**
     * Enables only the dot at position. A position past the last dot leaves all of them disabled.
     */
    private void highlightDot(int position) {
        int childCount = binding.layoutSpots.getChildCount();
        for (int i = 0; i < childCount; i++) {
            binding.layoutSpots.getChildAt(i).setEnabled(position == i);
        }
    }

}
