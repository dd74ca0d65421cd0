package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.melidata.behaviour.TypedDelegate
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver
import com.quanerex.android.mlwebkit.utils.tracker.identifier.WebkitTrackId

/**
 * Ignores the resolver. The unchecked cast throws ClassCastException if the delegate's value is
 * not a WebkitTrackId.
 */
internal object PageModuleFactory20 : (@JvmSuppressWildcards DependencyResolver) -> WebkitTrackId {
    override fun invoke(resolver: DependencyResolver): WebkitTrackId {
        // The track identifier is the value held by the melidata delegate
        return TypedDelegate(28).value as WebkitTrackId
    }
}
