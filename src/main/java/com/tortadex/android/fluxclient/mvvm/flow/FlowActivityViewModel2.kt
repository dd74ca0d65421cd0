/*
 * Each invocation obtains the flow view model from FlowScreenHelper using the held activity.
 */
package com.tortadex.android.fluxclient.mvvm.flow

internal class FlowActivityViewModel2(private val activity: BaseFlowActivity) : () -> FlowViewModel {

    override fun invoke(): FlowViewModel =
        FlowScreenHelper.createViewModel(activity)

}
