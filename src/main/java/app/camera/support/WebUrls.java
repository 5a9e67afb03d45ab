/*
 * Each getter reads one string from the default preferences through SPUtils and falls back to a
 * built-in default when the key is absent. Values stored under these keys elsewhere therefore
 * override the agreement, about, tutorial, contact, shop and share links and the share texts
 * without a new build.
 */
package app.camera.support;

import com.blankj.utilcode.util.SPUtils;

public class WebUrls {
    public static String getUserAgreementUrl() {
        return SPUtils.getInstance().getString("user_agreement_url", "http://static.skyview.example/static/about/user.html");
    }

    public static String getPrivateAgreementUrl() {
        return SPUtils.getInstance().getString("private_agreement_url", "http://static.skyview.example/static/agreement/private.html");
    }

    public static String getAboutUrl() {
        return SPUtils.getInstance().getString("about_url", "http://static.skyview.example/static/userhome/about.html");
    }

    public static String getTutorialUrl() {
        return SPUtils.getInstance().getString("tutorial_url", "http://static.skyview.example/static/tutorial/");
    }

    public static String getContactUrl() {
        return SPUtils.getInstance().getString("contact_url", "http://static.skyview.example/static/contact/index.html");
    }

    public static String getShopUrl() {
        return SPUtils.getInstance().getString("shop_url", "http://static.skyview.example/static/product/index.html#/");
    }

    public static String getShareTitle() {
        // The lookup key is exactly "share_tile". A value stored under any other spelling is
        // ignored, and the default title is returned instead.
        return SPUtils.getInstance().getString("share_tile", "云镜-专业智能天文望远镜");
    }

    public static String getShareUrl() {
        return SPUtils.getInstance().getString("share_url", "http://static.skyview.example/static/down/wx-down.html");
    }

    public static String getShareImageUrl() {
        return SPUtils.getInstance().getString("share_img", "http://static.skyview.example/static/images/logo.png");
    }

    public static String getShareDesc() {
        // The key here is exactly "share_dec", so writers must use that spelling for the stored
        // description to take effect.
        return SPUtils.getInstance().getString("share_dec", "信仰望星空的民族才有未来，仰望星空的儿童有前途!");
    }
}
