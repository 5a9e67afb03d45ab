// Stand-in for ENViews' ENPlayView (moe.codeest:enviews, not served by any registry): the video
// layout's play/pause button; a plain view that takes clicks, without the animated icon.
package moe.codeest.enviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ENPlayView extends View {
    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
