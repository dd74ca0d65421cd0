/*
 * Shows a landing screen built from the launching deeplink and runs the start of an account
 * recovery flow through a view model that exposes two LiveData streams. The view model is created
 * on first access from the intent's URI, so reading any field of it throws if the URI or a
 * required parameter is missing. processIntentData sets up the toolbar, renders the feedback
 * screen with one or two buttons depending on the recovery type, and subscribes to attemptState
 * and dismissState. The success handlers for those streams start another activity for a result,
 * and onActivityResult restores the content. Each failure path renders an error screen into
 * uiContainer and hides the progress view.
 */
package com.quanerex.android.accountrecovery.ui.landing.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.activity.t
import androidx.activity.viewModels
import androidx.constraintlayout.widget.s
import androidx.work.impl.model.i
import com.facebook.appevents.integrity.a
import com.quanerex.android.accountrecovery.commons.ui.RecoveryErrorScreen
import com.quanerex.android.accountrecovery.commons.ui.activity.AccountRecoveryBaseActivity
import com.quanerex.android.accountrecovery.commons.ui.mapper.RecoveryScreenMapper
import com.quanerex.android.accountrecovery.data.Resource
import com.quanerex.android.accountrecovery.data.enum_.LandingDismissType
import com.quanerex.android.accountrecovery.data.enum_.ParamKeys
import com.quanerex.android.accountrecovery.data.enum_.RecoveryType
import com.quanerex.android.accountrecovery.data.model.LandingDataModel
import com.quanerex.android.accountrecovery.data.model.NextChallengeResponse
import com.quanerex.android.accountrecovery.data.model.RecoveryAttemptStatusResponse
import com.quanerex.android.accountrecovery.data.model.tracker.LandingDataTrack
import com.quanerex.android.accountrecovery.data.source.remote.AccountRecoveryRemoteDataSource
import com.quanerex.android.accountrecovery.databinding.ToolbarProgressBinding
import com.quanerex.android.accountrecovery.factory.FeedBackScreenFactory
import com.quanerex.android.accountrecovery.networking.AccountRecoveryServices
import com.quanerex.android.accountrecovery.ui.internal.confirm.viewmodel.ConfirmViewModelFactory
import com.quanerex.android.accountrecovery.ui.landing.mapper.LandingViewMapper
import com.quanerex.android.accountrecovery.ui.landing.viewmodel.LandingViewModel
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy
import com.quanerex.android.uicomponents.toolbar.ToolbarConfiguration

/**
 * Activity that shows the landing screen used to tell the user that he is required to do an account recovery attempt.
 *
 * The following values are read from the deeplink and are mandatory:
 *      - transactionId (*String*)
 *      - userId (*String*)
 *      - closeCallback (*String*)
 *      - recoveryType (*RecoveryType*)
 *
 * @see AccountRecoveryBaseActivity.showError
 * @see AccountRecoveryBaseActivity.validateInternetConnection
 */

class LandingActivity : AccountRecoveryBaseActivity<ToolbarProgressBinding>(backPressEnabled = true) {

    /**
     * The factory lambda runs once, on first access to viewModel. Each !! throws if the intent has
     * no data or a key was never put into the map. RecoveryType.valueOf needs the exact constant
     * name, so "CHANGE_EMAIL" resolves but "change_email" throws IllegalArgumentException.
     */
    val viewModel: LandingViewModel by viewModels {
        ConfirmViewModelFactory(
            intent.data!!.let { uri ->
                // Collects the deeplink parameters into the map
                val params = LinkedHashMap<ParamKeys, String>()
                // All four calls receive the same URI and the same map. A key that none of them
                // sets makes the matching !! below fail.
                t.S(uri, params)
                t.T(uri, params)
                t.Q(uri, params)
                t.R(uri, params)
                LandingDataModel(
                    params[ParamKeys.TRANSACTION_ID]!!,
                    params[ParamKeys.USER_ID]!!,
                    params[ParamKeys.CLOSE_CALLBACK]!!,
                    RecoveryType.valueOf(params[ParamKeys.RECOVERY_TYPE]!!)
                )
            },
            AccountRecoveryRemoteDataSource(AccountRecoveryServices())
        )
    }

    /**
     * Lazy, so LandingViewMapper is built only when processIntentData first reads it. That first
     * read also forces viewModel creation, because the mapper needs viewModel.dataModel.
     */
    private val mapper: RecoveryScreenMapper by lazy {
        LandingViewMapper(this, viewModel.dataModel)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * A single RecoveryErrorScreen is shared by showError and both error handlers, so every error
     * is drawn the same way into uiContainer.
     */
    private val ppmlHelper = RecoveryErrorScreen()

    /**
     * The error screen always gets LandingClickListener(this, 6), whatever listener is passed in.
     * showContent then swaps circleProgress back for the container so the error becomes visible.
     */
    override fun showError(code: Int, detail: String, listener: View.OnClickListener?) {
        ppmlHelper.v(
            viewBinding.uiContainer,
            code,
            LandingActivity::class.java,
            detail,
            LandingClickListener(this, 6)
        )
        showContent(viewBinding.circleProgress, viewBinding.uiContainer)
    }

    override fun processIntentData() {
        viewBinding.toolbar.applyNavigationAction(this, ToolbarConfiguration.Action.BACK)

        viewBinding.toolbar.setNavigationOnClickListener(LandingClickListener(this, 5))

        // The status is fixed to SUCCESS. Title, message and count all come from the mapper, so
        // this is where the lazy mapper and view model are first built.
        FeedBackScreenFactory(
            FeedBackScreenFactory.StatusFeedback.SUCCESS,
            mapper.title,
            mapper.message,
            mapper.count,
            when (viewModel.dataModel.recoveryType) {
                // CHANGE_EMAIL gets a single button labelled buttonText with listener code 0.
                // Every other recovery type gets that button with code 1, plus a transparent
                // button labelled mapper.subtitle with code 2.
                RecoveryType.CHANGE_EMAIL -> {
                    a.u(
                        AndesButton(
                            context = this,
                            text = mapper.buttonText
                        ).apply {
                            setOnClickListener(LandingClickListener(this@LandingActivity, 0))
                        }
                    )
                }
                else -> {
                    a.v(
                        arrayOf(
                            AndesButton(
                                context = this,
                                text = mapper.buttonText
                            ).apply {
                                setOnClickListener(LandingClickListener(this@LandingActivity, 1))
                            },
                            AndesButton(
                                context = this,
                                buttonHierarchy = AndesButtonHierarchy.TRANSPARENT,
                                text = mapper.subtitle
                            ).apply {
                                setOnClickListener(LandingClickListener(this@LandingActivity, 2))
                            }
                        )
                    )
                }
            }
        ).a(this, viewBinding.uiContainer)

        // Observing with this activity as lifecycle owner delivers results only while it is
        // started and drops the observer on destroy. attemptState results go to the
        // RecoveryAttemptStatusResponse handlers.
        viewModel.attemptState.observe(this) {
            handleResult(
                result = it,
                onSuccess = ::onRecoveryCreationSuccess,
                onError = ::onRecoveryResponseError,
                transactionId = viewModel.dataModel.transactionId,
                closeCallback = viewModel.dataModel.closeCallback,
                userId = viewModel.dataModel.userId,
                recoveryType = viewModel.dataModel.recoveryType
            )
        }

        // dismissState carries NextChallengeResponse results and is routed to the two
        // onRecoveryAttemptCreate handlers, with the same four dataModel fields.
        viewModel.dismissState.observe(this) {
            handleResult(
                result = it,
                onSuccess = ::onRecoveryAttemptCreateSuccess,
                onError = ::onRecoveryAttemptCreateError,
                transactionId = viewModel.dataModel.transactionId,
                closeCallback = viewModel.dataModel.closeCallback,
                userId = viewModel.dataModel.userId,
                recoveryType = viewModel.dataModel.recoveryType
            )
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ToolbarProgressBinding =
        ToolbarProgressBinding.inflate(inflater)

    /**
     * A view is tracked each time onResume runs, including when the user returns from an activity
     * started below.
     */
    override fun onResume() {
        viewModel.run {
            trackView(
                LandingDataTrack(
                    dataModel.transactionId,
                    dataModel.userId,
                    dataModel.recoveryType
                )
            )
        }
        super.onResume()
    }

    fun onMainButtonClick() {
        // The request, the loading indicator and the start tracking all sit inside the block
        // handed to validateInternetConnection. The request is issued before the progress view is
        // shown.
        validateInternetConnection(viewBinding.uiContainer) {
            viewModel.createRecoveryAttempt()

            showLoading(viewBinding.circleProgress, viewBinding.uiContainer)

            viewModel.run {
                trackStart(
                    LandingDataTrack(
                        dataModel.transactionId,
                        dataModel.userId,
                        dataModel.recoveryType
                    )
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for every request and result code, so the progress indicator shown by
        // onMainButtonClick is always cleared on return.
        showContent(viewBinding.circleProgress, viewBinding.uiContainer)
    }

    @Suppress("TooManyFunctions")
    override fun onBackPressed() {
        // super runs first and the dismiss is tracked afterwards, so tracking still happens even
        // if super finishes the activity.
        super.onBackPressed()
        viewModel.trackDismiss(LandingDismissType.BACK_NATIVE)
    }

    @Suppress("detekt.TooGenericExceptionCaught")
    internal fun onRecoveryCreationSuccess(result: Resource<RecoveryAttemptStatusResponse>) {
        // Both branches inside let return Unit, so the elvis branch (code 500) runs only when
        // result.data is null. A null intent from w gives code 404 instead.
        result.data?.let {
            val instance = i(
                this,
                viewModel.dataModel.closeCallback,
                viewModel.dataModel.userId,
                viewModel.dataModel.recoveryType
            )

            val nextStep = instance.w(it)

            if (nextStep != null) {
                // Request code 6. onActivityResult clears the progress view whatever result comes
                // back.
                startActivityForResult(nextStep, 6)
            } else {
                showError(
                    404,
                    "Account Recovery: error in get intent for next challenge " +
                        "for transactionId: ${it.transactionId}"
                )
            }
        } ?: showError(
            500,
            "Account Recovery: failed to get transaction Id from account recovery creation response"
        )
    }

    internal fun onRecoveryResponseError(result: Resource<RecoveryAttemptStatusResponse>) {
        ppmlHelper.v(
            viewBinding.uiContainer,
            result.code,
            LandingActivity::class.java,
            "Account Recovery: ${result.message}",
            LandingClickListener(this, 6)
        )
        showContent(viewBinding.circleProgress, viewBinding.uiContainer)
    }

    @Suppress("detekt.TooGenericExceptionCaught")
    internal fun onRecoveryAttemptCreateSuccess(result: Resource<NextChallengeResponse>) {
        // Same null rule as onRecoveryCreationSuccess: missing data gives 500, and every other
        // failure here reports 404.
        result.data?.let {
            val instance = i(
                this@LandingActivity,
                viewModel.dataModel.closeCallback,
                viewModel.dataModel.userId,
                viewModel.dataModel.recoveryType
            )
            // "EMAIL_VALIDATION" is passed for every recovery type. The returned value becomes the
            // redirect parameter added below.
            val callbackUrl = instance.p(
                "EMAIL_VALIDATION",
                viewModel.dataModel.transactionId
            )

            val deepLink = Uri.parse(it.deeplink)
            val url = Uri.parse(deepLink.getQueryParameter(ParamKeys.URL.value))
                .buildUpon()
                .appendQueryParameter(ParamKeys.REDIRECT_URL.value, callbackUrl)

            // The cast throws ClassCastException if instance.a is not a Context.
            val intent = s.e(
                deepLink.replace(
                    ParamKeys.URL.value,
                    url.toString()
                ).toString(),
                instance.a as Context,
                emptyMap()
            )

            // Only the launch is guarded, and any Exception from it becomes a 404 error naming the
            // deeplink and transactionId. Exceptions from the URL building above are not caught
            // here.
            try {
                startActivityForResult(intent, 5)
            } catch (e: Exception) {
                showError(
                    404,
                    "Account Recovery: Activity not found from: deeplink: ${it.deeplink} " +
                        "for transactionId: ${viewModel.dataModel.transactionId}"
                )
            }
        } ?: showError(
            500,
            "Account Recovery: failed to get data from account recovery attempt creation response"
        )
    }

    /**
     * Mirrors onRecoveryResponseError for the dismissState stream, including the shared retry
     * listener code 6.
     */
    internal fun onRecoveryAttemptCreateError(result: Resource<NextChallengeResponse>) {
        ppmlHelper.v(
            viewBinding.uiContainer,
            result.code,
            LandingActivity::class.java,
            "Account Recovery: ${result.message}",
            LandingClickListener(this, 6)
        )
        showContent(viewBinding.circleProgress, viewBinding.uiContainer)
    }
}

/**
 * Returns a copy of this uri where the query parameter [key] is set to [value], placed after the other parameters.
 */
private fun Uri.replace(key: String, value: String): Uri {
    // The names are read from this immutable Uri, so clearing the builder's query below does not
    // affect them.
    val names = queryParameterNames
    val uri = buildUpon()
    uri.clearQuery()
    // Each remaining name is copied with only its first value. For ?a=1&k=old&a=2 and key k, the
    // result is ?a=1&k=new.
    for (name in names) {
        if (name != key) {
            uri.appendQueryParameter(name, getQueryParameter(name))
        }
    }
    // The key is appended last in every case, so a key absent from the original URI is simply
    // added at the end.
    uri.appendQueryParameter(key, value)
    return uri.build()
}
