/*
 * Each invocation asks FlowScreenHelper for a step navigation built from the held activity.
 */
package com.tortadex.android.fluxclient.mvvm.flow

internal class FlowActivityStepNavigation2(private val activity: BaseFlowActivity) : () -> FluxStepNavigation {

    override fun invoke(): FluxStepNavigation =
        FlowScreenHelper.createStepNavigation(activity)

}
