/*
 * Final class whose constructor accepts a cache key and keeps no state.
 */
package com.quanerex.android.addresses.core.usecases;

import com.facebook.cache.common.e;

import org.jetbrains.annotations.NotNull;

public final class CacheKeyHolder {

    public CacheKeyHolder(@NotNull e smallKey) {
    }

}
