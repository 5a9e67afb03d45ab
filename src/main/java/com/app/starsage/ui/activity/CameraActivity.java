/*
 * Runs a full-screen preview screen for a USB (UVC) or Wi-Fi camera. It picks a driver from the
 * intent's type extra, binds it to the preview surface, and routes photo, burst, video, zoom, drag
 * and image-adjustment controls through that driver. Startup runs loadData, then
 * checkCameraPermission, then openCameraDelayed, then openCamera, and finally the driver's
 * onConnected callback, which restores resolution, mirroring, exposure, zoom and four colour
 * values from CameraSettings. Edits go through the setX methods, which check the camera's range
 * and remember the value in a field; onPause and onDisconnected write those fields back on a
 * worker thread. A main-thread Handler paces burst shots and the one-second recording timer.
 */
package com.app.starsage.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.app.starsage.R;
import com.app.starsage.databinding.ActivityCameraBinding;
import com.app.starsage.entity.ResolutionSize;
import com.app.starsage.ui.fragment.CameraSettingFragment;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.jaygoo.widget.RangeSeekBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jni.WifiCameraInfo.WifiCameraResolution;
import com.serenegiant.usb.Size;

import app.core.LocationHelper;
import app.core.ViewActionListener;
import app.camera.wifi.preview.CameraControl;
import app.camera.wifi.preview.CameraPresenter;
import app.camera.wifi.preview.ConnectionListener;
import app.camera.wifi.preview.ResolutionListListener;
import app.camera.wifi.preview.ResolutionListener;
import app.camera.wifi.preview.SaveResultListener;
import app.camera.wifi.preview.SizeChangeListener;
import app.camera.wifi.preview.UvcCameraController;
import app.camera.wifi.preview.ValueListener;
import app.camera.support.ActivityNavigator;
import app.camera.support.AppDialogs;
import app.camera.support.CameraSettings;
import app.camera.support.OrientationManager;
import app.camera.core.support.TimeUtils;
import app.camera.support.ViewSizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ViewUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Implements the BaseActivity hooks createContentView, loadData, setListeners and initPresenter;
 * the view code in loadData and setListeners depends on binding, which createContentView assigns.
 */
public class CameraActivity extends BaseActivity {

    /**
     * Public and static, so it can be read without an instance; it holds cameraType only from
     * onConnected until onDisconnected or onDestroy, and is null at all other times.
     */
    public static String connectedCameraType = null;

    /**
     * Null until openCamera sees type_usb or type_wifi. Camera actions test it, or
     * isDriverEnabled, before use, and several buttons send the null case to checkCameraAccess so
     * the camera gets opened instead.
     */
    private CameraControl cameraDriver; // 相机

    /**
     * Found in loadData; openCamera, its callbacks and applyResolution call it without a null
     * check, so loadData must have run before the camera opens.
     */
    private CameraSettingFragment settingFragment;
    /**
     * Message codes for uiHandler; onDestroy removes both kinds so queued shots and ticks stop
     * with the activity.
     */
    private final int msgBurstShot = 1;
    private final int msgRecordTick = 2;
    /**
     * The seconds value the next tick displays; startRecording and resetRecordingUi set it back to
     * 0.
     */
    private int recordSeconds;
    /**
     * Copied from the intent's type extra; only type_usb and type_wifi select a driver in
     * openCamera.
     */
    private String cameraType;
    private ActivityCameraBinding binding;
    private LocationHelper locationHelper;
    private int shownBatteryLevel = -1;
    /**
     * The last value sent to the camera for each adjustment. UNSET_VALUE means nothing was set
     * this session, and saveCameraSettings skips those fields so stored values are not
     * overwritten.
     */
    private int hueValue = CameraSettings.UNSET_VALUE;
    private int saturationValue = CameraSettings.UNSET_VALUE;
    private int contrastValue = CameraSettings.UNSET_VALUE;
    private int brightnessValue = CameraSettings.UNSET_VALUE;
    private int exposureValue = CameraSettings.UNSET_VALUE;
    /**
     * Loaded from CameraSettings and saved there the first time the user moves exposure by slider
     * or step button. While false, onConnected applies the night-time fixed exposure and
     * saveCameraSettings leaves the exposure settings untouched.
     */
    private boolean exposureManuallyChanged;
    /**
     * Each range is {min, max}. It is read from the driver on the first matching set call and
     * reused for later calls.
     */
    private int[] hueRange;
    private int[] saturationRange;
    private int[] contrastRange;
    private int[] brightnessRange;
    private int[] exposureRange;
    /**
     * True from startRecording until resetRecordingUi; while true, mode switching and
     * applyResolution do nothing.
     */
    private boolean recording;
    private boolean photoMode = true;//是拍照还是录像
    /**
     * Clamped to 1..4 before it is sent to the camera; saveCameraSettings stores it as the scale
     * and onConnected reads it back.
     */
    private float zoomLevel = 1;//记录当前的缩放值
    private ScaleGestureDetector scaleDetector;
    /**
     * Last single-finger point on the preview. (0, 0) means no drag is in progress, so the next
     * event only records a start point.
     */
    private float lastTouchX;
    private float lastTouchY;

    /**
     * 1000 ms, used both as the recording tick period and as the Wi-Fi frame-age limit in
     * isDriverEnabled.
     */
    private final int delayUnit = 1000;

    /**
     * Built on the thread that constructs the activity, the main thread, so handleMessage can
     * update views directly.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // msgBurstShot is one burst shot whose obj is a Boolean last-shot flag. msgRecordTick is the
            // one-second recording tick.
            if (what == msgBurstShot) {
                // 连拍，最后一张时提示拍摄完毕
                if (isFinishing()) {
                    return;
                }
                // onCaptureClick always sets obj to a Boolean that is true only for the tenth
                // shot, so this unboxing cast holds.
                boolean last = (Boolean) msg.obj;
                capturePhoto(true, last ? "拍摄完毕" : null);
            } else if (what == msgRecordTick) {
                // 录像计时，超过时长后停止录像
                binding.tvVideoTime.setText(TimeUtils.formatDuration(recordSeconds));
                recordSeconds++;
                if (recordSeconds <= computeRecordLimit()) {
                    uiHandler.sendEmptyMessageDelayed(msgRecordTick, delayUnit);
                } else {
                    stopRecording(false);
                }
            }
        }
    };

    /**
     * requestWindowFeature has to be called before any content is added, so it runs before the
     * binding is inflated and its root returned as the content view.
     */
    @Override
    public View createContentView() {
        // 设置全屏
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = ActivityCameraBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Sets up the window, static views, the location feature and the mirror observers, and ends
     * with checkCameraPermission, which opens the camera after a delay.
     */
    @Override
    public void loadData() {

        // 初始化类型
        cameraType = getIntent().getStringExtra("type");


        // layoutInDisplayCutoutMode exists only from API 28, so the attribute is set only there; a
        // failure is logged and setup carries on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                // 不使用刘海区或打孔屏摄像头区
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
                getWindow().setAttributes(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 屏幕常亮
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Looked up here, well before openCamera runs, because openCamera and its connection
        // callbacks use it without a null check.
        settingFragment = (CameraSettingFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_camera_setting);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        // The layout extends under the transparent status and navigation bars and the navigation
        // bar is hidden, so the preview fills the screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // stepFilterValue parses this indicator text with Integer.parseInt, so the pattern has to
        // keep producing plain whole numbers.
        binding.rangeSeekBar.setIndicatorTextDecimalFormat("0");

        // Enlarges the touch targets of the mode and back buttons without changing their drawn
        // size.
        ClickUtils.expandClickArea(binding.btnSwitchMode, SizeUtils.dp2px(4.0F));

        ClickUtils.expandClickArea(binding.viewBack, SizeUtils.dp2px(6.0F));
        // Two columns of nine tick marks; the second column starts 4 dp lower than the first.
        addTicks(0, binding.layoutLine);
        addTicks(4, binding.layoutLine1);

        // 处理 icon 逻辑
        initFilterIcons();


        // Only coarse location is checked here, while the button requests fine and coarse
        // together; either path calls initLocationClient once access is granted.
        if (PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            binding.btnRequestLocationPermission.setVisibility(View.GONE);
            initLocationClient();
        } else {
            binding.btnRequestLocationPermission.setVisibility(View.VISIBLE);
            binding.btnRequestLocationPermission.setOnClickListener(v -> requestLocationPermission());
        }


        // The observers follow this activity's lifecycle. A mirror event that comes before the
        // camera exists is dropped, and onConnected applies the saved mirror flags instead.
        LiveEventBus
                .get("mirror_horizontal", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isMirror) {
                        if (cameraDriver == null) {
                            return;
                        }
                        cameraDriver.setMirrorHorizontal(isMirror);
                    }
                });

        LiveEventBus
                .get("mirror_vertical", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isMirror) {
                        if (cameraDriver == null) {
                            return;
                        }
                        cameraDriver.setMirrorVertical(isMirror);
                    }
                });


        // Read before checkCameraPermission so that onConnected sees the stored flag when it
        // decides on the night exposure.
        exposureManuallyChanged = CameraSettings.isExposureManuallyChanged();

        checkCameraPermission();
    }

    /**
     * With CAMERA granted the camera opens after the delay. Otherwise a dialog's confirm button
     * requests the permission and opens on grant; a denial only shows a toast and leaves
     * cameraDriver null.
     */
    private void checkCameraPermission() {
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            openCameraDelayed();
        } else {
            AppDialogs.showPermissionDialog(this, getString(R.string.camera_permission_apply), "授权", new ViewActionListener() {
                @Override
                public boolean onClick(View v) {
                    PermissionUtils.permission(Manifest.permission.CAMERA).callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissionsGranted) {
                            openCameraDelayed();
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {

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
        }
    }

    /**
     * Waits 500 ms on the UI thread before openCamera and does nothing if the activity is
     * finishing by then. On Android 10 (API 29 exactly) a notice dialog follows the open, but the
     * camera is still opened.
     */
    private void openCameraDelayed() {
        ViewUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    // Activity 被销毁
                    return;
                }
                openCamera();
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    AppDialogs.showConfirmDialog("您当前安卓系统版本暂不支持USB连接功能，请升级到安卓11或者其他非安卓10系统来尝试连接！", "确定", true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                }
            }
        }, 500);
    }

    /**
     * 初始化定位信息
     */
    private void initLocationClient() {
        // Created only once location access is granted; LocationReceiver stops it after the first
        // fix that also has an altitude.
        locationHelper = new LocationHelper();
        locationHelper.init(getApplicationContext(), new LocationReceiver());
        locationHelper.start();
    }

    /**
     * Adds nine marks of 7 x 0.67 dp to the given LinearLayout. The first mark gets firstTopMargin
     * and the rest 6 dp. Indexes 3 and 8 (the fourth and ninth marks) use the lighter colour.
     */
    private void addTicks(int firstTopMargin, ViewGroup viewGroup) {
        for (int i = 0; i < 9; i++) {
            View view = new View(this);
            view.setLayoutParams(new LinearLayout.LayoutParams(SizeUtils.dp2px(7), SizeUtils.dp2px(0.67f)));
            ((LinearLayout.LayoutParams) view.getLayoutParams()).topMargin = SizeUtils.dp2px(i == 0 ? firstTopMargin : 6.0F);
            if (i == 3 || i == 8) view.setBackgroundColor(getResources().getColor(R.color.color_ccffffff));
            else view.setBackgroundColor(getResources().getColor(R.color.color_707070));
            viewGroup.addView(view);
        }
    }


    /**
     * Called by the OrientationManager listener set in onResume with each new angle; the other
     * three arguments are fixed.
     */
    private void updateAngleRuler(int angle) {
        binding.rulerView.setValue(angle, 0, 460, 1);
    }

    /**
     * Requests fine and coarse location together. On grant it hides the request button and starts
     * location; on denial nothing changes and the button stays visible.
     */
    private void requestLocationPermission() {
        PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissionsGranted) {
                binding.btnRequestLocationPermission.setVisibility(View.GONE);
                initLocationClient();
            }

            @Override
            public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {

            }
        }).request();
    }

    /**
     * Each drawable is sized explicitly because setCompoundDrawables uses the bounds as given.
     * resources and buttons pair up by index, so both arrays must keep the same length and order.
     */
    private void initFilterIcons() {

        final int[] resources = new int[]{
                R.drawable.ic_brightness_selector,
                R.drawable.ic_exposure_selector,
                R.drawable.ic_contrast_selector,
                R.drawable.ic_saturation_selector,
                R.drawable.ic_hue_selector,
        };
        final RadioButton[] buttons = new RadioButton[]{
                binding.rbFilterBrightness,
                binding.rbFilterExposure,
                binding.rbFilterContrast,
                binding.rbFilterSaturation,
                binding.rbFilterHue,
        };
        for (int i = 0; i < resources.length; i++) {
            Drawable drawable = getResources().getDrawable(resources[i]);
            // 设置它的宽高为24dp
            drawable.setBounds(0, 0, SizeUtils.dp2px(24), SizeUtils.dp2px(24));
            buttons[i].setCompoundDrawables(null, drawable, null, null);
        }

        {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_filter_selector);
            // 设置它的宽高为26dp
            drawable.setBounds(0, 0, SizeUtils.dp2px(26), SizeUtils.dp2px(26));
            binding.cbFilter.setCompoundDrawables(drawable, null, null, null);
        }


        {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_filter_restore);
            // 设置它的宽高为24dp
            drawable.setBounds(0, 0, SizeUtils.dp2px(24), SizeUtils.dp2px(24));
            binding.tvFilterRestore.setCompoundDrawables(null, drawable, null, null);
        }
    }

    /**
     * Wires every control. Most camera actions pass the same gate: with no driver they call
     * checkCameraAccess to open one, and otherwise isDriverEnabled or checkDriverReady must pass
     * before the camera is touched.
     */
    @Override
    public void setListeners() {

        binding.viewBack.setOnClickListener(v -> finish());

        binding.btnAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // STORAGE is a permission group name for PermissionUtils. The album opens at once
                // when storage is granted, or from the dialog after a grant.
                if (PermissionUtils.isGranted("STORAGE")) {
                    Intent intent = new Intent(CameraActivity.this, PictureActivity.class);
                    startActivity(intent);
                } else {
                    AppDialogs.showPermissionDialog(CameraActivity.this, getString(R.string.storage_permission_apply), "授权", new ViewActionListener() {
                        @Override
                        public boolean onClick(View v) {
                            PermissionUtils.permission("STORAGE").callback(new PermissionUtils.FullCallback() {
                                @Override
                                public void onGranted(@NonNull List<String> permissionsGranted) {
                                    Intent intent = new Intent(CameraActivity.this, PictureActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                                    ViewSizeUtils.showToastAsync("请检查存储权限是否正常开启");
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
                }
            }
        });

        binding.btnSwitchMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拍照/摄像模式切换
                if (recording) {
                    // 摄像中无法切换
                    return;
                }
                // Only the flag and the button image change here; onCaptureClick reads photoMode
                // on the next press.
                photoMode = !photoMode;
                binding.btnTakePhoto.setBackgroundResource(photoMode ? R.drawable.ic_take_photo : R.drawable.ic_camera_take_video);
            }
        });

        binding.tvFilterRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restore with no driver tries to open the camera instead.
                if (cameraDriver == null) {
                    checkCameraAccess();
                    return;
                }
                // If a driver exists but is not usable, the slider shows a neutral 0..100 scale at
                // 0 and the camera gets no calls.
                if (!isDriverEnabled()) {
                    applyFilterRange(true, new int[]{0, 100}, 0);
                    return;
                }

                // When the box was off, setChecked(true) fires the auto-exposure listener first,
                // so with the exposure tab selected auto mode is on before resetAll runs.
                binding.cbFilterAuto.setEnabled(true);
                binding.cbFilterAuto.setChecked(true);
                cameraDriver.resetAll();
                // The camera's reset values replace the remembered ones, so pause saves them and the
                // next connect restores them. Exposure is stored here, as pause saves it only with
                // auto off.
                hueValue = cameraDriver.getHue();
                saturationValue = cameraDriver.getSaturation();
                contrastValue = cameraDriver.getContrast();
                brightnessValue = cameraDriver.getBrightness();
                exposureValue = cameraDriver.getExposureTimeAbsolute();
                CameraSettings.setExposure(exposureValue);

                // Only the selected tab's slider is redrawn, from the values resetAll left; with
                // no tab selected nothing is redrawn.
                if (binding.rbFilterHue.isChecked()) {
                    applyFilterRange(cameraDriver.isHueSupported(), cameraDriver.getHueRange(), cameraDriver.getHue());
                } else if (binding.rbFilterSaturation.isChecked()) {
                    applyFilterRange(cameraDriver.isSaturationSupported(), cameraDriver.getSaturationRange(), cameraDriver.getSaturation());
                } else if (binding.rbFilterContrast.isChecked()) {
                    applyFilterRange(cameraDriver.isContrastSupported(), cameraDriver.getContrastRange(), cameraDriver.getContrast());
                } else if (binding.rbFilterExposure.isChecked()) {
                    applyFilterRange(cameraDriver.isExposureTimeSupported(), cameraDriver.getExposureTimeRange(), cameraDriver.getExposureTimeAbsolute());
                } else if (binding.rbFilterBrightness.isChecked()) {
                    applyFilterRange(cameraDriver.isBrightnessSupported(), cameraDriver.getBrightnessRange(), cameraDriver.getBrightness());
                }
            }
        });

        // 自动曝光
        binding.cbFilterAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The box acts only while the exposure tab is selected. onConnected clears the tab
                // selection before it sets this box, so its restore returns here without driver
                // calls.
                if (binding.radioGroupFilter.getCheckedRadioButtonId() != R.id.rb_filter_exposure) {
                    return;
                }
                if (!CameraActivity.this.isDriverEnabled()) {
                    return;
                }
                // Turning auto on first stores the current manual exposure, so turning auto off
                // later restores it through setExposure. In both directions the mode is reset
                // before setAutoExposure is applied.
                CameraSettings.setAutoExposure(isChecked);
                if (isChecked) {
                    CameraSettings.setExposure(cameraDriver.getExposureTimeAbsolute());
                    cameraDriver.resetExposureTime();
                }
                cameraDriver.resetAutoExposureMode();
                cameraDriver.setAutoExposure(isChecked);
                if (!isChecked) {
                    int exposure = CameraSettings.getExposure();
                    if (exposure != CameraSettings.UNSET_VALUE) {
                        setExposure(exposure);
                    }
                }
                // Redraws the slider with the exposure the camera reports after the switch.
                applyFilterRange(cameraDriver.isExposureTimeSupported(), cameraDriver.getExposureTimeRange(), cameraDriver.getExposureTimeAbsolute());
            }
        });

        binding.radioGroupFilter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The progress panel is shown before the driver check, so with no usable camera
                // the slider keeps whatever range and position it last had.
                binding.layoutFilterProgress.setVisibility(View.VISIBLE);
                if (!CameraActivity.this.isDriverEnabled()) {
                    return;
                }
                switch (checkedId) {
                    case R.id.rb_filter_hue: {
                        binding.cbFilterAuto.setVisibility(View.GONE);
                        applyFilterRange(cameraDriver.isHueSupported(), cameraDriver.getHueRange(), cameraDriver.getHue());
                        break;
                    }
                    case R.id.rb_filter_saturation: {
                        binding.cbFilterAuto.setVisibility(View.GONE);
                        applyFilterRange(cameraDriver.isSaturationSupported(), cameraDriver.getSaturationRange(), cameraDriver.getSaturation());
                        break;
                    }
                    case R.id.rb_filter_contrast: {
                        binding.cbFilterAuto.setVisibility(View.GONE);
                        applyFilterRange(cameraDriver.isContrastSupported(), cameraDriver.getContrastRange(), cameraDriver.getContrast());
                        break;
                    }
                    case R.id.rb_filter_exposure: {
                        // The auto checkbox is made visible only for UVC drivers.
                        if (cameraDriver != null) {
                            if (cameraDriver instanceof UvcCameraController) {
                                binding.cbFilterAuto.setVisibility(View.VISIBLE);
                            }
                        }
                        applyFilterRange(cameraDriver.isExposureTimeSupported(), cameraDriver.getExposureTimeRange(), cameraDriver.getExposureTimeAbsolute());
                        break;
                    }
                    case R.id.rb_filter_brightness: {
                        binding.cbFilterAuto.setVisibility(View.GONE);
                        applyFilterRange(cameraDriver.isBrightnessSupported(), cameraDriver.getBrightnessRange(), cameraDriver.getBrightness());
                        break;
                    }
                }
            }
        });

        // Changes with isFromUser false are ignored, so slider updates made in code send nothing
        // to the camera. The left thumb's value (min) is the one used.
        binding.rangeSeekBar.setOnRangeChangedListener(new com.jaygoo.widget.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                if (isFromUser) {
                    int checkedId = binding.radioGroupFilter.getCheckedRadioButtonId();
                    if (!CameraActivity.this.isDriverEnabled()) {
                        return;
                    }
                    if (checkedId == R.id.rb_filter_hue) {
                        setHue((int) min);
                    } else if (checkedId == R.id.rb_filter_saturation) {
                        setSaturation((int) min);
                    } else if (checkedId == R.id.rb_filter_contrast) {
                        setContrast((int) min);
                    } else if (checkedId == R.id.rb_filter_exposure) {
                        setExposure((int) min);
                    } else if (checkedId == R.id.rb_filter_brightness) {
                        setBrightness((int) min);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Touching the slider with no driver opens the camera instead.
                if (cameraDriver == null) {
                    checkCameraAccess();
                    return;
                }
                // Touching the exposure slider counts as a manual change: the flag is saved once.
                // On UVC, unchecking auto fires its listener, which leaves auto mode and restores
                // the saved exposure before the drag values arrive.
                if (isDriverEnabled()) {
                    if (binding.radioGroupFilter.getCheckedRadioButtonId() == R.id.rb_filter_exposure) {
                        // 曝光
                        if (!exposureManuallyChanged) {
                            CameraSettings.setExposureManuallyChanged();
                            exposureManuallyChanged = true;
                        }
                        if (cameraDriver instanceof UvcCameraController) {
                            binding.cbFilterAuto.setChecked(false);
                        }
                    }
                }
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        // ************************************** 录像/拍照 **************************************** //
        binding.btnTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate as the other camera buttons: no driver opens one, an unusable driver
                // ignores the press.
                if (cameraDriver == null) {
                    checkCameraAccess();
                    return;
                }
                if (!CameraActivity.this.isDriverEnabled()) {
                    return;
                }

                // Capturing writes files, so storage access is required first; after a grant from
                // the dialog the capture runs at once.
                if (PermissionUtils.isGranted("STORAGE")) {
                    onCaptureClick();
                } else {
                    AppDialogs.showPermissionDialog(CameraActivity.this, getString(R.string.storage_permission_apply), "授权", new ViewActionListener() {
                        @Override
                        public boolean onClick(View v) {
                            PermissionUtils.permission("STORAGE").callback(new PermissionUtils.FullCallback() {
                                @Override
                                public void onGranted(@NonNull List<String> permissionsGranted) {
                                    onCaptureClick();
                                }

                                @Override
                                public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                                    ViewSizeUtils.showToastAsync("请检查存储权限是否正常开启");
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
                }
            }
        });

        // 捏合缩放
        scaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor multiplies the running level, e.g. a factor of 2.0 at level 1.5 gives
                // 3.0. ROUND_UP keeps one decimal and raises any remainder, so 1.23 becomes 1.3.
                // The clamps hold the level to 1.0..4.0.
                zoomLevel *= detector.getScaleFactor();
                if (!checkDriverReady()) {
                    return true;
                }
                if (zoomLevel > 4) {
                    zoomLevel = 4;
                }
                if (zoomLevel < 1) {
                    zoomLevel = 1;
                }
                BigDecimal bigDecimal = new BigDecimal(zoomLevel);
                float zoomValue = bigDecimal.setScale(1, BigDecimal.ROUND_UP).floatValue();
                cameraDriver.setZoom(zoomValue);
                binding.tvScaleValue.setText(zoomValue + "X");
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {

            }
        });

        binding.btnZoomUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cameraDriver == null) {
                    checkCameraAccess();
                    return;
                }
                if (!checkDriverReady()) {
                    return;
                }
                // Steps of 0.1 accumulate in the float, so the shown value comes from rounding to
                // the nearest tenth below rather than a count of presses.
                zoomLevel += 0.1f;
                // Each press adds 0.1 up to the cap; from 3.95 a press gives 4.05, which is
                // clamped to 4.0.
                if (zoomLevel > 4) {
                    zoomLevel = 4;
                }
                BigDecimal bigDecimal = new BigDecimal(zoomLevel);
                float zoomValue = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                cameraDriver.setZoom(zoomValue);
                binding.tvScaleValue.setText(zoomValue + "X");
            }
        });

        binding.btnZoomDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cameraDriver == null) {
                    checkCameraAccess();
                    return;
                }
                if (!checkDriverReady()) {
                    return;
                }
                // Mirrors zoom-up with a floor of 1: from 1.05 a press gives 0.95, which is
                // clamped to 1.0.
                zoomLevel -= 0.1f;
                if (zoomLevel < 1) {
                    zoomLevel = 1;
                }
                BigDecimal bigDecimal = new BigDecimal(zoomLevel);
                float zoomValue = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                cameraDriver.setZoom(zoomValue);
                binding.tvScaleValue.setText(zoomValue + "X");
            }
        });

        binding.surfaceViewCamera.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false keeps the view's own touch handling, so the preview's click
                // listener that closes the filter panel still fires.
                if (!checkDriverReady()) {
                    return false;
                }
                // Every event goes to the pinch detector first; two-finger gestures skip the drag
                // code because their pointer count is not 1.
                scaleDetector.onTouchEvent(event);
                if (event.getPointerCount() == 1) {
                    if (lastTouchX != 0 && lastTouchY != 0) {
                        // Offsets are fractions of the view size: a 54 px move right on a 1080 px
                        // wide view gives dx 0.05. dy is negated, so dragging up gives a positive
                        // value.
                        float dx = (event.getX() - lastTouchX) / binding.surfaceViewCamera.getWidth();
                        float dy = -(event.getY() - lastTouchY) / binding.surfaceViewCamera.getHeight();
                        cameraDriver.setOffset(dx, dy);

                        lastTouchX = event.getX();
                        lastTouchY = event.getY();
                        // Lifting the finger clears the start point and sends a zero offset, so
                        // the next touch starts a fresh drag.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            lastTouchX = 0;
                            lastTouchY = 0;
                            cameraDriver.setOffset(0, 0);
                        }
                        return false;
                    }
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                }
                return false;

            }
        });


        binding.surfaceViewCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the preview unchecks the filter box, and that box's listener hides the
                // filter panel.
                if (binding.cbFilter.isChecked()) {
                    // 点击预览区域，关闭滤镜面板
                    binding.cbFilter.setChecked(false);
                }
            }
        });


        binding.cbFilter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                binding.layoutFilter.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });


        binding.ivWatchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.layoutSetting.setVisibility(View.GONE);
            }
        });

        binding.btnTypeSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings overlay is hidden by its close icon or by a tap on the overlay
                // itself.
                binding.layoutSetting.setVisibility(View.VISIBLE);
            }
        });

        binding.layoutSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.layoutSetting.setVisibility(View.GONE);
            }
        });


        binding.btnStar.setOnClickListener(v -> AppDialogs.showEyepieceDialog(this));

        // The step buttons open the camera when there is no driver; otherwise stepFilterValue does
        // its own usability check.
        binding.btnFilterUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cameraDriver == null) {
                    checkCameraAccess();
                    return;
                }

                stepFilterValue(true);

            }
        });

        binding.btnFilterDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cameraDriver == null) {
                    checkCameraAccess();
                    return;
                }

                stepFilterValue(false);
            }
        });


        // Opens a fixed help page in WebActivity; openCamera shows this button only for UVC
        // drivers.
        binding.btnType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CameraActivity.this, WebActivity.class);
                intent.putExtra("url", "http://static.app.example/static/course/mujing_index.html");
                startActivity(intent);
            }
        });


        // Opens the finderscope screen through ActivityNavigator.startActivitySafely instead of a
        // direct startActivity call.
        binding.btnFinderscope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CameraActivity.this, FinderscopeActivity.class);
                ActivityNavigator.startActivitySafely(CameraActivity.this, FinderscopeActivity.class, intent);
            }
        });

    }

    /**
     * Like checkCameraPermission, but opens at once with no delay; used when a control is pressed
     * before any driver exists.
     */
    private void checkCameraAccess() {
        if (PermissionUtils.isGranted("CAMERA")) {
            openCamera();
        } else {
            AppDialogs.showPermissionDialog(this, getString(R.string.camera_permission_apply), "授权", new ViewActionListener() {
                @Override
                public boolean onClick(View v) {
                    PermissionUtils.permission("CAMERA").callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissionsGranted) {
                            openCamera();
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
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
        }
    }

    /**
     * Shows a camera range on the slider. A null range draws nothing, and a range with max <= min
     * counts as unsupported. progress is clamped first, so with {0, 100} a value of 150 shows as
     * 100. When not enabled, the slider keeps its old range and position.
     */
    private void applyFilterRange(boolean enabled, int[] range, int progress) {
        if (range == null) {
            return;
        }
        if (range[1] <= range[0]) {
            enabled = false;
        }
        if (progress < range[0]) {
            progress = range[0];
        }
        if (progress > range[1]) {
            progress = range[1];
        }
        if (enabled) {
            binding.rangeSeekBar.setRange(range[0], range[1]);
            binding.rangeSeekBar.setProgress(progress);
        }
    }

    /**
     * Narrower than isDriverEnabled: it only asks whether the camera is open and skips the Wi-Fi
     * frame-age test. The zoom controls and the drag handler use it.
     */
    private boolean checkDriverReady() {
        return cameraDriver != null && cameraDriver.isCameraOpened();
    }

    /**
     * Moves the selected adjustment by one unit from the displayed integer, not the raw float:
     * 41.6 formats as 42 under the "0" pattern, so up sends 43. The result is clamped to the
     * camera range, so 100 up with {0, 100} stays 100.
     */
    private void stepFilterValue(boolean up) {
        int id = binding.radioGroupFilter.getCheckedRadioButtonId();
        if (!isDriverEnabled()) {
            return;
        }

        float currentProgress = binding.rangeSeekBar.getLeftSeekBar().getProgress();
        try {
            String indicatorText = binding.rangeSeekBar.getLeftSeekBar().getIndicatorTextDecimalFormat().format(currentProgress);
            currentProgress = Integer.parseInt(indicatorText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        float progress;

        if (up) {
            progress = (currentProgress + 1);
        } else {
            progress = (currentProgress - 1);
        }

        // Ranges come fresh from the driver here. With no tab selected, range stays null and
        // nothing changes.
        int[] range = null;
        if (id == R.id.rb_filter_hue) {
            range = cameraDriver.getHueRange();
        } else if (id == R.id.rb_filter_saturation) {
            range = cameraDriver.getSaturationRange();
        } else if (id == R.id.rb_filter_contrast) {
            range = cameraDriver.getContrastRange();
        } else if (id == R.id.rb_filter_exposure) {
            range = cameraDriver.getExposureTimeRange();
        } else if (id == R.id.rb_filter_brightness) {
            range = cameraDriver.getBrightnessRange();
        }
        if (range == null) {
            return;
        }

        if (progress < range[0]) {
            progress = range[0];
        }
        if (progress > range[1]) {
            progress = range[1];
        }

        int target = (int) progress;
        if (id == R.id.rb_filter_hue) {
            setHue(target);
        } else if (id == R.id.rb_filter_saturation) {
            setSaturation(target);
        } else if (id == R.id.rb_filter_contrast) {
            setContrast(target);
        } else if (id == R.id.rb_filter_exposure) {
            // A step on exposure marks it manual, just like a slider drag, and on UVC leaves auto
            // mode before the value is set.
            if (!exposureManuallyChanged) {
                CameraSettings.setExposureManuallyChanged();
                exposureManuallyChanged = true;
            }
            if (cameraDriver instanceof UvcCameraController) {
                binding.cbFilterAuto.setChecked(false);
            }
            setExposure(target);
        } else if (id == R.id.rb_filter_brightness) {
            setBrightness(target);
        }
        // The slider moves to the clamped value after the setter runs.
        binding.rangeSeekBar.setProgress(progress);
    }

    /**
     * Sends hue only when the camera is usable and the value lies inside the cached range. An
     * out-of-range value, e.g. 200 with {0, 100}, is dropped and hueValue is not changed, so only
     * accepted values reach saveCameraSettings.
     */
    private void setHue(int value) {
        if (!isDriverEnabled()) {
            return;
        }

        if (hueRange == null) {
            hueRange = cameraDriver.getHueRange();
        }
        if (hueRange == null) {
            return;
        }
        if (value < hueRange[0] || value > hueRange[1]) {
            return;
        }
        hueValue = value;
        cameraDriver.setHue(value);
    }

    /**
     * Same checks as setHue, applied to saturation and saturationRange.
     */
    private void setSaturation(int value) {
        if (!isDriverEnabled()) {
            return;
        }
        if (saturationRange == null) {
            saturationRange = cameraDriver.getSaturationRange();
        }
        if (saturationRange == null) {
            return;
        }
        if (value < saturationRange[0] || value > saturationRange[1]) {
            return;
        }
        saturationValue = value;
        cameraDriver.setSaturation(value);
    }

    /**
     * Same checks as setHue, applied to contrast and contrastRange.
     */
    private void setContrast(int value) {
        if (!isDriverEnabled()) {
            return;
        }
        if (contrastRange == null) {
            contrastRange = cameraDriver.getContrastRange();
        }
        if (contrastRange == null) {
            return;
        }
        if (value < contrastRange[0] || value > contrastRange[1]) {
            return;
        }
        contrastValue = value;
        cameraDriver.setContrast(value);
    }

    /**
     * Same checks as setHue. It sets the absolute exposure time, and saveCameraSettings stores
     * exposureValue only while auto exposure is off.
     */
    private void setExposure(int value) {
        if (!isDriverEnabled()) {
            return;
        }
        if (exposureRange == null) {
            exposureRange = cameraDriver.getExposureTimeRange();
        }
        if (exposureRange == null) {
            return;
        }
        if (value < exposureRange[0] || value > exposureRange[1]) {
            return;
        }
        exposureValue = value;
        cameraDriver.setExposureTimeAbsolute(value);
    }

    /**
     * Same checks as setHue, applied to brightness and brightnessRange.
     */
    private void setBrightness(int value) {
        if (!isDriverEnabled()) {
            return;
        }
        if (brightnessRange == null) {
            brightnessRange = cameraDriver.getBrightnessRange();
        }
        if (brightnessRange == null) {
            return;
        }
        if (value < brightnessRange[0] || value > brightnessRange[1]) {
            return;
        }
        brightnessValue = value;
        cameraDriver.setBrightness(value);
    }

    @Override
    public void onStart() {
        super.onStart();
        // On the first start the driver is still null, because openCamera runs later from the
        // delayed open.
        if (cameraDriver != null) {
            cameraDriver.setPaused(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraDriver != null) {
            cameraDriver.setPaused(false);
        }

        // The finderscope takes the one heading listener while it is open, so it is taken back here.
        OrientationManager.getInstance().setListener(angle -> {
            updateAngleRuler(angle);
        });
        // The listener is set before start, so the first angle goes to this screen's ruler.
        OrientationManager.getInstance().start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Values are saved only while the driver reports itself enabled; onDisconnected does its
        // own save when the link drops.
        if (cameraDriver != null && cameraDriver.isEnable()) {
            saveCameraSettings();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Pausing the driver and ending any recording means neither keeps running while the screen
        // is hidden. The heading sensor stops as well, and onResume restarts it.
        if (cameraDriver != null) {
            cameraDriver.setPaused(true);
        }

        if (recording) {
            stopRecording(false);
        }

        OrientationManager.getInstance().stop();
    }

    /**
     * Starts a new thread on each call. Zoom is always written. The four colour values are written
     * only if set this session. Exposure is written only after a manual change: the checkbox
     * state, and with auto off, the last value.
     */
    private void saveCameraSettings() {
        new Thread() { // 在子线程中保存
            @Override
            public void run() {
                super.run();
                CameraSettings.setScale(zoomLevel);
                if (brightnessValue != CameraSettings.UNSET_VALUE) {
                    CameraSettings.setBrightness(brightnessValue);
                }
                if (contrastValue != CameraSettings.UNSET_VALUE) {
                    CameraSettings.setContrast(contrastValue);
                }
                if (saturationValue != CameraSettings.UNSET_VALUE) {
                    CameraSettings.setSaturation(saturationValue);
                }
                if (hueValue != CameraSettings.UNSET_VALUE) {
                    CameraSettings.setHue(hueValue);
                }
                if (exposureManuallyChanged) {
                    CameraSettings.setAutoExposure(binding.cbFilterAuto.isChecked());
                    if (!binding.cbFilterAuto.isChecked()) {
                        if (exposureValue != CameraSettings.UNSET_VALUE) {
                            CameraSettings.setExposure(exposureValue);
                        }
                    }
                }
            }
        }.start();
    }

    private void stopRecording(boolean afterDisconnect) {
        // The UI and counters are reset first, so the screen leaves the recording state even when
        // there is no driver.
        resetRecordingUi();
        if (cameraDriver == null) {
            return;
        }
        // After a disconnect (afterDisconnect true), a UVC recording is not stopped through the driver;
        // other drivers still get stopRecord.
        if (afterDisconnect && cameraDriver instanceof UvcCameraController) {
            return;
        }
        cameraDriver.stopRecording();
    }

    private void resetRecordingUi() {
        // State is reset before the finishing check, so a late call still stops the ticker; only
        // the view updates are skipped.
        recording = false;
        uiHandler.removeMessages(msgRecordTick);
        recordSeconds = 0;
        if (isFinishing()) {
            // Activity 已结束
            return;
        }
        // Restores the video-mode button image, since recording only starts in video mode.
        binding.btnTakePhoto.setBackgroundResource(R.drawable.ic_camera_take_video);
        binding.layoutVideoTime.setVisibility(View.GONE);
    }

    private void openCamera() {
        // Builds a new driver from cameraType. An unknown type keeps any existing driver, and with
        // none the method returns before any binding.
        if ("type_usb".equals(cameraType)) {
            cameraDriver = new UvcCameraController();
        } else if ("type_wifi".equals(cameraType)) {
            cameraDriver = new CameraPresenter();
        }
        if (cameraDriver == null) {
            return;
        }
        // The driver type decides the UVC-only UI: the help button and the audio option in the
        // settings fragment.
        binding.btnType.setVisibility(cameraDriver instanceof UvcCameraController ? View.VISIBLE : View.GONE);
        cameraDriver.setSaveListener(new SaveResultListener() {
            @Override
            public void onResult(boolean success) {
                // A save result that arrives while recording resets the recording UI without
                // calling the driver's stopRecording.
                if (recording) {
                    // 录像重置
                    resetRecordingUi();
                }
            }
        });

        settingFragment.updateRecordAudioVisibility(cameraDriver instanceof UvcCameraController);

        // bind takes the preview surface, an image view, the connection callbacks, a zoom value
        // listener and a battery listener.
        cameraDriver.bind(this, binding.surfaceViewCamera, binding.wImageView, new ConnectionListener() {

            @Override
            public void onConnected() {
                // Set only on connect, so connectedCameraType stays null while a camera is opened
                // but not yet connected.
                connectedCameraType = cameraType;
                binding.tvConnectState.setText("已连接");

                cameraDriver.getPreviewSize(new ResolutionListener() {
                    @Override
                    public void onSizeReceived(ResolutionSize sizes) {
                        settingFragment.showResolution(sizes);
                    }
                });

                cameraDriver.getSupportedSizes(new ResolutionListListener() {
                    @Override
                    public void onSizesReceived(List<ResolutionSize> resolutions) {
                        // A null list means no sizes are known. UVC then starts its preview at the
                        // current size, and the settings list is not filled.
                        if (resolutions == null) {
                            if (cameraDriver instanceof UvcCameraController) {
                                cameraDriver.startPreview();
                            }
                            return;
                        }
                        // -1 for both means no saved resolution, so the first size that fits the
                        // screen is chosen. If none fits, both stay -1 and no candidate below
                        // matches.
                        int width = CameraSettings.getResolutionWidth();
                        int height = CameraSettings.getResolutionHeight();
                        if (width == -1 && height == -1) {
                            // 默认分辨率
                            ResolutionSize size = pickResolutionValue(resolutions);
                            if (size != null) {
                                Size usbSize = size.getSize();
                                WifiCameraResolution wifiResolution = size.getWifiCameraResolution();
                                if (usbSize != null) {
                                    width = usbSize.width;
                                    height = usbSize.height;
                                }
                                if (wifiResolution != null) {
                                    width = wifiResolution.wWidth;
                                    height = wifiResolution.wHeight;
                                }
                            }
                        }

                        // Each candidate equal to the target is applied with force, which skips
                        // the isDriverEnabled check. Only a USB-size match sets previewStarted;
                        // without one, the UVC preview is started at its default size.
                        boolean previewStarted = false;
                        for (int i = 0; i < resolutions.size(); i++) {
                            ResolutionSize candidate = resolutions.get(i);
                            Size size = candidate.getSize();
                            WifiCameraResolution resolution = candidate.getWifiCameraResolution();
                            // 应用与目标宽高一致的分辨率
                            if (size != null && size.width == width && size.height == height) {
                                applyResolution(true, candidate);
                                previewStarted = true;
                            }
                            if (resolution != null && resolution.wWidth == width && resolution.wHeight == height) {
                                applyResolution(true, candidate);
                            }
                        }
                        if (cameraDriver instanceof UvcCameraController && !previewStarted) {
                            cameraDriver.startPreview();
                        }
                        settingFragment.setResolutions(resolutions);
                    }
                });

                binding.tvConnectState.setTextColor(Color.GREEN);
                binding.layoutUnconnected.setVisibility(View.GONE);

                boolean zhefan = CameraSettings.isZhefan();
                boolean niufan = CameraSettings.isNiufan();
                // When both flags are set, setMirrorBoth is used instead of the single calls.
                // With one flag, only its own call is made.
                if (zhefan && niufan) {
                    cameraDriver.setMirrorBoth();
                } else if (zhefan) {
                    cameraDriver.setMirrorHorizontal(zhefan);
                } else if (niufan) {
                    cameraDriver.setMirrorVertical(niufan);
                }

                // Clears every tab, so the slider panel starts hidden and the auto-checkbox
                // listener sees no exposure tab when it is set below.
                int childCount = binding.radioGroupFilter.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    RadioButton radioButton = (RadioButton) binding.radioGroupFilter.getChildAt(i);
                    radioButton.setChecked(false);
                }
                binding.radioGroupFilter.clearCheck();
                binding.layoutFilterProgress.setVisibility(View.GONE);
                binding.cbFilterAuto.setEnabled(true);

                boolean autoExposure = CameraSettings.isAutoExposure();
                int exposure = CameraSettings.getExposure();
                // The night window runs from 19:00 to 05:59 local time. At 22:00 or 05:30 exposure
                // becomes 2000 with auto off; at 06:00 the stored values stay. Once the user has
                // set exposure by hand, this never applies.
                if (!exposureManuallyChanged) {
                    // 未手动调过曝光时，夜间使用固定曝光
                    int hours = new Date().getHours();
                    if (hours >= 19 || hours < 6) {
                        exposure = 2000;
                        autoExposure = false;
                    }
                }
                // This fires the checkbox listener, which returns at once because no tab is
                // selected; the driver calls below do the actual work.
                binding.cbFilterAuto.setChecked(autoExposure);

                // UVC resets exposure time and mode, then applies the auto flag. A manual exposure
                // is sent only when auto is off and a value exists.
                if (cameraDriver instanceof UvcCameraController) {
                    cameraDriver.resetExposureTime();
                    cameraDriver.resetAutoExposureMode();
                    cameraDriver.setAutoExposure(autoExposure);
                    if (!autoExposure) {
                        if (exposure != CameraSettings.UNSET_VALUE) {
                            setExposure(exposure);
                        }
                    }
                }
                // For Wi-Fi the auto flag is not used: a stored or night exposure is applied if
                // present, otherwise the camera's exposure is reset.
                if (cameraDriver instanceof CameraPresenter) {
                    if (exposure == CameraSettings.UNSET_VALUE) {
                        cameraDriver.resetExposureTime();
                    } else {
                        setExposure(exposure);
                    }
                }
                // The stored zoom is clamped to 1..4 and rounded up to one decimal, as in the
                // pinch path, e.g. 2.34 becomes 2.4.
                zoomLevel = CameraSettings.getScale();
                if (zoomLevel > 4) {
                    zoomLevel = 4;
                }
                if (zoomLevel < 1) {
                    zoomLevel = 1;
                }
                BigDecimal bigDecimal = new BigDecimal(zoomLevel);
                float zoomValue = bigDecimal.setScale(1, BigDecimal.ROUND_UP).floatValue();
                cameraDriver.setZoom(zoomValue);
                binding.tvScaleValue.setText(zoomValue + "X");

                // Colour values go through the setters, so a stored value outside this camera's
                // range is skipped and the field stays UNSET_VALUE.
                if (CameraSettings.getBrightness() != CameraSettings.UNSET_VALUE) {
                    setBrightness(CameraSettings.getBrightness());
                }
                if (CameraSettings.getContrast() != CameraSettings.UNSET_VALUE) {
                    setContrast(CameraSettings.getContrast());
                }
                if (CameraSettings.getSaturation() != CameraSettings.UNSET_VALUE) {
                    setSaturation(CameraSettings.getSaturation());
                }
                if (CameraSettings.getHue() != CameraSettings.UNSET_VALUE) {
                    setHue(CameraSettings.getHue());
                }

            }

            @Override
            public void onDisconnected() {
                // The type and any recording are cleared before the finishing check, so they are
                // reset even while the screen closes. Only the view updates are skipped.
                connectedCameraType = null;

                if (recording) {
                    // 录像中断
                    stopRecording(true);
                }
                if (isFinishing()) {
                    // Activity 已结束
                    return;
                }
                binding.tvConnectState.setText("未连接！");
                binding.tvConnectState.setTextColor(Color.RED);
                binding.layoutUnconnected.setVisibility(View.VISIBLE);
                binding.layoutBattery.setVisibility(View.GONE);
                binding.cbFilterAuto.setEnabled(false);
                // Wi-Fi only: the dialog's button closes the activity.
                if (cameraDriver != null && cameraDriver instanceof CameraPresenter) {
                    AppDialogs.showDisconnectDialog(CameraActivity.this, new ViewActionListener() {
                        @Override
                        public boolean onClick(View v) {
                            finish();
                            return false;
                        }
                    });
                }

                // Saves this session's values so the next connection restores them. Unlike
                // onPause, this does not require the driver to report enabled.
                saveCameraSettings();

            }
        }, new ValueListener() {
            @Override
            public void onValueChanged(float value) {
                // Zoom reported by the driver updates the level and the label only. setZoom is not
                // called back, and an unopened camera leaves the label unchanged.
                zoomLevel = value;
                if (!checkDriverReady()) {
                    return;
                }
                if (zoomLevel > 4) {
                    zoomLevel = 4;
                }
                if (zoomLevel < 1) {
                    zoomLevel = 1;
                }
                BigDecimal bigDecimal = new BigDecimal(zoomLevel);
                float zoomValue = bigDecimal.setScale(1, BigDecimal.ROUND_UP).floatValue();
                binding.tvScaleValue.setText(zoomValue + "X");
            }
        }, new SizeChangeListener() {
            @Override
            public void onBatteryChanged(int percent, int charge) {
                // Battery reports arrive through the size-change listener and are passed straight
                // to the display code.
                showBatteryLevel(percent, charge);
            }
        });
    }

    private void showBatteryLevel(int percentValue, int chargeValue) {
        // Posted to the UI thread, so the views change there whichever thread delivers the report.
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The bar width is the level's share of SizeUtils.dp2px(20.0F), so 50 gives half. charge 1
                // shows the charging view and switches colour; any other value hides it. Width is
                // recomputed only when the level changes, and shownBatteryLevel starts at -1 so the
                // first report always draws.
                if (binding.layoutBattery.getVisibility() != View.VISIBLE) {
                    binding.layoutBattery.setVisibility(View.VISIBLE);
                }
                if (chargeValue == 1 && binding.viewCharging.getVisibility() != View.VISIBLE) {
                    binding.viewCharging.setVisibility(View.VISIBLE);
                    binding.viewBatteryProgress.setBackgroundColor(getResources().getColor(R.color.color0fb139));
                }
                if (chargeValue != 1 && binding.viewCharging.getVisibility() == View.VISIBLE) {
                    binding.viewCharging.setVisibility(View.GONE);
                    binding.viewBatteryProgress.setBackgroundColor(getResources().getColor(R.color.color616161));
                }
                if (shownBatteryLevel != percentValue) {
                    shownBatteryLevel = percentValue;
                    ViewGroup.LayoutParams layoutParams = binding.viewBatteryProgress.getLayoutParams();
                    layoutParams.width = (int) (percentValue / 100f * SizeUtils.dp2px(20.0F));
                    binding.viewBatteryProgress.setLayoutParams(layoutParams);
                }
            }
        });
    }

    private void checkMicrophonePermission() {
        // Wi-Fi recording starts without asking for the microphone. UVC needs MICROPHONE and
        // requests it through the dialog if it is missing.
        if (!isDriverEnabled()) {
            return;
        }
        if (cameraDriver instanceof CameraPresenter) {
            startRecording();
        } else {
            if (PermissionUtils.isGranted("MICROPHONE")) {
                startRecording();
            } else {
                AppDialogs.showPermissionDialog(CameraActivity.this, getString(R.string.microphone_permission_apply), "授权", new ViewActionListener() {
                    @Override
                    public boolean onClick(View v) {
                        PermissionUtils.permission("MICROPHONE").callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(@NonNull List<String> permissionsGranted) {
                                startRecording();
                            }

                            @Override
                            public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                                ViewSizeUtils.showToastAsync("请检查麦克风权限是否正常开启");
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
            }
        }
    }

    private void startRecording() {
        // The flag and button change before the driver starts. The first tick is sent at once, so
        // 0 s shows immediately and then every second.
        recording = true;
        binding.btnTakePhoto.setBackgroundResource(R.drawable.ic_camera_take_video_stop);
        cameraDriver.startRecording();
        recordSeconds = 0;
        binding.layoutVideoTime.setVisibility(View.VISIBLE);
        uiHandler.sendEmptyMessage(msgRecordTick);
    }

    private void capturePhoto(boolean burst, String message) {
        // message is non-null only for the last burst shot; a single shot passes burst false and
        // no message.
        if (!isDriverEnabled()) {
            return;
        }
        cameraDriver.takePhoto(burst, message);
    }

    private void onCaptureClick() {
        // Photo mode takes one shot, or queues ten burst messages spaced by the stored interval;
        // 300 ms gives shots at 0, 300 and so on up to 2700 ms. Video mode stops a running
        // recording, or starts one through the microphone check.
        if (photoMode) {
            if (CameraSettings.isContinuousCapture()) {
                // 连拍 10 张
                int interval = CameraSettings.getContinuousCaptureInterval();
                ViewSizeUtils.showToastAsync("连拍中，请勿退出界面");
                for (int i = 0; i < 10; i++) {
                    Message message = new Message();
                    message.what = msgBurstShot;
                    message.obj = i == 9;
                    uiHandler.sendMessageDelayed(message, i * interval);
                }
            } else {
                capturePhoto(false, null);
            }
        } else if (recording) {
            stopRecording(false);
        } else {
            checkMicrophonePermission();
        }
    }

    private int computeRecordLimit() {
        // Minutes from settings are kept only when they are 1 to 3; anything else becomes 2. So 5
        // or 0 gives 120 s, and 3 gives 180 s.
        int videoMinutes = CameraSettings.getVideoTime();
        if (videoMinutes > 3 || videoMinutes <= 0) {
            videoMinutes = 2;
        }
        return videoMinutes * 60;
    }

    /**
     * @param force 是否跳过可用检查
     */
    public void applyResolution(boolean force, ResolutionSize resolution) {
        // force skips only the isDriverEnabled check; nothing changes while recording or with no
        // driver. For UVC the preview view takes the size's aspect ratio, e.g. 1280 x 720 as 16:9,
        // and the fragment shows the applied size.
        if (!force) {
            if (!isDriverEnabled()) {
                return;
            }
        }
        if (recording) {
            return;
        }
        if (cameraDriver == null) {
            return;
        }
        cameraDriver.setPreviewSize(resolution);

        if (cameraDriver instanceof UvcCameraController && resolution.getSize() != null) {
            binding.surfaceViewCamera.setAspectRatio(resolution.getSize().width, resolution.getSize().height);
        }

        settingFragment.showResolution(resolution);
    }

    public boolean isDriverEnabled() {
        // Wi-Fi counts as usable only if a frame arrived less than 1000 ms ago, so a frame 800 ms
        // old passes and one 1200 ms old fails. UVC only needs isEnable.
        if (cameraDriver == null) {
            return false;
        } else if (cameraDriver.isEnable()) {
            if (cameraDriver instanceof CameraPresenter) {
                // wifi 摄像头只在一秒内有更新时可用
                long duration = System.currentTimeMillis() - cameraDriver.getLastFrameTime();
                return duration < delayUnit;
            }
            return true;
        } else {
            return false;
        }
    }

    public boolean isRecording() {
        // Public read of the recording flag for callers outside the activity.
        return recording;
    }

    @Override
    public void onDestroy() {
        // Clears the shared type, stops the heading sensor and drops queued burst shots and ticks
        // before the driver is released, so none of them runs after release. Location is stopped
        // last if it was started.
        super.onDestroy();
        connectedCameraType = null;
        OrientationManager.getInstance().stop();
        uiHandler.removeMessages(msgBurstShot);
        uiHandler.removeMessages(msgRecordTick);
        uiHandler.removeCallbacks(null);
        if (cameraDriver != null) {
            cameraDriver.release();
        }
        if (locationHelper != null) {
            locationHelper.stop();
        }
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Inner so it can write the coordinate labels and stop locationHelper directly.
     */
    public class LocationReceiver extends BDAbstractLocationListener {

        public double formatCoordinate(double value) {
            // Rounds half-up to two decimals, so 116.4567 gives 116.46.
            BigDecimal bg = new BigDecimal(value);
            double valueResult = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            //setScale(保留小数点位数,处理方式)
            return valueResult;
        }

        /**
         * 处理定位事件的方法，在方法中获取经纬度等信息
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            // Double.MIN_VALUE marks a missing value. Latitude and longitude show as soon as both
            // exist, and updates keep arriving until a fix also carries an altitude; then location
            // stops.
            if (location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE) {
                binding.tvLongitude.setText("E：" + formatCoordinate(location.getLongitude()) + "°");
                binding.tvLatitude.setText("N：" + formatCoordinate(location.getLatitude()) + "°");
                if (location.getAltitude() != Double.MIN_VALUE) {
                    binding.tvAltitude.setText("ALT：" + formatCoordinate(location.getAltitude()) + "m");
                    locationHelper.stop();
                }
            }
        }
    }


    /**
     * Returns the first entry whose width fits the larger of ScreenUtils.getAppScreenWidth() and ScreenUtils.getScreenHeight() and whose height
     * fits the smaller. List order decides the pick, either kind of size may match, and null means
     * nothing fits.
     */
    private ResolutionSize pickResolutionValue(List<ResolutionSize> resolutions) {
        int longSide = Math.max(ScreenUtils.getAppScreenWidth(), ScreenUtils.getScreenHeight());//屏幕最大宽
        int shortSide = Math.min(ScreenUtils.getAppScreenWidth(), ScreenUtils.getScreenHeight());//屏幕最小宽
        // On a 2400 x 1080 screen, a list ordered 3840 x 2160, 1920 x 1080, 1280 x 720 returns
        // 1920 x 1080. Each entry's USB size is tested before its Wi-Fi size.
        for (int i = 0; i < resolutions.size(); i++) {
            Size size = resolutions.get(i).getSize();
            WifiCameraResolution resolution = resolutions.get(i).getWifiCameraResolution();
            if (size != null && size.width <= longSide && size.height <= shortSide) {
                return resolutions.get(i);
            }
            if (resolution != null && resolution.wWidth <= longSide && resolution.wHeight <= shortSide) {
                return resolutions.get(i);
            }
        }
        return null;
    }

}
