/*
 * Reads and saves a session id in a KeyValueStorage, each call running its block on Dispatchers.IO
 * through withContext.
 */
package com.tortadex.android.fluxclient.datasource.session;

import com.tortadex.android.charlie_toolkit.storage.KeyValueStorage;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.Dispatchers;

public final class SessionStorageDataSourceImpl implements SessionStorageDataSource {

    public final KeyValueStorage storage;

    public SessionStorageDataSourceImpl(KeyValueStorage storage) {
        this.storage = storage;
    }

    public final Object getSessionId(Continuation continuation) {
        // The block's result is returned unchanged, so the read id reaches the caller.
        return LandingUtils.withContext(Dispatchers.getIO(),
                new SessionStorageDataSourceImpl$getSessionId$2(this, null), continuation);
    }

    public final Object saveSessionId(String sessionId, Continuation continuation) {
        Object result = LandingUtils.withContext(Dispatchers.getIO(),
                new SessionStorageDataSourceImpl$saveSessionId$2(this, sessionId, null), continuation);
        // A suspended marker passes through; a finished save yields Unit, since the caller expects
        // no value.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
