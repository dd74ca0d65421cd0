/*
 * Holds what the listing needs to load a cached stop list: the network service, the session
 * repository, the step cache source, the module version and the cache key, all fixed at
 * construction. getCacheStopList moves the work onto the IO dispatcher and hands this repository
 * and the caller's arguments to CacheStopListKt.getCacheStopList.
 */
package com.tortadex.android.listing;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.tortadex.android.fluxclient.datasource.cache.StepCacheSource;
import com.tortadex.android.fluxclient.repository.session.SessionRepository;
import com.tortadex.android.listing.networck.ListingCacheService;

public final class ListingRepository {
    public final String cacheKey;
    public final ListingCacheService networkApi;
    public final SessionRepository sessionRepository;
    public final String moduleVersion;
    public final StepCacheSource stepCacheDataSource;

    public ListingRepository(ListingCacheService networkApi, SessionRepository sessionRepository, StepCacheSource stepCacheDataSource, String moduleVersion, String cacheKey) {
        // Only these two arguments are null-checked; the others are stored as given.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stepCacheDataSource, "stepCacheDataSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moduleVersion, "moduleVersion");
        this.networkApi = networkApi;
        this.sessionRepository = sessionRepository;
        this.stepCacheDataSource = stepCacheDataSource;
        this.moduleVersion = moduleVersion;
        this.cacheKey = cacheKey;
    }

    public final Object getCacheStopList(String key, List<String> list, String value, String optionalValue, Continuation<? super Unit> continuation) {
        // The helper receives optionalValue ahead of value, the reverse of this method's parameter
        // order.
        Object runWithContext = com.quanerex.android.mlwebkit.landing.LandingUtils.runWithContext(kotlinx.coroutines.Dispatchers.getIO(), (scope, blockContinuation) -> CacheStopListKt.getCacheStopList(this, key, list, optionalValue, value, (Continuation) blockContinuation), continuation);
        // When the block suspends, the suspension marker is returned as is so the coroutine can
        // resume later; otherwise the result is discarded and Unit is returned.
        if (runWithContext == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return runWithContext;
        }
        return Unit.INSTANCE;
    }
}
