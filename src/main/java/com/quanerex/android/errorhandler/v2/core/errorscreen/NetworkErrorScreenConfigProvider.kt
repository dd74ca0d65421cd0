/*
 * Builds the ErrorScreenConfig for a network error: title and subtitle are fixed string resources
 * read through the component's context, and the component's retry listener is passed through
 * unchanged.
 */
package com.quanerex.android.errorhandler.v2.core.errorscreen

import com.tortadex.driver.R

/**
 * ErrorScreenConfig provider for [NetworkErrorComponent].
 */
internal class NetworkErrorScreenConfigProvider(
    private val component: NetworkErrorComponent
) : () -> ErrorScreenConfig {
    override operator fun invoke(): ErrorScreenConfig {
        val context = component.context
        val retryListener = component.retryListener
        val title = context.getString(R.string.error_handler_core_network_title)
        val subtitle = context.getString(R.string.error_handler_core_network_subtitle)
        return ErrorScreenConfig(title, subtitle, retryListener)
    }
}
