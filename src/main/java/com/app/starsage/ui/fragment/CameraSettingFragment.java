/*
 * Settings panel for the camera screen that loads stored values from CameraSettings into
 * checkboxes, a video-time field and the interval and resolution labels, and writes each change
 * back. Mirror and flip changes are also posted on LiveEventBus under "mirror_vertical" and
 * "mirror_horizontal". Interval and resolution are picked from drop-down PopupWindows built on
 * first use. A resolution pick goes to the host CameraActivity through applyResolution and is
 * blocked while the host is recording or its driver is disabled. The host may push the resolution
 * list, the current resolution and the USB flag at any time, and values that arrive before the
 * view exists are applied in onViewCreated.
 */
package com.app.starsage.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.starsage.R;
import com.app.starsage.adapter.IntervalAdapter;
import com.app.starsage.adapter.ResolutionAdapter;
import com.app.starsage.databinding.FragmentCameraSettingBinding;
import com.app.starsage.entity.ResolutionSize;
import com.app.starsage.ui.activity.CameraActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jni.WifiCameraInfo.WifiCameraResolution;
import com.serenegiant.usb.Size;

import app.view.ItemClickListener;
import app.camera.support.CameraSettings;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class CameraSettingFragment extends BaseFragment{

    private FragmentCameraSettingBinding binding;
    private PopupWindow intervalPopup;
    private IntervalAdapter intervalAdapter;
    /**
     * Holds labels from "1 毫秒" to "1000 毫秒", so list index pos stands for an interval of pos + 1.
     */
    private List<String> intervals = new ArrayList<>();
    private PopupWindow resolutionPopup;
    /**
     * Supplied by the host through setResolutions; while it is null or empty, the resolution popup
     * does not open.
     */
    private List<ResolutionSize> resolutions;
    // Values received before the view exists, applied in onViewCreated
    private ResolutionSize pendingResolution;
    /**
     * hasPendingUsbCamera separates "no camera type received yet" from a received false, which pendingUsbCamera
     * alone cannot express.
     */
    private boolean hasPendingUsbCamera;
    /**
     * The last camera type received before binding existed; it is read only when
     * hasPendingUsbCamera is true.
     */
    private boolean pendingUsbCamera;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCameraSettingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host may call showResolution or updateRecordAudioVisibility before the view exists. The
        // stored values are applied here once binding is set.
        if (pendingResolution != null){
            showResolution(pendingResolution);
        }
        if (hasPendingUsbCamera){
            updateRecordAudioVisibility(pendingUsbCamera);
        }
        // Checked states are restored before the listeners are attached, so restoring them neither
        // writes back to CameraSettings nor posts bus events.
        binding.cbWatchModeNiufan.setChecked(CameraSettings.isNiufan());
        binding.cbWatchModeZhefan.setChecked(CameraSettings.isZhefan());
        //看图模式-镜像
        binding.cbWatchModeNiufan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                CameraSettings.setNiufan(checked);
                LiveEventBus.get("mirror_vertical", Boolean.class).post(checked);
            }
        });

        //看图模式-翻转
        binding.cbWatchModeZhefan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                CameraSettings.setZhefan(checked);
                LiveEventBus.get("mirror_horizontal", Boolean.class).post(checked);
            }
        });

        // A valid video time is 1 to 3; any other stored value, such as 0 or 5, shows 2 in the
        // field without saving 2.
        int videoTime = CameraSettings.getVideoTime();

        if (videoTime > 0 && videoTime <= 3) {
            binding.edVideoTime.setText(videoTime + "");
        } else {
            binding.edVideoTime.setText("2");
        }

        binding.cbContinuousCaptureSwitch.setChecked(CameraSettings.isContinuousCapture());
        binding.cbRecordAudioSwitch.setChecked(CameraSettings.isSwitchRecordAudio());
        // The label uses the same "N 毫秒" format as the popup entries, for example 50 shows "50
        // 毫秒".
        binding.tvIntervalValue.setText(CameraSettings.getContinuousCaptureInterval() + " 毫秒");

        // The watcher is added after setText, so filling in the initial text does not trigger a
        // save.
        binding.edVideoTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Only values 1 to 3 are saved. An empty field or non-numeric text throws
                    // NumberFormatException, which is logged, and the previous setting stays in
                    // place.
                    int value = Integer.parseInt(s.toString());
                    if (value > 0 && value <= 3) {
                        CameraSettings.setVideoTime(value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //连续抓拍
        binding.cbContinuousCaptureSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                CameraSettings.setContinuousCapture(checked);
            }
        });

        //抓拍间隔
        binding.layoutInterval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIntervalPopup();
            }
        });

        //自动录音
        binding.cbRecordAudioSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                CameraSettings.setSwitchRecordAudio(checked);
            }
        });

        //分辨率
        binding.layoutResolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A recording in progress blocks the popup. Outside CameraActivity this check is
                // skipped, but showResolutionPopup then returns on its own check.
                if (getActivity() != null && getActivity() instanceof CameraActivity){
                    if (((CameraActivity) getActivity()).isRecording()){
                        return;
                    }
                }

                showResolutionPopup();
            }
        });
    }

    private void showIntervalPopup(){
        // The popup is built once and reused, so its width is fixed by the row width at the first
        // open.
        if (intervalPopup != null){
            intervalPopup.showAsDropDown(binding.layoutInterval);
            return;
        }

        intervals.clear();
        for (int i = 1; i <= 1000; i++){
            intervals.add(i + " 毫秒");
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_interval, null);

        // The width matches the row, and the height fits three and a half 24dp rows; at density 3,
        // for example, 24dp is 72px and 72 × 3.5 gives 252px.
        intervalPopup = new PopupWindow(view, binding.layoutInterval.getWidth(), (int) (SizeUtils.dp2px(24.0F) * 3.5));

        intervalAdapter = new IntervalAdapter();
        intervalAdapter.setData(intervals);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_pop);

        recyclerView.setLayoutManager(layoutManager);

        intervalAdapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // pos is zero-based, so pos 0 shows "1 毫秒" and stores an interval of 1.
                intervalPopup.dismiss();
                binding.tvIntervalValue.setText(intervals.get(pos));
                CameraSettings.setContinuousCaptureInterval(pos + 1);
            }
        });

        recyclerView.setAdapter(intervalAdapter);

        // A focusable, outside-touchable popup closes on a tap outside it or on the back key.
        intervalPopup.setFocusable(true);
        intervalPopup.setOutsideTouchable(true);

        intervalPopup.showAsDropDown(binding.layoutInterval);
    }

    public void setResolutions(List<ResolutionSize> resolutions){
        // The list is kept by reference, and dropping the cached popup makes the next open build
        // an adapter over the new list.
        this.resolutions = resolutions;
        // The popup is built again for the new list.
        resolutionPopup = null;
    }

    public void showResolution(ResolutionSize resolution){
        // Before onCreateView only the latest value is kept; a null stored here is skipped in
        // onViewCreated.
        if (binding == null){
            pendingResolution = resolution;
            return;
        }

        if (resolution == null) return;

        Size size = resolution.getSize();
        WifiCameraResolution wifiCameraResolution = resolution.getWifiCameraResolution();

        if (size == null && wifiCameraResolution == null) return;

        // When both sizes are present, the WiFi size is written last and wins, for example USB
        // 1280x720 with WiFi 640x480 shows "640x480".
        if (size != null){
            binding.tvResolutionValue.setText(size.width + "x" + size.height);
        }

        if (wifiCameraResolution != null){
            binding.tvResolutionValue.setText(wifiCameraResolution.wWidth + "x" + wifiCameraResolution.wHeight);
        }
    }

    private void showResolutionPopup(){
        // The list is offered only inside CameraActivity, with its driver enabled and a non-empty
        // list.
        if (getActivity() == null || !(getActivity() instanceof CameraActivity)) return;
        if (!((CameraActivity) getActivity()).isDriverEnabled()) return;

        if (CollectionUtils.isEmpty(resolutions)) return;

        // Built once per list. Later opens reuse the same popup and adapter.
        if (resolutionPopup != null){
            resolutionPopup.showAsDropDown(binding.layoutResolution);
            return;
        }

        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_resolution, null);

        // Sized like the interval popup but with 30dp rows, giving three and a half rows of
        // height.
        resolutionPopup = new PopupWindow(view, binding.layoutResolution.getWidth(), (int) (SizeUtils.dp2px(30.0F) * 3.5));

        ResolutionAdapter resolutionAdapter = new ResolutionAdapter();
        resolutionAdapter.setData(resolutions);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_pop);

        recyclerView.setLayoutManager(layoutManager);

        resolutionAdapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // The popup closes even when recording blocks the change, in which case the pick
                // is dropped without feedback.
                resolutionPopup.dismiss();
                // resolutions is read at click time; setResolutions discards this popup, so the
                // positions always refer to the list the adapter was built with.
                if (getActivity() != null && getActivity() instanceof CameraActivity){
                    if (((CameraActivity) getActivity()).isRecording()){
                        return;
                    }
                    ((CameraActivity) getActivity()).applyResolution(false ,resolutions.get(pos));
                }
            }
        });

        recyclerView.setAdapter(resolutionAdapter);

        resolutionPopup.setFocusable(true);
        resolutionPopup.setOutsideTouchable(true);

        resolutionPopup.showAsDropDown(binding.layoutResolution);
    }

    @Override
    public void initData() {

    }

    /**
     * The audio switch and its tip are visible only when usbCamera is true. A value received before
     * the view exists is kept and applied in onViewCreated.
     */
    public void updateRecordAudioVisibility(boolean usbCamera) {
        if (binding == null){
            hasPendingUsbCamera = true;
            pendingUsbCamera = usbCamera;
            return;
        }
        // The tip and the switch always change together, so both appear only for a USB camera.
        binding.tvRecordAudioSwitchTip.setVisibility(usbCamera? View.VISIBLE: View.GONE);
        binding.cbRecordAudioSwitch.setVisibility(usbCamera? View.VISIBLE: View.GONE);
    }
}
