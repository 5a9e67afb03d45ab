package com.app.starsage.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.starsage.AppTestSupport;
import com.app.starsage.R;
import com.app.starsage.ui.activity.MainActivity;
import com.app.starsage.ui.activity.SettingActivity;
import com.app.starsage.ui.activity.WebActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.camera.support.WebUrls;

/** J68 the info rows of the "我的" tab: contact us, privacy, agreement, about, help and settings. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentInfoTest {

    private static MainActivity openMeTab(String phone) {
        AppTestSupport.server();
        AppTestSupport.login(phone, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Taking the next started intent also removes it from the queue, so each click is checked
     * against its own intent.
     */
    private static Intent open(MainActivity main, int row) {
        main.findViewById(row).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void eachRowOpensItsPage() {
        MainActivity main = openMeTab("13800000068");
        // Rows and URLs are paired by index; all four must open WebActivity without the contact
        // flag.
        int[] rows = {R.id.layout_privacy_policy, R.id.layout_user_agreement, R.id.layout_about_us, R.id.layout_help};
        String[] urls = {WebUrls.getPrivateAgreementUrl(), WebUrls.getUserAgreementUrl(), WebUrls.getAboutUrl(), WebUrls.getTutorialUrl()};
        for (int i = 0; i < rows.length; i++) {
            Intent page = open(main, rows[i]);
            assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(urls[i], page.getStringExtra("url"));
            assertFalse(page.getBooleanExtra("is_contact_us", false));
        }
        // Settings is a native screen, not a web page.
        assertEquals(SettingActivity.class.getName(), open(main, R.id.layout_setting).getComponent().getClassName());
    }

    @Test
    public void contactUsHandsWeChatLinksToWeChat() {
        MainActivity main = openMeTab("13800000168");
        Intent contact = open(main, R.id.layout_contact_us);
        assertEquals(WebUrls.getContactUrl(), contact.getStringExtra("url"));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, contact).setup().get();
        WebView webView = web.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // An ordinary web URL returns false, so the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1/page/about.html"));
        // A weixin: URL is taken over: the screen starts a view intent aimed at the WeChat package
        // and finishes.
        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://dl/business/?t=star"));
        Intent wechat = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wechat.getAction());
        assertEquals("weixin://dl/business/?t=star", wechat.getDataString());
        assertEquals("com.tencent.mm", wechat.getPackage());
        assertTrue(web.isFinishing());

        // other pages keep WeChat links to themselves
        WebActivity about = Robolectric.buildActivity(WebActivity.class, open(main, R.id.layout_about_us)).setup().get();
        WebView aboutView = about.findViewById(R.id.web_view);
        // The same link on the about page returns false and the page stays open.
        assertFalse(shadowOf(aboutView).getWebViewClient().shouldOverrideUrlLoading(aboutView, "weixin://dl/business/?t=star"));
        assertFalse(about.isFinishing());
    }
}
