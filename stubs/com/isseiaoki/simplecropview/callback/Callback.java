// Stand-in for SimpleCropView's callback.Callback (com.isseiaoki:simplecropview, not served by any
// registry): the error half every crop view callback shares.
package com.isseiaoki.simplecropview.callback;

public interface Callback {
    void onError(Throwable e);
}
