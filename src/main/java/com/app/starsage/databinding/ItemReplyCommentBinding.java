/*
 * Holds the views of one reply-to-comment item under a ConstraintLayout: the user's avatar, name,
 * reply text and time, the other party's comment and post title, and a delete image. Both inflate
 * overloads load item_reply_comment and route through bind. bind resolves seven IDs in order and
 * throws a NullPointerException carrying the resource name of the first one not found. The holder
 * keeps no state beyond these references.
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

/** 回复评论视图 */
public final class ItemReplyCommentBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; a root of a different type fails there with
   * ClassCastException after every ID has been found.
   */
  @NonNull private final ConstraintLayout rootView;

  /** 自己的头像 */
  @NonNull public final ImageView headPortraitImage;

  /** 自己的昵称 */
  @NonNull public final TextView authorNameText;

  /** 自己回复的评论 */
  @NonNull public final TextView commentText;

  /** 自己回复的时间 */
  @NonNull public final TextView commentTimeText;

  /** 别人的评论 */
  @NonNull public final TextView othersCommentText;

  /** 别人的帖子标题 */
  @NonNull public final TextView postsOthersTitleText;

  /** 删除回复按钮 */
  @NonNull public final ImageView deleteReplyCommentImage;

  private ItemReplyCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headPortraitImage,
      @NonNull TextView authorNameText,
      @NonNull TextView commentText, @NonNull TextView commentTimeText,
      @NonNull TextView othersCommentText,
      @NonNull TextView postsOthersTitleText,
      @NonNull ImageView deleteReplyCommentImage) {
    this.rootView = rootView;
    this.headPortraitImage = headPortraitImage;
    this.authorNameText = authorNameText;
    this.commentText = commentText;
    this.commentTimeText = commentTimeText;
    this.othersCommentText = othersCommentText;
    this.postsOthersTitleText = postsOthersTitleText;
    this.deleteReplyCommentImage = deleteReplyCommentImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReplyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout_ attributes become layout
    // params suited to that parent; attachToRoot is false, so the call returns the item root
    // itself.
    View root = inflater.inflate(R.layout.item_reply_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplyCommentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Several IDs here, such as iv_head_portrait and tv_author_name, also appear in the other item
    // holders; each lookup is scoped to rootView's subtree, so that sharing does not mix items up.
    missingId: {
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

      id = R.id.tv_comment;
      TextView commentText = rootView.findViewById(id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.tv_comment_time;
      TextView commentTimeText = rootView.findViewById(id);
      if (commentTimeText == null) {
        break missingId;
      }

      id = R.id.tv_others_comment;
      TextView othersCommentText = rootView.findViewById(id);
      if (othersCommentText == null) {
        break missingId;
      }

      id = R.id.tv_posts_others_title;
      TextView postsOthersTitleText = rootView.findViewById(id);
      if (postsOthersTitleText == null) {
        break missingId;
      }

      id = R.id.view_del_reply_comment;
      ImageView deleteReplyCommentImage = rootView.findViewById(id);
      if (deleteReplyCommentImage == null) {
        break missingId;
      }

      return new ItemReplyCommentBinding((ConstraintLayout) rootView, headPortraitImage,
          authorNameText, commentText, commentTimeText, othersCommentText, postsOthersTitleText,
          deleteReplyCommentImage);
    }
    // Example: if tv_others_comment is absent, the four earlier lookups succeed, id stays
    // R.id.tv_others_comment, and the two later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
