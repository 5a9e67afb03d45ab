/*
 * Binds the activity_edit_nickname layout, a LinearLayout root, to typed fields for a title, a
 * MaxByteLengthEditText for the nickname, a cancel icon and a prompt TextView. The inflate
 * overloads build the tree and pass its root to bind, which looks up the four children in order
 * and builds the binding only when all are present. A missing child ends binding with a
 * NullPointerException naming that ID.
 */
package com.app.starsage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;
import com.app.starsage.ui.view.CommonTitle;
import com.app.starsage.ui.view.MaxByteLengthEditText;

public final class ActivityEditNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitle titleView;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final MaxByteLengthEditText nicknameEditText;

  @NonNull
  public final TextView promptText;

  private ActivityEditNicknameBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitle titleView, @NonNull ImageView cancelIcon,
      @NonNull MaxByteLengthEditText nicknameEditText, @NonNull TextView promptText) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.cancelIcon = cancelIcon;
    this.nicknameEditText = nicknameEditText;
    this.promptText = promptText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View the layout root that bind expects; attaching, if
    // asked, happens on the next line.
    View root = inflater.inflate(R.layout.activity_edit_nickname, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView, so callers passing
    // true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditNicknameBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // Lookup order is common_title, et_content_nickname, iv_cancel, tv_prompt; if both the edit
    // text and the prompt are missing, only et_content_nickname is reported.
    missingId: {
      id = R.id.common_title;
      CommonTitle titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.et_content_nickname;
      MaxByteLengthEditText nicknameEditText = rootView.findViewById(id);
      if (nicknameEditText == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView cancelIcon = rootView.findViewById(id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView promptText = rootView.findViewById(id);
      if (promptText == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new ActivityEditNicknameBinding((LinearLayout) rootView, titleView, cancelIcon,
          nicknameEditText, promptText);
    }
    // Only reached through a break, so id always holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
