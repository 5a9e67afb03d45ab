/*
 * Click callback that returns a boolean, with an optional item-action hook that does nothing by
 * default.
 */
package app.core;

import android.view.View;

public interface ViewActionListener {


    boolean onClick(View v);

    default void onItemAction(View v, String action) {}
}
