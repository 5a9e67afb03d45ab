/*
 * Binds the activity_finderscope layout, a RelativeLayout root holding a camera PreviewView, zoom
 * controls, an exposure seek bar, a ruler view, latitude and longitude text views, guide images
 * and a set of button layouts. inflate creates the view tree and passes it to bind. bind looks
 * each child up by id in a fixed order and stops at the first one that is absent, throwing with
 * that id's resource name. Otherwise it hands all 38 views to the private constructor. The
 * resulting object only holds final references and keeps no other state.
 */
package com.app.starsage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;
import com.app.starsage.ui.view.LongClickImageView;
import com.app.starsage.ui.view.RulerView;
import com.jaygoo.widget.VerticalRangeSeekBar;

/**
 * Each public field is fixed at construction and never null, because bind refuses to build the
 * object when any lookup fails. Many fields carry names that differ from their view ids, so the
 * view a field holds is the one passed in its constructor slot.
 */
public final class ActivityFinderscopeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the Button found under id btn_request_location_permission.
   */
  @NonNull
  public final Button btnLocationPermission;

  /**
   * Holds the ImageView found under id ivCameraBg.
   */
  @NonNull
  public final ImageView ivSkin;

  /**
   * guideStepFirst, guideStepSecond and guideStepThird hold the ImageViews with ids iv_guide_1,
   * iv_guide_2 and iv_guide_3 respectively.
   */
  @NonNull
  public final ImageView guideStepFirst;

  @NonNull
  public final ImageView guideStepSecond;

  @NonNull
  public final ImageView guideStepThird;

  /**
   * btnZoomOut holds the LongClickImageView with id ivZoomDown, and btnZoomIn holds the one with
   * id ivZoomUp.
   */
  @NonNull
  public final LongClickImageView btnZoomOut;

  @NonNull
  public final LongClickImageView btnZoomIn;

  /**
   * Holds the ConstraintLayout with id layout_guide. btnGuide below holds the LinearLayout with id
   * layout_guide_btn.
   */
  @NonNull
  public final ConstraintLayout guideLayout;

  @NonNull
  public final LinearLayout btnGuide;

  @NonNull
  public final RelativeLayout layoutLongitudeLatitude;

  /**
   * Holds the LinearLayout found under id layout_mj.
   */
  @NonNull
  public final LinearLayout btnUsbCamera;

  /**
   * Holds the LinearLayout with id layout_night_vision. The one with id llExposure is a different
   * view and goes to exposureLayout.
   */
  @NonNull
  public final LinearLayout btnExposure;

  @NonNull
  public final RelativeLayout layoutRulerView;

  /**
   * skinContainer holds the ConstraintLayout with id layout_skin, and btnSkin holds the
   * LinearLayout with id layout_skin_btn.
   */
  @NonNull
  public final ConstraintLayout skinContainer;

  @NonNull
  public final LinearLayout btnSkin;

  /**
   * Holds the LinearLayout found under id layout_star.
   */
  @NonNull
  public final LinearLayout btnEyepiece;

  @NonNull
  public final RelativeLayout layoutTop;

  /**
   * Holds the LinearLayout found under id layout_xj.
   */
  @NonNull
  public final LinearLayout btnConnect;

  @NonNull
  public final LinearLayout exposureLayout;

  @NonNull
  public final LinearLayout llLatitude;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llLongitude;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llZoom;

  @NonNull
  public final PreviewView previewView;

  /**
   * Holds the RulerView with id rulerView. The RelativeLayout with id layout_rulerView is held
   * separately in layoutRulerView.
   */
  @NonNull
  public final RulerView angleRuler;

  /**
   * Holds the VerticalRangeSeekBar found under id sbExposureCompensation.
   */
  @NonNull
  public final VerticalRangeSeekBar exposureSeekBar;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLongitude;

  /**
   * toggleHint holds the TextView with id tv_night_vision_tip, and toggleIndicator holds the one
   * with id tv_tip.
   */
  @NonNull
  public final TextView toggleHint;

  @NonNull
  public final TextView toggleIndicator;

  /**
   * Holds the TextView with id tvZoomNum. tvZoomNumX below is a different TextView, with id
   * tvZoomNumX.
   */
  @NonNull
  public final TextView tvZoomRatio;

  @NonNull
  public final TextView tvZoomNumX;

  /**
   * Holds the ImageView found under id view_back.
   */
  @NonNull
  public final ImageView btnBack;

  /**
   * The four skinMark fields hold the plain Views with ids viewBottom, viewLeft, viewRight and
   * viewTop, in that order.
   */
  @NonNull
  public final View skinMarkBottom;

  @NonNull
  public final View skinMarkLeft;

  @NonNull
  public final View skinMarkRight;

  @NonNull
  public final View skinMarkTop;

  /**
   * Takes the views in the order bind finds them and stores each under its field name, while the
   * parameter names follow the layout ids. Many parameters share a type (LinearLayout, TextView,
   * ImageView, View). Swapping two such arguments still compiles but binds fields to the wrong
   * views.
   */
  private ActivityFinderscopeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRequestLocationPermission, @NonNull ImageView ivCameraBg,
      @NonNull ImageView ivGuide1, @NonNull ImageView ivGuide2, @NonNull ImageView ivGuide3,
      @NonNull LongClickImageView ivZoomDown, @NonNull LongClickImageView ivZoomUp,
      @NonNull ConstraintLayout layoutGuide, @NonNull LinearLayout layoutGuideBtn,
      @NonNull RelativeLayout layoutLongitudeLatitude, @NonNull LinearLayout layoutMj,
      @NonNull LinearLayout layoutNightVision, @NonNull RelativeLayout layoutRulerView,
      @NonNull ConstraintLayout layoutSkin, @NonNull LinearLayout layoutSkinBtn,
      @NonNull LinearLayout layoutStar, @NonNull RelativeLayout layoutTop,
      @NonNull LinearLayout layoutXj, @NonNull LinearLayout llExposure,
      @NonNull LinearLayout llLatitude, @NonNull LinearLayout llLeft,
      @NonNull LinearLayout llLongitude, @NonNull LinearLayout llRight, @NonNull LinearLayout llZoom,
      @NonNull PreviewView previewView, @NonNull RulerView rulerView,
      @NonNull VerticalRangeSeekBar sbExposureCompensation, @NonNull TextView tvLatitude,
      @NonNull TextView tvLongitude, @NonNull TextView tvNightVisionTip, @NonNull TextView tvTip,
      @NonNull TextView tvZoomNum, @NonNull TextView tvZoomNumX, @NonNull ImageView viewBack,
      @NonNull View viewBottom, @NonNull View viewLeft, @NonNull View viewRight,
      @NonNull View viewTop) {
    // Plain assignments, one per field. Nothing here checks for null, because bind has already
    // done that.
    this.rootView = rootView;
    this.btnLocationPermission = btnRequestLocationPermission;
    this.ivSkin = ivCameraBg;
    this.guideStepFirst = ivGuide1;
    this.guideStepSecond = ivGuide2;
    this.guideStepThird = ivGuide3;
    this.btnZoomOut = ivZoomDown;
    this.btnZoomIn = ivZoomUp;
    this.guideLayout = layoutGuide;
    this.btnGuide = layoutGuideBtn;
    this.layoutLongitudeLatitude = layoutLongitudeLatitude;
    this.btnUsbCamera = layoutMj;
    this.btnExposure = layoutNightVision;
    this.layoutRulerView = layoutRulerView;
    this.skinContainer = layoutSkin;
    this.btnSkin = layoutSkinBtn;
    this.btnEyepiece = layoutStar;
    this.layoutTop = layoutTop;
    this.btnConnect = layoutXj;
    this.exposureLayout = llExposure;
    this.llLatitude = llLatitude;
    this.llLeft = llLeft;
    this.llLongitude = llLongitude;
    this.llRight = llRight;
    this.llZoom = llZoom;
    this.previewView = previewView;
    this.angleRuler = rulerView;
    this.exposureSeekBar = sbExposureCompensation;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
    this.toggleHint = tvNightVisionTip;
    this.toggleIndicator = tvTip;
    this.tvZoomRatio = tvZoomNum;
    this.tvZoomNumX = tvZoomNumX;
    this.btnBack = viewBack;
    this.skinMarkBottom = viewBottom;
    this.skinMarkLeft = viewLeft;
    this.skinMarkRight = viewRight;
    this.skinMarkTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinderscopeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root. Those come from
    // whatever container the caller later adds the view to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinderscopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, which is what
    // bind needs, while a given parent still supplies layout params. Attaching happens by hand
    // afterwards, so attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_finderscope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout root of activity_finderscope, or a view tree with the same
   * ids. Each findViewById searches rootView and its descendants.
   */
  @NonNull
  public static ActivityFinderscopeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // id is assigned before each lookup, so at a break it always holds the id that just failed.
      // Example: if btn_request_location_permission and ivCameraBg are present but iv_guide_1 is
      // absent, the break leaves id equal to R.id.iv_guide_1 and no later lookup runs.
      id = R.id.btn_request_location_permission;
      Button btnRequestLocationPermission = rootView.findViewById(id);
      if (btnRequestLocationPermission == null) {
        break missingId;
      }

      id = R.id.ivCameraBg;
      ImageView ivCameraBg = rootView.findViewById(id);
      if (ivCameraBg == null) {
        break missingId;
      }

      id = R.id.iv_guide_1;
      ImageView ivGuide1 = rootView.findViewById(id);
      if (ivGuide1 == null) {
        break missingId;
      }

      id = R.id.iv_guide_2;
      ImageView ivGuide2 = rootView.findViewById(id);
      if (ivGuide2 == null) {
        break missingId;
      }

      id = R.id.iv_guide_3;
      ImageView ivGuide3 = rootView.findViewById(id);
      if (ivGuide3 == null) {
        break missingId;
      }

      id = R.id.ivZoomDown;
      LongClickImageView ivZoomDown = rootView.findViewById(id);
      if (ivZoomDown == null) {
        break missingId;
      }

      id = R.id.ivZoomUp;
      LongClickImageView ivZoomUp = rootView.findViewById(id);
      if (ivZoomUp == null) {
        break missingId;
      }

      id = R.id.layout_guide;
      ConstraintLayout layoutGuide = rootView.findViewById(id);
      if (layoutGuide == null) {
        break missingId;
      }

      id = R.id.layout_guide_btn;
      LinearLayout layoutGuideBtn = rootView.findViewById(id);
      if (layoutGuideBtn == null) {
        break missingId;
      }

      id = R.id.layout_longitude_latitude;
      RelativeLayout layoutLongitudeLatitude = rootView.findViewById(id);
      if (layoutLongitudeLatitude == null) {
        break missingId;
      }

      id = R.id.layout_mj;
      LinearLayout layoutMj = rootView.findViewById(id);
      if (layoutMj == null) {
        break missingId;
      }

      id = R.id.layout_night_vision;
      LinearLayout layoutNightVision = rootView.findViewById(id);
      if (layoutNightVision == null) {
        break missingId;
      }

      id = R.id.layout_rulerView;
      RelativeLayout layoutRulerView = rootView.findViewById(id);
      if (layoutRulerView == null) {
        break missingId;
      }

      id = R.id.layout_skin;
      ConstraintLayout layoutSkin = rootView.findViewById(id);
      if (layoutSkin == null) {
        break missingId;
      }

      id = R.id.layout_skin_btn;
      LinearLayout layoutSkinBtn = rootView.findViewById(id);
      if (layoutSkinBtn == null) {
        break missingId;
      }

      id = R.id.layout_star;
      LinearLayout layoutStar = rootView.findViewById(id);
      if (layoutStar == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_xj;
      LinearLayout layoutXj = rootView.findViewById(id);
      if (layoutXj == null) {
        break missingId;
      }

      id = R.id.llExposure;
      LinearLayout llExposure = rootView.findViewById(id);
      if (llExposure == null) {
        break missingId;
      }

      id = R.id.llLatitude;
      LinearLayout llLatitude = rootView.findViewById(id);
      if (llLatitude == null) {
        break missingId;
      }

      id = R.id.llLeft;
      LinearLayout llLeft = rootView.findViewById(id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.llLongitude;
      LinearLayout llLongitude = rootView.findViewById(id);
      if (llLongitude == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayout llRight = rootView.findViewById(id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.llZoom;
      LinearLayout llZoom = rootView.findViewById(id);
      if (llZoom == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.rulerView;
      RulerView rulerView = rootView.findViewById(id);
      if (rulerView == null) {
        break missingId;
      }

      id = R.id.sbExposureCompensation;
      VerticalRangeSeekBar sbExposureCompensation = rootView.findViewById(id);
      if (sbExposureCompensation == null) {
        break missingId;
      }

      id = R.id.tvLatitude;
      TextView tvLatitude = rootView.findViewById(id);
      if (tvLatitude == null) {
        break missingId;
      }

      id = R.id.tvLongitude;
      TextView tvLongitude = rootView.findViewById(id);
      if (tvLongitude == null) {
        break missingId;
      }

      id = R.id.tv_night_vision_tip;
      TextView tvNightVisionTip = rootView.findViewById(id);
      if (tvNightVisionTip == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvZoomNum;
      TextView tvZoomNum = rootView.findViewById(id);
      if (tvZoomNum == null) {
        break missingId;
      }

      id = R.id.tvZoomNumX;
      TextView tvZoomNumX = rootView.findViewById(id);
      if (tvZoomNumX == null) {
        break missingId;
      }

      id = R.id.view_back;
      ImageView viewBack = rootView.findViewById(id);
      if (viewBack == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewLeft;
      View viewLeft = rootView.findViewById(id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.viewRight;
      View viewRight = rootView.findViewById(id);
      if (viewRight == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments must stay in the constructor's
      // parameter order. The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new ActivityFinderscopeBinding((RelativeLayout) rootView, btnRequestLocationPermission,
          ivCameraBg, ivGuide1, ivGuide2, ivGuide3, ivZoomDown, ivZoomUp, layoutGuide,
          layoutGuideBtn, layoutLongitudeLatitude, layoutMj, layoutNightVision, layoutRulerView,
          layoutSkin, layoutSkinBtn, layoutStar, layoutTop, layoutXj, llExposure, llLatitude, llLeft,
          llLongitude, llRight, llZoom, previewView, rulerView, sbExposureCompensation, tvLatitude,
          tvLongitude, tvNightVisionTip, tvTip, tvZoomNum, tvZoomNumX, viewBack, viewBottom, viewLeft,
          viewRight, viewTop);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so for the example above the message ends in id/iv_guide_1.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning means callers of bind and inflate never receive a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
