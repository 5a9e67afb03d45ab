/*
 * Holds the five views of one history entry, two images and three texts, under a ConstraintLayout
 * root. Callers either inflate the item_history layout, optionally into a parent, or bind a view
 * they already have. Both paths reach bind, which checks the five IDs in a fixed order and throws
 * on the first absent one, so no field of a built instance is null.
 */
package com.app.starsage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;

/** 历史记录视图 */
public final class ItemHistoryBinding implements ViewBinding {
  /**
   * Root passed to bind and cast to ConstraintLayout there; a root of any other type makes bind
   * fail with ClassCastException after all five lookups succeed.
   */
  @NonNull private final ConstraintLayout rootView;

  /** 内容图片 */
  @NonNull public final ImageView contentImage;

  /** 头像图片 */
  @NonNull public final ImageView headPortraitImage;

  /** 作者名 */
  @NonNull public final TextView authorNameText;

  /** 时间 */
  @NonNull public final TextView timeText;

  /** 标题 */
  @NonNull public final TextView titleText;

  private ItemHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contentImage,
      @NonNull ImageView headPortraitImage,
      @NonNull TextView authorNameText, @NonNull TextView timeText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.headPortraitImage = headPortraitImage;
    this.authorNameText = authorNameText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the layout's root are not turned into layout params,
   * and the view is attached nowhere.
   */
  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Example: if iv_head_portrait is absent, contentImage is found, id is left at
    // R.id.iv_head_portrait, the break skips the three text lookups, and the thrown message names
    // that resource.
    missingId: {
      id = R.id.iv_content;
      ImageView contentImage = rootView.findViewById(id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.iv_head_portrait;
      ImageView headPortraitImage = rootView.findViewById(id);
      if (headPortraitImage == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView authorNameText = rootView.findViewById(id);
      if (authorNameText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemHistoryBinding((ConstraintLayout) rootView, contentImage, headPortraitImage,
          authorNameText, timeText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
