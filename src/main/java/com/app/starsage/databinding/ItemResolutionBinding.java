/*
 * Wraps one resolution option: a FrameLayout root with a single TextView. inflate loads
 * item_resolution and passes the root to bind. bind fetches tv_resolution and returns the holder,
 * or throws a NullPointerException naming that ID when it is absent.
 */
package com.app.starsage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;

/** 分辨率视图 */
public final class ItemResolutionBinding implements ViewBinding {
  /**
   * Held so getRoot can return the exact view bind received, typed as FrameLayout.
   */
  @NonNull private final FrameLayout rootView;

  /** 分辨率 */
  @NonNull public final TextView resolutionText;

  private ItemResolutionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView resolutionText) {
    this.rootView = rootView;
    this.resolutionText = resolutionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item root instead of parent, which is the
    // view bind needs to search.
    View root = inflater.inflate(R.layout.item_resolution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResolutionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.tv_resolution;
      TextView resolutionText = rootView.findViewById(id);
      if (resolutionText == null) {
        break missingId;
      }

      // The root must be a FrameLayout; a root of another type passes the lookup and then fails on
      // this cast.
      return new ItemResolutionBinding((FrameLayout) rootView, resolutionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
