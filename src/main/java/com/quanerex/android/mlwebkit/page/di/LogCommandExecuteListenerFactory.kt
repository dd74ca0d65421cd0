/*
 * Creates the LogCommandExecuteListener that LogCommandListenersFactory later resolves, handing it
 * the injected Logger2.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.logging.listeners.LogCommandExecuteListener
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver
import com.quanerex.android.mlwebkit.utils.logger.Logger2

internal object LogCommandExecuteListenerFactory: Function1<DependencyResolver, LogCommandExecuteListener> {

    override fun invoke(dependencyResolver: DependencyResolver): LogCommandExecuteListener {
        // Only a DependencyInjector works here: for any other DependencyResolver the cast fails
        // with ClassCastException, before any resolve call.
        with(dependencyResolver as DependencyInjector) {
            return LogCommandExecuteListener(
                resolve(Logger2::class.java)
            )
        }
    }
}
