/*
 * Holds typed references to the act_photoview layout's views: a LinearLayout root, delete and
 * gesture icons, a gesture layout, a CommonTitle, a bottom bar and a ViewPager. It builds them
 * either by inflating the layout or by binding an existing view tree.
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

public final class ActPhotoviewBinding implements ViewBinding {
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
  public final RelativeLayout rlBottom;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The constructor is private, so instances only come from bind, after every required view has
   * been found.
   */
  private ActPhotoviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDel,
      @NonNull ImageView ivGesture, @NonNull RelativeLayout layoutGesture,
      @NonNull CommonTitle mCommonTitle, @NonNull RelativeLayout rlBottom,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.ivGesture = ivGesture;
    this.layoutGesture = layoutGesture;
    this.mCommonTitle = mCommonTitle;
    this.rlBottom = rlBottom;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPhotoviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent nothing is attached, and the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPhotoviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand when asked. This way the returned
    // view is the layout's own root rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.act_photoview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPhotoviewBinding bind(@NonNull View rootView) {
    // The id holds the most recent lookup, so after a failed lookup it names the view that was not
    // found.
    int id;
    // A null lookup breaks out of this block and skips the constructor. Example: if iv_gesture is
    // absent, id is still R.id.iv_gesture and the exception message names it.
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

      id = R.id.rlBottom;
      RelativeLayout rlBottom = (RelativeLayout) rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a tree with any other root type fails this cast with a
      // ClassCastException.
      return new ActPhotoviewBinding((LinearLayout) rootView, ivDel, ivGesture, layoutGesture,
          mCommonTitle, rlBottom, viewPager);
    }
    // This is reached only after one of the lookups above returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
