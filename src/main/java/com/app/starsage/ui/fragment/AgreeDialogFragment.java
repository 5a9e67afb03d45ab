/*
 * Shows a dialog that cannot be cancelled, with agree and disagree buttons and two links that open
 * the user agreement and the privacy agreement in WebActivity, passing the address under the "url"
 * extra. The host registers a ViewClickListener through setListener before the dialog is shown.
 * Each button click first dismisses the dialog and then reports the choice to that listener. The
 * cancel settings here run after BaseDialogFragment's onViewCreated, so they replace the base
 * class defaults.
 */
package com.app.starsage.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.starsage.databinding.DialogFragmentAgreeBinding;
import com.app.starsage.ui.activity.WebActivity;

import app.view.ViewClickListener;
import app.camera.support.WebUrls;

public class AgreeDialogFragment extends BaseDialogFragment {

    private DialogFragmentAgreeBinding binding;

    private ViewClickListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogFragmentAgreeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The call to super has already set cancelable from isDialogCancelable(), which returns
        // true, so this line replaces that value and the back key no longer closes the dialog.
        setCancelable(false);
        // This replaces the touch-outside value that the base class applied from
        // isCanceledOnTouchOutside().
        getDialog().setCanceledOnTouchOutside(false);
        // Without a listener the buttons do nothing and the dialog stays open. The dialog is
        // dismissed before the callback runs. Disagree is reported through onViewClick and agree
        // through onViewLongClick, as SplashActivity handles them.
        binding.btnDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    dismiss();
                    listener.onViewClick(v);
                }
            }
        });
        binding.btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    dismiss();
                    listener.onViewLongClick(v);
                }
            }
        });
        binding.tvUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both links open the same WebActivity screen and differ only in the value placed
                // under the "url" extra.
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", WebUrls.getUserAgreementUrl());
                startActivity(intent);
            }
        });
        binding.tvPrivacyAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", WebUrls.getPrivateAgreementUrl());
                startActivity(intent);
            }
        });
    }

    /**
     * Only one listener is held, so a later call replaces the earlier one, and null makes both
     * buttons do nothing.
     */
    public void setListener(ViewClickListener listener) {
        this.listener = listener;
    }
}
