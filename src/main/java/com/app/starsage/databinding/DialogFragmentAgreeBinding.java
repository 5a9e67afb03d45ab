/*
 * Holds the four views of the dialog_fragment_agree layout, two Buttons and two TextViews, after
 * bind has checked that each one exists under its ID. Both inflate overloads end in bind, so the
 * root cast and the null checks apply whichever entry point is used.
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
 * Binding for R.layout.dialog_fragment_agree: the two agreement links and the agree and disagree
 * buttons.
 */
public final class DialogFragmentAgreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as android.widget.Button, so any subclass of Button under this ID also passes the cast
   * in bind.
   */
  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnDisagree;

  @NonNull
  public final TextView tvPrivacyAgreement;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Reached only from bind, after all four lookups have returned non-null views.
   */
  private DialogFragmentAgreeBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgree,
      @NonNull Button btnDisagree, @NonNull TextView tvPrivacyAgreement,
      @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The LinearLayout root is returned directly; no new view is created.
    return rootView;
  }

  @NonNull
  public static DialogFragmentAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and is added below only on request, so bind always receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.dialog_fragment_agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAgreeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // Lookups follow the order btn_agree, btn_disagree, tv_privacy_agreement, tv_user_agreement.
    // With both buttons present and tv_privacy_agreement absent, id ends as
    // R.id.tv_privacy_agreement.
    missingId: {
      id = R.id.btn_agree;
      Button btnAgree = rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_disagree;
      Button btnDisagree = rootView.findViewById(id);
      if (btnDisagree == null) {
        break missingId;
      }

      id = R.id.tv_privacy_agreement;
      TextView tvPrivacyAgreement = rootView.findViewById(id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = rootView.findViewById(id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogFragmentAgreeBinding((LinearLayout) rootView, btnAgree, btnDisagree,
          tvPrivacyAgreement, tvUserAgreement);
    }
    // Converts the int ID that failed into the name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
