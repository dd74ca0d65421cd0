package com.tortadex.android.fluxclient.mvvm.flow

import com.tortadex.android.components.ui.modal.ModalOutputResolver

internal class FlowActivityModalManager2(private val activity: FlowActivity) : () -> ModalOutputResolver {

    /**
     * Every argument comes from the activity's dependencies(), read once per argument;
     * createComponent also runs again on each invocation.
     */
    override fun invoke(): ModalOutputResolver =
        activity
            .dependencies()
            .createComponent(this.activity.application)
            .createModalOutputResolver(
                componentMapping = activity.dependencies().componentMapping,
                stack = activity.dependencies().fragmentStack,
                componentFactory = activity.dependencies().componentFactory,
                eventManager = activity.dependencies().eventManager
            )

}
