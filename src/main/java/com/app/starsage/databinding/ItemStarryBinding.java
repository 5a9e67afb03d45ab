/*
 * Holds the nine views of one starry item under a ConstraintLayout: a CardView for the picture,
 * avatar and picture images, a bottom LinearLayout, and texts for comment count, device, name,
 * praise count and title. inflate loads item_starry and hands its root to bind. bind looks the
 * nine IDs up in field order and returns a holder only when every one is found. Fields are public
 * and final, so callers read views straight off the holder and fill them with data.
 */
package com.app.starsage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;

/** 星空条目视图 */
public final class ItemStarryBinding implements ViewBinding {
  /**
   * The view bind received, typed as ConstraintLayout; a root of another type fails bind's final
   * cast even after all nine lookups succeed.
   */
  @NonNull private final ConstraintLayout rootView;

  /** 容器 */
  @NonNull public final CardView picCardView;

  /** 头像 */
  @NonNull public final ImageView avatarImage;

  /** 图片 */
  @NonNull public final ImageView picImage;

  /** 底部 */
  @NonNull public final LinearLayout bottomLayout;

  /** 评论数 */
  @NonNull public final TextView commentNumText;

  /** 设备 */
  @NonNull public final TextView deviceText;

  /** 名字 */
  @NonNull public final TextView nameText;

  /** 赞数 */
  @NonNull public final TextView praiseNumText;

  /** 标题 */
  @NonNull public final TextView titleText;

  private ItemStarryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView picCardView,
      @NonNull ImageView avatarImage, @NonNull ImageView picImage,
      @NonNull LinearLayout bottomLayout,
      @NonNull TextView commentNumText, @NonNull TextView deviceText,
      @NonNull TextView nameText,
      @NonNull TextView praiseNumText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.picCardView = picCardView;
    this.avatarImage = avatarImage;
    this.picImage = picImage;
    this.bottomLayout = bottomLayout;
    this.commentNumText = commentNumText;
    this.deviceText = deviceText;
    this.nameText = nameText;
    this.praiseNumText = praiseNumText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: no parent and no attach, so the layout_ attributes on the item's root
   * are not applied as layout params.
   */
  @NonNull
  public static ItemStarryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStarryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the item root for bind; letting the inflater attach
    // would return parent instead, and the lookups would then search the whole parent.
    View root = inflater.inflate(R.layout.item_starry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStarryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // findViewById searches the whole subtree under rootView, so views nested inside other views,
    // such as inside the card, are found as well as direct children.
    missingId: {
      id = R.id.card_view_pic;
      CardView picCardView = rootView.findViewById(id);
      if (picCardView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView picImage = rootView.findViewById(id);
      if (picImage == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView commentNumText = rootView.findViewById(id);
      if (commentNumText == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView deviceText = rootView.findViewById(id);
      if (deviceText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_praise_num;
      TextView praiseNumText = rootView.findViewById(id);
      if (praiseNumText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemStarryBinding((ConstraintLayout) rootView, picCardView, avatarImage, picImage,
          bottomLayout, commentNumText, deviceText, nameText, praiseNumText, titleText);
    }
    // Example: with layout_bottom missing, the three earlier lookups succeed, id keeps
    // R.id.layout_bottom, and the five text lookups are skipped; the message then names
    // layout_bottom's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
