package app.view;

import android.view.View;

/**
 * Click callback that carries the clicked view and its position in a list.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
