/*
 * Binds the activity_comment_detail layout, a ConstraintLayout root with a title, a bottom
 * ConstraintLayout, a paging list of sub comments, a comment TextView and a divider View. The
 * inflate overloads create the tree from that layout and pass its root to bind; bind finds each
 * child by ID and builds the binding only after all five are present. A missing child stops
 * binding with a NullPointerException naming that ID, so every field of a built binding is
 * non-null.
 */
package com.app.starsage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;
import com.app.starsage.ui.view.CommonTitle;
import com.app.starsage.ui.view.PagingRecyclerView;

public final class ActivityCommentDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final CommonTitle titleView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final PagingRecyclerView subCommentRecyclerView;

  /**
   * Reached only from bind after every null check, so no argument here is null.
   */
  private ActivityCommentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commentText, @NonNull CommonTitle titleView, @NonNull View dividerView,
      @NonNull ConstraintLayout bottomLayout,
      @NonNull PagingRecyclerView subCommentRecyclerView) {
    this.rootView = rootView;
    this.commentText = commentText;
    this.titleView = titleView;
    this.dividerView = dividerView;
    this.bottomLayout = bottomLayout;
    this.subCommentRecyclerView = subCommentRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is this layout's root, not the parent, which
    // bind requires.
    View root = inflater.inflate(R.layout.activity_comment_detail, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.common_title;
      CommonTitle titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // fl_bottom is assigned to a ConstraintLayout, so the view under that ID must be one; a
      // different type fails the implicit cast with ClassCastException rather than taking the
      // missing-ID path.
      id = R.id.fl_bottom;
      ConstraintLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.rv_sub_comment;
      PagingRecyclerView subCommentRecyclerView = rootView.findViewById(id);
      if (subCommentRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView commentText = rootView.findViewById(id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed.
      return new ActivityCommentDetailBinding((ConstraintLayout) rootView, commentText, titleView,
          dividerView, bottomLayout, subCommentRecyclerView);
    }
    // id still holds the failed lookup; with rv_sub_comment and tv_comment both missing, the
    // message names rv_sub_comment because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
