// Stand-in for the Shanyan one-key login SDK's auth page (vendor SDK, not served by any registry):
// this phone's number masked, the login button (its text from the app's ShanYanUIConfig) and the
// views the app added with addCustomView. Tapping login reports the login result through
// OneKeyLoginManager; tapping a custom view calls the app's listener and closes the page when the
// app asked for that.
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class ShanYanOneKeyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OneKeyLoginManager manager = OneKeyLoginManager.getInstance();
        manager.authActivity = this;
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        String phone = OneKeyLoginManager.phone();
        TextView number = new TextView(this);
        number.setText(phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        page.addView(number);
        Button login = new Button(this);
        login.setText(manager.config.logBtnText);
        login.setOnClickListener(v -> manager.login());
        page.addView(login);
        for (ShanYanUIConfig.CustomView custom : manager.config.customViews) {
            custom.view.setOnClickListener(v -> {
                if (custom.listener != null) {
                    custom.listener.onClick(this, v);
                }
                if (custom.finishAuth) {
                    finish();
                }
            });
            page.addView(custom.view);
        }
        setContentView(page);
    }
}
