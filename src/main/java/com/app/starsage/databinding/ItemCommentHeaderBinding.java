/*
 * Holds typed references to the nine required child views of the comment header layout and to its
 * LinearLayout root, so callers can reach them without doing their own lookups. Both inflate
 * overloads end in bind, which does every lookup and the root cast. A binding therefore exists
 * only once every view has been found, and its only state is the final fields set by the private
 * constructor.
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
 * Binding for R.layout.item_comment_header: the post shown above its comments.
 */
public final class ItemCommentHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, the ViewBinding accessor that callers place in a
   * list or container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authorNameText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final LinearLayout commentTitleLayout;

  @NonNull
  public final TextView contentText;

  /**
   * This class sets no adapter or layout manager on this nested list.
   */
  @NonNull
  public final RecyclerView imgsRecyclerView;

  @NonNull
  public final LinearLayout textContentLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout webContainer;

  /**
   * Private, so the only way to get an instance is bind, which has already checked each argument
   * for null.
   */
  private ItemCommentHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView authorNameText,
      @NonNull ImageView avatarImage, @NonNull TextView commentCountText,
      @NonNull LinearLayout commentTitleLayout, @NonNull TextView contentText,
      @NonNull RecyclerView imgsRecyclerView, @NonNull LinearLayout textContentLayout,
      @NonNull TextView timeText, @NonNull LinearLayout webContainer) {
    this.rootView = rootView;
    this.authorNameText = authorNameText;
    this.avatarImage = avatarImage;
    this.commentCountText = commentCountText;
    this.commentTitleLayout = commentTitleLayout;
    this.contentText = contentText;
    this.imgsRecyclerView = imgsRecyclerView;
    this.textContentLayout = textContentLayout;
    this.timeText = timeText;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that fit the
    // parent type, while the next lines decide whether to attach. If attachToParent is true,
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_comment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentHeaderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // A break from any check skips the return and lands on the error code after the block, with id
    // still holding the ID that failed. For example, a missing avatar_image leaves id at
    // R.id.avatar_image, and the later views are never looked up.
    missingId: {
      id = R.id.author_name_text;
      TextView authorNameText = rootView.findViewById(id);
      if (authorNameText == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.comment_count_text;
      TextView commentCountText = rootView.findViewById(id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.comment_title_layout;
      LinearLayout commentTitleLayout = rootView.findViewById(id);
      if (commentTitleLayout == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.imgs_recycler_view;
      RecyclerView imgsRecyclerView = rootView.findViewById(id);
      if (imgsRecyclerView == null) {
        break missingId;
      }

      id = R.id.text_content_layout;
      LinearLayout textContentLayout = rootView.findViewById(id);
      if (textContentLayout == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.web_container;
      LinearLayout webContainer = rootView.findViewById(id);
      if (webContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemCommentHeaderBinding((LinearLayout) rootView, authorNameText, avatarImage,
          commentCountText, commentTitleLayout, contentText, imgsRecyclerView, textContentLayout,
          timeText, webContainer);
    }
    // getResourceName gives the full package:id/entry name, so the message names the absent view
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
