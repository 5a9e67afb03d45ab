/*
 * Binds the layout of the post-writing screen: the text field, its counter, the picture row, the
 * device row and the back and publish controls. inflate inflates without attaching, adds the root
 * to the parent only on request, and then calls bind. bind looks up eight IDs in a fixed order and
 * throws with the name of the first one that is missing. Nothing is kept between calls; each bind
 * searches the tree again.
 */
package com.app.starsage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;

/**
 * Binding for R.layout.activity_send_posts: the post text, its counter, the picked pictures and the
 * device selector.
 */
public final class ActivitySendPostsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView ivAddPic;

  @NonNull
  public final TextView ivBack;

  /**
   * A LinearLayout container, so code can add and remove picture views inside it.
   */
  @NonNull
  public final LinearLayout llPics;

  /**
   * Also a LinearLayout, so the whole row can take clicks.
   */
  @NonNull
  public final LinearLayout llSelectModel;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvPublish;

  private ActivitySendPostsBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull TextView ivAddPic, @NonNull TextView ivBack, @NonNull LinearLayout llPics,
      @NonNull LinearLayout llSelectModel, @NonNull TextView tvCount, @NonNull TextView tvModel,
      @NonNull TextView tvPublish) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivAddPic = ivAddPic;
    this.ivBack = ivBack;
    this.llPics = llPics;
    this.llSelectModel = llSelectModel;
    this.tvCount = tvCount;
    this.tvModel = tvModel;
    this.tvPublish = tvPublish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendPostsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params of the XML root are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_send_posts, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendPostsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // The lookups follow the alphabetical order of the field names, so if et_content and
    // tv_publish are both absent, et_content is the one reported.
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_add_pic;
      TextView ivAddPic = rootView.findViewById(id);
      if (ivAddPic == null) {
        break missingId;
      }

      id = R.id.iv_back;
      TextView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_pics;
      LinearLayout llPics = rootView.findViewById(id);
      if (llPics == null) {
        break missingId;
      }

      id = R.id.ll_select_model;
      LinearLayout llSelectModel = rootView.findViewById(id);
      if (llSelectModel == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = rootView.findViewById(id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = rootView.findViewById(id);
      if (tvPublish == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivitySendPostsBinding((LinearLayout) rootView, etContent, ivAddPic, ivBack,
          llPics, llSelectModel, tvCount, tvModel, tvPublish);
    }
    // getResourceName gives the full name, such as package:id/tv_count, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
