/*
 * Collects the three views of the activity_user_header_corp tree (a CropImageView from the
 * simplecropview library, a Toolbar and a confirm TextView) behind final fields. Both inflate
 * overloads go through bind, which checks all three IDs before building the object.
 */
package com.app.starsage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;
import com.isseiaoki.simplecropview.CropImageView;

/**
 * Binding for R.layout.activity_user_header_corp: the crop view for a new avatar and its toolbar
 * with the confirm action.
 */
public final class ActivityUserHeaderCorpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The class comes from the simplecropview library; bind casts the view found under
   * crop_image_view to it.
   */
  @NonNull
  public final CropImageView cropImageView;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar; a layout using the
   * framework class under this ID fails the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvConfirm;

  private ActivityUserHeaderCorpBinding(@NonNull LinearLayout rootView,
      @NonNull CropImageView cropImageView, @NonNull Toolbar toolbar, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
    this.toolbar = toolbar;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserHeaderCorpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserHeaderCorpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attachToParent is true, so the view returned is the layout
    // root and not parent.
    View root = inflater.inflate(R.layout.activity_user_header_corp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserHeaderCorpBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // Lookups run in field order: crop_image_view, toolbar, tv_confirm. If the first two exist and
    // tv_confirm does not, id is R.id.tv_confirm when the block is left.
    missingId: {
      id = R.id.crop_image_view;
      CropImageView cropImageView = rootView.findViewById(id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityUserHeaderCorpBinding((LinearLayout) rootView, cropImageView, toolbar,
          tvConfirm);
    }
    // Turns the failed int ID back into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
