/*
 * Creates a BridgeConnectLogListener wired to the Logger2 that the injector resolves;
 * PageInterceptorsFactory pulls this listener in when it assembles PageInterceptors.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.interceptors.bridgeconnect.BridgeConnectLogListener
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver
import com.quanerex.android.mlwebkit.utils.logger.Logger2

internal object BridgeConnectLogListenerFactory : Function1<DependencyResolver, BridgeConnectLogListener> {

    override fun invoke(dependencyResolver: DependencyResolver): BridgeConnectLogListener {
        // Casting to DependencyInjector brings resolve into scope through with, and any other
        // resolver type fails here with ClassCastException.
        with(dependencyResolver as DependencyInjector) {
            return BridgeConnectLogListener(
                resolve(Logger2::class.java)
            )
        }
    }

}
