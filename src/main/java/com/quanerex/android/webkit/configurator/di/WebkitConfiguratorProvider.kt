/*
 * Builds a version-one web configurator whose deeplinks manager is created fresh from the given
 * context on every call.
 */
package com.quanerex.android.webkit.configurator.di

import android.content.Context
import com.quanerex.android.mlwebkit.internaldeeplinks.manager.InternalDeeplinksManager
import com.quanerex.android.webkit.configurator.v1.MLWebKitConfiguratorV1

object WebkitConfiguratorProvider {

    fun getConfiguratorV1(context: Context) = MLWebKitConfiguratorV1(
        InternalDeeplinksManager(context))
}
