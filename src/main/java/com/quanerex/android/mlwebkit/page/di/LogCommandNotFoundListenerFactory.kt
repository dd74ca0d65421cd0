/*
 * Supplies LogCommandNotFoundListener, one of the three listeners that LogCommandListenersFactory
 * bundles, built over the injected Logger2.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.logging.listeners.LogCommandNotFoundListener
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver
import com.quanerex.android.mlwebkit.utils.logger.Logger2

internal object LogCommandNotFoundListenerFactory: Function1<DependencyResolver, LogCommandNotFoundListener> {

    override fun invoke(dependencyResolver: DependencyResolver): LogCommandNotFoundListener {
        // The cast to DependencyInjector lets with expose resolve, and passing any other resolver
        // throws ClassCastException.
        with(dependencyResolver as DependencyInjector) {
            return LogCommandNotFoundListener(
                resolve(Logger2::class.java)
            )
        }
    }
}
