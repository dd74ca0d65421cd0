package com.tortadex.android.fluxclient.mvvm.initflow

internal class InitFlowActivityRetryOnNetworkError1(
    private val activity: InitFlowActivity
) : () -> Unit {

    /**
     * Reads the deep-link params at retry time rather than reusing earlier ones.
     */
    override fun invoke() {
        activity.viewModel.loadFlow(deepLinkParams = activity.getDeepLinkParams())
    }
}
