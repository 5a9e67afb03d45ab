/*
 * Lets the user choose how to connect to the camera. The USB button opens the camera in "type_usb"
 * mode at once. The WiFi button opens the system WiFi settings and sets a flag. When the user
 * comes back, onRestart checks whether the connected network's SSID starts with the prefix and, if
 * so, opens the camera in "type_wifi" mode. The flag is cleared on every restart.
 */
package com.app.starsage.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;

import com.app.starsage.databinding.ActivityConnectBinding;
import app.camera.support.ActivityNavigator;

public class ConnectActivity extends BaseActivity {

    private ActivityConnectBinding binding;
    private boolean openedWifiSettings;
    /**
     * The SSID must start with this prefix, either bare or after a leading quote, to count as the
     * camera's network.
     */
    private String wifiSsidPrefix = "Starsage";

    @Override
    public View createContentView() {
        binding = ActivityConnectBinding.inflate(getLayoutInflater());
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
        // WIFI Setting
        binding.wifiConnectButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                // The settings screen covers this activity, so returning from it runs onRestart,
                // where the WiFi check is made.
                ConnectActivity.this.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                openedWifiSettings = true;
            }

        });

        // USB Setting
        binding.usbConnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCamera("type_usb");
            }
        });
    }

    @Override
    public void onRestart() {
        super.onRestart();
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The flag limits the SSID check to returns from the WiFi settings, not other restarts
        // such as coming back from the camera.
        if (openedWifiSettings) {
            // the SSID may be reported wrapped in quotes
            if (wifiManager.getConnectionInfo().getSSID().startsWith(wifiSsidPrefix)
                    || wifiManager.getConnectionInfo().getSSID().startsWith("\"" + wifiSsidPrefix)) {
                openCamera("type_wifi");
            }
        }
        // The flag is cleared whether or not the SSID matched, so one trip to the settings opens
        // the camera at most once.
        openedWifiSettings = false;
    }

    private void openCamera(String type) {
        ActivityNavigator.openCamera(this, type);
    }

}
