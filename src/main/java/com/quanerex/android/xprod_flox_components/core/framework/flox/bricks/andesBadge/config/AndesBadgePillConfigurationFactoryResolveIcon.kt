/*
 * Looks up a badge icon by name through the resource provider, asking only the remote source, and
 * returns the Drawable once it arrives.
 */
package com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesBadge.config

import android.content.Context
import android.graphics.drawable.Drawable

import com.quanerex.android.uicomponents.resourceprovider.ResourceProvider
import com.quanerex.android.uicomponents.resourceprovider.builder.ResourceBuilderKt
import com.quanerex.android.uicomponents.resourceprovider.model.ProviderType
import com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesBadge.data.AndesBadgePillIconData
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal suspend fun resolveIcon(context: Context, icon: AndesBadgePillIconData?): Drawable? {
    // A null icon leaves the resource name null instead of skipping the request.
    val iconName = icon?.name
    val request = (ResourceProvider.COMPANION.with(context) as ResourceProvider).apply {
        resourceName = iconName
    }.build()
        .setProviderTypes(
            ProviderType.REMOTE
        )
    // Bridges the callback-style call into this coroutine, returning a ready value at once or
    // suspending until the continuation resumes.
    return suspendCoroutineUninterceptedOrReturn { ResourceBuilderKt.getSuspending(request, it) } as Drawable?
}
