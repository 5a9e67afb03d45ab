/*
 * Builds an ACTION_VIEW intent for a URL, which a caller starts so a browser can handle it.
 */
package modules.common.util.intents;

import android.content.Intent;
import android.net.Uri;

/**
 * 打开浏览器的Intent
 */
public class BrowserIntents {

    public static Intent createBrowserIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
