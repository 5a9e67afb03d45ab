package app.view;

import android.view.View;

/**
 * Callbacks for a view's short click and long click, each receiving the view.
 */
public interface ViewClickListener {

    void onViewClick(View view);

    void onViewLongClick(View view);
}
