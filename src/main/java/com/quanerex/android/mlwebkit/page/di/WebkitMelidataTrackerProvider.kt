/*
 * Constructs a WebkitMelidataTracker from four injected collaborators: the track id, the
 * MeliDataTrackerHolder that MeliDataTrackerHolderProvider wraps around Melidata2, a page
 * feature-flag checker, and the page URI holder. None of them is built here, so the injector must
 * be able to resolve each one.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.pageconfig.queryparams.PageUriHolder
import com.quanerex.android.mlwebkit.page.tracker.melidata.WebkitMelidataTracker
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver
import com.quanerex.android.mlwebkit.utils.tracker.identifier.WebkitTrackId
import com.quanerex.android.mlwebkit.utils.tracker.melidata.MeliDataTrackerHolder
import com.quanerex.android.mlwebkit.page.util.PageFeatureFlagChecker

internal object WebkitMelidataTrackerProvider: Function1<DependencyResolver, WebkitMelidataTracker> {

    override fun invoke(dependencyResolver: DependencyResolver): WebkitMelidataTracker {
        with(dependencyResolver as DependencyInjector) {
            // Arguments are passed by position, so this order must match the WebkitMelidataTracker
            // constructor, and a non-DependencyInjector resolver fails at the cast above.
            return WebkitMelidataTracker(
                resolve(WebkitTrackId::class.java),
                resolve(MeliDataTrackerHolder::class.java),
                resolve(PageFeatureFlagChecker::class.java),
                resolve(PageUriHolder::class.java)
            )
        }
    }
}
