/*
 * Loads a drawable by name. It builds a resource request limited to the LOCAL, ANDES and REMOTE
 * provider types, then awaits that request inside the calling coroutine. A
 * Resources.NotFoundException raised while building or awaiting yields null, and other exceptions
 * propagate.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import com.quanerex.android.uicomponents.resourceprovider.ResourceProvider
import com.quanerex.android.uicomponents.resourceprovider.builder.ResourceBuilderKt
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.quanerex.android.uicomponents.resourceprovider.model.ProviderType

class ResourceProviderHandler {
    suspend fun fetchDrawable(resourceName: String, context: Context): Drawable? {
        try {
            val builder = (ResourceProvider.COMPANION.with(context) as ResourceProvider).apply {
                this.resourceName = resourceName
            }.build().apply {
                setProviderTypes(ProviderType.LOCAL, ProviderType.ANDES, ProviderType.REMOTE)
            }
            // Passes the continuation to getSuspending, which either returns the value at once or
            // suspends until the builder resumes it. The result is then cast to a nullable
            // Drawable.
            return suspendCoroutineUninterceptedOrReturn { ResourceBuilderKt.getSuspending(builder, it) } as Drawable?
        } catch (notFoundException: Resources.NotFoundException) {
            return null
        }
    }
}
