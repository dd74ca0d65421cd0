package com.tortadex.android.fluxclient.mvvm.flow

import com.tortadex.delta_components.model.event.step.ActionEventsForStep

/**
 * Function-type adapter forwarding each step event to the receiver's dispatchStepEvent.
 */
internal class FlowActivityConfigureDefaultEventCommands1(private val receiver : FlowViewModel) : (ActionEventsForStep) -> Unit {

    override fun invoke(stepEvent: ActionEventsForStep) {
        (this.receiver::dispatchStepEvent)(stepEvent)

    }

}
