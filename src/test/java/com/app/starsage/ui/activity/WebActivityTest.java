/*
 * Robolectric tests cover WebActivity and its JavaScript bridge. The page URL comes from the "url"
 * extra, and the bridge is registered on the WebView as "app_js". Each bridge method is called
 * directly and checked by what it starts or shows: a browser, the dialer, an alert, the page
 * title, or VideoActivity playing the given URL.
 */
package com.app.starsage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.starsage.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J71 (a web page with the JS bridge) and J72 (a video the page asks to play). */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * A loopback URL; Robolectric's WebView only records loaded URLs and fetches nothing.
     */
    private static final String PAGE = "http://127.0.0.1/page/tutorial.html";

    private WebActivity openPage() {
        Intent intent = new Intent().putExtra("url", PAGE);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void loadsThePageAndItsBridgeReachesTheApp() {
        WebActivity activity = openPage();
        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        // The bridge object the page reaches as window.app_js.
        WebActivity.JsBridge bridge = (WebActivity.JsBridge) shadowOf(webView).getJavascriptInterface("app_js");

        // openUrl hands the link to an external browser with ACTION_VIEW.
        bridge.openUrl("http://127.0.0.1/page/about.html");
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1/page/about.html", browser.getDataString());

        // call opens the dialer with a tel: URI, started from the application context.
        bridge.call("10086");
        Intent dial = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        // showDialog shows the page's text in an AlertDialog.
        bridge.showDialog("明晚有流星雨");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("明晚有流星雨", shadowOf(dialog).getMessage().toString());

        bridge.showTitle("使用教程");
        // The title change is posted to the main looper, so it appears only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("使用教程", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void playVideoOpensThePlayerOnTheGivenUrl() {
        WebActivity activity = openPage();
        WebView webView = activity.findViewById(R.id.web_view);
        ((WebActivity.JsBridge) shadowOf(webView).getJavascriptInterface("app_js"))
                .playVideo("http://127.0.0.1/files/m42.mp4");
        // playVideo starts VideoActivity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());

        // Setting up VideoActivity starts playback on the URL the page gave.
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        StandardGSYVideoPlayer player = video.findViewById(R.id.video_player);
        assertEquals("http://127.0.0.1/files/m42.mp4", player.getUrl());
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
    }
}
