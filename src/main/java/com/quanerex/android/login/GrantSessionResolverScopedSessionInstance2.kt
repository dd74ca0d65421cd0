/*
 * Works as a no-argument function that returns the ScopedSessionInstance object itself on each
 * call.
 */
package com.quanerex.android.login

import com.quanerex.android.authscopedsession.scopedsession.domain.ScopedSessionInstance

internal object GrantSessionResolverScopedSessionInstance2 : () -> ScopedSessionInstance {

    override fun invoke(): ScopedSessionInstance {
        return ScopedSessionInstance
    }
}
