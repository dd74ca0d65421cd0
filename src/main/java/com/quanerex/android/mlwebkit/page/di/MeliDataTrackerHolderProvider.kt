/*
 * Wraps the Melidata2 obtained from the injector in a MeliDataTrackerHolder, which
 * WebkitMelidataTrackerProvider then resolves for WebkitMelidataTracker.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.melidata.Melidata2
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver
import com.quanerex.android.mlwebkit.utils.tracker.melidata.MeliDataTrackerHolder

internal object MeliDataTrackerHolderProvider: Function1<DependencyResolver, MeliDataTrackerHolder> {

    override fun invoke(dependencyResolver: DependencyResolver): MeliDataTrackerHolder {
        with(dependencyResolver as DependencyInjector) {
            // Melidata2 comes through resolve rather than Melidata2.instance, so the holder gets
            // whatever the injector supplies for that type.
            return MeliDataTrackerHolder(
                resolve(Melidata2::class.java)
            )
        }
    }

}
