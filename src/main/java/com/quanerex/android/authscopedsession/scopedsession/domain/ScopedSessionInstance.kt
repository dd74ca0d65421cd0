/*
 * Builds one process-wide session store and tracker, and registers a listener for the
 * "auth_logout" event on Dispatcher2 that receives that store. Five lazily created use cases get
 * the same store, four of them also the tracker, so they all act on shared state. The init block
 * runs on first access to the object, so the listener is registered before any use case can be
 * obtained.
 */
package com.quanerex.android.authscopedsession.scopedsession.domain

import androidx.activity.result.contract.a
import com.quanerex.android.authscopedsession.scopedsession.data.usecase.PageCacheClearListener
import com.quanerex.android.authscopedsession.scopedsession.data.usecase.ScopedSessionDependencies
import com.quanerex.android.authscopedsession.scopedsession.data.usecase.ScopedSessionInitUseCase
import com.quanerex.android.authscopedsession.scopedsession.data.usecase.ScopedSessionLoadUseCase
import com.quanerex.android.authscopedsession.scopedsession.data.usecase.ScopedSessionRefreshUseCase
import com.quanerex.android.authscopedsession.scopedsession.data.usecase.ScopedSessionStateUseCase
import com.quanerex.android.authscopedsession.scopedsession.tracking.ScopedSessionTracker
import com.quanerex.android.commons.data.dispatcher.Dispatcher2

object ScopedSessionInstance {
    private val sessionStore: a =
        a(com.facebook.imagepipeline.cache.ScopedSessionStore())

    private val tracker = ScopedSessionTracker()

    init {
        Dispatcher2.register("auth_logout", PageCacheClearListener(sessionStore))
    }

    /**
     * Each lazy builds its use case on the first value access and reuses it after that.
     */
    val saveScopedSessionUseCase =
        lazy { ScopedSessionDependencies(sessionStore, tracker) }
    val getScopedSessionUseCase =
        lazy { ScopedSessionRefreshUseCase(sessionStore, tracker) }
    val removeScopedSessionUseCase =
        lazy { ScopedSessionLoadUseCase(sessionStore, tracker) }
    val extendExpirationScopedSessionUseCase =
        lazy { ScopedSessionInitUseCase(sessionStore, tracker) }
    /**
     * This is the only use case built without the tracker.
     */
    val getScopedSessionHeadersUseCase =
        lazy { ScopedSessionStateUseCase(sessionStore) }
}
