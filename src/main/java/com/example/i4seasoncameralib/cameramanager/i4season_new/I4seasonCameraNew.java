/*
 * Bridges a native Wi-Fi camera SDK to the app's CameraEventObserver. SDK callbacks for connection
 * status, frames, device info, battery and gyroscope become observer events, and observer-facing
 * commands are forwarded to the native camera. mOnlineStatus gates the flow: frames and status
 * info are handled only while it is 33, which is set when a device with a matching vendor comes
 * online or a license check succeeds. Decoded frames are transformed by the mirror, rotation and
 * black-and-white settings and cached, and a Timer replays them into the recorder during
 * recording. License checks validate locally first and otherwise hand off to ReportLicInstance,
 * which calls back through reportReult and brunLicBegin.
 */
package com.example.i4seasoncameralib.cameramanager.i4season_new;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.example.i4seasoncameralib.cameramanager.bean.CameraFirmInfo;
import com.example.i4seasoncameralib.cameramanager.handler.CameraConstant;
import com.example.i4seasoncameralib.cameramanager.handler.CameraEventObserver;
import com.example.i4seasoncameralib.cameramanager.handler.ICameraProgramme;
import com.example.i4seasoncameralib.cameramanager.recoder.I4seasonRecoderInstanse;
import com.example.i4seasoncameralib.cameramanager.recoder.RecoderVideoRunable;
import com.example.i4seasoncameralib.cameramanager.reportlic.IReportDelegate;
import com.example.i4seasoncameralib.cameramanager.reportlic.ReportLicInstance;
import com.example.i4seasoncameralib.cameramanager.util.LibFileUtil;
import com.example.i4seasoncameralib.cameramanager.util.LibImageUtil;
import com.jni.I4ToolApi;
import com.jni.WifiCameraApi;
import com.jni.WifiCameraInfo.WifiCameraExposure;
import com.jni.WifiCameraInfo.WifiCameraFirmInfo;
import com.jni.WifiCameraInfo.WifiCameraLedStatus;
import com.jni.WifiCameraInfo.WifiCameraLicInfo;
import com.jni.WifiCameraInfo.WifiCameraParameter;
import com.jni.WifiCameraInfo.WifiCameraPic;
import com.jni.WifiCameraInfo.WifiCameraResolution;
import com.jni.WifiCameraInfo.WifiCameraStatusInfo;
import com.jni.WifiCameraInfo.WifiScreenParameters;
import com.jni.logmanageWifi.LogWD;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class I4seasonCameraNew implements ICameraProgramme, RecoderVideoRunable.RecoderDelegate, IReportDelegate {

    /**
     * Current connection state as seen by this class; starts at 31, the same value that clears
     * cached device info in cameraOnlineOrOffline. Frames and status info are accepted only while
     * it is 33.
     */
    private int mOnlineStatus=31;
    private CameraEventObserver mCameraEventObserver;
    /**
     * Cached firmware info; null until deviceOnline or acceptFwInfo fills it, and reset to null
     * when status 31 arrives.
     */
    private WifiCameraFirmInfo wifiCameraFirmInfo;
    /**
     * Set by wifiLicenseCheck; its serial number is read later by cameraCheckOnline and
     * brunLicBegin.
     */
    private WifiCameraLicInfo wifiCameraLicInfo;
    private WifiCameraStatusInfo wifiCameraStatusInfo;

    private Context mContext;

    private boolean SUPPORT_ANGLE = false;
    private float mLastAngle = 0;
    private int ACCEPT_NUM = 0;
    private WifiCameraPic mAoaDeviceCameraData = new WifiCameraPic();
    private Bitmap scaleBitmap;

    private Bitmap mBitmap;
    /**
     * Raw bytes of the last frame that decoded successfully; written on the SDK frame path and
     * read by the recording Timer thread.
     */
    private byte[] mRecoderData;
    //开启录像的路径
    private String mVideoSavePath = "";
    /**
     * True between startSendRecoder and the recorder stopping; videoRecorder adds frames only
     * while it is set.
     */
    private boolean IS_RECODEER = false;
    private Timer timer;

    //记录拍照或录像的路径
    private String FILE_SAVE_PATH = "";
    private boolean mDevViceoFirstClick = true;
    //阈值隔帧回调
    private boolean mIsThreshold = true;
    private int mResolutionPostion = 0;

    /**
     * Last raw status reported by the SDK through setStatus or deviceOnline, exposed via
     * getSDKCallbackOnlineStatus.
     */
    private int SDKCallbackOnlineStatus = 0;

    private boolean isShowCirle = true;

    private boolean mirrorSwitch = false;
    private boolean topBottomMirror = false;
    private boolean blackWhiteModel = false;
    /**
     * Step rotation in degrees, advanced by 90 in setRotating; applied after the fixed
     * rotateAngle.
     */
    private int rotating=0;
    private int rotateAngle=0;

    /**
     * The observer receives every event this class produces, so it must be non-null before any SDK
     * callback arrives.
     */
    public I4seasonCameraNew(CameraEventObserver cameraEventObserver) {
        this.mCameraEventObserver = cameraEventObserver;
    }

    @Override
    public void acceptFwInfo() {
        // Runs on a new thread because it may call into the native SDK twice; the result arrives
        // through the observer, not a return value.
        new Thread(){
            @Override
            public void run() {
                CameraFirmInfo fwInfo=new CameraFirmInfo();
                // Firmware info is queried only if not cached, so after a status-31 reset the next
                // call fetches it again.
                if (wifiCameraFirmInfo == null) {
                    wifiCameraFirmInfo = new WifiCameraFirmInfo();
                    WifiCameraApi.getInstance().gWifiCamera.cameraFirmInfoGet(wifiCameraFirmInfo);
                }
                fwInfo.setSsid(wifiCameraFirmInfo.getssid());
                fwInfo.setVersion(wifiCameraFirmInfo.getversion());
                fwInfo.setVendor(wifiCameraFirmInfo.getvendor());
                fwInfo.setProduct(wifiCameraFirmInfo.getproduct());
                fwInfo.setResolutionSupport(wifiCameraFirmInfo.suportCheck(wifiCameraFirmInfo.CAMCAP_ResolutionSwitching));
                fwInfo.setMotorSupport(wifiCameraFirmInfo.suportCheck(wifiCameraFirmInfo.CAMCAP_MOTOR));
                fwInfo.setModelSupport(wifiCameraFirmInfo.suportCheck(wifiCameraFirmInfo.CAMCAP_MODE));
                fwInfo.setBatterySupport(wifiCameraFirmInfo.suportCheck(wifiCameraFirmInfo.CAMCAP_DisableBattery));
                WifiCameraLicInfo licInfo = new WifiCameraLicInfo();
                // License info is read fresh on every call; the success flag sent below comes only
                // from this read, and the firmware query's error code is not checked.
                int errorCode = WifiCameraApi.getInstance().gWifiCamera.cameraLicInfoGet(licInfo);
                fwInfo.setLicense(licInfo.getLicense());
                fwInfo.setSn(licInfo.getSn());
                mCameraEventObserver.sendAllEventResponse2FWObserver(errorCode==0,fwInfo,1);
            }
        }.start();
    }

    @Override
    public void licenseCheck() {

        // Runs synchronously on the caller's thread and may issue up to three native license
        // reads.
        boolean acceptWifiLicense = acceptWifiLicense();
        LogWD.writeMsg(this, 0xffffff,"licenseCheckCommand："+" = "+  acceptWifiLicense);

        mCameraEventObserver.sendAllEventResponse2LicenseCheckObserver(acceptWifiLicense,1);
    }

    @Override
    public void acceptResolutionList() {
        ArrayList reses = new ArrayList<WifiCameraResolution>();
        // The SDK fills the list in place; it is forwarded to the observer even when errorCode is
        // non-zero.
        int errorCode = WifiCameraApi.getInstance().gWifiCamera.cameraWifiResolutionGet(reses);
        LogWD.writeMsg(this, 0xffffff, "cameraWifiResolutionGet: " + errorCode);
        mCameraEventObserver.sendAllEventResponse2ResolutionObserver(reses,1);
        LogWD.writeMsg(this, 0xffffff, "acceptResolutionList: "+ reses.size());
    }

    @Override
    public void resolutionSet(WifiCameraResolution resolution) {
        int errorCode = WifiCameraApi.getInstance().gWifiCamera.cameraWifiConfSet(resolution);
        LogWD.writeMsg(this, 0xffffff, "cameraWifiConfSet: " + errorCode);
        // Success is reported only for error code 0; any other code reports that the switch did
        // not happen.
        boolean isSwitch = (errorCode == 0);
        mCameraEventObserver.sendAllEventResponse2SetResolutionObserver(isSwitch);
        LogWD.writeMsg(this, 0xffffff, "resolutionSet: "+  isSwitch);
    }

    @Override
    public void acceptCurrentResolution() {
        WifiCameraResolution currentResolution = new WifiCameraResolution();
        // The filled object is forwarded even if the read failed, so its fields may hold defaults.
        int errorCode = WifiCameraApi.getInstance().gWifiCamera.cameraWifiConfGet(currentResolution);
        LogWD.writeMsg(this, 0xffffff, "cameraWifiConfGet: " + errorCode);
        mCameraEventObserver.sendAllEventResponse2CurrentResolutionObserver(currentResolution,1);
        LogWD.writeMsg(this, 0xffffff, "acceptCurrentResolution: ");
    }

    @Override
    public void startVideoRecoder() {
        startSendRecoder();
    }

    @Override
    public void stopVideoRecoder() {
        sendFinishRecoder();
    }

    @Override
    public void resetConnect2DevChange() {

    }

    @Override
    public void setGyroscopeSwitch(boolean isShowCirle) {
        this.isShowCirle = isShowCirle;
    }

    @Override
    public void cameraOnlineOrOffline(int onlineIsOrOff) {
        // Status 31 drops cached firmware and status info so the next queries fetch them again
        // from the device.
        if (onlineIsOrOff == 31) {
            wifiCameraFirmInfo = null;
            wifiCameraStatusInfo = null;
        }
        // Once mOnlineStatus is 2, this method never changes it; only setmOnlineStatus can. The
        // observer is still notified with the incoming value, so for example a later 33 is
        // reported while mOnlineStatus stays 2.
        if (mOnlineStatus != 2) {
            mOnlineStatus = onlineIsOrOff;
        }
        mCameraEventObserver.cameraOnlineOrOffline(onlineIsOrOff,1);
    }


    @Override
    public void cameraCheckOnline() {
        int online = WifiCameraApi.getInstance().gWifiCamera.cameraCheckOnline();
        LogWD.writeMsg(this, 0xffffff, "cameraCheckOnline  online : " + online);
        // Expects wifiLicenseCheck and firmware loading to have run already, since both serial
        // number and MAC come from cached info.
        String sn=wifiCameraLicInfo.getSn();
        String mac=wifiCameraFirmInfo.getmac();
        ReportLicInstance.getInstance().cameraCheckOnlineBack(online,sn,mac);
    }

    public boolean isSupporFilter() {
        // Returns false until firmware info has been loaded, for example before the device comes
        // online or after a status-31 reset.
        if (wifiCameraFirmInfo != null) {

            Log.d("camtrace","当前设备是否支持滤镜:"+wifiCameraFirmInfo.suportCheck(wifiCameraFirmInfo.CAMCAP_ADEFFECT));

            return wifiCameraFirmInfo.suportCheck(wifiCameraFirmInfo.CAMCAP_ADEFFECT);
        }
        return false;
    }

    public boolean isSupportMotor() {
        // Same rule as isSupporFilter: false when no firmware info is cached.
        if (wifiCameraFirmInfo != null) {

            Log.d("camtrace","当前设备是否支持马达:"+wifiCameraFirmInfo.suportCheck(wifiCameraFirmInfo.CAMCAP_MOTOR));
            return wifiCameraFirmInfo.suportCheck(wifiCameraFirmInfo.CAMCAP_MOTOR);
        }
        return false;
    }

    public boolean isSupporModel() {
        // Same rule as isSupporFilter: false when no firmware info is cached.
        if (wifiCameraFirmInfo != null) {

            Log.d("camtrace","当前设备是否支持切换模式:"+wifiCameraFirmInfo.suportCheck(wifiCameraFirmInfo.CAMCAP_MODE));
            return wifiCameraFirmInfo.suportCheck(wifiCameraFirmInfo.CAMCAP_MODE);
        }
        return false;

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initProgrammeSdk(Context context) {
        // The context must be stored first because connectDev2IP passes mContext to the SDK's
        // init.
        this.mContext = context;
        //初始化SDK并开始连接设备
        connectDev2IP();
    }


    @Override
    public void disconnectDev() {

    }

    private void connectDev2IP() {
        LogWD.writeMsg(this, 0xffffff, "四季方案初始化");
        Log.d("camtrace","四季方案初始化");
        WifiCameraApi.getInstance().init(mContext);
        // caStart is called after init so the SDK is set up before it starts reaching the camera.
        WifiCameraApi.getInstance().gWifiCamera.caStart();
    }


    @Override
    public void acceptThreshold(int threshold) {
        // Forwards on the first call and then every other call: with sizes arriving for frames 1,
        // 2, 3, 4, only frames 1 and 3 are sent.
        if (mIsThreshold) {
            mCameraEventObserver.sendAllEventResponse2ThresoldObserver(threshold, 1);
        }
        mIsThreshold = !mIsThreshold;
    }

    /**
     * Tries the license read up to three times and verifies the first successful read. If all
     * three reads fail, it returns true without verification.
     */
    private boolean acceptWifiLicense() {
        WifiCameraLicInfo licInfo = new WifiCameraLicInfo();
        int errorCode = WifiCameraApi.getInstance().gWifiCamera.cameraLicInfoGet(licInfo);
        LogWD.writeMsg(this, 0xffffff,"errorCode = " + errorCode);
        if(errorCode == 0){
            return wifiLicenseCheck(licInfo);
        }

        errorCode = WifiCameraApi.getInstance().gWifiCamera.cameraLicInfoGet(licInfo);
        LogWD.writeMsg(this, 0xffffff,"errorCode = " + errorCode);
        if(errorCode == 0){
            return wifiLicenseCheck(licInfo);
        }

        errorCode = WifiCameraApi.getInstance().gWifiCamera.cameraLicInfoGet(licInfo);
        LogWD.writeMsg(this, 0xffffff,"errorCode = " + errorCode);
        if(errorCode == 0){
            return wifiLicenseCheck(licInfo);
        }
        return true;
    }

    private boolean wifiLicenseCheck(WifiCameraLicInfo licInfo){
        // Cached here so cameraCheckOnline and brunLicBegin can later use the serial number of the
        // license last read.
        this.wifiCameraLicInfo = licInfo;
        // Local check first, using the product name when firmware info is cached or an empty
        // string otherwise; a result of 0 accepts the license immediately.
        int result = I4ToolApi.getInstance().gI4Tool.checkLic10(licInfo.getLicense(), licInfo.getLicense().length,wifiCameraFirmInfo==null?"":wifiCameraFirmInfo.getproduct());
        LogWD.writeMsg(this, 0xffffff,"license校验结果  code : " + result );
        if(result == 0){
            return true;
        }
       // On local failure the license is converted to a string and handed to ReportLicInstance
       // with this object as delegate; its return value becomes the check result, and later
       // outcomes arrive through reportReult and brunLicBegin.
       String licStr= I4ToolApi.getInstance().gI4Tool.checkLic15(licInfo.getLicense(), licInfo.getLicense().length);
        LogWD.writeMsg(this, 0xffffff,"license校验结果  licStr : " + licStr );
        return ReportLicInstance.getInstance().licProcessBegin(mContext,licStr,licInfo.getSn(),wifiCameraFirmInfo.getmac(),
                wifiCameraFirmInfo.getvendor(),wifiCameraFirmInfo.getproduct(),wifiCameraFirmInfo.getversion(),this);
    }


    @Override
    public void reportReult(boolean isCheckSuc) {
        // Maps the check result to 33 on success or 31 on failure, and skips the call when the
        // state is already that value, so the observer is not told twice.
        int state = (isCheckSuc ? 33 : 31);
        if (state != mOnlineStatus) {
            cameraOnlineOrOffline(state);
        }
    }

    @Override
    public void brunLicBegin(String licString) {
        String sn=wifiCameraLicInfo.getSn();
        // The license is converted into a fixed 30-byte buffer, and the same length is passed to
        // the camera write.
        byte[] lic = new byte[30];
        if (I4ToolApi.getInstance().gI4Tool.getLic15(lic,30,licString) >=0){
            int code= WifiCameraApi.getInstance().gWifiCamera.cameraSetLic(sn,lic,30);
            LogWD.writeMsg(this, 0xffffff,"brunLicBegin  code : " + code );
            // After the camera accepts the new license, it is read back and verified again; the
            // boolean result is not used here, but the cached license info is refreshed.
            if(code == 0){
               acceptWifiLicense();
            }
        }
    }

    @Override
    public void setData(int i, WifiCameraPic wifiCameraPic) {
        try {
            // Frames are processed only while the device is at 33 and someone is listening for
            // bitmaps; otherwise each frame is dropped before decoding.
            if (mOnlineStatus == 33 && mCameraEventObserver.getOnAcceptBitmapListenerList().size() > 0) {
                acceptImageData(i, wifiCameraPic);
            }
        } catch (Exception e) {
            // Any failure while processing a frame is printed and the frame is dropped, so the
            // exception never reaches the SDK caller.
            e.printStackTrace();
        }
    }

    private void acceptImageData(int i, WifiCameraPic wifiCameraPic) {
        // Empty frames are ignored before they are counted or passed to the threshold check.
        if (wifiCameraPic.data.length == 0) {
            return;
        }
        this.mAoaDeviceCameraData = wifiCameraPic;
        //记录回调数据的数量
        ACCEPT_NUM++;
        // The frame's byte length is passed as the threshold value, subject to the
        // every-other-frame toggle.
        acceptThreshold(mAoaDeviceCameraData.data.length);
        physicalKeysHandler();
        Bitmap decodedBitmap = LibImageUtil.byteToBitmap(mAoaDeviceCameraData.data);
        // If decoding fails, mRecoderData keeps the previous good frame, so recording continues to
        // use it.
        if (decodedBitmap == null) {
            return;
        }
        mRecoderData = mAoaDeviceCameraData.data;
        // Transforms are applied in a fixed order: crop-zoom, gyroscope rotation, mirroring, fixed
        // angle, 90-degree steps, then black-and-white. Changing the order changes the result for
        // combined settings.
        Bitmap shownBitmap = LibImageUtil.cuttingZoom(decodedBitmap);


        // Gyroscope rotation needs the frame's hasg flag to be 1, the per-instance switch and the
        // global CameraConstant switch to all be on.
        if (mAoaDeviceCameraData.hasg==1 &&isShowCirle&& CameraConstant.GYROSCOPE_SWITCH){
            shownBitmap = LibImageUtil.rotateBitmap(shownBitmap,mAoaDeviceCameraData.angle);
        }

        if (mirrorSwitch||topBottomMirror){
            shownBitmap=LibImageUtil.rotateBitmap3(shownBitmap,mirrorSwitch,topBottomMirror);
        }

        if (rotateAngle!=0){
            shownBitmap=LibImageUtil.rotateBitmap(shownBitmap,rotateAngle);
        }

        //旋转
        if (rotating>0){
            shownBitmap=LibImageUtil.rotateBitmapn(shownBitmap,rotating);
        }
        //黑白模式
        if (isBlackWhiteModel()){
            shownBitmap = LibImageUtil.handleImageEffect(shownBitmap, false, 0, true, 0, false, 0);
        }

        //设置bitmap的宽高
        CameraConstant.BITMAP_WIDTH = decodedBitmap.getWidth();
        CameraConstant.BITMAP_HEIGHT = decodedBitmap.getHeight();
        showBitmap(shownBitmap);
    }

    public void setTopBottomMirror(boolean topBottomMirror) {
        this.topBottomMirror = topBottomMirror;
    }

    public void mirrorSwitch(boolean mirrorSwitch){
        this.mirrorSwitch=mirrorSwitch;
    }

    public void updateCameraStatus(int cameraMod){
        // Only updates the mode on cached status info; if none is cached, the call does nothing.
        if (wifiCameraStatusInfo!=null){
            wifiCameraStatusInfo.SetworkMode(cameraMod);
        }
    }

    @Override
    public void setStatus(int i, int status) {
        // Maps SDK states to internal ones: 3 stays 3, 1 becomes 32, 4 becomes 31, and 2 goes
        // through the vendor check in deviceOnline. Any other value is ignored.
        switch (status) {
            //设备上线
            case 2:
                deviceOnline();
                break;
            //设备下线
            case 3:
                SDKCallbackOnlineStatus = 3;
                cameraOnlineOrOffline(3);
                break;
            //设备重连
            case 1:
                SDKCallbackOnlineStatus = 1;
                cameraOnlineOrOffline(32);
                break;
            //设备new状态返回
            case 4:
                SDKCallbackOnlineStatus = 4;
                cameraOnlineOrOffline(31);
                break;
        }
    }

    private void deviceOnline() {
        LogWD.writeMsg(this, 0xffffff,("设备上线成功"));
        // Firmware info is always re-fetched on an online event, replacing any cached copy.
        wifiCameraFirmInfo = new WifiCameraFirmInfo();
        int errorCode = WifiCameraApi.getInstance().gWifiCamera.cameraFirmInfoGet(wifiCameraFirmInfo);

        // Only a successful read whose vendor matches one of the two accepted strings counts as a
        // real connection; anything else is treated as a rejected device.
        if (errorCode == 0 && ("MKL".equals(wifiCameraFirmInfo.getvendor()) || "MaiKeLong".equals(wifiCameraFirmInfo.getvendor()))) {
            LogWD.writeMsg(this, 0xffffff,"从设备获取到的设备ssid：  " + wifiCameraFirmInfo.getssid());
            //当state状态上线，此处获取设备的四季参数，如果获取成功且厂商匹配，通知连接成功
            SDKCallbackOnlineStatus = 2;


            //获取屏幕参数
            if (mOnlineStatus != 33) {
                WifiScreenParameters para = new WifiScreenParameters();
                int code = WifiCameraApi.getInstance().gWifiCamera.screenParametersGet(para);
                LogWD.writeMsg(this, 0xffffff,"code:" + code);
                cameraOnlineOrOffline(33);
            }
        } else {
            SDKCallbackOnlineStatus = 3;
            // Writing 2 directly makes the status stick, because cameraOnlineOrOffline leaves
            // mOnlineStatus alone once it is 2.
            mOnlineStatus = 2;
            cameraOnlineOrOffline(2);
        }
    }


    @Override
    public void setCameraInfo(int state, WifiCameraStatusInfo cameraStatusInfo) {
        Log.d("camtrace", "setCameraInfo mIsOnline: " + mOnlineStatus);

        //当设备上线后才接收设备参数
        if (mOnlineStatus == 33) {

            //在收到详细信息的时候，将设备参数记录
            wifiCameraStatusInfo = cameraStatusInfo;

            sendWifiCameraStatusInfo(1, cameraStatusInfo);
        }
    }

    private void physicalKeysHandler() {
    }

    public Bitmap getmBitmap() {
        return mBitmap;
    }

    @Override
    public void showBitmap(Bitmap showBitmap) {
        // Kept so getmBitmap and the recording Timer can read the last processed frame.
        mBitmap = showBitmap;
        mCameraEventObserver.sendAllEventResponse2ShowBitmapObserver(showBitmap,1);
    }

    @Override
    public void sendWifiCameraStatusInfo(int state, WifiCameraStatusInfo cameraStatusInfo) {
        mCameraEventObserver.sendAllEventResponse2DeviceInfoObserver(cameraStatusInfo);
    }

    @Override
    public void sendBatteryAndChargingStatus(int state, float battery, int cur) {
        mCameraEventObserver.sendAllEventResponse2BatteryAndChargingObserver(state, battery, cur);
    }

    @Override
    public void sendLowerBattery(int percentage) {
        mCameraEventObserver.sendAllEventResponse2LowerBatteryObserver(percentage);
    }

    @Override
    public void sendLongTimePrompt(boolean type) {
        mCameraEventObserver.sendAllEventResponse2LongTimeObserver(type);
    }


    @Override
    public void gyroscopeChangeAngle(float angle, float changeAngle) {
        //摄像头被固定后陀螺仪仍可能有微小差值，变化过小时按0处理
        float debouncedAngle;
        // Changes under 0.8 degrees are treated as noise. For example, 0.5 gives 5, which is below
        // 8, so 0 is sent; 1.2 gives 12, so 1.2 is sent and mLastAngle is updated.
        if (Math.abs(changeAngle * 10) < 8.0F) {
            debouncedAngle = 0;
        } else {
            mLastAngle = angle;
            debouncedAngle = changeAngle;
        }
        System.out.println("角度：" + angle + "  去抖变化角度：" + debouncedAngle + "  变化角度： " + changeAngle);
        mCameraEventObserver.sendAllEventResponse2GyroscopeObserver(angle, debouncedAngle,1);
    }

    @Override
    public void takePhoto(Bitmap bitmap) {
        // Saving runs on a new thread; the observer receives the success flag and FILE_SAVE_PATH
        // with type 1, and a null bitmap reports failure.
        new Thread() {
            @Override
            public void run() {
                boolean isFinishSave = false;
                if (bitmap != null) {
                    isFinishSave = isSavePhotoSuccful(bitmap);
                }

                // FILE_SAVE_PATH is updated only on success, so after a failed save the observer
                // receives the previous save's path.
                mCameraEventObserver.sendAllTakePhotoRecoder2FWObserver(isFinishSave,FILE_SAVE_PATH,1);
            }
        }.start();
    }

    private boolean isSavePhotoSuccful(Bitmap bitmap) {
        boolean isSavePhotoFinish = true;
        try {
            //生成名称
            String fileNameStamp = String.valueOf(System.currentTimeMillis()).replace(":", "_");
            //检查当前文件夹是否被创建
            File file = new File(LibFileUtil.getSaveCameraDataPath2AndroidO());
            // The save folder is created when it is missing, before any branch writes into it.
            if (!file.exists()) {
                LibFileUtil.createFolderInSdcard(LibFileUtil.getSaveCameraDataPath2AndroidO());
            }
            // Circle mode first crops to a square and then masks it round, so the saved image is
            // square.
            if (CameraConstant.SAVE_CIRCLE) {
                //裁剪成方形
                bitmap = LibImageUtil.cropBitmap(bitmap);
                //圆心的x、y取图片宽或高的其中较小者
                bitmap = LibImageUtil.toRoundBitmap(bitmap);
            }

            //拍照指定路径
            if (CameraConstant.SAVE_SELF) {
                //判断有没有自定义拍照文件名称，有则用自定义名称，没有就用时间为自定义名称
                isSavePhotoFinish = takePhoto2Self(fileNameStamp, bitmap);
            } else {
                //拍照根据不同安卓版本，将照片保存到系统Pictures
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    isSavePhotoFinish = takePhoto2HightVersion(fileNameStamp, bitmap);
                } else {
                    isSavePhotoFinish = takePhoto2LowerVersion(fileNameStamp, bitmap);
                }

            }
            LogWD.writeMsg(this, 0xffffff,"take photo save: " + isSavePhotoFinish);
        } catch (Exception e) {
            // Any exception during saving makes the result false instead of reaching the worker
            // thread.
            isSavePhotoFinish = false;
            e.printStackTrace();
        }
        return isSavePhotoFinish;
    }

    //拍照指定路径
    private boolean takePhoto2Self(String fileNameStamp, Bitmap bitmap) {
        String fileName = "Pic_" + fileNameStamp;
        // A custom file name replaces the timestamp name, so repeated photos with the same custom
        // name use the same path.
        if (!TextUtils.isEmpty(CameraConstant.CUSTOMIZE_FILE_NAME)) {
            fileName = CameraConstant.CUSTOMIZE_FILE_NAME;
        }
        String savePath = LibFileUtil.getSaveCameraDataPath2AndroidO() + File.separator + fileName + CameraConstant.SAVE_PHOTO_SUFFIX;
        boolean result = false;
        LogWD.writeMsg(this, 0xffffff,"take photo savePath: " + savePath);
        LogWD.writeMsg(this, 0xffffff,"take photo creat savePath: " + LibFileUtil.createFileInfSdcard(savePath));
        //保存文件
        result = LibFileUtil.bytesToImageBitmap(bitmap, savePath);
        if (result) {
            FILE_SAVE_PATH = savePath;
        }
        return result;
    }


    //拍照AndroidQ及以上
    private boolean takePhoto2HightVersion(String fileNameStamp, Bitmap bitmap) {
        // The Android Q+ path saves through the context, and the reported path is built from the
        // same folder and name rather than returned by saveBitmap.
        boolean isFinishSave = LibFileUtil.saveBitmap(mContext, bitmap, "Pic_" + fileNameStamp);
        if (isFinishSave) {
            FILE_SAVE_PATH = LibFileUtil.getSaveCameraDataPath2AndroidO() + File.separator + "Pic_" + fileNameStamp + CameraConstant.SAVE_PHOTO_SUFFIX;
        }
        return isFinishSave;
    }

    //拍照AndroidQ以下
    private boolean takePhoto2LowerVersion(String fileNameStamp, Bitmap bitmap) {
        boolean result = false;
        // Below Android Q the file is created directly in the shared save folder before the bitmap
        // is written into it.
        String savePath = LibFileUtil.getSaveCameraDataPath2AndroidO() + File.separator + "Pic_" + fileNameStamp + CameraConstant.SAVE_PHOTO_SUFFIX;
        LogWD.writeMsg(this, 0xffffff,"take photo savePath: " + savePath);
        LogWD.writeMsg(this,0xffffff,"take photo creat savePath: " + LibFileUtil.createFileInfSdcard(savePath));
        //保存文件
        result = LibFileUtil.bytesToImageBitmap(bitmap, savePath);
        if (result) {
            FILE_SAVE_PATH = savePath;
        }
        return result;
    }

    private void startSendRecoder() {
        //生成名称
        String fileNameStamp = String.valueOf(System.currentTimeMillis()).replace(":", "_");
        String fileName = "";
        // Custom-path mode: the file is deleted if it exists and recreated empty, and its absolute
        // path is recorded immediately as the result path.
        if (CameraConstant.SAVE_SELF) {
            fileName = "Mov_" + fileNameStamp;
            if (!TextUtils.isEmpty(CameraConstant.CUSTOMIZE_FILE_NAME)) {
                fileName = CameraConstant.CUSTOMIZE_FILE_NAME;
            }
            //录制指定路径
            mVideoSavePath = LibFileUtil.getSaveCameraDataPath2AndroidO();
            File file = new File(mVideoSavePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            File videoFile = new File(mVideoSavePath, fileName + CameraConstant.SAVE_VIDEO_SUFFIX);
            if (videoFile.exists()) {
                videoFile.delete();
            }
            try {
                videoFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mVideoSavePath = videoFile.getAbsolutePath();
            FILE_SAVE_PATH = mVideoSavePath;
            LogWD.writeMsg(this, 0xffffff,"录制指定路径: " + mVideoSavePath);
        } else {
            //录制根据不同安卓版本选择保存路径
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mVideoSavePath = mContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath();
                File file = new File(mVideoSavePath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                File videoFile = new File(mVideoSavePath, "Mov_" + fileNameStamp + CameraConstant.SAVE_VIDEO_SUFFIX);
                if (videoFile.exists()) {
                    videoFile.delete();
                }
                try {
                    videoFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mVideoSavePath = videoFile.getAbsolutePath();
            } else {
                // Below Android Q the path is only computed here, and no file is created ahead of
                // recording.
                fileName = "Mov_" + fileNameStamp + CameraConstant.SAVE_VIDEO_SUFFIX;
                String savePath = LibFileUtil.getSaveCameraDataPath2AndroidO() + File.separator + fileName;
                LogWD.writeMsg(this,0xffffff,"take photo savePath: " + savePath);
                mVideoSavePath = savePath;
                FILE_SAVE_PATH = savePath;
            }

        }
        //录制圆形时宽高一致
        if(CameraConstant.SAVE_CIRCLE){
            CameraConstant.BITMAP_WIDTH = CameraConstant.BITMAP_HEIGHT;
        }
        // Must run before the Timer is scheduled, because the schedule period is computed from
        // RECODER_FRAMERATE.
        setRecoderFrameRate();
        I4seasonRecoderInstanse.getInstance().startRecoder(CameraConstant.BITMAP_WIDTH, CameraConstant.BITMAP_HEIGHT,CameraConstant.SAVE_CIRCLE, false, mVideoSavePath, this);
        IS_RECODEER = true;
        // Any earlier Timer is cancelled first so two timers never feed frames into one recording.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // Each tick passes the latest frame bytes to the recorder. The period is 1000 /
        // RECODER_FRAMERATE ms, for example 125 ms at 8 fps, so the same frame may be added more
        // than once.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //录制数据
                videoRecorder(mRecoderData);
            }
        }, 0, 1000 / CameraConstant.RECODER_FRAMERATE);
    }

    /**
     * Adds the given bitmap directly, without resolution checks, and only while the recording flag
     * is set.
     */
    private void videoRecorder(Bitmap bitmap) {
        LogWD.writeMsg(this, 0xffffff,"videoRecorder: " + IS_RECODEER);
        if (IS_RECODEER) {
            I4seasonRecoderInstanse.getInstance().addRecoderFrame(bitmap);
        }
    }

    private void videoRecorder(byte[] frameData) {
        LogWD.writeMsg(this, 0xffffff,"videoRecorder: " + IS_RECODEER);
        if (IS_RECODEER) {
            //分辨率过高时先缩放图片像素再录制
            if (CameraConstant.BITMAP_WIDTH > 1500 || CameraConstant.BITMAP_HEIGHT > 1500) {
                scaleBitmap = LibImageUtil.byteToBitmap2(frameData);
                I4seasonRecoderInstanse.getInstance().addRecoderFrame(scaleBitmap);
            } else {
                I4seasonRecoderInstanse.getInstance().addRecoderFrame(mBitmap);
            }
        }
    }

    private void setRecoderFrameRate() {
        // The frame rate is derived only when no custom rate has been set, from available memory
        // and frame size.
        if (!CameraConstant.RECODER_FRAMERATE_SELF) {
            ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            LogWD.writeMsg(this, 0xffffff,"availMem size: " + Formatter.formatFileSize(mContext, mi.availMem));
            // Large frames get lower rates. For example, 1920 wide with 1.8e9 bytes free falls in
            // the ≤2e9 band and gets 7 fps, a timer period of 142 ms.
            if (CameraConstant.BITMAP_WIDTH > 1500 || CameraConstant.BITMAP_HEIGHT > 1500) {
                if (mi.availMem <= 1000000000) {
                    CameraConstant.RECODER_FRAMERATE = 4;
                } else if (mi.availMem <= 1500000000) {
                    CameraConstant.RECODER_FRAMERATE = 6;
                } else if (mi.availMem <= 2000000000) {
                    CameraConstant.RECODER_FRAMERATE = 7;
                } else if (mi.availMem <= 2500000000L) {
                    CameraConstant.RECODER_FRAMERATE = 8;
                } else if (mi.availMem <= 3000000000L) {
                    CameraConstant.RECODER_FRAMERATE = 10;
                } else if (mi.availMem <= 3500000000L) {
                    CameraConstant.RECODER_FRAMERATE = 12;
                } else if (mi.availMem <= 4000000000L) {
                    CameraConstant.RECODER_FRAMERATE = 14;
                } else {
                    CameraConstant.RECODER_FRAMERATE = 16;
                }

            } else {
                // Smaller frames get higher rates; with more than 3.5e9 bytes free, no band
                // matches and the existing RECODER_FRAMERATE is kept.
                if (mi.availMem <= 1000000000) {
                    CameraConstant.RECODER_FRAMERATE = 6;
                } else if (mi.availMem <= 1500000000) {
                    CameraConstant.RECODER_FRAMERATE = 8;
                } else if (mi.availMem <= 2000000000) {
                    CameraConstant.RECODER_FRAMERATE = 10;
                } else if (mi.availMem <= 2500000000L) {
                    CameraConstant.RECODER_FRAMERATE = 12;
                } else if (mi.availMem <= 3000000000L) {
                    CameraConstant.RECODER_FRAMERATE = 14;
                } else if (mi.availMem <= 3500000000L) {
                    CameraConstant.RECODER_FRAMERATE = 16;
                }
            }
        }


    }

    /**
     * Recorder callback once the video is finished: stops the frame Timer, resolves the final path
     * and reports it with type 2.
     */
    @Override
    public void onRecoderAddFrameFinish(boolean isFinish) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        IS_RECODEER = false;

        if (CameraConstant.SAVE_SELF) {
            FILE_SAVE_PATH = mVideoSavePath;
            LogWD.writeMsg(this, 0xffffff,"录制指定路径结束: " + mVideoSavePath);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //用户删除APP,数据也会同步删除
                File filePartOne = new File(mVideoSavePath);
                // On Android Q+ the private recording is copied into the shared folder, and the
                // private copy is deleted only after a successful copy; if the copy fails, the
                // private path is reported instead.
                if (LibFileUtil.copyPrivateToPictures(mContext, filePartOne.getAbsolutePath(), filePartOne.getName())) {
                    //删除APP缓存
                    filePartOne.delete();
                    FILE_SAVE_PATH = LibFileUtil.getSaveCameraDataPath2AndroidO() + File.separator + filePartOne.getName();
                } else {
                    FILE_SAVE_PATH = mVideoSavePath;
                }
            }
            // Below Android Q in non-custom mode, FILE_SAVE_PATH keeps the value set when
            // recording started.
            LogWD.writeMsg(this, 0xffffff,"录制非指定路径结束: " + mVideoSavePath);
        }
        mCameraEventObserver.sendAllTakePhotoRecoder2FWObserver(isFinish,FILE_SAVE_PATH,2);
    }


    private void sendFinishRecoder() {
        // Frame feeding stops before stopRecoder is called; the final path is reported later
        // through onRecoderAddFrameFinish.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        IS_RECODEER = false;
        I4seasonRecoderInstanse.getInstance().stopRecoder();
        LogWD.writeMsg(this, 0xffffff,"sendFinishRecoder: ");
    }

    /**
     * The only way to change mOnlineStatus once it has been set to 2.
     */
    public void setmOnlineStatus(int mOnlineStatus) {
        this.mOnlineStatus = mOnlineStatus;
    }

    public int ismOnlineStatus() {
        LogWD.writeMsg(this, 0xffffff,"ismOnlineStatus： " + mOnlineStatus);
        return mOnlineStatus;
    }

    public int getSDKCallbackOnlineStatus() {
        return SDKCallbackOnlineStatus;
    }

    public WifiCameraFirmInfo getWifiCameraFirmInfo() {
        return wifiCameraFirmInfo;
    }

    public WifiCameraStatusInfo getWifiCameraStatusInfo() {
        // Lazily fetched: a cached value is returned as is, and a failed read resets the cache to
        // null so the next call tries again.
        if (wifiCameraStatusInfo != null) {
            return wifiCameraStatusInfo;
        }
        wifiCameraStatusInfo = new WifiCameraStatusInfo();
        int code = WifiCameraApi.getInstance().gWifiCamera.cameraStatusInfoGet(wifiCameraStatusInfo);
        if (code == 0) {
            return wifiCameraStatusInfo;
        } else {
            wifiCameraStatusInfo = null;
            return null;
        }
    }

    public String getCurrentDeviceSsid() {
        // Returns an empty string until firmware info has been loaded.
        if (wifiCameraFirmInfo != null) {
            return wifiCameraFirmInfo.getssid();
        }
        return "";
    }

    public WifiCameraParameter getCameraParameter(){
        WifiCameraParameter wifiCameraParameter = new WifiCameraParameter();
        int code = WifiCameraApi.getInstance().gWifiCamera.cameraParameterGet(wifiCameraParameter);
        // Returns null when the native read fails, so callers must check before using it.
        if (code == 0) {
            return wifiCameraParameter;
        } else {
            return null;
        }
    }

    public int setCameraParameter(WifiCameraParameter wifiCameraParameter) {
        return WifiCameraApi.getInstance().gWifiCamera.cameraParameterSet(wifiCameraParameter);
    }

    @Override
    public WifiCameraExposure exposureGet(){
        WifiCameraExposure wifiCameraExposure =new WifiCameraExposure();
        // The read's error code is ignored, so a failed read still returns an object, possibly
        // with default fields.
        WifiCameraApi.getInstance().gWifiCamera.cameraExposureGet(wifiCameraExposure);
        return wifiCameraExposure;
    }

    @Override
    public int exposureSet(int cameraExposureAuto,int cameraExposureAbsolute){
        WifiCameraExposure wifiCameraExposure=new WifiCameraExposure();
        wifiCameraExposure.SetExposureAuto(cameraExposureAuto);
        wifiCameraExposure.SetExposureAbsolute(cameraExposureAbsolute);
        return WifiCameraApi.getInstance().gWifiCamera.cameraExposureSet(wifiCameraExposure);
    }

    @Override
    public WifiCameraLedStatus ledOnOrOffGet(int flag){
        WifiCameraLedStatus wifiCameraLedStatus=new WifiCameraLedStatus();
        WifiCameraApi.getInstance().gWifiCamera.cameraLedStatusGet(wifiCameraLedStatus,flag);
        return wifiCameraLedStatus;
    }

    @Override
    public void ledOnOrOffSet(boolean switchOnOrOff,int flag){
        WifiCameraLedStatus wifiCameraLedStatus=new WifiCameraLedStatus();
        // On sets status 1 at light value 100, off sets 0 and 0; the flag is passed through to the
        // SDK unchanged.
        if (switchOnOrOff){
            wifiCameraLedStatus.ledStatus=1;
            wifiCameraLedStatus.lightValue=100;
        }else {
            wifiCameraLedStatus.ledStatus=0;
            wifiCameraLedStatus.lightValue=0;
        }
        WifiCameraApi.getInstance().gWifiCamera.cameraLedStatusSet(wifiCameraLedStatus,flag);
    }


    public void rotateAngleSet(int rotateAngle){
        this.rotateAngle=rotateAngle;
    }

    public boolean isBlackWhiteModel() {
        return blackWhiteModel;
    }

    public void setBlackWhiteModel(boolean blackWhiteModel) {
        this.blackWhiteModel = blackWhiteModel;
    }

    public void setRotating(){
        // Cycles through 90, 180, 270, 360 and then back to 90, since 360 resets to 0 before the
        // step is added.
        if (rotating==360){
            rotating=0;
        }
        rotating+=90;
    }

    public int getRotating(){
        return rotating;
    }

    public void clearRotating(){
        // Resetting to 0 disables step rotation, because frames are rotated only when rotating is
        // above 0.
        rotating=0;
    }

    public int cameraSetLowPowerMode(int powerSave){
        return WifiCameraApi.getInstance().gWifiCamera.cameraSetLowPowerMode(powerSave);
    }
}
