package com.quanerex.android.remedies.activities

import com.quanerex.android.andesui.snackbar.callback.SnackbarCallback
import com.quanerex.android.remedies.presenters.RemediesFlowPresenter

/**
 * Callback of the error snackbars of the screens that have no content of their own to go back to
 * (the check-step router and the liveness result): once the snackbar leaves, the flow closes.
 * kind 0 is an error of the step, 1 a step whose deeplink no screen of the app opens, 2 the custom
 * camera that failed to open.
 */
class SwitchClickListener(private val activity: BaseIdentityValidationActivity, val kind: Int) : SnackbarCallback() {

    override fun onSnackbarShown() = Unit

    override fun onSnackbarDismissed() {
        (activity.presenter as RemediesFlowPresenter).onCloseButton()
    }
}
