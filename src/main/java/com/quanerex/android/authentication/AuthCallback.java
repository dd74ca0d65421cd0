/*
 * Two-outcome callback that reports success or failure without carrying any data.
 */
package com.quanerex.android.authentication;

public interface AuthCallback {
    void onSuccess();

    void onFailure();
}
