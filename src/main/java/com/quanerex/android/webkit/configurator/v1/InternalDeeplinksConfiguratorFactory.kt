/*
 * Creates, on each call, a deeplinks configurator bound to the outer configurator's current
 * deeplinks manager.
 */
package com.quanerex.android.webkit.configurator.v1

import com.quanerex.android.webkit.configurator.InternalDeeplinksConfigurator

internal class InternalDeeplinksConfiguratorFactory(
    private val outer: MLWebKitConfiguratorV1
) : () -> InternalDeeplinksConfigurator {
    override fun invoke(): InternalDeeplinksConfigurator =
        InternalDeeplinksConfigurator(outer.deeplinksManager)
}
