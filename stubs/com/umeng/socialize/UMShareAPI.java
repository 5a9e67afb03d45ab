// Stand-in for the UMeng share SDK's UMShareAPI (not served by any registry): a platform counts
// as installed when the package manager knows its app's package.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The stand-in's shares finish inside ShareAction.share(), so no result comes back here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
