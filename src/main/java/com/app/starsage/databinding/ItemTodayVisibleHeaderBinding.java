/*
 * Gives typed access to the item_today_visible_header layout, a LinearLayout root with one
 * ImageView and three TextViews. inflate creates the view tree and passes it to bind, which
 * resolves every child once and builds the binding; callers then work through its public final
 * fields.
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

public final class ItemTodayVisibleHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvLocationFailedTip;

  @NonNull
  public final TextView tvLocationNoPermissionTip;

  @NonNull
  public final TextView tvTitle;

  private ItemTodayVisibleHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTop,
      @NonNull TextView tvLocationFailedTip, @NonNull TextView tvLocationNoPermissionTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTop = ivTop;
    this.tvLocationFailedTip = tvLocationFailedTip;
    this.tvLocationNoPermissionTip = tvLocationNoPermissionTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayVisibleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayVisibleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while it still takes layout parameters from parent;
    // the addView below attaches instead, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_today_visible_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayVisibleHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A failed lookup breaks out of this block past the return and leaves id on the missing child.
    // Lookups run iv_top, then the two tip views, then tv_title, so only the first absent one is
    // reported.
    missingId: {
      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv_location_failed_tip;
      TextView tvLocationFailedTip = rootView.findViewById(id);
      if (tvLocationFailedTip == null) {
        break missingId;
      }

      id = R.id.tv_location_no_permission_tip;
      TextView tvLocationNoPermissionTip = rootView.findViewById(id);
      if (tvLocationNoPermissionTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemTodayVisibleHeaderBinding((LinearLayout) rootView, ivTop, tvLocationFailedTip,
          tvLocationNoPermissionTip, tvTitle);
    }
    // The resource name, not the raw number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
