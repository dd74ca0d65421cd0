/*
 * Tries one provider strategy per emitted value and passes any non-null resource to the upstream
 * collector.
 */
package com.quanerex.android.uicomponents.resourceprovider.provider

import android.content.Context
import com.quanerex.android.mlwebkit.landing.LandingUtils
import com.quanerex.android.uicomponents.resourceprovider.model.DefaultResourceModel
import com.quanerex.android.uicomponents.resourceprovider.model.ResourceModel
import kotlinx.coroutines.flow.FlowCollector

internal class ResourceFlowCollector(
    private val upstream: FlowCollector<Any?>,
    private val context: Context,
    private val resourceName: String,
    private val resourceType: ResourceModel,
) : FlowCollector<ResourceProviderStrategy> {
    override suspend fun emit(value: ResourceProviderStrategy) {
        LandingUtils.runWithContext(value.scope) {
            // Only DefaultResourceModel is loaded; any other model type yields null, so that
            // provider emits nothing and the next one is tried.
            when (resourceType) {
                is DefaultResourceModel -> value.loadDrawable(context, resourceName)
                else -> null
            }
        }?.let {
            // Emitting here lets loadResource's first() end collection, so the remaining providers
            // are skipped.
            upstream.emit(it)
        }
    }
}
