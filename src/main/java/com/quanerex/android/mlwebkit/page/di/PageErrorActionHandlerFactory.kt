/*
 * Builds the PageErrorActionHandler from the resolved PageScreen and PageConfigStore, both of them
 * required. PageConfiguratorFactory in turn resolves a PageErrorActionHandler by type.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.config.PageConfigStore
import com.quanerex.android.mlwebkit.page.error.PageErrorActionHandler
import com.quanerex.android.mlwebkit.page.ui.PageScreen
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver

internal object PageErrorActionHandlerFactory : (DependencyResolver) -> PageErrorActionHandler {
    override fun invoke(dependencyResolver: DependencyResolver): PageErrorActionHandler {
        val injector = dependencyResolver as DependencyInjector

        // A null or wrong-typed result for either lookup throws at its cast, with PageScreen
        // resolved first, so the handler is never created with a missing collaborator.
        return PageErrorActionHandler(
            injector.resolve(PageScreen::class.java) as PageScreen,
            injector.resolve(PageConfigStore::class.java) as PageConfigStore
        )
    }
}
