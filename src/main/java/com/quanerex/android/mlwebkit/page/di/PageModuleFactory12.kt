package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.interceptors.navigation.UriNavigationInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.navigation.command.AppDeeplinkCommand
import com.quanerex.android.mlwebkit.page.interceptors.navigation.command.CrossAppLinkCommand
import com.quanerex.android.mlwebkit.page.interceptors.navigation.command.CustomTabCommand
import com.quanerex.android.mlwebkit.page.interceptors.navigation.command.ErrorPageCommand
import com.quanerex.android.mlwebkit.page.interceptors.navigation.command.PushNavigationCommand
import com.quanerex.android.mlwebkit.page.interceptors.navigation.command.ViewIntentCommand
import com.quanerex.android.mlwebkit.page.util.UriTypeHandler.UriType
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver
import com.quanerex.android.mlwebkit.utils.di.resolve

/**
 * Each URI type maps to exactly one command. Named arguments keep every dependency matched to its
 * parameter, so reordering constructor parameters cannot swap them.
 */
internal object PageModuleFactory12 : (@JvmSuppressWildcards DependencyResolver) -> UriNavigationInterceptor {
    override fun invoke(resolver: DependencyResolver): UriNavigationInterceptor {
        // One navigation command per URI type
        val commands = mapOf(
            UriType.SAME_APP to PushNavigationCommand(
                context = resolver.resolve(),
                pageScreen = resolver.resolve(),
                backNavigation = resolver.resolve(),
                nativeStateApi = resolver.resolve(),
                logger = resolver.resolve()
            ),
            UriType.AUTHORIZED_WEB_VIEW to AppDeeplinkCommand(
                context = resolver.resolve(),
                uriHolder = resolver.resolve(),
                webkitAppConfig = resolver.resolve()
            ),
            UriType.INTERNAL_APP to CrossAppLinkCommand(
                context = resolver.resolve(),
                backNavigation = resolver.resolve(),
                appConfig = resolver.resolve()
            ),
            UriType.BROWSER to ErrorPageCommand(
                context = resolver.resolve(),
                pageScreen = resolver.resolve(),
                backNavigation = resolver.resolve()
            ),
            UriType.RESERVED_SCHEMES to ViewIntentCommand(
                context = resolver.resolve(),
                logger = resolver.resolve()
            ),
            UriType.UNKNOWN to CustomTabCommand(
                coroutineScope = resolver.resolve(),
                pageScreen = resolver.resolve(),
                nativeActionsContext = resolver.resolve(),
                backNavigation = resolver.resolve()
            )
        )

        // The map is built in full before the interceptor exists, so every command's dependencies
        // are resolved here even if that command is never used.
        return UriNavigationInterceptor(
            commands = commands,
            uriValidator = resolver.resolve(),
            tracker = resolver.resolve()
        )
    }
}
