/*
 * Keeps only the application context of the given context, after a null check; it has no other
 * members.
 */
package com.quanerex.android.local.storage.kvs.defaults;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class DefaultKvsStorageFactory {
    public final Context appContext;

    public DefaultKvsStorageFactory(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        this.appContext = context.getApplicationContext();
    }
}
