package com.quanerex.android.mlwebkit.landing.injectors.tracing

import android.os.Bundle

/**
 * Copies every entry of a bundle into the tracer's attributes, with the value as a string.
 */
internal class BundleAttributesCopier(private val tracer: TimeToWebTracer) : (Bundle) -> Unit {
    /**
     * Null values are stored as the text "null".
     */
    override fun invoke(bundle: Bundle) {
        bundle.keySet()
            .forEach { tracer.attributes.put(it, "${bundle.get(it)}") }
    }
}
