/*
 * Acts as a function that attaches fetch and render failure loggers, both tagged with the same
 * resource name, to a ResourceLoader and hands the same loader back.
 */
package com.quanerex.android.login.odr

import com.quanerex.android.on.demand.resources.core.ktx.ResourceListenerAdapter
import com.quanerex.android.on.demand.resources.core.ktx.ViewListenerAdapter
import com.quanerex.android.on.demand.resources.core.support.ResourceLoader

/**
 * Registers the fetch and render failure loggers on the ODR resource loader.
 */
internal class ResourceLoadConfigurer(private val resourceName: String) : (ResourceLoader) -> ResourceLoader {
    override fun invoke(loader: ResourceLoader): ResourceLoader {
        loader.withResourceListener(ResourceListenerAdapter(FetchFailureLogger(resourceName)))
        loader.withViewListener(
            ViewListenerAdapter(
                RenderFailureLogger(
                    resourceName
                )
            )
        )
        // Returns the loader it was given, so the call can sit in a chain of loader setup.
        return loader
    }
}
