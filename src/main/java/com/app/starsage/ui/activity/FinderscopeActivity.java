/*
 * A full-screen finder screen that shows the back camera's live preview under a selectable skin
 * overlay. It has zoom and exposure controls, tap-to-focus, a three-step guide and
 * longitude/latitude readouts. loadData runs the camera and location permission checks and sizes
 * the skin once layout is done, while setListeners wires the controls. The zoom and exposure
 * controls first check mCamera, which stays null until initCamera's asynchronous provider callback
 * binds the preview; while it is null they go to requestCameraPermission instead. Saved zoom and
 * exposure come from CameraSettings after binding and are written back on each pause once a camera
 * is bound. Two countdowns hide controls: a five-second Rx timer for the exposure slider and a
 * Handler message for the toggle indicator.
 */
package com.app.starsage.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Range;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.app.starsage.R;
import com.app.starsage.databinding.ActivityFinderscopeBinding;
import com.app.starsage.entity.CameraSkin;
import com.app.starsage.ui.view.CameraSkinDialog;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.ToastUtils;
import com.jaygoo.widget.RangeSeekBar;

import app.core.LocationHelper;
import app.core.ViewActionListener;
import app.network.api.RxSchedulers;
import app.camera.support.ActivityNavigator;
import app.camera.support.AppDialogs;
import app.camera.support.CameraSettings;
import app.camera.support.CameraSkinRegistry;
import app.camera.support.OrientationManager;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 取景镜界面
 */
public class FinderscopeActivity extends BaseActivity {

    /**
     * Set in createContentView and used by every other method, so the views must not be touched
     * before that call.
     */
    private ActivityFinderscopeBinding mBinding;
    // 相机管理
    private Camera mCamera;

    /**
     * Current zoom ratio, starting at 1x. The buttons keep it at one decimal within 1 to the
     * capped maximum. onResume reapplies it and onPause saves it.
     */
    private float zoomRatio = 1f;

    // 定时器订阅：支持 5 秒隐藏滑动条
    private io.reactivex.disposables.Disposable timeDisposable;
    /**
     * Guards startFadeAnimation so the hint fades once per activity instance, however many times
     * onResume runs.
     */
    private boolean fadeAnimationStarted = false;
    /**
     * Stays null until startLocation runs, which is why onDestroy checks it before stopping.
     */
    private LocationHelper locationHelper;

    /* =============================================================
       ViewBinding 初始化
    ============================================================= */
    @Override
    public View createContentView() {
        // Android requires window features to be requested before content is set, so this is done
        // ahead of inflating and returning the root.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        mBinding = ActivityFinderscopeBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void initPresenter() {
    }

    /* =============================================================
       初始化数据与 UI
    ============================================================= */
    @Override
    public void loadData() {
        // 屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Hides the navigation bar and sets the window brightness to 255, the top of the 0–255
        // scale.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        com.blankj.utilcode.util.BrightnessUtils.setWindowBrightness(getWindow(), 255);

        // 设置标尺格式
        mBinding.exposureSeekBar.setIndicatorTextDecimalFormat("0.0X");

        // 首次显示指导
        if (SPUtils.getInstance().getBoolean("IS_FIRST_SHOW_GUIDE", true)) {
            // The flag is cleared as soon as the guide is shown, so it appears automatically only
            // on the first visit even if the user never finishes it. btnGuide can reopen it.
            mBinding.guideLayout.setVisibility(View.VISIBLE);
            SPUtils.getInstance().put("IS_FIRST_SHOW_GUIDE", false);
        }

        // 权限检查
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            initCamera();
        } else {
            // When permission is missing, only one path can show the request dialog. It needs no
            // prior ask today and no rationale flag; in every other case the user gets a toast
            // instead.
            long lastAskTime = SPUtils.getInstance().getLong("getCameraPermission");
            boolean askedToday = TimeUtils.isToday(lastAskTime);
            if (askedToday) {
                ToastUtils.showLong("请检查相机权限是否正常开启");
            } else {
                // shouldShowRequestPermissionRationale exists only from API 23, so the version
                // check keeps older devices from calling it and sends them straight to the dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    ToastUtils.showLong("请检查相机权限是否正常开启");
                } else {
                    // Confirming calls requestCameraPermission(false), so a later denial from this
                    // path only shows a toast and never the settings alert.
                    AppDialogs.showMessageDialog(
                            getResources().getString(R.string.camera_permission_apply),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    requestCameraPermission(false);
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ToastUtils.showLong("请检查相机权限是否正常开启");
                                }
                            }
                    );
                }
            }
            // The time is recorded on every branch where permission is missing, including
            // toast-only ones. As a result, askedToday blocks the dialog for the rest of that day.
            SPUtils.getInstance().put("getCameraPermission", System.currentTimeMillis());
        }


        // 定位权限检查
        if (PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) ||
                PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            startLocation();
        } else {
            mBinding.btnLocationPermission.setVisibility(View.VISIBLE);
        }

        // 初始化预览布局比例与皮肤
        mBinding.skinContainer.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = mBinding.ivSkin.getLayoutParams();
                int frameLayoutWidth = mBinding.skinContainer.getWidth();
                int frameLayoutHeight = mBinding.skinContainer.getHeight();
                float containerAspectRatio = (float) frameLayoutWidth / frameLayoutHeight;
                // The skin is fitted inside the container at a fixed width-to-height ratio. For
                // example, 1080x600 gives 1.8, so the height is 600 and the width is
                // (int)(600*1.5296296)=917. A 1000x800 container gives 1.25, so the width is 1000
                // and the height is (int)(1000/1.5296296)=653.
                if (containerAspectRatio >= 1.5296296f) {
                    layoutParams.height = frameLayoutHeight;
                    layoutParams.width = (int) (frameLayoutHeight * 1.5296296f);
                } else {
                    layoutParams.width = frameLayoutWidth;
                    layoutParams.height = (int) (frameLayoutWidth / 1.5296296f);
                }
                mBinding.ivSkin.setLayoutParams(layoutParams);
                // Index 0 falls outside applySkin's 1–6 set, so the start skin shows no edge
                // marks.
                applySkin(0, CameraSkinRegistry.skins.get(0).getSkinOriginal());
            }
        });

        // 监听视角变化
        OrientationManager.getInstance().setListener((angle) -> updateAngleRuler(angle));
    }

    /* =============================================================
       初始化相机（CameraX）
    ============================================================= */
    private void initCamera() {
        // Gets the provider asynchronously. The listener runs on the main executor, so views and
        // mCamera are touched on the UI thread.
        ListenableFuture< ProcessCameraProvider> cameraProviderFuture =
                ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                // 绑定相机到生命周期
                bindPreview(cameraProvider);
                // This must follow bindPreview because it reads mCamera. Any exception in either
                // step is printed and swallowed, which leaves mCamera null, so the controls keep
                // asking for permission.
                applyCameraSettings();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, ContextCompat.getMainExecutor(this));
    }

    /**
     * A package-level entry point so that PermissionResultCallback can start the camera, since
     * initCamera is private.
     */
    static void initCameraFromActivity(FinderscopeActivity activity) {
        activity.initCamera();
    }

    private void bindPreview(@NonNull ProcessCameraProvider cameraProvider) {
        Preview preview = new Preview.Builder().build();
        CameraSelector cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                .build();
        preview.setSurfaceProvider(mBinding.previewView.getSurfaceProvider());
        // Binding to this activity's lifecycle lets CameraX start and stop the preview with the
        // activity. The returned Camera is what every control call goes through.
        mCamera = cameraProvider.bindToLifecycle(this, cameraSelector, preview);
    }

    private void applyCameraSettings() {
        ZoomState zoomState = mCamera.getCameraInfo().getZoomState().getValue();
        float currentMaxZoom = zoomState.getMaxZoomRatio();

        //获取保存的缩放比例
        float fScale = CameraSettings.getFScale();
        // With nothing saved, the screen starts at 3x, but only if the lens reaches at least 4x;
        // otherwise it stays at 1x. A saved value is applied only when it does not exceed the
        // current maximum, e.g. a saved 6.0 is ignored on a 5x lens.
        if (fScale == CameraSettings.UNSET_VALUE) {
            if (currentMaxZoom >= 4) {
                zoomRatio = 3;
                mCamera.getCameraControl().setZoomRatio(zoomRatio);
                mBinding.tvZoomRatio.setText(String.valueOf(zoomRatio));
            }
        } else {
            if (fScale <= currentMaxZoom) {
                zoomRatio = fScale;
                mCamera.getCameraControl().setZoomRatio(zoomRatio);
                mBinding.tvZoomRatio.setText(String.valueOf(zoomRatio));
            }
        }

        Range<Integer> exposureRange = mCamera.getCameraInfo().getExposureState().getExposureCompensationRange();
        Integer upper = exposureRange.getUpper();
        Integer lower = exposureRange.getLower();

        //获取曝光值fExposure
        int fExposure = CameraSettings.getFExposure();
        // A saved exposure index is applied only when it lies inside the camera's compensation
        // range. Outside it, the camera keeps its current index.
        if (fExposure != CameraSettings.UNSET_VALUE) {
            if (fExposure <= upper && fExposure >= lower) {
                mCamera.getCameraControl().setExposureCompensationIndex(fExposure);
            }
        }


        // The slider spans 0 to the upper bound, so negative compensation indexes cannot be chosen
        // on it. With no positive upper bound, the slider keeps its existing range.
        if (upper != null && upper > 0) {
            mBinding.exposureSeekBar.setRange(0, upper);
        }

        setExposureProgress(mCamera.getCameraInfo().getExposureState().getExposureCompensationIndex());
    }

    /**
     * Clamps the index into the slider's range before displaying it. For example, an index of -2
     * on a 0–12 slider shows as 0, while the camera keeps -2.
     */
    private void setExposureProgress(float exposureIndex) {
        float minProgress = mBinding.exposureSeekBar.getMinProgress(); // 获取最小允许值
        float maxProgress = mBinding.exposureSeekBar.getMaxProgress(); // 获取最大允许值
        if (exposureIndex < minProgress) {
            exposureIndex = minProgress;
        }
        if (exposureIndex > maxProgress) {
            exposureIndex = maxProgress;
        }
        mBinding.exposureSeekBar.setProgress(exposureIndex);
    }

    /* =============================================================
       事件绑定
    ============================================================= */
    @Override
    public void setListeners() {

        // Each tap adds 0.1x, capped at the lesser of the lens maximum and 8x. A step that would
        // pass the cap is dropped rather than clipped.
        mBinding.btnZoomIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCamera == null) {
                    requestCameraPermission(true);
                    return;
                }
                ZoomState zoomState = mCamera.getCameraInfo().getZoomState().getValue();
                float currentMaxZoom = Math.min(zoomState.getMaxZoomRatio(), 8f);
                // Rounding removes float drift. For example, 2.9f+0.1f may come out as 2.9999998,
                // which rounds to 3.0, so the label reads 3.0 and repeated taps do not accumulate
                // error.
                float newZoom = roundToOneDecimal(zoomRatio + 0.1f);
                if (newZoom > currentMaxZoom) {
                    return;
                }
                zoomRatio = newZoom;
                mCamera.getCameraControl().setZoomRatio(zoomRatio);
                mBinding.tvZoomRatio.setText(String.valueOf(zoomRatio));
            }
        });
        mBinding.btnZoomOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCamera == null) {
                    requestCameraPermission(true);
                    return;
                }
                // Mirrors zoom in with a floor of 1x. At 1.0, the step gives 0.9 and is ignored.
                float newZoom = roundToOneDecimal(zoomRatio - 0.1f);
                if (newZoom < 1) {
                    return;
                }
                zoomRatio = newZoom;
                mCamera.getCameraControl().setZoomRatio(zoomRatio);
                mBinding.tvZoomRatio.setText(String.valueOf(zoomRatio));
            }
        });
        // 隐藏滑动条和显示隐藏按钮状态设置
        mBinding.btnExposure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCamera == null) {
                    requestCameraPermission(true);
                    return;
                }

                // Showing the slider starts its five-second hide countdown; hiding it does not
                // cancel that countdown.
                if (mBinding.exposureLayout.getVisibility() == View.VISIBLE) {
                    mBinding.exposureLayout.setVisibility(View.GONE);
                } else {
                    mBinding.exposureLayout.setVisibility(View.VISIBLE);
                    // 启动 5 秒定时器
                    restartHideSliderTimer();
                }

                // 重置隐藏显示按钮
                hideHandler.removeMessages(MSG_HIDE_OVERLAY);
                // Every tap restarts the indicator's hide countdown of hideDelayMillis and swaps
                // the hint for the indicator.
                hideHandler.sendEmptyMessageDelayed(MSG_HIDE_OVERLAY, hideDelayMillis);
                mBinding.toggleHint.setVisibility(View.GONE);
                mBinding.toggleIndicator.setVisibility(View.VISIBLE);
            }
        });
        // 滑动条监听：拖动时自动 5s 后隐藏
        mBinding.exposureSeekBar.setOnRangeChangedListener(new com.jaygoo.widget.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                if (mCamera == null) {
                    requestCameraPermission(true);
                    return;
                }
                // Each change pushes the five-second hide back. The slider's left value is then
                // truncated to an int index, so 2.7 becomes 2.
                restartHideSliderTimer();
                // 设置曝光
                mCamera.getCameraControl().setExposureCompensationIndex((int) min);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });

        mBinding.btnSkin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any showing instance of the single dialog is dismissed before it is shown again.
                skinDialog.dismiss();
                skinDialog.showDialog(getSupportFragmentManager());

            }
        });
        skinDialog.setSkinSelectedListener(new CameraSkinDialog.OnSkinSelectedListener() {
            @Override
            public void onSkinSelected(int index) {
                // The selected index maps straight into the registry list. The null check covers
                // null entries but not an index beyond the list.
                CameraSkin skin = CameraSkinRegistry.skins.get(index);
                if (skin == null) {
                    return;
                }
                applySkin(index, skin.getSkinOriginal());
                skinDialog.dismiss();
            }
        });
        mBinding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FinderscopeActivity.this.finish();
            }
        });

        mBinding.btnLocationPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for both location permissions. A grant hides the button and starts the
                // readouts; on denial the callback does nothing, so the button stays visible for
                // another try.
                PermissionUtils.permission(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(@NonNull List< String> granted) {
                                mBinding.btnLocationPermission.setVisibility(View.GONE);
                                startLocation();
                            }

                            @Override
                            public void onDenied(@NonNull List< String> deniedForever, @NonNull List< String> denied) {
                            }
                        }).request();
            }
        });


        // Returns false on every event, so the preview never consumes touches. Without a camera it
        // does nothing.
        mBinding.previewView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (mCamera == null) {
                    return false;
                }
                // Only the first touch of a gesture acts. It hides the exposure slider and focuses
                // and meters at the touched point, mapped into camera coordinates by the preview's
                // point factory.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mBinding.exposureLayout.setVisibility(View.GONE);
                    MeteringPoint point =
                            mBinding.previewView
                                    .getMeteringPointFactory()
                                    .createPoint(event.getX(), event.getY());
                    // The focus/metering lock is released after 3 seconds, so the camera returns
                    // to its automatic behaviour.
                    FocusMeteringAction action = new FocusMeteringAction.Builder(point)
                            .setAutoCancelDuration(3, TimeUnit.SECONDS)
                            .build();
                    mCamera.getCameraControl().startFocusAndMetering(action)
                            .addListener(() -> {
                            }, ContextCompat.getMainExecutor(FinderscopeActivity.this));
                }
                return false;
            }
        });

        // The guide steps form a chain of first to second to third, and a tap on the third closes
        // the whole guide layout.
        mBinding.guideStepFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.guideStepFirst.setVisibility(View.GONE);
                mBinding.guideStepSecond.setVisibility(View.VISIBLE);
                mBinding.guideStepThird.setVisibility(View.GONE);
            }
        });
        mBinding.guideStepSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mBinding.guideStepFirst.setVisibility(View.GONE);
                mBinding.guideStepSecond.setVisibility(View.GONE);
                mBinding.guideStepThird.setVisibility(View.VISIBLE);
            }
        });

        mBinding.guideStepThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.guideLayout.setVisibility(View.GONE);
            }
        });
        // Reopening the guide always resets it to the first step, whichever step was left showing.
        mBinding.btnGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.guideLayout.setVisibility(View.VISIBLE);
                mBinding.guideStepFirst.setVisibility(View.VISIBLE);
                mBinding.guideStepSecond.setVisibility(View.GONE);
                mBinding.guideStepThird.setVisibility(View.GONE);
            }
        });

        mBinding.btnEyepiece.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppDialogs.showEyepieceDialog(FinderscopeActivity.this);
            }
        });

        mBinding.btnUsbCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.openCamera(FinderscopeActivity.this, "type_usb");
            }
        });
        mBinding.btnConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.openConnect(FinderscopeActivity.this);
            }
        });

    }

    /* ====================== 定时器逻辑 ====================== */

    private final android.os.Handler hideHandler = new android.os.Handler(
            Looper.getMainLooper()
    ) {
        // Runs on the main looper, so the indicator can be hidden directly from handleMessage.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_HIDE_OVERLAY) {
                mBinding.toggleIndicator.setVisibility(View.GONE);
            }
        }
    };
    public static final int MSG_HIDE_OVERLAY = 0x01;
    /**
     * 3 * 60 * 1000 = 180000 ms, so the indicator stays visible for three minutes after the last
     * exposure-button tap.
     */
    public static final long hideDelayMillis = 3 * 60 * 1000L;

    /**
     * 每次拖动滑杆或显示滑杆后重启 5 秒倒计时
     */
    private void restartHideSliderTimer() {
        // Cancelling first means only the newest five-second countdown can hide the slider, so
        // dragging keeps it open.
        cancelTimer();
        timeDisposable = Observable.timer(5, TimeUnit.SECONDS)
                .compose(RxSchedulers.getSchedulerTransformer())
                .subscribe(new Consumer< Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mBinding.exposureLayout.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 取消当前倒计时
     */
    private void cancelTimer() {
        // Stays null until the first countdown starts. Disposing an already-finished countdown
        // does nothing further here.
        if (timeDisposable != null) {
            timeDisposable.dispose();
        }
    }


    /* ====================== 皮肤逻辑 ======================*/

    private CameraSkinDialog skinDialog = CameraSkinDialog.newInstance();

    private void applySkin(int index, int skinOriginal) {
        // Skins 1 through 6 show the four edge marks; index 0 and anything from 7 up hide them.
        // The image resource is set in every case.
        if (index == 1 || index == 2 || index == 3 || index == 5 || index == 6 || index == 4) {
            mBinding.skinMarkTop.setVisibility(View.VISIBLE);
            mBinding.skinMarkRight.setVisibility(View.VISIBLE);
            mBinding.skinMarkBottom.setVisibility(View.VISIBLE);
            mBinding.skinMarkLeft.setVisibility(View.VISIBLE);
        } else {
            mBinding.skinMarkTop.setVisibility(View.GONE);
            mBinding.skinMarkRight.setVisibility(View.GONE);
            mBinding.skinMarkBottom.setVisibility(View.GONE);
            mBinding.skinMarkLeft.setVisibility(View.GONE);

        }

        mBinding.ivSkin.setImageResource(skinOriginal);
    }

    /* ====================== 定位逻辑 ====================== */
    // 开启定位
    private void startLocation() {
        // A new helper is created on every call, so a later grant via the location button replaces
        // any earlier reference.
        locationHelper = new LocationHelper();
        locationHelper.init(getApplicationContext(), new LocationReceiver());
        locationHelper.start();
    }

    // 请求相机权限
    private void requestCameraPermission(boolean allowSettings) {
        // When permission is already held the camera starts directly; otherwise a dialog asks, and
        // allowSettings decides whether a later denial may lead to the settings dialog.
        if (PermissionUtils.isGranted("CAMERA")) {
            initCamera();
        } else {
            // The positive action builds a PermissionClickListener carrying allowSettings.
            // PermissionResultCallback later reads that flag to choose between the settings alert
            // and a toast.
            AppDialogs.showPermissionDialog(FinderscopeActivity.this,
                    getString(R.string.camera_permission_apply),
                    "授权",
                    new PermissionClickListener(FinderscopeActivity.this, allowSettings),
                    new ViewActionListener() {
                        @Override
                        public boolean onClick(View view) {
                            return false;
                        }
                    });
        }
    }


    private void updateAngleRuler(int angle) {
        mBinding.angleRuler.setValue(angle, 0f, 460f, 1);
    }


    /**
     * Rounds half up to one decimal through BigDecimal. For example, 0.35f is stored slightly
     * below 0.35, so it becomes 0.3, while 2.9999998f becomes 3.0.
     */
    public float roundToOneDecimal(float number) {
        // 使用 BigDecimal 进行四舍五入，保留一位小数
        BigDecimal bd = new BigDecimal(number);
        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }


    public class LocationReceiver extends BDAbstractLocationListener {
        /**
         * Rounds to two decimals for display. For example, 116.404 becomes 116.4, and the label
         * shows "116.4°" because the double prints without a trailing zero.
         */
        public double roundCoordinate(double number) {
            // 使用 BigDecimal 进行四舍五入，保留两位小数
            BigDecimal bd = new BigDecimal(number);
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bd.doubleValue();
        }

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                // A coordinate equal to Double.MIN_VALUE is skipped, so such a fix never
                // overwrites the last shown readout.
                if (bdLocation.getLatitude() == Double.MIN_VALUE || bdLocation.getLongitude() == Double.MIN_VALUE) {
                    return;
                }
                double longitude = bdLocation.getLongitude();
                double latitude = bdLocation.getLatitude();
                mBinding.tvLongitude.setText(roundCoordinate(longitude) + "°");
                mBinding.tvLatitude.setText(roundCoordinate(latitude) + "°");
            }
        }
    }


    /*
     * 生命周期维护
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending indicator messages are removed so that the handler does not touch views after
        // destruction. Location and orientation updates are stopped as well.
        hideHandler.removeMessages(MSG_HIDE_OVERLAY);
        if (locationHelper != null) {
            locationHelper.stop();
        }
        OrientationManager.getInstance().stop();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing is saved when no camera was bound. Otherwise the current exposure index and zoom
        // are written on a background thread.
        if (mCamera == null) return;
        new Thread() {
            @Override
            public void run() {
                super.run();
                CameraSettings.setFExposure(mCamera.getCameraInfo().getExposureState().getExposureCompensationIndex());
                CameraSettings.setFScale(zoomRatio);
            }
        }.start();

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // When the user returns with permission now granted but no camera bound, for example after
        // the settings screen, the camera is set up.
        if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) return;
        if (mCamera == null) {
            initCamera();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The held zoomRatio is reapplied to the bound camera on resume, and the label is
        // refreshed to match.
        if (mCamera != null) {
            mCamera.getCameraControl().setZoomRatio(zoomRatio);
            mBinding.tvZoomRatio.setText(String.valueOf(zoomRatio));
        }
        OrientationManager.getInstance().start();

        startFadeAnimation();
    }

    @Override
    public void onStop() {
        super.onStop();

        OrientationManager.getInstance().stop();
    }

    private void startFadeAnimation() {
        // The first resume sets the flag, so later resumes skip the animation.
        if (fadeAnimationStarted) return;
        fadeAnimationStarted = true;
        // 延迟 500ms 后启动
        ViewUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;

                // 透明度渐隐动画
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(2000);
                alphaAnimation.setFillAfter(true);
                // Runs 6 times in total (the first play plus 5 repeats), each fading from fully
                // opaque to invisible over 2 s. Because fillAfter is true, the hint stays
                // invisible at the end.
                alphaAnimation.setRepeatCount(5);

                mBinding.toggleHint.startAnimation(alphaAnimation);
            }
        }, 500);
    }
}
