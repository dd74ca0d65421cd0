/*
 * Creator function that builds the InitFlowViewModel through the activity's createViewModel,
 * passing its application.
 */
package com.tortadex.android.fluxclient.mvvm.initflow

internal class InitFlowActivityViewModel2(
    private val activity: BaseInitFlowActivity
) : () -> InitFlowViewModel {

    override fun invoke(): InitFlowViewModel = with(activity) {
        createViewModel(application)
    }
}
