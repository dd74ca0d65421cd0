/*
 * Declares one check, given the application context, of whether error tracking is turned on.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.security;

import android.content.Context;

public interface WebKitFeatureChecker {

    boolean isErrorTrackingEnabled(Context appContext);
}
