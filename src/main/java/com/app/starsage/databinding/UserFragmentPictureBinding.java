/*
 * Connects the picture gallery layout to code. inflate builds the LinearLayout root and passes it
 * to bind, which resolves the empty-state text, the grid list and the custom CommonTitle bar
 * before constructing the binding. Callers then use the public final fields, and getRoot for the
 * view to place on screen.
 */
package com.app.starsage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;
import com.app.starsage.ui.view.CommonTitle;

/**
 * Binding for R.layout.user_fragment_picture: the gallery grid, its title bar and its empty state.
 */
public final class UserFragmentPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Looked up as CommonTitle, a custom view, so the layout must declare that class or a subclass
   * at title_bar; otherwise the assignment from findViewById throws a ClassCastException.
   */
  @NonNull
  public final CommonTitle titleBar;

  private UserFragmentPictureBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyView,
      @NonNull RecyclerView recyclerView, @NonNull CommonTitle titleBar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.user_fragment_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentPictureBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // Lookups run in the order empty_view, recycler_view, title_bar. If two views are missing,
    // only the first in that order is reported.
    missingId: {
      id = R.id.empty_view;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitle titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new UserFragmentPictureBinding((LinearLayout) rootView, emptyView, recyclerView,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
