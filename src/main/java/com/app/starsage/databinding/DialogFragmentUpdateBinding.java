/*
 * Binds the dialog_fragment_update tree to two typed fields, an update Button and a description
 * TextView, resolving both in bind before the private constructor runs.
 */
package com.app.starsage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;

/**
 * Binding for R.layout.dialog_fragment_update: the update notes and the update button.
 */
public final class DialogFragmentUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final TextView tvUpdateDesc;

  /**
   * Only bind calls this constructor, so neither field can be null in a constructed binding.
   */
  private DialogFragmentUpdateBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpdate,
      @NonNull TextView tvUpdateDesc) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.tvUpdateDesc = tvUpdateDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_update, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentUpdateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // There are two lookups, and a null from either one leaves id on that ID and exits to the
    // throw.
    missingId: {
      id = R.id.btn_update;
      // The assignment casts to Button, so a view of another class with this ID throws
      // ClassCastException.
      Button btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.tv_update_desc;
      TextView tvUpdateDesc = rootView.findViewById(id);
      if (tvUpdateDesc == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogFragmentUpdateBinding((LinearLayout) rootView, btnUpdate, tvUpdateDesc);
    }
    // For example, a layout lacking tv_update_desc produces a message ending in
    // :id/tv_update_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
