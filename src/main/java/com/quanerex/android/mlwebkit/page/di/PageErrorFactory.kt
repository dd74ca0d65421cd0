/*
 * Creates a PageError from a required CrashReporter and an optional Uri.
 */
package com.quanerex.android.mlwebkit.page.di

import android.net.Uri
import com.quanerex.android.mlwebkit.page.tracker.error.PageError
import com.quanerex.android.mlwebkit.page.tracker.error.wrapper.CrashReporter
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver

internal object PageErrorFactory : (DependencyResolver) -> PageError {
    override fun invoke(dependencyResolver: DependencyResolver): PageError {
        val injector = dependencyResolver as DependencyInjector
        // CrashReporter must resolve to a non-null value. The Uri comes from getOrNull, so when
        // none is registered PageError receives null instead of failing.
        return PageError(
            injector.resolve(CrashReporter::class.java) as CrashReporter,
            injector.getOrNull(Uri::class.java) as Uri?
        )
    }
}
