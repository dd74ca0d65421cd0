/*
 * Callback pair for a reauth outcome: a token, or a failure.
 */
package com.quanerex.android.security.native_reauth.ui.utils;

public interface ReauthResultListener {
    void onTokenReceived(String token);

    void onFailure();
}
