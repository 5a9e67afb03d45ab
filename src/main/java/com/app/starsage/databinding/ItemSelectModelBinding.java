/*
 * Wraps one mode option: a FrameLayout root holding a name TextView. Both inflate overloads load
 * item_select_model and pass through bind, so a holder exists only when tv_name was found under
 * the root.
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

/** 模式选择视图 */
public final class ItemSelectModelBinding implements ViewBinding {
  /**
   * The view bind received, returned as is by getRoot.
   */
  @NonNull private final FrameLayout rootView;

  /** 名字 */
  @NonNull public final TextView nameText;

  private ItemSelectModelBinding(@NonNull FrameLayout rootView,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only informs layout params; the attach happens on the next line and only when
    // requested, never by the inflater.
    View root = inflater.inflate(R.layout.item_select_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectModelBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // tv_name is also used by the parameter holder; each bind searches only its own root, so the
      // shared ID does not cross between items.
      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemSelectModelBinding((FrameLayout) rootView, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
