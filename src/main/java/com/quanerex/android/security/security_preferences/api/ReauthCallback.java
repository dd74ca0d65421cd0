/*
 * Callback contract with one method for a successful reauthentication and one for a failed one.
 */
package com.quanerex.android.security.security_preferences.api;

public interface ReauthCallback {
    void onSuccess();
    void onFailure();
}
