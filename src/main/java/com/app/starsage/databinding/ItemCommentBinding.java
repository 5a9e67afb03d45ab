/*
 * Gives typed access to the eight views of item_comment: a divider, an avatar, a reply container
 * with its RecyclerView and all-replies label, and the content, name and time texts. inflate
 * creates the tree, and bind resolves each ID beneath the root and fails on the first absent one.
 * A successful bind yields a binding with no null fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;

/**
 * Binding for R.layout.item_comment: one comment with its nested replies.
 */
public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under divider passes the lookup without a cast failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout replyLayout;

  /**
   * A RecyclerView inside the item; the binding only references it and sets no adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvReplies;

  @NonNull
  public final TextView tvAllReplies;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * The parameter order matches both the field order and the argument list in bind.
   */
  private ItemCommentBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout replyLayout,
      @NonNull RecyclerView rvReplies, @NonNull TextView tvAllReplies, @NonNull TextView tvContent,
      @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivAvatar = ivAvatar;
    this.replyLayout = replyLayout;
    this.rvReplies = rvReplies;
    this.tvAllReplies = tvAllReplies;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a non-null parent but not attaching gives the root layout params generated by
    // that parent's type, while the root is still returned detached.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // Lookups start with divider and end with tv_time, and the first null leaves id at that ID.
    missingId: {
      id = R.id.divider;
      // Because the target type is View, no cast can fail here; only a missing divider stops the
      // bind.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.reply_layout;
      LinearLayout replyLayout = rootView.findViewById(id);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.id.rv_replies;
      RecyclerView rvReplies = rootView.findViewById(id);
      if (rvReplies == null) {
        break missingId;
      }

      id = R.id.tv_all_replies;
      TextView tvAllReplies = rootView.findViewById(id);
      if (tvAllReplies == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemCommentBinding((LinearLayout) rootView, divider, ivAvatar, replyLayout,
          rvReplies, tvAllReplies, tvContent, tvName, tvTime);
    }
    // The IDs divider, tv_content and tv_time also appear in item_comment_detail_sub. The message
    // names only the ID, so the stack trace shows which binding's bind failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
