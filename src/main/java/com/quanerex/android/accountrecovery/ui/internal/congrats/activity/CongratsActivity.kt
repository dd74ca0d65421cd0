/*
 * Shows the success screen that ends an account recovery flow. The view model is built lazily from
 * the query parameters of the launching intent's URI, and defaults cover the remaining hours and
 * the recovery context. The mapper then derives the screen texts from the view model's data model.
 * processIntentData renders the feedback screen and records a view. goHome is wired to the button
 * and is also handed to the error display; it records a go_home event.
 */
package com.quanerex.android.accountrecovery.ui.internal.congrats.activity

import android.view.LayoutInflater
import android.view.View
import androidx.activity.t
import androidx.activity.viewModels
import com.quanerex.android.accountrecovery.ui.internal.FeedbackViewModelFactory
import com.quanerex.android.accountrecovery.commons.ui.activity.AccountRecoveryBaseActivity
import com.quanerex.android.accountrecovery.commons.ui.mapper.RecoveryScreenMapper
import com.quanerex.android.accountrecovery.data.enum_.DefaultValues
import com.quanerex.android.accountrecovery.data.enum_.ParamKeys
import com.quanerex.android.accountrecovery.data.enum_.RecoveryContext
import com.quanerex.android.accountrecovery.data.enum_.RecoveryType
import com.quanerex.android.accountrecovery.data.model.CongratsDataModel
import com.quanerex.android.accountrecovery.data.model.tracker.CongratsDataTrack
import com.quanerex.android.accountrecovery.databinding.SimpleActivityBinding
import com.quanerex.android.accountrecovery.factory.FeedBackScreenFactory
import com.quanerex.android.accountrecovery.factory.FeedBackScreenFactory.StatusFeedback
import com.quanerex.android.accountrecovery.ui.internal.congrats.mapper.CongratsMessageMapper
import com.quanerex.android.accountrecovery.ui.internal.congrats.viewmodel.CongratsViewModel
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.errorhandler.utils.ErrorCodeContext
import java.util.LinkedHashMap

class CongratsActivity : AccountRecoveryBaseActivity<SimpleActivityBinding>(false) {

    /**
     * This factory runs when viewModel is first accessed. intent.data must be non-null or !!
     * throws.
     */
    val viewModel: CongratsViewModel by viewModels<CongratsViewModel> {
        val data = intent.data!!

        val defaultsParams = LinkedHashMap<ParamKeys, String>().apply {
            t.S(data, this)
            t.T(data, this)
            t.Q(data, this)
            t.R(data, this)

            // Missing parameters fall back to defaults, so this key and RECOVERY_CONTEXT are
            // always present when they are read below.
            this[ParamKeys.REMAINING_HOURS] = data.getQueryParameter(ParamKeys.REMAINING_HOURS.value)
                ?: DefaultValues.REMAINING_HOURS.value

            // The value is uppercased before RecoveryContext.valueOf, so a value "abc" is looked
            // up as "ABC".
            this[ParamKeys.RECOVERY_CONTEXT] = data.getQueryParameter(ParamKeys.RECOVERY_CONTEXT.value)
                ?.uppercase() ?: DefaultValues.RECOVERY_CONTEXT.value
        }

        // TRANSACTION_ID, USER_ID, CLOSE_CALLBACK and RECOVERY_TYPE get no default here, so a
        // missing one makes !! throw NullPointerException. A non-numeric REMAINING_HOURS makes
        // toInt throw NumberFormatException. A name with no matching enum constant makes valueOf
        // throw IllegalArgumentException.
        val model = CongratsDataModel(
            defaultsParams[ParamKeys.TRANSACTION_ID]!!,
            defaultsParams[ParamKeys.USER_ID]!!,
            defaultsParams[ParamKeys.CLOSE_CALLBACK]!!,
            defaultsParams[ParamKeys.REMAINING_HOURS]!!.toInt(),
            RecoveryType.valueOf(defaultsParams[ParamKeys.RECOVERY_TYPE]!!),
            RecoveryContext.valueOf(defaultsParams[ParamKeys.RECOVERY_CONTEXT]!!)
        )
        FeedbackViewModelFactory(model)
    }

    /**
     * It is lazy and reads viewModel.dataModel, so its first use forces the view model to be
     * created.
     */
    val mapper: RecoveryScreenMapper by lazy { CongratsMessageMapper(this, viewModel.dataModel) }

    override fun inflateBinding(inflater: LayoutInflater) = SimpleActivityBinding.inflate(inflater)

    override fun processIntentData() {
        // The button text, message and count all come from the mapper. The extra button shows the
        // mapper's title and calls goHome when tapped.
        FeedBackScreenFactory(
            StatusFeedback.SUCCESS,
            mapper.buttonText,
            mapper.message,
            mapper.count,
            com.facebook.appevents.integrity.a.u(AndesButton(this, text = mapper.title).apply { setOnClickListener { goHome() } })
        ).a(this, viewBinding.uiContainer)
        viewModel.run {
            // The view track carries the transaction id, user id and recovery type under the
            // "congrats" path with an empty action.
            val track = CongratsDataTrack(dataModel.transactionId, dataModel.userId, dataModel.recoveryType)
            tracker.sendView(tracker.buildPath("congrats", ""), track.d())
        }
    }

    override fun showError(statusCode: Int, detail: String, listener: View.OnClickListener?) {
        com.facebook.appevents.internal.d.J(detail)
        com.facebook.appevents.iap.k.K(viewBinding.uiContainer, { goHome() }, ErrorCodeContext(
            "ARM",
            // Error sub-domain code chosen by HTTP status
            when (statusCode) {
                // For example, a 401 yields sub-code "01", and any status not listed, such as 500,
                // yields "02".
                400 -> "04"
                401 -> "01"
                502 -> "03"
                else -> "02"
            },
            statusCode,
            CongratsActivity::class.java.name,
            detail
        ))
    }

    /**
     * This is the shared exit for the success button and the error screen. It passes the close
     * callback on and records a "go_home" event with the same track fields as the view.
     */
    private fun goHome() {
        com.facebook.appevents.suggestedevents.a.j(this, viewModel.dataModel.closeCallback)
        viewModel.run {
            val track = CongratsDataTrack(dataModel.transactionId, dataModel.userId, dataModel.recoveryType)
            tracker.sendEvent(tracker.buildPath("congrats", "go_home"), track.d())
        }
    }
}
