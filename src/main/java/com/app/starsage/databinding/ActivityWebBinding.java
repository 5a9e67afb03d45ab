/*
 * Wraps the activity_web tree, which holds a CommonTitle bar, an error TextView, a StatusView and
 * a WebView, each found by ID in bind and kept in a final field. inflate creates the tree,
 * optionally adds it to a parent and then binds it; bind alone can be used on a tree built
 * elsewhere.
 */
package com.app.starsage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;
import com.app.starsage.ui.StatusView;
import com.app.starsage.ui.view.CommonTitle;

/**
 * Binding for R.layout.activity_web: the title bar, the web view and its error and network states.
 */
public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * CommonTitle is declared in the app's ui.view package; the lookup in bind casts to it.
   */
  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final StatusView statusView;

  /**
   * Holds the framework WebView from the layout; the binding only references it and configures
   * nothing.
   */
  @NonNull
  public final WebView webView;

  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull CommonTitle commonTitle,
      @NonNull TextView errorView, @NonNull StatusView statusView, @NonNull WebView webView) {
    // Each field is assigned once, and the binding keeps these views reachable for as long as it
    // is held.
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.errorView = errorView;
    this.statusView = statusView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false; a non-null parent only supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // Four lookups run in the order common_title, error_view, status_view, web_view, and the first
    // null jumps out of this block.
    missingId: {
      id = R.id.common_title;
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.error_view;
      TextView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.status_view;
      StatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.web_view;
      // If web_view belongs to a view that is not a WebView, the assignment throws
      // ClassCastException instead of taking the missing-ID path.
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityWebBinding((LinearLayout) rootView, commonTitle, errorView, statusView,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the resource name, for example ending in :id/web_view
    // when only that lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
