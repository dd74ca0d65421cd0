/*
 * Assembles LogCommandListeners from the logger config and three listeners, for execute, result
 * and not-found, each built by its own factory in this package. The listeners are resolved rather
 * than constructed here, so their Logger2 wiring stays in those factories.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.logging.listeners.LogCommandExecuteListener
import com.quanerex.android.mlwebkit.page.logging.listeners.LogCommandNotFoundListener
import com.quanerex.android.mlwebkit.page.logging.listeners.LogCommandResultListener
import com.quanerex.android.mlwebkit.page.logging.listeners.LogCommandListeners
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver
import com.quanerex.android.mlwebkit.utils.logger.WebkitLoggerConfig

internal object LogCommandListenersFactory: Function1<DependencyResolver, LogCommandListeners> {

    override fun invoke(dependencyResolver: DependencyResolver): LogCommandListeners {
        with(dependencyResolver as DependencyInjector) {
            // Arguments are positional, so the resolve calls must follow the LogCommandListeners
            // constructor order: config first, then execute, result and not-found. Kotlin
            // evaluates them left to right.
            return LogCommandListeners(
                resolve(WebkitLoggerConfig::class.java),
                resolve(LogCommandExecuteListener::class.java),
                resolve(LogCommandResultListener::class.java),
                resolve(LogCommandNotFoundListener::class.java)
            )
        }
    }
}
