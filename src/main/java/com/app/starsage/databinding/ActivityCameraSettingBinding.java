/*
 * Gives typed access to the views of the activity_camera_setting layout: a title and four setting
 * rows (continuous capture, interval, horizontal mirror, vertical mirror), each made of a
 * RelativeLayout container, a TextView and an icon View. Both inflate overloads build the tree
 * from that layout and pass its root to bind, which can also be called on a root inflated
 * elsewhere. bind looks up every child by ID and calls the private constructor only after all of
 * them are found, so a built binding holds no null view. The first missing child ends binding with
 * a NullPointerException naming its resource.
 */
package com.app.starsage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;
import com.app.starsage.ui.view.CommonTitle;

public final class ActivityCameraSettingBinding implements ViewBinding {
  /**
   * Root of the bound layout, kept private and exposed through getRoot; it is typed LinearLayout
   * because bind casts the root view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView continuousCaptureSwitchText;

  @NonNull
  public final View continuousCaptureSwitchIcon;

  @NonNull
  public final CommonTitle titleView;

  @NonNull
  public final View intervalIcon;

  @NonNull
  public final RelativeLayout continuousCaptureSwitchLayout;

  @NonNull
  public final RelativeLayout intervalSwitchLayout;

  @NonNull
  public final RelativeLayout mirrorHorizontalSwitchLayout;

  @NonNull
  public final RelativeLayout mirrorVerticalSwitchLayout;

  @NonNull
  public final TextView intervalValueText;

  @NonNull
  public final View mirrorHorizontalSwitchIcon;

  @NonNull
  public final TextView mirrorHorizontalSwitchText;

  @NonNull
  public final TextView mirrorVerticalSwitchText;

  @NonNull
  public final View mirrorVerticalSwitchIcon;

  private ActivityCameraSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView continuousCaptureSwitchText, @NonNull View continuousCaptureSwitchIcon,
      @NonNull CommonTitle titleView, @NonNull View intervalIcon,
      @NonNull RelativeLayout continuousCaptureSwitchLayout,
      @NonNull RelativeLayout intervalSwitchLayout,
      @NonNull RelativeLayout mirrorHorizontalSwitchLayout,
      @NonNull RelativeLayout mirrorVerticalSwitchLayout, @NonNull TextView intervalValueText,
      @NonNull View mirrorHorizontalSwitchIcon, @NonNull TextView mirrorHorizontalSwitchText,
      @NonNull TextView mirrorVerticalSwitchText, @NonNull View mirrorVerticalSwitchIcon) {
    this.rootView = rootView;
    this.continuousCaptureSwitchText = continuousCaptureSwitchText;
    this.continuousCaptureSwitchIcon = continuousCaptureSwitchIcon;
    this.titleView = titleView;
    this.intervalIcon = intervalIcon;
    this.continuousCaptureSwitchLayout = continuousCaptureSwitchLayout;
    this.intervalSwitchLayout = intervalSwitchLayout;
    this.mirrorHorizontalSwitchLayout = mirrorHorizontalSwitchLayout;
    this.mirrorVerticalSwitchLayout = mirrorVerticalSwitchLayout;
    this.intervalValueText = intervalValueText;
    this.mirrorHorizontalSwitchIcon = mirrorHorizontalSwitchIcon;
    this.mirrorHorizontalSwitchText = mirrorHorizontalSwitchText;
    this.mirrorVerticalSwitchText = mirrorVerticalSwitchText;
    this.mirrorVerticalSwitchIcon = mirrorVerticalSwitchIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container, and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself rather than
    // parent, which is what bind needs; a parent, when present, still supplies the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_camera_setting, parent, false);
    // Attaching is done by hand afterwards; passing true with a null parent throws a
    // NullPointerException at addView, so a true flag needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraSettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // reaching the error path with id still holding the ID that failed.
    missingId: {
      // Lookups run in alphabetical order of ID name, and that order decides which ID is reported:
      // with both rl_interval_switch and view_interval_icon absent, only rl_interval_switch
      // appears in the message.
      id = R.id.common_title;
      CommonTitle titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.rl_continuous_capture_switch;
      RelativeLayout continuousCaptureSwitchLayout = rootView.findViewById(id);
      if (continuousCaptureSwitchLayout == null) {
        break missingId;
      }

      id = R.id.rl_interval_switch;
      RelativeLayout intervalSwitchLayout = rootView.findViewById(id);
      if (intervalSwitchLayout == null) {
        break missingId;
      }

      id = R.id.rl_mirror_horizontal_switch;
      RelativeLayout mirrorHorizontalSwitchLayout = rootView.findViewById(id);
      if (mirrorHorizontalSwitchLayout == null) {
        break missingId;
      }

      id = R.id.rl_mirror_vertical_switch;
      RelativeLayout mirrorVerticalSwitchLayout = rootView.findViewById(id);
      if (mirrorVerticalSwitchLayout == null) {
        break missingId;
      }

      id = R.id.tv_continuous_capture_switch;
      TextView continuousCaptureSwitchText = rootView.findViewById(id);
      if (continuousCaptureSwitchText == null) {
        break missingId;
      }

      id = R.id.tv_interval_value;
      TextView intervalValueText = rootView.findViewById(id);
      if (intervalValueText == null) {
        break missingId;
      }

      id = R.id.tv_mirror_horizontal_switch;
      TextView mirrorHorizontalSwitchText = rootView.findViewById(id);
      if (mirrorHorizontalSwitchText == null) {
        break missingId;
      }

      id = R.id.tv_mirror_vertical_switch;
      TextView mirrorVerticalSwitchText = rootView.findViewById(id);
      if (mirrorVerticalSwitchText == null) {
        break missingId;
      }

      id = R.id.view_continuous_capture_switch_icon;
      View continuousCaptureSwitchIcon = rootView.findViewById(id);
      if (continuousCaptureSwitchIcon == null) {
        break missingId;
      }

      id = R.id.view_interval_icon;
      View intervalIcon = rootView.findViewById(id);
      if (intervalIcon == null) {
        break missingId;
      }

      id = R.id.view_mirror_horizontal_switch_icon;
      View mirrorHorizontalSwitchIcon = rootView.findViewById(id);
      if (mirrorHorizontalSwitchIcon == null) {
        break missingId;
      }

      id = R.id.view_mirror_vertical_switch_icon;
      View mirrorVerticalSwitchIcon = rootView.findViewById(id);
      if (mirrorVerticalSwitchIcon == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ActivityCameraSettingBinding((LinearLayout) rootView, continuousCaptureSwitchText,
          continuousCaptureSwitchIcon, titleView, intervalIcon, continuousCaptureSwitchLayout,
          intervalSwitchLayout, mirrorHorizontalSwitchLayout, mirrorVerticalSwitchLayout,
          intervalValueText, mirrorHorizontalSwitchIcon, mirrorHorizontalSwitchText,
          mirrorVerticalSwitchText, mirrorVerticalSwitchIcon);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name, for example one ending in id/common_title, so the message names the
    // view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
