/*
 * Wraps the interval layout: a FrameLayout root holding one TextView for the interval time.
 * inflate and bind both yield either a holder whose text view is present or a NullPointerException
 * naming the missing ID.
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

/** 间隔时间视图 */
public final class ItemIntervalBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  /** 间隔时间 */
  @NonNull public final TextView intervalTimeText;

  /**
   * Private, so instances come only from bind, which has already checked both arguments.
   */
  private ItemIntervalBinding(@NonNull FrameLayout rootView,
      @NonNull TextView intervalTimeText) {
    this.rootView = rootView;
    this.intervalTimeText = intervalTimeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_interval, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntervalBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.tv_interval_time;
      TextView intervalTimeText = rootView.findViewById(id);
      if (intervalTimeText == null) {
        break missingId;
      }

      return new ItemIntervalBinding((FrameLayout) rootView, intervalTimeText);
    }
    // Reached only through the break, with id holding R.id.tv_interval_time, the sole ID checked
    // here, so the message always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
