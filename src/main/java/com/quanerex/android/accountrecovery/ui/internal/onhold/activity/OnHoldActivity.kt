/*
 * Shows the on-hold feedback screen of account recovery and reports both its view and its exit to
 * a tracker. Query parameters from the launching intent's data uri are gathered into a map, turned
 * into an OnHoldDataModel and passed through a factory to OnHoldViewModel. The message mapper is
 * then built from that model. processIntentData draws the screen from the mapper's texts and count
 * and sends the view event, while the single button passes the model's close callback on and sends
 * a go_home event. Both the mapper and the view model are created on first use, so they depend on
 * the intent being present.
 */
package com.quanerex.android.accountrecovery.ui.internal.onhold.activity

import android.view.LayoutInflater
import android.view.View
import androidx.activity.t
import androidx.activity.viewModels
import com.quanerex.android.accountrecovery.commons.ui.RecoveryErrorScreen
import com.quanerex.android.accountrecovery.commons.ui.activity.AccountRecoveryBaseActivity
import com.quanerex.android.accountrecovery.commons.ui.mapper.RecoveryScreenMapper
import com.quanerex.android.accountrecovery.data.enum_.DefaultValues
import com.quanerex.android.accountrecovery.data.enum_.ParamKeys
import com.quanerex.android.accountrecovery.data.model.OnHoldDataModel
import com.quanerex.android.accountrecovery.data.model.tracker.OnHoldDataTrack
import com.quanerex.android.accountrecovery.data.source.remote.AccountRecoveryRemoteDataSource
import com.quanerex.android.accountrecovery.databinding.SimpleActivityBinding
import com.quanerex.android.accountrecovery.factory.FeedBackScreenFactory
import com.quanerex.android.accountrecovery.networking.AccountRecoveryServices
import com.quanerex.android.accountrecovery.ui.internal.confirm.viewmodel.ConfirmViewModelFactory
import com.quanerex.android.accountrecovery.ui.internal.onhold.mapper.OnHoldMessageMapper
import com.quanerex.android.accountrecovery.ui.internal.onhold.viewmodel.OnHoldViewModel
import com.quanerex.android.andesui.button.AndesButton

internal class OnHoldActivity : AccountRecoveryBaseActivity<SimpleActivityBinding>(false) {
    /**
     * The factory block runs once, when viewModel is first read. The intent must carry a data uri
     * with the transaction id, user id and close callback, because each is read with !! and a
     * missing one throws NullPointerException.
     */
    private val viewModelLazy = viewModels<OnHoldViewModel> {
        val repository = AccountRecoveryRemoteDataSource(AccountRecoveryServices())
        intent.data!!.let { uri ->
            mutableMapOf<ParamKeys, String>().apply {
                // Copies the common recovery params of the uri into the map
                t.S(uri, this)
                t.T(uri, this)
                t.Q(uri, this)
                // getBooleanQueryParameter gives false when the parameter is absent, and also when
                // its value is "false" or "0" in any case. Any other value, such as yes, gives
                // true. The result is stored as the string "true" or "false" and read back below
                // with toBoolean.
                put(ParamKeys.MANUAL_REVIEW, uri.getBooleanQueryParameter(ParamKeys.MANUAL_REVIEW.value, false).toString())
                // An absent parameter falls back to the default. Whether given or defaulted, the
                // value must parse as an integer, because toInt below throws NumberFormatException
                // otherwise.
                put(ParamKeys.REMAINING_HOURS, uri.getQueryParameter(ParamKeys.REMAINING_HOURS.value) ?: DefaultValues.REMAINING_HOURS.value)
            }
        }.let { extractedParams ->
            OnHoldDataModel(
                extractedParams[ParamKeys.TRANSACTION_ID]!!,
                extractedParams[ParamKeys.USER_ID]!!,
                extractedParams[ParamKeys.CLOSE_CALLBACK]!!,
                extractedParams[ParamKeys.REMAINING_HOURS]!!.toInt(),
                extractedParams[ParamKeys.MANUAL_REVIEW]!!.toBoolean()
            )
        }.let { dataModel ->
            ConfirmViewModelFactory(dataModel, repository)
        }
    }

    /**
     * Kept lazy because the mapper reads viewModel.dataModel, which needs the intent uri; building
     * it as the activity is constructed would read the model before the activity has its intent.
     */
    private val mapperLazy = lazy { OnHoldMessageMapper(this@OnHoldActivity, viewModel.dataModel) }

    val mapper: RecoveryScreenMapper
        get() = mapperLazy.value

    val viewModel: OnHoldViewModel
        get() = viewModelLazy.value

    private val errorHelper = RecoveryErrorScreen()

    override fun inflateBinding(inflater: LayoutInflater): SimpleActivityBinding {
        return SimpleActivityBinding.inflate(inflater)
    }

    override fun processIntentData() {
        // The screen is built with SUCCESS status and placed into uiContainer; reading mapper here
        // is what first creates both the mapper and the view model.
        FeedBackScreenFactory(
            FeedBackScreenFactory.StatusFeedback.SUCCESS,
            mapper.buttonText,
            mapper.message,
            mapper.count,
            com.facebook.appevents.integrity.a.u(
                AndesButton(this, text = mapper.title).apply {
                    setOnClickListener { onClickButton() }
                }
            )
        ).a(this, viewBinding.uiContainer)
        // The view event uses the path on_hold with an empty second segment and carries the
        // transaction id, user id and manual review flag from the model.
        viewModel.tracker.apply {
            sendView(
                buildPath("on_hold", ""),
                OnHoldDataTrack(
                    viewModel.dataModel.transactionId,
                    viewModel.dataModel.userId,
                    viewModel.dataModel.manualReview
                ).d()
            )
        }
    }

    private fun onClickButton() {
        // The close callback and the go_home event both sit inside the block given to
        // validateInternetConnection, so they run only as that check allows.
        validateInternetConnection(viewBinding.uiContainer) {
            com.facebook.appevents.suggestedevents.a.j(this@OnHoldActivity, viewModel.dataModel.closeCallback)
            viewModel.tracker.apply {
                sendEvent(
                    buildPath("on_hold", "go_home"),
                    OnHoldDataTrack(
                        viewModel.dataModel.transactionId,
                        viewModel.dataModel.userId,
                        viewModel.dataModel.manualReview
                    ).d()
                )
            }
        }
    }


    /**
     * Errors are drawn into the same uiContainer as the feedback screen, with this activity's
     * class and the caller's retry listener passed through.
     */
    override fun showError(code: Int, detail: String, tryAgainClickListener: View.OnClickListener?) {
        errorHelper.v(
            viewBinding.uiContainer,
            code,
            OnHoldActivity::class.java,
            detail,
            tryAgainClickListener
        )
    }
}
