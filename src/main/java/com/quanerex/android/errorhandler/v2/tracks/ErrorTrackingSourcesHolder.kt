/*
 * Decides which error tracking sources are active by reading two feature flags on each call. It
 * reports each flag's value back through FeatureFlags.trackFlag and returns the matching sources
 * in a list. The traceability source is built fresh on every call, while the generic source is
 * resolved once and shared.
 */
package com.quanerex.android.errorhandler.v2.tracks

import android.content.Context
import com.quanerex.android.errorhandler.v2.di.DependencyProvider
import com.quanerex.android.errorhandler.v2.tracks.sources.ErrorGenericTrackSource
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags
import java.util.LinkedList

object ErrorTrackingSourcesHolder {

    /**
     * This is resolved and cast only on first use, so while its flag stays off it is never
     * touched; after that the same instance is reused.
     */
    private val melidataSource = lazy {
        DependencyProvider.melidataTrackingSource.value as ErrorGenericTrackSource
    }

    fun getSources(context: Context): Collection<ErrorTrackingSource> {
        // A missing flag provider counts as disabled.
        val isTraceabilityActivated = FeatureFlags.flagProvider
            ?.isFlagEnabled(
                context,
                FEATURE_FLAG_ERROR_UX_V2_TRACKING,
                false
            ) ?: false
        FeatureFlags.trackFlag(
            FEATURE_FLAG_ERROR_UX_V2_TRACKING,
            isTraceabilityActivated
        )
        val isGenericErrorEnabled = FeatureFlags.flagProvider
            ?.isFlagEnabled(context, FEATURE_FLAG_ERROR_UX_MELIDATA_TRACKING, false) ?: false
        FeatureFlags.trackFlag(FEATURE_FLAG_ERROR_UX_MELIDATA_TRACKING, isGenericErrorEnabled)
        // Traceability comes first, so with both flags on the list has two entries; with both off
        // it is empty.
        val sources = LinkedList<ErrorTrackingSource>()
        if (isTraceabilityActivated) {
            sources.add(
                DependencyProvider
                    .provideErrorTrackingSource(context)
            )
        }
        if (isGenericErrorEnabled) {
            sources.add(melidataSource.value)
        }
        return sources
    }
}

private const val FEATURE_FLAG_ERROR_UX_V2_TRACKING = "is_error_ux_v2_tracking_enabled"
private const val FEATURE_FLAG_ERROR_UX_MELIDATA_TRACKING = "is_error_ux_melidata_tracking_enabled"
