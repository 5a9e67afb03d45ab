/*
 * Binds the item_comment_detail_header tree to seven final fields: two ImageViews for the author
 * avatar and the post image, and five TextViews for the author name, comment content, count, time
 * and post title. inflate builds the layout and passes it to bind, which resolves the IDs in field
 * order and constructs the binding only after every lookup succeeds.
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
import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;

/**
 * Binding for R.layout.item_comment_detail_header: the comment shown above its replies, with the
 * post it belongs to.
 */
public final class ItemCommentDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the ID author_avatar_image rather than the iv_avatar name used in item_comment, so code
   * moved between the two bindings must switch fields.
   */
  @NonNull
  public final ImageView authorAvatarImage;

  @NonNull
  public final TextView authorNameText;

  @NonNull
  public final TextView commentContentText;

  /**
   * Holds only a TextView; the count shown is whatever text the caller sets.
   */
  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final TextView commentTimeText;

  @NonNull
  public final ImageView postsImage;

  @NonNull
  public final TextView postsTitleText;

  /**
   * Only bind invokes this constructor, after every lookup has returned a view.
   */
  private ItemCommentDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView authorAvatarImage, @NonNull TextView authorNameText,
      @NonNull TextView commentContentText, @NonNull TextView commentCountText,
      @NonNull TextView commentTimeText, @NonNull ImageView postsImage,
      @NonNull TextView postsTitleText) {
    this.rootView = rootView;
    this.authorAvatarImage = authorAvatarImage;
    this.authorNameText = authorNameText;
    this.commentContentText = commentContentText;
    this.commentCountText = commentCountText;
    this.commentTimeText = commentTimeText;
    this.postsImage = postsImage;
    this.postsTitleText = postsTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ItemCommentDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind receives the header's own root even if it is attached afterwards.
    View root = inflater.inflate(R.layout.item_comment_detail_header, parent, false);
    if (attachToParent) {
      // With attachToParent false the root stays detached, and adding it to a parent is left to
      // the caller.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentDetailHeaderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // There are seven lookups. If author_avatar_image and author_name_text exist but
    // comment_content_text does not, the block is left with id set to R.id.comment_content_text.
    missingId: {
      id = R.id.author_avatar_image;
      ImageView authorAvatarImage = rootView.findViewById(id);
      if (authorAvatarImage == null) {
        break missingId;
      }

      id = R.id.author_name_text;
      TextView authorNameText = rootView.findViewById(id);
      if (authorNameText == null) {
        break missingId;
      }

      id = R.id.comment_content_text;
      TextView commentContentText = rootView.findViewById(id);
      if (commentContentText == null) {
        break missingId;
      }

      id = R.id.comment_count_text;
      TextView commentCountText = rootView.findViewById(id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.comment_time_text;
      TextView commentTimeText = rootView.findViewById(id);
      if (commentTimeText == null) {
        break missingId;
      }

      id = R.id.posts_image;
      // A view under posts_image that is not an ImageView throws ClassCastException here instead
      // of reaching the missing-ID path.
      ImageView postsImage = rootView.findViewById(id);
      if (postsImage == null) {
        break missingId;
      }

      id = R.id.posts_title_text;
      TextView postsTitleText = rootView.findViewById(id);
      if (postsTitleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemCommentDetailHeaderBinding((LinearLayout) rootView, authorAvatarImage,
          authorNameText, commentContentText, commentCountText, commentTimeText, postsImage,
          postsTitleText);
    }
    // Converts the failed ID into its package:id/name form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
