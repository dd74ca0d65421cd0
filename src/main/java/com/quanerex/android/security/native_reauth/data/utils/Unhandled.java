/*
 * Stateless ReauthResult variant, offered as the shared INSTANCE.
 */
package com.quanerex.android.security.native_reauth.data.utils;

public final class Unhandled extends ReauthResult {
    public static final Unhandled INSTANCE = new Unhandled();
}
