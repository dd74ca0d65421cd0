package com.tortadex.android.fluxclient.mvvm.flow

import com.tortadex.android.components.ui.modal.ModalOutputResolver

internal class FlowActivityModalManager2(private val activity: BaseFlowActivity) : () -> ModalOutputResolver {

    /**
     * Every argument comes from the activity's configuration, read once per argument; the service
     * container is read again on each invocation.
     */
    override fun invoke(): ModalOutputResolver =
        activity
            .configuration
            .getDependencies(this.activity.application)
            .createModalManager(
                activity.configuration.componentMap,
                activity.configuration.eventBus,
                activity.configuration.componentEventManager,
                activity.configuration.validatorsManager
            )

}
