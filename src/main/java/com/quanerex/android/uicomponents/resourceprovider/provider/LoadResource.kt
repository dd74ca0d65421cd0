/*
 * Asks provider strategies in list order for a resource and hands the first non-null result to
 * block. Each provider is run by ResourceFlowCollector, which emits into an inner flow only when a
 * load yields a value. Once first() has one value, collection stops, so later providers are not
 * tried.
 */
package com.quanerex.android.uicomponents.resourceprovider.provider

import android.content.Context
import android.content.res.Resources
import com.quanerex.android.uicomponents.resourceprovider.model.ResourceModel
import java.util.NoSuchElementException
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

internal suspend fun loadResource(
    providers: List<ResourceProviderStrategy>,
    block: (drawable: Any?) -> Unit,
    fallback: (Throwable) -> Unit,
    context: Context,
    resourceName: String,
    resourceType: ResourceModel,
) {
    try {
        // first() throws NoSuchElementException when no provider yields a resource
        val resource = flow<Any?> {
            providers
                .asFlow()
                .collect(
                    ResourceFlowCollector(
                        this,
                        context,
                        resourceName,
                        resourceType
                    )
                )
        }.first()
        block(resource)
    } catch (e: NoSuchElementException) {
        // With no emission, first() throws and fallback gets NotFoundException; the catch also
        // wraps block, so a NoSuchElementException from block lands here too.
        fallback(Resources.NotFoundException())
    }
}
