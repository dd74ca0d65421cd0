/*
 * Table from integer Play Core codes to mapper functions that each turn a String into a Throwable;
 * callers look a code up in errorMappings and apply the function they find.
 */
package com.quanerex.android.dynamic.core.internal;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class PlayCoreExceptionMapper {

    /**
     * mapOf keeps this insertion order, and the 16 keys are distinct, so no pair overrides
     * another. An unlisted code, for example 0, gets null from get. Each instance builds its own
     * map.
     */
    public final Map<Integer, Function1<String, Throwable>> errorMappings = MapsKt.mapOf(new Pair[]{
            new Pair(-10, InsufficientStorageExceptionMapper.INSTANCE),
            new Pair(-7, AccessDeniedExceptionMapper.INSTANCE),
            new Pair(-5, ApiNotAvailableExceptionMapper.INSTANCE),
            new Pair(-6, NetworkExceptionMapper.INSTANCE),
            new Pair(-15, AppNotOwnedExceptionMapper.INSTANCE),
            new Pair(-8, ExistingSessionExceptionMapper.INSTANCE),
            new Pair(-100, InternalErrorExceptionMapper.INSTANCE),
            new Pair(-3, InvalidRequestExceptionMapper.INSTANCE),
            new Pair(-14, PlayStoreNotFoundExceptionMapper.INSTANCE),
            new Pair(-9, ServiceDiedExceptionMapper.INSTANCE),
            new Pair(-4, SessionNotFoundExceptionMapper.INSTANCE),
            new Pair(-13, SplitCompatCopyExceptionMapper.INSTANCE),
            new Pair(-12, SplitCompatEmulationExceptionMapper.INSTANCE),
            new Pair(-11, SplitCompatVerificationExceptionMapper.INSTANCE),
            new Pair(-2, ModuleUnavailableExceptionMapper.INSTANCE),
            new Pair(-1, ActiveSessionLimitExceededMapper.INSTANCE)
    });
}
