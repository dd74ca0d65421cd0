/*
 * Lets callers obtain a ReauthApi without knowing which endpoint configuration built it.
 */
package com.quanerex.android.security.native_reauth.data.service;

public interface ReauthServiceProvider {
    ReauthApi getApi();
}
