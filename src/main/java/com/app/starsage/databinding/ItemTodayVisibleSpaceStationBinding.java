/*
 * Binds the item_today_visible_space_station layout, a LinearLayout root with one TextView, so
 * callers get that child through a typed field. inflate builds the tree and passes it to bind,
 * which does the single lookup and fails if the view is absent.
 */
package com.app.starsage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;

public final class ItemTodayVisibleSpaceStationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSingFall;

  private ItemTodayVisibleSpaceStationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSingFall) {
    this.rootView = rootView;
    this.tvSingFall = tvSingFall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayVisibleSpaceStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayVisibleSpaceStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters but does not attach; addView below attaches,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_today_visible_space_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayVisibleSpaceStationBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.tv_sing_fall;
      TextView tvSingFall = rootView.findViewById(id);
      if (tvSingFall == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemTodayVisibleSpaceStationBinding((LinearLayout) rootView, tvSingFall);
    }
    // The id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
