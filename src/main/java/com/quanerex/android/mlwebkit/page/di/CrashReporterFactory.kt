/*
 * Builds a CrashReporterImpl exposed only as CrashReporter. The resolver is ignored, and each
 * invocation constructs a new instance with no dependencies.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.tracker.error.wrapper.CrashReporter
import com.quanerex.android.mlwebkit.page.tracker.error.wrapper.CrashReporterImpl
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver

internal object CrashReporterFactory : (DependencyResolver) -> CrashReporter {
    override fun invoke(dependencyResolver: DependencyResolver): CrashReporter = CrashReporterImpl()
}
