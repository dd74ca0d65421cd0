/*
 * Adapts a three-argument function type, forwarding each call's arguments unchanged to the view
 * model's goToStep.
 */
package com.tortadex.android.fluxclient.mvvm.flow

internal class FlowActivityConfigureDefaultEventCommands2(private val receiver : FlowViewModel) : (String, Boolean, Map<String, String>) -> Unit {

    override fun invoke(p1: String, p2: Boolean, p3: Map<String, String>) {
        (this.receiver::goToStep)(p1, p2, p3)

    }

}
