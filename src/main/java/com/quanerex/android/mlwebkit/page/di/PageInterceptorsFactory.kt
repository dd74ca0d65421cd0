/*
 * Assembles PageInterceptors from the logger config plus six logging interceptors and listeners,
 * each supplied by a factory in this package. Every member is obtained through resolve, so the
 * injector decides which Logger2 each one uses, not this code. Resolving PageInterceptors
 * therefore pulls in the whole chain of logging factories, down to AppenderProvider and
 * WebkitLoggerConfig.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.interceptors.PageInterceptors
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.LoadingUrlLogInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.bridgeconnect.BridgeConnectLogListener
import com.quanerex.android.mlwebkit.page.interceptors.error.WebkitErrorLoggingInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.loadfinished.WebkitLoadFinishedLoggingInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.loadstarted.LoadStartedLogger
import com.quanerex.android.mlwebkit.page.interceptors.navigation.NavigationLogger
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver
import com.quanerex.android.mlwebkit.utils.logger.WebkitLoggerConfig

internal object PageInterceptorsFactory: Function1<DependencyResolver, PageInterceptors> {

    override fun invoke(dependencyResolver: DependencyResolver): PageInterceptors {
        with(dependencyResolver as DependencyInjector) {
            // Constructor arguments are positional, in this order: config, loading-URL,
            // bridge-connect, load-started, navigation, load-finished, then error. Keep the order
            // in step with the PageInterceptors signature.
            return PageInterceptors(
                resolve(WebkitLoggerConfig::class.java),
                resolve(LoadingUrlLogInterceptor::class.java),
                resolve(BridgeConnectLogListener::class.java),
                resolve(LoadStartedLogger::class.java),
                resolve(NavigationLogger::class.java),
                resolve(WebkitLoadFinishedLoggingInterceptor::class.java),
                resolve(WebkitErrorLoggingInterceptor::class.java)
            )
        }
    }

}
