/*
 * Assembles a MelidataActionListener from the resolved PageUriHolder and WebkitMelidataTracker.
 * Both are required, because each result is cast to a non-null type and a null or wrong-typed
 * value throws before construction.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.pageconfig.queryparams.PageUriHolder
import com.quanerex.android.mlwebkit.page.tracker.melidata.WebkitMelidataTracker
import com.quanerex.android.mlwebkit.page.tracker.melidata.listeners.MelidataActionListener
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver

internal object MelidataActionListenerFactory : (DependencyResolver) -> MelidataActionListener {
    override fun invoke(dependencyResolver: DependencyResolver): MelidataActionListener {
        val injector = dependencyResolver as DependencyInjector
        // Arguments are positional and evaluated left to right, so PageUriHolder is looked up
        // before the tracker.
        return MelidataActionListener(
            injector.resolve(PageUriHolder::class.java) as PageUriHolder,
            injector.resolve(WebkitMelidataTracker::class.java) as WebkitMelidataTracker
        )
    }
}
