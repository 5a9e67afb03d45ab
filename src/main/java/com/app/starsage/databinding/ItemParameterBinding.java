/*
 * Binds a name/value row: a LinearLayout root with two TextViews. The inflate overloads load
 * item_parameter and pass the root to bind. bind resolves tv_name first and tv_value second,
 * stopping at the first one missing.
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

/** 参数视图 */
public final class ItemParameterBinding implements ViewBinding {
  /**
   * Same instance getRoot returns; the holder never replaces it.
   */
  @NonNull private final LinearLayout rootView;

  /** 名字 */
  @NonNull public final TextView nameText;

  /** 值 */
  @NonNull public final TextView valueText;

  private ItemParameterBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParameterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the return value is the inflated row, not
    // parent; the attach, if asked for, happens on the next line.
    View root = inflater.inflate(R.layout.item_parameter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParameterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      return new ItemParameterBinding((LinearLayout) rootView, nameText, valueText);
    }
    // Example: a row with tv_name but no tv_value leaves id at R.id.tv_value, so the message names
    // tv_value's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
