/*
 * Wraps an Android Context in a weak reference so holding it does not keep the context alive.
 * Readers must handle a cleared reference.
 */
package com.quanerex.kmp.checker;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.lang.ref.WeakReference;

public final class AppContext {
    public WeakReference contextRef;

    public AppContext(final Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        this.contextRef = new WeakReference(context);
    }
}
