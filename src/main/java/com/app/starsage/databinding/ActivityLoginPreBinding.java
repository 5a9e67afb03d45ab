/*
 * Binds the activity_login_pre layout, whose root LinearLayout is exposed both through getRoot and
 * as contentLayout. bind does no id lookups, so unlike the other bindings it cannot fail over a
 * missing child.
 */
package com.app.starsage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;

import java.util.Objects;

public final class ActivityLoginPreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  private ActivityLoginPreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPreBinding bind(@NonNull View rootView) {
    // Fails fast with a NullPointerException whose message is rootView, before the cast is
    // attempted.
    Objects.requireNonNull(rootView, "rootView");

    LinearLayout contentLayout = (LinearLayout) rootView;

    // The same LinearLayout fills both fields, so contentLayout and getRoot return one object. The
    // cast above throws ClassCastException for any other view type.
    return new ActivityLoginPreBinding(contentLayout, contentLayout);
  }
}
