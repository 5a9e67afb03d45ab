/*
 * Holds typed references to the act_photoview_horizontal layout's views: a LinearLayout root,
 * delete and gesture icons, a gesture layout, a CommonTitle and a ViewPager, with no bottom bar.
 * It builds them by inflating the layout or by binding an existing tree.
 */
package com.app.starsage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.app.starsage.R;
import com.app.starsage.ui.view.CommonTitle;

public final class ActPhotoviewHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivGesture;

  @NonNull
  public final RelativeLayout layoutGesture;

  @NonNull
  public final CommonTitle mCommonTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The constructor is private, so an instance exists only after bind has found all five required
   * views.
   */
  private ActPhotoviewHorizontalBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDel,
      @NonNull ImageView ivGesture, @NonNull RelativeLayout layoutGesture,
      @NonNull CommonTitle mCommonTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.ivGesture = ivGesture;
    this.layoutGesture = layoutGesture;
    this.mCommonTitle = mCommonTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPhotoviewHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays unattached, and the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPhotoviewHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added only when asked, so bind receives the
    // layout root itself.
    View root = inflater.inflate(R.layout.act_photoview_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPhotoviewHorizontalBinding bind(@NonNull View rootView) {
    // The id keeps the last id looked up, which the exception below turns into a resource name.
    int id;
    // The first missing view breaks out of this block. Example: without mCommonTitle, id equals
    // R.id.mCommonTitle when the error is built.
    missingId: {
      id = R.id.ivDel;
      ImageView ivDel = (ImageView) rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_gesture;
      ImageView ivGesture = (ImageView) rootView.findViewById(id);
      if (ivGesture == null) {
        break missingId;
      }

      id = R.id.layout_gesture;
      RelativeLayout layoutGesture = (RelativeLayout) rootView.findViewById(id);
      if (layoutGesture == null) {
        break missingId;
      }

      id = R.id.mCommonTitle;
      CommonTitle mCommonTitle = (CommonTitle) rootView.findViewById(id);
      if (mCommonTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root view is cast to LinearLayout, so binding a tree with a different root type throws
      // a ClassCastException.
      return new ActPhotoviewHorizontalBinding((LinearLayout) rootView, ivDel, ivGesture,
          layoutGesture, mCommonTitle, viewPager);
    }
    // This runs only when some lookup returned null, and it reports that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
