/*
 * Wraps the footer layout in a typed holder whose root is a LinearLayout and whose one child of
 * interest is the loading ProgressBar. Both inflate overloads end in bind, which looks the bar up
 * by ID and either builds the holder or throws. A returned instance therefore never has a null
 * field.
 */
package com.app.starsage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;

/** 页脚视图 */
public final class ItemFooterBinding implements ViewBinding {
  /**
   * The same view handed to bind; getRoot returns it unchanged.
   */
  @NonNull private final LinearLayout rootView;

  /** 加载进度 */
  @NonNull public final ProgressBar loadingProgress;

  private ItemFooterBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loadingProgress) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below still lets the parent supply layout params,
    // while bind receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.loading;
      ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      return new ItemFooterBinding((LinearLayout) rootView, loadingProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
