// Stand-in for ENViews' ENDownloadView (moe.codeest:enviews, not served by any registry): the video
// layout's loading indicator; a plain view, without the animation.
package moe.codeest.enviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ENDownloadView extends View {
    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
