/*
 * Retry action that reloads the init flow by passing the activity's deep-link parameters to its
 * ViewModel's loadFlow.
 */
package com.tortadex.android.fluxclient.mvvm.initflow

internal class InitFlowActivityRetryOnNetworkError1(
    private val activity: BaseInitFlowActivity
) : () -> Unit {

    override fun invoke() {
        (activity.viewModel.value as InitFlowViewModel).loadFlow(activity.getDeepLinkParams() as Map<String, String>)
    }
}
