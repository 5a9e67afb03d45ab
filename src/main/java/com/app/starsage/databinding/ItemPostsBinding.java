/*
 * Holds the six views of one post item under a ConstraintLayout: avatar, picture, author, content,
 * publish time and a delete image. inflate loads item_posts, optionally adds it to a parent, and
 * hands the root to bind. bind checks the six IDs in field order and returns a fully populated
 * holder or throws. Callers set data through the public final fields, which cannot be reassigned,
 * although the views they point to stay mutable.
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

/** 帖子视图 */
public final class ItemPostsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout so callers can use its
   * constraint APIs without a cast.
   */
  @NonNull private final ConstraintLayout rootView;

  /** 头像 */
  @NonNull public final ImageView headPortraitImage;

  /** 图片 */
  @NonNull public final ImageView postsPicImage;

  /** 发布人 */
  @NonNull public final TextView authorNameText;

  /** 内容 */
  @NonNull public final TextView contentText;

  /** 时间 */
  @NonNull public final TextView publishTimeText;

  /** 删除 */
  @NonNull public final ImageView deletePostsImage;

  private ItemPostsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headPortraitImage,
      @NonNull ImageView postsPicImage,
      @NonNull TextView authorNameText, @NonNull TextView contentText,
      @NonNull TextView publishTimeText,
      @NonNull ImageView deletePostsImage) {
    this.rootView = rootView;
    this.headPortraitImage = headPortraitImage;
    this.postsPicImage = postsPicImage;
    this.authorNameText = authorNameText;
    this.contentText = contentText;
    this.publishTimeText = publishTimeText;
    this.deletePostsImage = deletePostsImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): with no parent the result is detached, and the
   * layout params from its root's XML are dropped.
   */
  @NonNull
  public static ItemPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The lookup order matters only for error reporting: with both tv_content and view_del_posts
    // absent, the message names tv_content, because the break leaves the block before
    // view_del_posts is tried.
    missingId: {
      id = R.id.iv_head_portrait;
      ImageView headPortraitImage = rootView.findViewById(id);
      if (headPortraitImage == null) {
        break missingId;
      }

      id = R.id.iv_posts_pic;
      ImageView postsPicImage = rootView.findViewById(id);
      if (postsPicImage == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView authorNameText = rootView.findViewById(id);
      if (authorNameText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      TextView publishTimeText = rootView.findViewById(id);
      if (publishTimeText == null) {
        break missingId;
      }

      id = R.id.view_del_posts;
      ImageView deletePostsImage = rootView.findViewById(id);
      if (deletePostsImage == null) {
        break missingId;
      }

      // Argument order must match the constructor's; neighbours of the same type, such as the two
      // leading ImageViews, would still compile if swapped.
      return new ItemPostsBinding((ConstraintLayout) rootView, headPortraitImage, postsPicImage,
          authorNameText, contentText, publishTimeText, deletePostsImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
