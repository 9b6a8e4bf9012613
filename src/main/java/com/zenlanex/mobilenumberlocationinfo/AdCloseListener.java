/*
 * Callback that a caller implements to act once an ad has been closed.
 */
package com.zenlanex.mobilenumberlocationinfo;

public interface AdCloseListener {
    void onAdClosed();
}
