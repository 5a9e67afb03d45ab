/*
 * Screen that inflates the camera settings layout as its content view. Its presenter, data and
 * listener hooks are empty, so it only shows that layout.
 */
package com.app.starsage.ui.activity;

import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.app.starsage.databinding.ActivityCameraSettingBinding;

public class CameraSettingActivity extends BaseActivity {

    private ActivityCameraSettingBinding binding;
    private NumberPicker numberPicker;
    private AlertDialog alertDialog;

    @Override
    public View createContentView() {
        // The binding is kept in a field so later hooks can reach the layout's views.
        binding = ActivityCameraSettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListeners() {

    }

}
