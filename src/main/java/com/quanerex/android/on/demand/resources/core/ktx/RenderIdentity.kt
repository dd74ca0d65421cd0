package com.quanerex.android.on.demand.resources.core.ktx

import com.quanerex.android.on.demand.resources.core.support.ResourceLoader

/**
 * Identity transformation for a [ResourceLoader]: returns the given loader unchanged.
 */
@PublishedApi
internal object RenderIdentity : (ResourceLoader) -> ResourceLoader {
    /**
     * Returns the same instance, for use where no transformation is wanted.
     */
    override fun invoke(loader: ResourceLoader): ResourceLoader =
        loader
}
