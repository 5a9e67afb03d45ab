/*
 * Gives typed access to the item_today_visible layout: a ConstraintLayout root holding two
 * ImageViews, a LinearLayout, a RecyclerView and four TextViews. inflate builds the view tree and
 * hands it to bind, which resolves all eight children in a fixed order and fails on the first that
 * is absent. Callers keep the returned binding and use its public final fields in place of per-use
 * lookups.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;

public final class ItemTodayVisibleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivStartSearch;

  @NonNull
  public final LinearLayout layoutTip;

  @NonNull
  public final RecyclerView rvSingFall;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSingFall;

  private ItemTodayVisibleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStar,
      @NonNull ImageView ivStartSearch, @NonNull LinearLayout layoutTip,
      @NonNull RecyclerView rvSingFall, @NonNull TextView tvCount, @NonNull TextView tvDesc,
      @NonNull TextView tvName, @NonNull TextView tvSingFall) {
    this.rootView = rootView;
    this.ivStar = ivStar;
    this.ivStartSearch = ivStartSearch;
    this.layoutTip = layoutTip;
    this.rvSingFall = rvSingFall;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvSingFall = tvSingFall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayVisibleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayVisibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent forced to false still gives the root layout parameters from
    // parent; the addView below does the attaching, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_today_visible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayVisibleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this block and skips the return, so control reaches the
    // throw below only when a child is missing. Lookups run in a fixed order, so if iv_star and
    // tv_name were both absent, the message would name only iv_star.
    missingId: {
      id = R.id.iv_star;
      ImageView ivStar = rootView.findViewById(id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.iv_start_search;
      ImageView ivStartSearch = rootView.findViewById(id);
      if (ivStartSearch == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      LinearLayout layoutTip = rootView.findViewById(id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.rv_sing_fall;
      RecyclerView rvSingFall = rootView.findViewById(id);
      if (rvSingFall == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sing_fall;
      TextView tvSingFall = rootView.findViewById(id);
      if (tvSingFall == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemTodayVisibleBinding((ConstraintLayout) rootView, ivStar, ivStartSearch,
          layoutTip, rvSingFall, tvCount, tvDesc, tvName, tvSingFall);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
