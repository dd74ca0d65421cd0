/*
 * Builds the ErrorScreenConfig for a server error from string resources and the component's retry
 * listener.
 */
package com.quanerex.android.errorhandler.v2.core.errorscreen

import com.tortadex.driver.R

internal class ServerErrorScreenConfigProvider(
    private val component: ServerAndesFeedbackScreenErrorComponent
) : () -> ErrorScreenConfig {
    override operator fun invoke(): ErrorScreenConfig {
        val context = component.context
        val retryListener = component.retryListener
        val title = context.getString(R.string.error_handler_core_server_title)
        // Unlike the network variant, the subtitle is not the plain string: it is run through
        // ErrorScreenBuilder.appendContactSupport with the context as receiver.
        val subtitle = context.run {
            val text = getString(R.string.error_handler_core_server_subtitle)
            ErrorScreenBuilder.appendContactSupport(text, this)
        }
        return ErrorScreenConfig(title, subtitle, retryListener)
    }
}
