/*
 * Binds the activity_collect layout, a ConstraintLayout root holding a title, a paging recycler
 * list and a status view, to typed fields. The inflate overloads build the tree and pass its root
 * to bind, which checks each of the three children in turn and constructs the binding only when
 * all are found; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.app.starsage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;
import com.app.starsage.ui.StatusView;
import com.app.starsage.ui.view.CommonTitle;
import com.app.starsage.ui.view.PagingRecyclerView;

public final class ActivityCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PagingRecyclerView collectRecyclerView;

  @NonNull
  public final CommonTitle titleView;

  @NonNull
  public final StatusView statusView;

  private ActivityCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull PagingRecyclerView collectRecyclerView, @NonNull CommonTitle titleView,
      @NonNull StatusView statusView) {
    this.rootView = rootView;
    this.collectRecyclerView = collectRecyclerView;
    this.titleView = titleView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View the layout root that bind expects, while a non-null
    // parent still supplies its layout parameters; attaching follows by hand.
    View root = inflater.inflate(R.layout.activity_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // Lookup order is common_title, rv_collect, view_status, so if the title and the list are both
    // missing, only common_title is reported.
    missingId: {
      id = R.id.common_title;
      CommonTitle titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.rv_collect;
      PagingRecyclerView collectRecyclerView = rootView.findViewById(id);
      if (collectRecyclerView == null) {
        break missingId;
      }

      id = R.id.view_status;
      StatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; another root type throws
      // ClassCastException even after all lookups succeed.
      return new ActivityCollectBinding((ConstraintLayout) rootView, collectRecyclerView, titleView,
          statusView);
    }
    // Only reached by a break, with id left at the failed lookup; the resource name makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
