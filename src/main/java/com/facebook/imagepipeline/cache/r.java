package com.facebook.imagepipeline.cache;

import com.quanerex.android.authscopedsession.scopedsession.data.model.ScopedSession;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A class merged by the code optimiser (not Fresco). Written: the scoped session store,
 * scope name to scoped session in a, which the scoped session use cases share and a logout clears.
 */
public final class r {

    public final ConcurrentHashMap<String, ScopedSession> a = new ConcurrentHashMap<>();
}
