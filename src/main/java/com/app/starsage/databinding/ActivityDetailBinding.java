/*
 * Binds the activity_detail layout, a ConstraintLayout root, to typed fields for a title area,
 * author picture and name, comment text, a paging comment list, a status view and a bottom bar
 * whose collect, comment, praise and share parts each have their own layout and, for some, an icon
 * or count. The inflate overloads build the tree and pass its root to bind. bind finds every child
 * by ID, wraps the layout_loading child in a nested LayoutLoadingBinding, and constructs the
 * binding only after every lookup succeeds; the first missing ID throws a NullPointerException
 * naming it.
 */
package com.app.starsage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;
import com.app.starsage.ui.StatusView;
import com.app.starsage.ui.view.PagingRecyclerView;

/**
 * Instances come only from bind because the constructor is private.
 */
public final class ActivityDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PagingRecyclerView commentRecyclerView;

  @NonNull
  public final ImageView headPortraitImage;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final ImageView praiseIcon;

  @NonNull
  public final ImageView rightArrowIcon;

  @NonNull
  public final LinearLayout collectLayout;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView collectIcon;

  @NonNull
  public final TextView commentCountText;

  /**
   * Held as a binding rather than a raw View, so callers reach the loading layout's children
   * through it instead of looking them up again.
   */
  @NonNull
  public final LayoutLoadingBinding loadingBinding;

  @NonNull
  public final LinearLayout praiseLayout;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView praiseCountText;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final View backView;

  @NonNull
  public final View dividerView;

  /**
   * bind checks every argument before calling this, so every field of a built binding is non-null.
   */
  private ActivityDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull PagingRecyclerView commentRecyclerView, @NonNull ImageView headPortraitImage,
      @NonNull ImageView commentIcon, @NonNull ImageView praiseIcon,
      @NonNull ImageView rightArrowIcon, @NonNull LinearLayout collectLayout,
      @NonNull LinearLayout commentLayout, @NonNull RelativeLayout titleLayout,
      @NonNull ConstraintLayout bottomLayout, @NonNull ImageView collectIcon,
      @NonNull TextView commentCountText, @NonNull LayoutLoadingBinding loadingBinding,
      @NonNull LinearLayout praiseLayout, @NonNull LinearLayout shareLayout,
      @NonNull TextView commentText, @NonNull TextView nameText, @NonNull TextView praiseCountText,
      @NonNull StatusView statusView, @NonNull View backView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.commentRecyclerView = commentRecyclerView;
    this.headPortraitImage = headPortraitImage;
    this.commentIcon = commentIcon;
    this.praiseIcon = praiseIcon;
    this.rightArrowIcon = rightArrowIcon;
    this.collectLayout = collectLayout;
    this.commentLayout = commentLayout;
    this.titleLayout = titleLayout;
    this.bottomLayout = bottomLayout;
    this.collectIcon = collectIcon;
    this.commentCountText = commentCountText;
    this.loadingBinding = loadingBinding;
    this.praiseLayout = praiseLayout;
    this.shareLayout = shareLayout;
    this.commentText = commentText;
    this.nameText = nameText;
    this.praiseCountText = praiseCountText;
    this.statusView = statusView;
    this.backView = backView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is this layout's root, which bind needs; the
    // parent only provides layout parameters.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor with id holding the
    // missing ID.
    missingId: {
      // IDs are checked in alphabetical order, so with both tv_name and view_back missing the
      // message names tv_name.
      id = R.id.cl_bottom;
      ConstraintLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.iv_collect1;
      ImageView collectIcon = rootView.findViewById(id);
      if (collectIcon == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView commentIcon = rootView.findViewById(id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.iv_head_portrait;
      ImageView headPortraitImage = rootView.findViewById(id);
      if (headPortraitImage == null) {
        break missingId;
      }

      id = R.id.iv_praise;
      ImageView praiseIcon = rootView.findViewById(id);
      if (praiseIcon == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView rightArrowIcon = rootView.findViewById(id);
      if (rightArrowIcon == null) {
        break missingId;
      }

      id = R.id.layout_collect;
      LinearLayout collectLayout = rootView.findViewById(id);
      if (collectLayout == null) {
        break missingId;
      }

      id = R.id.layout_comment;
      LinearLayout commentLayout = rootView.findViewById(id);
      if (commentLayout == null) {
        break missingId;
      }

      // The included loading layout is first checked like any other child, so its absence is
      // reported as layout_loading by this method.
      id = R.id.layout_loading;
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      // Any exception thrown inside LayoutLoadingBinding.bind passes up unchanged; id is
      // reassigned only on the next line, so the missing-ID path here never covers problems within
      // the nested layout.
      LayoutLoadingBinding loadingBinding = LayoutLoadingBinding.bind(loadingView);

      id = R.id.layout_praise;
      LinearLayout praiseLayout = rootView.findViewById(id);
      if (praiseLayout == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayout shareLayout = rootView.findViewById(id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      PagingRecyclerView commentRecyclerView = rootView.findViewById(id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView commentText = rootView.findViewById(id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView commentCountText = rootView.findViewById(id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_praise_num;
      TextView praiseCountText = rootView.findViewById(id);
      if (praiseCountText == null) {
        break missingId;
      }

      id = R.id.view_back;
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.view_status;
      StatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; another type throws
      // ClassCastException even after every lookup passed.
      return new ActivityDetailBinding((ConstraintLayout) rootView, commentRecyclerView,
          headPortraitImage, commentIcon, praiseIcon, rightArrowIcon, collectLayout, commentLayout,
          titleLayout, bottomLayout, collectIcon, commentCountText, loadingBinding, praiseLayout,
          shareLayout, commentText, nameText, praiseCountText, statusView, backView, dividerView);
    }
    // Reached only by a break; getResourceName turns the failed id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
