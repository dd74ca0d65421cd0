/*
 * Base type extended by NeedBlock, NeedReauth, NoNeedReauth, OtherCode, RemoteTracesBlock and
 * Unhandled.
 */
package com.quanerex.android.security.native_reauth.data.utils;

public abstract class ReauthResult {
}
