/*
 * Binds the layout of the photo-result screen and hands out its photo view and action controls as
 * typed fields. inflate inflates without attaching, adds the root to the parent only when asked,
 * and then calls bind. bind resolves the six IDs in a fixed order and stops at the first one it
 * cannot find. Each bind call searches the view tree again and keeps nothing between calls.
 */
package com.app.starsage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;
import com.bm.library.PhotoView;

/**
 * Binding for R.layout.activity_photo_taken: the photo just taken, with back, send, share and
 * delete actions.
 */
public final class ActivityPhotoTakenBinding implements ViewBinding {
  /**
   * getRoot returns this view, the root of the whole inflated layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Button btnShareMoments;

  @NonNull
  public final Button btnShareWechat;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final PhotoView ivPhoto;

  private ActivityPhotoTakenBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnSend, @NonNull Button btnShareMoments, @NonNull Button btnShareWechat,
      @NonNull TextView ivBack, @NonNull PhotoView ivPhoto) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnSend = btnSend;
    this.btnShareMoments = btnShareMoments;
    this.btnShareWechat = btnShareWechat;
    this.ivBack = ivBack;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoTakenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the layout params of the XML root are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoTakenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the layout root itself, so bind searches from that
    // root and not from the parent.
    View root = inflater.inflate(R.layout.activity_photo_taken, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoTakenBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // The lookups run in alphabetical order of the field names, so if btn_delete and iv_photo are
    // both absent, btn_delete is the one named.
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_share_moments;
      Button btnShareMoments = rootView.findViewById(id);
      if (btnShareMoments == null) {
        break missingId;
      }

      id = R.id.btn_share_wechat;
      Button btnShareWechat = rootView.findViewById(id);
      if (btnShareWechat == null) {
        break missingId;
      }

      id = R.id.iv_back;
      TextView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      PhotoView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityPhotoTakenBinding((LinearLayout) rootView, btnDelete, btnSend,
          btnShareMoments, btnShareWechat, ivBack, ivPhoto);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
