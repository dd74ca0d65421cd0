package com.facebook.imagepipeline.cache;

import com.quanerex.android.authscopedsession.scopedsession.data.model.ScopedSession;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The scoped session store, scope name to scoped session in sessions, which the scoped session use
 * cases share and a logout clears.
 */
public final class ScopedSessionStore {

    public final ConcurrentHashMap<String, ScopedSession> sessions = new ConcurrentHashMap<>();
}
