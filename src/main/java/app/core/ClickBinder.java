/*
 * Static click-binding hook that takes a listener, a root view and a class name.
 */
package app.core;

import android.view.View;

public final class ClickBinder {
    // No-op.
    public static void bindClick(ViewActionListener fragment, View topView, String className) {
    }
}
