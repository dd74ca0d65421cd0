/*
 * Shows the expired state of account recovery as an error screen whose only action sends the user
 * back through the close callback. The launching uri's parameters, including the recovery type,
 * become a TimeoutDataModel that FeedbackViewModelFactory hands to TimeoutViewModel.
 * processIntentData draws the screen from string resources and sends the expired view event.
 * goHome, reached both from that screen and from showError, passes the close callback on and sends
 * the go_home event. showError turns the numeric code into a two-character code for the error
 * screen.
 */
package com.quanerex.android.accountrecovery.ui.internal.timeout.activity

import android.view.LayoutInflater
import android.view.View
import androidx.activity.t
import androidx.activity.viewModels
import com.facebook.appevents.iap.k
import com.tortadex.driver.R
import com.quanerex.android.accountrecovery.commons.ui.activity.AccountRecoveryBaseActivity
import com.quanerex.android.accountrecovery.data.enum_.ParamKeys
import com.quanerex.android.accountrecovery.data.enum_.RecoveryType
import com.quanerex.android.accountrecovery.data.model.TimeoutDataModel
import com.quanerex.android.accountrecovery.data.model.tracker.TimeoutDataTrack
import com.quanerex.android.accountrecovery.databinding.SimpleActivityBinding
import com.quanerex.android.accountrecovery.ui.internal.FeedbackViewModelFactory
import com.quanerex.android.accountrecovery.ui.internal.timeout.viewmodel.TimeoutViewModel
import com.quanerex.android.errorhandler.utils.ErrorCodeContext
import com.quanerex.android.errorhandler.v2.core.errorscreen.ErrorScreenConfig

/**
 * Timeout screen.
 *
 * Activity that shows the timeout error and handles its logic
 */
internal class TimeoutActivity : AccountRecoveryBaseActivity<SimpleActivityBinding>(false) {

    /**
     * Built on the first read of viewModel. The transaction id, user id, close callback and
     * recovery type are read with !!, so a missing one throws NullPointerException.
     * RecoveryType.valueOf throws IllegalArgumentException unless the text exactly matches a
     * constant name, case included.
     */
    private val viewModelLazy = viewModels<TimeoutViewModel> {
        intent.data!!.let { uri ->
            mutableMapOf<ParamKeys, String>().apply {
                // Copies the common recovery params and the recovery type of the uri into the map
                t.S(uri, this)
                t.T(uri, this)
                t.Q(uri, this)
                t.R(uri, this)
            }.let { extractedParams ->
                TimeoutDataModel(
                    extractedParams[ParamKeys.TRANSACTION_ID]!!,
                    extractedParams[ParamKeys.USER_ID]!!,
                    extractedParams[ParamKeys.CLOSE_CALLBACK]!!,
                    RecoveryType.valueOf(extractedParams[ParamKeys.RECOVERY_TYPE]!!)
                )
            }
        }.let { dataModel ->
            FeedbackViewModelFactory(dataModel)
        }
    }

    val viewModel: TimeoutViewModel
        get() = viewModelLazy.value

    override fun inflateBinding(inflater: LayoutInflater): SimpleActivityBinding {
        return SimpleActivityBinding.inflate(inflater)
    }

    override fun processIntentData() {
        // The message is used both as the screen text and as the detail of the ErrorCodeContext,
        // so the two always match.
        val title = resources.getString(R.string.accountrecovery_title_timeout)
        val message = resources.getString(R.string.accountrecovery_msg_timeout)
        // The screen's single click listener runs goHome; the context uses the "ARM" prefix with
        // no code and no status.
        com.facebook.appevents.integrity.a.Q(
            viewBinding.uiContainer,
            ErrorScreenConfig(
                title,
                message,
                View.OnClickListener { goHome() }
            ),
            com.facebook.appevents.codeless.d.v(
                ErrorCodeContext("ARM", null, null, TimeoutActivity::class.java.name, message)
            )
        )
        // Sent on each processIntentData call, with the path expired and an empty second segment.
        viewModel.tracking.apply {
            sendView(
                buildPath("expired", ""),
                TimeoutDataTrack(
                    viewModel.dataModel.transactionId,
                    viewModel.dataModel.userId,
                    viewModel.dataModel.recoveryType
                ).d()
            )
        }
    }

    private fun goHome() {
        // The close callback and the go_home event run only inside the validateInternetConnection
        // block, so a check that does not pass skips both.
        validateInternetConnection(viewBinding.uiContainer) {
            com.facebook.appevents.suggestedevents.a.j(this@TimeoutActivity, viewModel.dataModel.closeCallback)
            viewModel.tracking.apply {
                sendEvent(
                    buildPath("expired", "go_home"),
                    with(viewModel.dataModel) {
                        TimeoutDataTrack(
                            transactionId,
                            userId,
                            recoveryType
                        ).d()
                    }
                )
            }
        }
    }

    /**
     * The caller's tryAgainClickListener is not passed on; the error screen's action is bound to
     * goHome instead, and detail goes both to the first call and into the context.
     */
    override fun showError(code: Int, detail: String, tryAgainClickListener: View.OnClickListener?) {
        com.facebook.appevents.internal.d.J(detail)
        k.K(
            viewBinding.uiContainer,
            View.OnClickListener { goHome() },
            ErrorCodeContext(
                "ARM",
                when (code) {
                    // For example, 400 gives "04", 401 gives "01" and 502 gives "03". Any other
                    // code, such as 404 or 500, gives "02", and the raw code is kept next to it in
                    // the context.
                    400 -> "04"
                    401 -> "01"
                    502 -> "03"
                    else -> "02"
                },
                code,
                TimeoutActivity::class.java.name,
                detail
            )
        )
    }

    companion object {
        /**
         * A code of 0 matches none of the listed cases in showError and so maps to "02".
         */
        const val DEFAULT_CODE = 0
    }
}
