/*
 * Produces the BackNavigation used for back handling. A strategy carried by WebkitAppConfig wins,
 * and only when there is none is a FragmentBackNavigation built around the resolved z.
 */
package com.quanerex.android.mlwebkit.page.di

import androidx.fragment.app.FragmentActivity as z
import com.quanerex.android.mlwebkit.page.navigation.BackNavigation
import com.quanerex.android.mlwebkit.page.navigation.FragmentBackNavigation
import com.quanerex.android.mlwebkit.page.config.WebkitAppConfig
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver

internal object BackNavigationFactory : (DependencyResolver) -> BackNavigation {
    override fun invoke(dependencyResolver: DependencyResolver): BackNavigation {
        val injector = dependencyResolver as DependencyInjector
        // getOrNull plus the safe call yield null both when no WebkitAppConfig is registered and
        // when it carries no strategy, so either case takes the fallback below. z is resolved only
        // on that path.
        var navigationStrategy: BackNavigation? =
            (injector.getOrNull(WebkitAppConfig::class.java) as WebkitAppConfig?)?.navigationStrategy

        // Fall back to fragment based navigation when the config supplies no strategy
        if (navigationStrategy == null) {
            navigationStrategy = FragmentBackNavigation(
                injector.resolve(z::class.java) as z
            )
        }

        return navigationStrategy
    }
}
