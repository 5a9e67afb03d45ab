/*
 * Wraps the settings layout's view tree so its controls are reachable as typed fields instead of
 * repeated ID lookups. A caller either inflates the layout through one of the two inflate methods
 * or hands an already-inflated tree to bind. Both routes end in bind, which finds every required
 * view and throws a NullPointerException naming the first missing ID, or otherwise builds one
 * instance. That instance holds the root plus four check boxes, one edit text, four constraint
 * layouts and thirteen text views, all set once in the private constructor and never reassigned.
 */
package com.app.starsage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;

/**
 * Holds references only and reads or changes no view state, so any listeners or values on these
 * controls come from whatever code uses the instance.
 */
public final class FragmentCameraSettingBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final CheckBox cbContinuousCaptureSwitch;
    @NonNull
    public final CheckBox cbRecordAudioSwitch;
    @NonNull
    public final CheckBox cbWatchModeNiufan;
    @NonNull
    public final CheckBox cbWatchModeZhefan;
    @NonNull
    public final EditText edVideoTime;
    @NonNull
    public final ConstraintLayout layoutInterval;
    @NonNull
    public final ConstraintLayout layoutResolution;
    @NonNull
    public final ConstraintLayout layoutSwitchNiufan;
    @NonNull
    public final ConstraintLayout layoutSwitchZhefan;
    @NonNull
    public final TextView tvContinuousCaptureSwitchTip;
    @NonNull
    public final TextView tvIntervalTip;
    @NonNull
    public final TextView tvIntervalValue;
    @NonNull
    public final TextView tvModeWatchViewTip;
    @NonNull
    public final TextView tvRecordAudioSwitchTip;
    @NonNull
    public final TextView tvResolutionTip;
    @NonNull
    public final TextView tvResolutionValue;
    @NonNull
    public final TextView tvSettingTip;
    @NonNull
    public final TextView tvSwitchNiufanTip;
    @NonNull
    public final TextView tvSwitchTip;
    @NonNull
    public final TextView tvSwitchZhefanTip;
    @NonNull
    public final TextView tvWatchNiufanTip;
    @NonNull
    public final TextView tvWatchZhefanTip;

    /**
     * Private so that every instance comes through bind, which ensures each argument was found
     * under rootView; the constructor only stores the arguments in declaration order.
     */
    private FragmentCameraSettingBinding(@NonNull NestedScrollView rootView,
            @NonNull CheckBox cbContinuousCaptureSwitch, @NonNull CheckBox cbRecordAudioSwitch,
            @NonNull CheckBox cbWatchModeNiufan, @NonNull CheckBox cbWatchModeZhefan,
            @NonNull EditText edVideoTime, @NonNull ConstraintLayout layoutInterval,
            @NonNull ConstraintLayout layoutResolution, @NonNull ConstraintLayout layoutSwitchNiufan,
            @NonNull ConstraintLayout layoutSwitchZhefan, @NonNull TextView tvContinuousCaptureSwitchTip,
            @NonNull TextView tvIntervalTip, @NonNull TextView tvIntervalValue,
            @NonNull TextView tvModeWatchViewTip, @NonNull TextView tvRecordAudioSwitchTip,
            @NonNull TextView tvResolutionTip, @NonNull TextView tvResolutionValue,
            @NonNull TextView tvSettingTip, @NonNull TextView tvSwitchNiufanTip,
            @NonNull TextView tvSwitchTip, @NonNull TextView tvSwitchZhefanTip,
            @NonNull TextView tvWatchNiufanTip, @NonNull TextView tvWatchZhefanTip) {
        this.rootView = rootView;
        this.cbContinuousCaptureSwitch = cbContinuousCaptureSwitch;
        this.cbRecordAudioSwitch = cbRecordAudioSwitch;
        this.cbWatchModeNiufan = cbWatchModeNiufan;
        this.cbWatchModeZhefan = cbWatchModeZhefan;
        this.edVideoTime = edVideoTime;
        this.layoutInterval = layoutInterval;
        this.layoutResolution = layoutResolution;
        this.layoutSwitchNiufan = layoutSwitchNiufan;
        this.layoutSwitchZhefan = layoutSwitchZhefan;
        this.tvContinuousCaptureSwitchTip = tvContinuousCaptureSwitchTip;
        this.tvIntervalTip = tvIntervalTip;
        this.tvIntervalValue = tvIntervalValue;
        this.tvModeWatchViewTip = tvModeWatchViewTip;
        this.tvRecordAudioSwitchTip = tvRecordAudioSwitchTip;
        this.tvResolutionTip = tvResolutionTip;
        this.tvResolutionValue = tvResolutionValue;
        this.tvSettingTip = tvSettingTip;
        this.tvSwitchNiufanTip = tvSwitchNiufanTip;
        this.tvSwitchTip = tvSwitchTip;
        this.tvSwitchZhefanTip = tvSwitchZhefanTip;
        this.tvWatchNiufanTip = tvWatchNiufanTip;
        this.tvWatchZhefanTip = tvWatchZhefanTip;
    }

    /**
     * Satisfies ViewBinding while narrowing the return type, so callers can use NestedScrollView
     * methods on the root without a cast.
     */
    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's XML layout params have no container to be resolved
     * against, and nothing is attached.
     */
    @NonNull
    public static FragmentCameraSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because it is
     * dereferenced to add the view.
     */
    @NonNull
    public static FragmentCameraSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attach, even when attachToParent is true; a non-null parent
        // still lets LayoutInflater derive the root's layout params, and the call returns the
        // layout's own root rather than the parent, which is the view bind must receive.
        View root = inflater.inflate(R.layout.fragment_camera_setting, parent, false);
        // Adding the view by hand after inflation keeps root pointing at the layout itself while
        // still placing it in parent when asked.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths funnel into bind, so a layout missing any required ID fails right
        // after inflation.
        return bind(root);
    }

    /**
     * Accepts any view the layout was inflated into, including one inflated elsewhere;
     * findViewById searches the view itself and its descendants.
     */
    @NonNull
    public static FragmentCameraSettingBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one breaks out and is reported by its ID.
        int id;
        // The labeled block lets any failed lookup skip the return with a break; id always holds
        // the last ID tried, which is the missing one when control leaves the block.
        missingId: {
            // Lookups run in field order, and only the first absent view is reported; a layout
            // missing both cb_record_audio_switch and tv_setting_tip reports
            // cb_record_audio_switch.
            id = R.id.cb_continuous_capture_switch;
            CheckBox cbContinuousCaptureSwitch = rootView.findViewById(id);
            if (cbContinuousCaptureSwitch == null) {
                break missingId;
            }

            id = R.id.cb_record_audio_switch;
            CheckBox cbRecordAudioSwitch = rootView.findViewById(id);
            if (cbRecordAudioSwitch == null) {
                break missingId;
            }

            id = R.id.cb_watch_mode_niufan;
            CheckBox cbWatchModeNiufan = rootView.findViewById(id);
            if (cbWatchModeNiufan == null) {
                break missingId;
            }

            id = R.id.cb_watch_mode_zhefan;
            CheckBox cbWatchModeZhefan = rootView.findViewById(id);
            if (cbWatchModeZhefan == null) {
                break missingId;
            }

            id = R.id.ed_video_time;
            EditText edVideoTime = rootView.findViewById(id);
            if (edVideoTime == null) {
                break missingId;
            }

            id = R.id.layout_interval;
            ConstraintLayout layoutInterval = rootView.findViewById(id);
            if (layoutInterval == null) {
                break missingId;
            }

            id = R.id.layout_resolution;
            ConstraintLayout layoutResolution = rootView.findViewById(id);
            if (layoutResolution == null) {
                break missingId;
            }

            id = R.id.layout_switch_niufan;
            ConstraintLayout layoutSwitchNiufan = rootView.findViewById(id);
            if (layoutSwitchNiufan == null) {
                break missingId;
            }

            id = R.id.layout_switch_zhefan;
            ConstraintLayout layoutSwitchZhefan = rootView.findViewById(id);
            if (layoutSwitchZhefan == null) {
                break missingId;
            }

            id = R.id.tv_continuous_capture_switch_tip;
            TextView tvContinuousCaptureSwitchTip = rootView.findViewById(id);
            if (tvContinuousCaptureSwitchTip == null) {
                break missingId;
            }

            id = R.id.tv_interval_tip;
            TextView tvIntervalTip = rootView.findViewById(id);
            if (tvIntervalTip == null) {
                break missingId;
            }

            id = R.id.tv_interval_value;
            TextView tvIntervalValue = rootView.findViewById(id);
            if (tvIntervalValue == null) {
                break missingId;
            }

            id = R.id.tv_mode_watch_view_tip;
            TextView tvModeWatchViewTip = rootView.findViewById(id);
            if (tvModeWatchViewTip == null) {
                break missingId;
            }

            id = R.id.tv_record_audio_switch_tip;
            TextView tvRecordAudioSwitchTip = rootView.findViewById(id);
            if (tvRecordAudioSwitchTip == null) {
                break missingId;
            }

            id = R.id.tv_resolution_tip;
            TextView tvResolutionTip = rootView.findViewById(id);
            if (tvResolutionTip == null) {
                break missingId;
            }

            id = R.id.tv_resolution_value;
            TextView tvResolutionValue = rootView.findViewById(id);
            if (tvResolutionValue == null) {
                break missingId;
            }

            id = R.id.tv_setting_tip;
            TextView tvSettingTip = rootView.findViewById(id);
            if (tvSettingTip == null) {
                break missingId;
            }

            id = R.id.tv_switch_niufan_tip;
            TextView tvSwitchNiufanTip = rootView.findViewById(id);
            if (tvSwitchNiufanTip == null) {
                break missingId;
            }

            id = R.id.tv_switch_tip;
            TextView tvSwitchTip = rootView.findViewById(id);
            if (tvSwitchTip == null) {
                break missingId;
            }

            id = R.id.tv_switch_zhefan_tip;
            TextView tvSwitchZhefanTip = rootView.findViewById(id);
            if (tvSwitchZhefanTip == null) {
                break missingId;
            }

            id = R.id.tv_watch_niufan_tip;
            TextView tvWatchNiufanTip = rootView.findViewById(id);
            if (tvWatchNiufanTip == null) {
                break missingId;
            }

            id = R.id.tv_watch_zhefan_tip;
            TextView tvWatchZhefanTip = rootView.findViewById(id);
            if (tvWatchZhefanTip == null) {
                break missingId;
            }

            // Reached only after all 22 lookups succeed; if the given root is not a
            // NestedScrollView, the cast throws ClassCastException instead of the
            // NullPointerException below.
            return new FragmentCameraSettingBinding((NestedScrollView) rootView,
                    cbContinuousCaptureSwitch, cbRecordAudioSwitch, cbWatchModeNiufan,
                    cbWatchModeZhefan, edVideoTime, layoutInterval, layoutResolution,
                    layoutSwitchNiufan, layoutSwitchZhefan, tvContinuousCaptureSwitchTip,
                    tvIntervalTip, tvIntervalValue, tvModeWatchViewTip, tvRecordAudioSwitchTip,
                    tvResolutionTip, tvResolutionValue, tvSettingTip, tvSwitchNiufanTip, tvSwitchTip,
                    tvSwitchZhefanTip, tvWatchNiufanTip, tvWatchZhefanTip);
        }
        // Reached only through a break; getResourceName turns the numeric ID into the
        // package:type/entry form, such as com.app.starsage:id/tv_interval_value, which is more
        // readable in the message than the raw integer. This local shares the label's name, but
        // labels and variables live in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // The method never returns a partially built binding; any missing view ends here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
