/*
 * Assembles the UriNavigationInterceptor by mapping each of six UriType values to its own
 * navigation command, then handing that map and two further resolved dependencies to the
 * interceptor. Every command draws its constructor arguments from the same resolver, with one
 * resolve() per parameter. The map and all six commands are rebuilt on each invoke, so nothing is
 * shared between interceptors built by separate calls.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.interceptors.navigation.UriNavigationInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.navigation.command.AppDeeplinkCommand
import com.quanerex.android.mlwebkit.page.interceptors.navigation.command.CrossAppLinkCommand
import com.quanerex.android.mlwebkit.page.interceptors.navigation.command.CustomTabCommand
import com.quanerex.android.mlwebkit.page.interceptors.navigation.command.ErrorPageCommand
import com.quanerex.android.mlwebkit.page.interceptors.navigation.command.PushNavigationCommand
import com.quanerex.android.mlwebkit.page.interceptors.navigation.command.ViewIntentCommand
import com.quanerex.android.mlwebkit.page.util.`UriTypeHandler$UriType` as UriType
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver
import com.quanerex.android.mlwebkit.utils.di.resolve

internal object PageModuleFactory12 : (@JvmSuppressWildcards DependencyResolver) -> UriNavigationInterceptor {
    override fun invoke(resolver: DependencyResolver): UriNavigationInterceptor {
        // One navigation command per URI type
        val commands = mapOf(
            UriType.SAME_APP to PushNavigationCommand(
                resolver.resolve(),
                resolver.resolve(),
                resolver.resolve(),
                resolver.resolve(),
                resolver.resolve()
            ),
            UriType.AUTHORIZED_WEB_VIEW to AppDeeplinkCommand(
                resolver.resolve(),
                resolver.resolve(),
                resolver.resolve()
            ),
            UriType.INTERNAL_APP to CrossAppLinkCommand(
                resolver.resolve(),
                resolver.resolve(),
                resolver.resolve()
            ),
            UriType.BROWSER to ErrorPageCommand(
                resolver.resolve(),
                resolver.resolve(),
                resolver.resolve()
            ),
            UriType.RESERVED_SCHEMES to ViewIntentCommand(
                resolver.resolve(),
                resolver.resolve()
            ),
            UriType.UNKNOWN to CustomTabCommand(
                resolver.resolve(),
                resolver.resolve(),
                resolver.resolve(),
                resolver.resolve()
            )
        )

        // The map is passed as built, and the last two arguments are resolved only after every
        // command argument, following Kotlin's left-to-right evaluation.
        return UriNavigationInterceptor(
            commands,
            resolver.resolve(),
            resolver.resolve()
        )
    }
}
