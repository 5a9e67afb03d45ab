/*
 * Binds the activity_login layout, a ConstraintLayout root. It holds phone number and verification
 * code EditTexts, a TextView under the get verification code id, a login Button, title and tip
 * texts, and two divider Views. inflate creates the tree and defers to bind. bind looks up the
 * eight children in order and throws on the first missing one, naming its id.
 */
package com.app.starsage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.starsage.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView while btnLogin is a Button, so code using this field reaches only TextView
   * methods.
   */
  @NonNull
  public final TextView btnGetVerificationCode;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText edPhoneNum;

  @NonNull
  public final EditText edVerificationCode;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final TextView tvLoginTitle;

  /**
   * Both divider fields are typed as plain View, so only View methods are reachable through them.
   */
  @NonNull
  public final View viewDividerPhoneNum;

  @NonNull
  public final View viewDividerVerificationCode;

  /**
   * Parameters arrive in bind's lookup order. Three are TextViews, two are EditTexts and two are
   * plain Views, so swapping arguments of the same type compiles but binds fields to the wrong
   * views.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGetVerificationCode, @NonNull Button btnLogin,
      @NonNull EditText edPhoneNum, @NonNull EditText edVerificationCode,
      @NonNull TextView tvLoginTip, @NonNull TextView tvLoginTitle,
      @NonNull View viewDividerPhoneNum, @NonNull View viewDividerVerificationCode) {
    this.rootView = rootView;
    this.btnGetVerificationCode = btnGetVerificationCode;
    this.btnLogin = btnLogin;
    this.edPhoneNum = edPhoneNum;
    this.edVerificationCode = edVerificationCode;
    this.tvLoginTip = tvLoginTip;
    this.tvLoginTitle = tvLoginTitle;
    this.viewDividerPhoneNum = viewDividerPhoneNum;
    this.viewDividerVerificationCode = viewDividerVerificationCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, so it returns the layout root rather than
    // parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Example: with every view present except ed_verification_code, the first three lookups
      // pass. The break then leaves id as R.id.ed_verification_code, and the remaining four
      // lookups never run.
      id = R.id.btn_get_verification_code;
      TextView btnGetVerificationCode = rootView.findViewById(id);
      if (btnGetVerificationCode == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.ed_phone_num;
      EditText edPhoneNum = rootView.findViewById(id);
      if (edPhoneNum == null) {
        break missingId;
      }

      id = R.id.ed_verification_code;
      EditText edVerificationCode = rootView.findViewById(id);
      if (edVerificationCode == null) {
        break missingId;
      }

      id = R.id.tv_login_tip;
      TextView tvLoginTip = rootView.findViewById(id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView tvLoginTitle = rootView.findViewById(id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.view_divider_phone_num;
      View viewDividerPhoneNum = rootView.findViewById(id);
      if (viewDividerPhoneNum == null) {
        break missingId;
      }

      id = R.id.view_divider_verification_code;
      View viewDividerVerificationCode = rootView.findViewById(id);
      if (viewDividerVerificationCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnGetVerificationCode, btnLogin,
          edPhoneNum, edVerificationCode, tvLoginTip, tvLoginTitle, viewDividerPhoneNum,
          viewDividerVerificationCode);
    }
    // Reached only through a break. The message carries the full resource name of the id left in
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
