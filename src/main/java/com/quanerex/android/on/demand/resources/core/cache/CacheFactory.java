/*
 * Supplies the default Cache: each call builds a new RemoteResourcesCache for the given Context
 * and returns it through the Cache interface.
 */
package com.quanerex.android.on.demand.resources.core.cache;

import android.content.Context;

import com.quanerex.android.on.demand.resources.internal.cache.RemoteResourcesCache;

public abstract class CacheFactory {

    public static Cache create(final Context context) {
        return new RemoteResourcesCache(context);
    }
}
