/*
 * Single-method callback whose presence makes the error screen offer a retry button.
 */
package com.quanerex.android.errorhandler;

public interface RetryListener {
    void onRetry();
}
