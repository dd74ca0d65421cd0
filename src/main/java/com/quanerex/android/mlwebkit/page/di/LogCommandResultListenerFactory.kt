/*
 * Creates the LogCommandResultListener that LogCommandListenersFactory resolves as its third
 * argument, injecting Logger2 into it.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.logging.listeners.LogCommandResultListener
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver
import com.quanerex.android.mlwebkit.utils.logger.Logger2

internal object LogCommandResultListenerFactory: Function1<DependencyResolver, LogCommandResultListener> {
    override fun invoke(dependencyResolver: DependencyResolver): LogCommandResultListener {
        // A DependencyInjector must sit behind the DependencyResolver parameter, or the cast
        // throws ClassCastException.
        with(dependencyResolver as DependencyInjector) {
            return LogCommandResultListener(
               resolve(Logger2::class.java)
            )
        }
    }
}
