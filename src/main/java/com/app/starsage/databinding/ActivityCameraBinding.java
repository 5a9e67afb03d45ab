/*
 * Gives typed access to the views of the camera activity layout, so callers read fields instead of
 * repeating lookups. A caller either calls inflate, which inflates the layout resource and hands
 * its root to bind, or calls bind directly on a root that is already inflated. bind looks up each
 * view by resource ID in a fixed order and stops at the first one that is absent, reporting that
 * ID by name in a NullPointerException. As a result, any binding it returns has every field
 * filled. All fields are final and set once in the private constructor.
 */
package com.app.starsage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;
import com.app.starsage.ui.view.LongClickImageView;
import com.app.starsage.ui.view.RulerView;
import com.app.starsage.ui.view.TransformativeImageView;
import com.jaygoo.widget.RangeSeekBar;
import com.serenegiant.widget.AspectRatioSurfaceView;

public final class ActivityCameraBinding implements ViewBinding {
  /**
   * The top-level view of the layout, stored as a RelativeLayout because bind casts the root it
   * receives to that type; getRoot hands it back unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAlbum;

  @NonNull
  public final LongClickImageView btnFilterDown;

  @NonNull
  public final LongClickImageView btnFilterUp;

  @NonNull
  public final Button btnFinderscope;

  /**
   * Filled from the view with ID btn_photo_video_switch; the field name does not follow the ID the
   * way most other fields here do.
   */
  @NonNull
  public final Button btnSwitchMode;

  @NonNull
  public final Button btnRequestLocationPermission;

  @NonNull
  public final Button btnStar;

  @NonNull
  public final Button btnTakePhoto;

  /**
   * Filled from the view with ID btn_type_connect, not from an ID spelled like this field.
   */
  @NonNull
  public final Button btnType;

  @NonNull
  public final Button btnTypeSetting;

  @NonNull
  public final LongClickImageView btnZoomDown;

  @NonNull
  public final LongClickImageView btnZoomUp;

  @NonNull
  public final CheckBox cbFilter;

  @NonNull
  public final CheckBox cbFilterAuto;

  @NonNull
  public final ImageView ivWatchClose;

  @NonNull
  public final FrameLayout layoutBattery;

  @NonNull
  public final ConstraintLayout layoutFilter;

  @NonNull
  public final LinearLayout layoutFilterGroup;

  @NonNull
  public final ConstraintLayout layoutFilterProgress;

  @NonNull
  public final RelativeLayout layoutLeftMenu;

  @NonNull
  public final LinearLayout layoutLine;

  @NonNull
  public final LinearLayout layoutLine1;

  @NonNull
  public final RelativeLayout layoutRightMenu;

  @NonNull
  public final ConstraintLayout layoutSetting;

  @NonNull
  public final RelativeLayout layoutTopMenu;

  @NonNull
  public final ConstraintLayout layoutUnconnected;

  @NonNull
  public final LinearLayout layoutVideoTime;

  @NonNull
  public final LinearLayout layoutZoom;

  @NonNull
  public final RadioGroup radioGroupFilter;

  @NonNull
  public final RadioButton rbFilterBrightness;

  @NonNull
  public final RadioButton rbFilterContrast;

  @NonNull
  public final RadioButton rbFilterExposure;

  @NonNull
  public final RadioButton rbFilterHue;

  @NonNull
  public final RadioButton rbFilterSaturation;

  @NonNull
  public final RulerView rulerView;

  /**
   * Filled from the view with ID seek_bar_filter and typed as the RangeSeekBar class from the
   * imported widget library.
   */
  @NonNull
  public final RangeSeekBar rangeSeekBar;

  @NonNull
  public final AspectRatioSurfaceView surfaceViewCamera;

  @NonNull
  public final TextView tvAltitude;

  @NonNull
  public final TextView tvConnectState;

  @NonNull
  public final TextView tvFilterRestore;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLongitude;

  @NonNull
  public final TextView tvScaleValue;

  @NonNull
  public final TextView tvVideoTime;

  @NonNull
  public final TextView tvWatchModeName;

  @NonNull
  public final ImageView viewBack;

  /**
   * Typed as plain View, so bind stores whatever class the layout declares for this ID without a
   * cast.
   */
  @NonNull
  public final View viewBatteryProgress;

  @NonNull
  public final View viewCharging;

  @NonNull
  public final View viewUnconnectedBottom;

  /**
   * Filled from the view with ID w_image_view and typed as the app's TransformativeImageView.
   */
  @NonNull
  public final TransformativeImageView wImageView;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null. Parameter
   * names follow the layout IDs, while three of the fields they fill use different names. Callers
   * must use inflate or bind.
   */
  private ActivityCameraBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAlbum,
      @NonNull LongClickImageView btnFilterDown, @NonNull LongClickImageView btnFilterUp,
      @NonNull Button btnFinderscope, @NonNull Button btnPhotoVideoSwitch,
      @NonNull Button btnRequestLocationPermission, @NonNull Button btnStar,
      @NonNull Button btnTakePhoto, @NonNull Button btnTypeConnect, @NonNull Button btnTypeSetting,
      @NonNull LongClickImageView btnZoomDown, @NonNull LongClickImageView btnZoomUp,
      @NonNull CheckBox cbFilter, @NonNull CheckBox cbFilterAuto, @NonNull ImageView ivWatchClose,
      @NonNull FrameLayout layoutBattery, @NonNull ConstraintLayout layoutFilter,
      @NonNull LinearLayout layoutFilterGroup, @NonNull ConstraintLayout layoutFilterProgress,
      @NonNull RelativeLayout layoutLeftMenu, @NonNull LinearLayout layoutLine,
      @NonNull LinearLayout layoutLine1, @NonNull RelativeLayout layoutRightMenu,
      @NonNull ConstraintLayout layoutSetting, @NonNull RelativeLayout layoutTopMenu,
      @NonNull ConstraintLayout layoutUnconnected, @NonNull LinearLayout layoutVideoTime,
      @NonNull LinearLayout layoutZoom, @NonNull RadioGroup radioGroupFilter,
      @NonNull RadioButton rbFilterBrightness, @NonNull RadioButton rbFilterContrast,
      @NonNull RadioButton rbFilterExposure, @NonNull RadioButton rbFilterHue,
      @NonNull RadioButton rbFilterSaturation, @NonNull RulerView rulerView,
      @NonNull RangeSeekBar seekBarFilter, @NonNull AspectRatioSurfaceView surfaceViewCamera,
      @NonNull TextView tvAltitude, @NonNull TextView tvConnectState,
      @NonNull TextView tvFilterRestore, @NonNull TextView tvLatitude,
      @NonNull TextView tvLongitude, @NonNull TextView tvScaleValue, @NonNull TextView tvVideoTime,
      @NonNull TextView tvWatchModeName, @NonNull ImageView viewBack,
      @NonNull View viewBatteryProgress, @NonNull View viewCharging,
      @NonNull View viewUnconnectedBottom, @NonNull TransformativeImageView wImageView) {
    // Each assignment copies one parameter into the field of the same position. Because many
    // parameters share a type, a mismatched order here would still compile.
    this.rootView = rootView;
    this.btnAlbum = btnAlbum;
    this.btnFilterDown = btnFilterDown;
    this.btnFilterUp = btnFilterUp;
    this.btnFinderscope = btnFinderscope;
    // The parameter named after the photo/video switch ID lands in btnSwitchMode.
    this.btnSwitchMode = btnPhotoVideoSwitch;
    this.btnRequestLocationPermission = btnRequestLocationPermission;
    this.btnStar = btnStar;
    this.btnTakePhoto = btnTakePhoto;
    // The parameter for btn_type_connect lands in btnType.
    this.btnType = btnTypeConnect;
    this.btnTypeSetting = btnTypeSetting;
    this.btnZoomDown = btnZoomDown;
    this.btnZoomUp = btnZoomUp;
    this.cbFilter = cbFilter;
    this.cbFilterAuto = cbFilterAuto;
    this.ivWatchClose = ivWatchClose;
    this.layoutBattery = layoutBattery;
    this.layoutFilter = layoutFilter;
    this.layoutFilterGroup = layoutFilterGroup;
    this.layoutFilterProgress = layoutFilterProgress;
    this.layoutLeftMenu = layoutLeftMenu;
    this.layoutLine = layoutLine;
    this.layoutLine1 = layoutLine1;
    this.layoutRightMenu = layoutRightMenu;
    this.layoutSetting = layoutSetting;
    this.layoutTopMenu = layoutTopMenu;
    this.layoutUnconnected = layoutUnconnected;
    this.layoutVideoTime = layoutVideoTime;
    this.layoutZoom = layoutZoom;
    this.radioGroupFilter = radioGroupFilter;
    this.rbFilterBrightness = rbFilterBrightness;
    this.rbFilterContrast = rbFilterContrast;
    this.rbFilterExposure = rbFilterExposure;
    this.rbFilterHue = rbFilterHue;
    this.rbFilterSaturation = rbFilterSaturation;
    this.rulerView = rulerView;
    // The parameter for seek_bar_filter lands in rangeSeekBar.
    this.rangeSeekBar = seekBarFilter;
    this.surfaceViewCamera = surfaceViewCamera;
    this.tvAltitude = tvAltitude;
    this.tvConnectState = tvConnectState;
    this.tvFilterRestore = tvFilterRestore;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
    this.tvScaleValue = tvScaleValue;
    this.tvVideoTime = tvVideoTime;
    this.tvWatchModeName = tvWatchModeName;
    this.viewBack = viewBack;
    this.viewBatteryProgress = viewBatteryProgress;
    this.viewCharging = viewCharging;
    this.viewUnconnectedBottom = viewUnconnectedBottom;
    this.wImageView = wImageView;
  }

  /**
   * Meets the ViewBinding contract by returning the exact root object given to bind. It is typed
   * as RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment. Without a parent, the inflater has no
   * container from which to derive the root's layout parameters.
   */
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds the new root to parent, then binds it. A true
   * attachToParent requires a non-null parent, because parent.addView is called directly.
   */
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, which is what bind needs. Passing parent still lets the inflater build layout
    // parameters suited to that container type.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    // Attachment is done by hand after inflating so the returned view stays the layout root
    // regardless of this flag.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding from an inflated root. It searches the root's view tree once per required ID,
   * and the root itself must be a RelativeLayout. It either returns a fully populated binding or
   * throws; it never returns a partial one.
   */
  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Always holds the ID of the most recent lookup, so after a break it names the view that was
    // not found.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the return and falling through
    // to the error path below.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent, only the first is
      // reported. For example, if both btn_album and tv_altitude are missing, the exception names
      // btn_album.
      id = R.id.btn_album;
      // The cast checks only the class. A view that has this ID but is not a Button makes the cast
      // throw ClassCastException instead of reaching the null check.
      Button btnAlbum = (Button) rootView.findViewById(id);
      if (btnAlbum == null) {
        break missingId;
      }

      id = R.id.btn_filter_down;
      LongClickImageView btnFilterDown = (LongClickImageView) rootView.findViewById(id);
      if (btnFilterDown == null) {
        break missingId;
      }

      id = R.id.btn_filter_up;
      LongClickImageView btnFilterUp = (LongClickImageView) rootView.findViewById(id);
      if (btnFilterUp == null) {
        break missingId;
      }

      id = R.id.btn_finderscope;
      Button btnFinderscope = (Button) rootView.findViewById(id);
      if (btnFinderscope == null) {
        break missingId;
      }

      // Kept in a local named after the ID; the constructor later stores it in btnSwitchMode.
      id = R.id.btn_photo_video_switch;
      Button btnPhotoVideoSwitch = (Button) rootView.findViewById(id);
      if (btnPhotoVideoSwitch == null) {
        break missingId;
      }

      id = R.id.btn_request_location_permission;
      Button btnRequestLocationPermission = (Button) rootView.findViewById(id);
      if (btnRequestLocationPermission == null) {
        break missingId;
      }

      id = R.id.btn_star;
      Button btnStar = (Button) rootView.findViewById(id);
      if (btnStar == null) {
        break missingId;
      }

      id = R.id.btn_take_photo;
      Button btnTakePhoto = (Button) rootView.findViewById(id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      // Kept in a local named after the ID; the constructor later stores it in btnType.
      id = R.id.btn_type_connect;
      Button btnTypeConnect = (Button) rootView.findViewById(id);
      if (btnTypeConnect == null) {
        break missingId;
      }

      id = R.id.btn_type_setting;
      Button btnTypeSetting = (Button) rootView.findViewById(id);
      if (btnTypeSetting == null) {
        break missingId;
      }

      id = R.id.btn_zoom_down;
      LongClickImageView btnZoomDown = (LongClickImageView) rootView.findViewById(id);
      if (btnZoomDown == null) {
        break missingId;
      }

      id = R.id.btn_zoom_up;
      LongClickImageView btnZoomUp = (LongClickImageView) rootView.findViewById(id);
      if (btnZoomUp == null) {
        break missingId;
      }

      id = R.id.cb_filter;
      CheckBox cbFilter = (CheckBox) rootView.findViewById(id);
      if (cbFilter == null) {
        break missingId;
      }

      id = R.id.cb_filter_auto;
      CheckBox cbFilterAuto = (CheckBox) rootView.findViewById(id);
      if (cbFilterAuto == null) {
        break missingId;
      }

      id = R.id.iv_watch_close;
      ImageView ivWatchClose = (ImageView) rootView.findViewById(id);
      if (ivWatchClose == null) {
        break missingId;
      }

      id = R.id.layout_battery;
      FrameLayout layoutBattery = (FrameLayout) rootView.findViewById(id);
      if (layoutBattery == null) {
        break missingId;
      }

      id = R.id.layout_filter;
      ConstraintLayout layoutFilter = (ConstraintLayout) rootView.findViewById(id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.layout_filter_group;
      LinearLayout layoutFilterGroup = (LinearLayout) rootView.findViewById(id);
      if (layoutFilterGroup == null) {
        break missingId;
      }

      id = R.id.layout_filter_progress;
      ConstraintLayout layoutFilterProgress = (ConstraintLayout) rootView.findViewById(id);
      if (layoutFilterProgress == null) {
        break missingId;
      }

      id = R.id.layout_left_menu;
      RelativeLayout layoutLeftMenu = (RelativeLayout) rootView.findViewById(id);
      if (layoutLeftMenu == null) {
        break missingId;
      }

      id = R.id.layout_line;
      LinearLayout layoutLine = (LinearLayout) rootView.findViewById(id);
      if (layoutLine == null) {
        break missingId;
      }

      id = R.id.layout_line1;
      LinearLayout layoutLine1 = (LinearLayout) rootView.findViewById(id);
      if (layoutLine1 == null) {
        break missingId;
      }

      id = R.id.layout_right_menu;
      RelativeLayout layoutRightMenu = (RelativeLayout) rootView.findViewById(id);
      if (layoutRightMenu == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      ConstraintLayout layoutSetting = (ConstraintLayout) rootView.findViewById(id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.layout_top_menu;
      RelativeLayout layoutTopMenu = (RelativeLayout) rootView.findViewById(id);
      if (layoutTopMenu == null) {
        break missingId;
      }

      id = R.id.layout_unconnected;
      ConstraintLayout layoutUnconnected = (ConstraintLayout) rootView.findViewById(id);
      if (layoutUnconnected == null) {
        break missingId;
      }

      id = R.id.layout_video_time;
      LinearLayout layoutVideoTime = (LinearLayout) rootView.findViewById(id);
      if (layoutVideoTime == null) {
        break missingId;
      }

      id = R.id.layout_zoom;
      LinearLayout layoutZoom = (LinearLayout) rootView.findViewById(id);
      if (layoutZoom == null) {
        break missingId;
      }

      id = R.id.radio_group_filter;
      RadioGroup radioGroupFilter = (RadioGroup) rootView.findViewById(id);
      if (radioGroupFilter == null) {
        break missingId;
      }

      id = R.id.rb_filter_brightness;
      RadioButton rbFilterBrightness = (RadioButton) rootView.findViewById(id);
      if (rbFilterBrightness == null) {
        break missingId;
      }

      id = R.id.rb_filter_contrast;
      RadioButton rbFilterContrast = (RadioButton) rootView.findViewById(id);
      if (rbFilterContrast == null) {
        break missingId;
      }

      id = R.id.rb_filter_exposure;
      RadioButton rbFilterExposure = (RadioButton) rootView.findViewById(id);
      if (rbFilterExposure == null) {
        break missingId;
      }

      id = R.id.rb_filter_hue;
      RadioButton rbFilterHue = (RadioButton) rootView.findViewById(id);
      if (rbFilterHue == null) {
        break missingId;
      }

      id = R.id.rb_filter_saturation;
      RadioButton rbFilterSaturation = (RadioButton) rootView.findViewById(id);
      if (rbFilterSaturation == null) {
        break missingId;
      }

      // The first of several lookups cast to the app's own view classes. The layout must declare
      // RulerView at this ID for the cast to succeed.
      id = R.id.ruler_view;
      RulerView rulerView = (RulerView) rootView.findViewById(id);
      if (rulerView == null) {
        break missingId;
      }

      // Kept as seekBarFilter here and stored in the rangeSeekBar field.
      id = R.id.seek_bar_filter;
      RangeSeekBar seekBarFilter = (RangeSeekBar) rootView.findViewById(id);
      if (seekBarFilter == null) {
        break missingId;
      }

      // The ID is used exactly as written, with mixed casing, so renaming it in the layout must be
      // matched here.
      id = R.id.surfaceView_camera;
      AspectRatioSurfaceView surfaceViewCamera = (AspectRatioSurfaceView) rootView.findViewById(id);
      if (surfaceViewCamera == null) {
        break missingId;
      }

      id = R.id.tv_altitude;
      TextView tvAltitude = (TextView) rootView.findViewById(id);
      if (tvAltitude == null) {
        break missingId;
      }

      id = R.id.tv_connect_state;
      TextView tvConnectState = (TextView) rootView.findViewById(id);
      if (tvConnectState == null) {
        break missingId;
      }

      id = R.id.tv_filter_restore;
      TextView tvFilterRestore = (TextView) rootView.findViewById(id);
      if (tvFilterRestore == null) {
        break missingId;
      }

      id = R.id.tv_latitude;
      TextView tvLatitude = (TextView) rootView.findViewById(id);
      if (tvLatitude == null) {
        break missingId;
      }

      id = R.id.tv_longitude;
      TextView tvLongitude = (TextView) rootView.findViewById(id);
      if (tvLongitude == null) {
        break missingId;
      }

      id = R.id.tv_scale_value;
      TextView tvScaleValue = (TextView) rootView.findViewById(id);
      if (tvScaleValue == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      TextView tvVideoTime = (TextView) rootView.findViewById(id);
      if (tvVideoTime == null) {
        break missingId;
      }

      id = R.id.tv_watch_mode_name;
      TextView tvWatchModeName = (TextView) rootView.findViewById(id);
      if (tvWatchModeName == null) {
        break missingId;
      }

      id = R.id.view_back;
      ImageView viewBack = (ImageView) rootView.findViewById(id);
      if (viewBack == null) {
        break missingId;
      }

      // No cast is applied, since the field is a plain View; only absence can fail this lookup.
      id = R.id.view_battery_progress;
      View viewBatteryProgress = rootView.findViewById(id);
      if (viewBatteryProgress == null) {
        break missingId;
      }

      id = R.id.view_charging;
      View viewCharging = rootView.findViewById(id);
      if (viewCharging == null) {
        break missingId;
      }

      id = R.id.view_unconnected_bottom;
      View viewUnconnectedBottom = rootView.findViewById(id);
      if (viewUnconnectedBottom == null) {
        break missingId;
      }

      // The last lookup. Only after it succeeds is the binding constructed.
      id = R.id.w_image_view;
      TransformativeImageView wImageView = (TransformativeImageView) rootView.findViewById(id);
      if (wImageView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is cast to RelativeLayout
      // here, so a layout whose root is another class fails with ClassCastException. The argument
      // order must match the constructor's parameter order exactly.
      return new ActivityCameraBinding((RelativeLayout) rootView, btnAlbum, btnFilterDown,
          btnFilterUp, btnFinderscope, btnPhotoVideoSwitch, btnRequestLocationPermission, btnStar,
          btnTakePhoto, btnTypeConnect, btnTypeSetting, btnZoomDown, btnZoomUp, cbFilter,
          cbFilterAuto, ivWatchClose, layoutBattery, layoutFilter, layoutFilterGroup,
          layoutFilterProgress, layoutLeftMenu, layoutLine, layoutLine1, layoutRightMenu,
          layoutSetting, layoutTopMenu, layoutUnconnected, layoutVideoTime, layoutZoom,
          radioGroupFilter, rbFilterBrightness, rbFilterContrast, rbFilterExposure, rbFilterHue,
          rbFilterSaturation, rulerView, seekBarFilter, surfaceViewCamera, tvAltitude,
          tvConnectState, tvFilterRestore, tvLatitude, tvLongitude, tvScaleValue, tvVideoTime,
          tvWatchModeName, viewBack, viewBatteryProgress, viewCharging, viewUnconnectedBottom,
          wImageView);
    }
    // Reached only through a break, with id set to the failed lookup. getResourceName turns the
    // numeric ID into its full resource name, so the message is readable. It throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with the resource name appended, for
    // example "Missing required view with ID: " followed by the full name of btn_star if that view
    // were absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
