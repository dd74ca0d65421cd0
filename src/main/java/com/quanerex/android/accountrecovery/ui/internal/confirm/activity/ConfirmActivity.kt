/*
 * Shows a success feedback screen built from deep link parameters and lets the user either leave
 * or cancel the recovery attempt. The view model is created lazily from a data model parsed out of
 * the launch URI and a remote data source over AccountRecoveryServices. processIntentData renders
 * the screen with two buttons, observes the view model's uiState and tracks a screen view. The
 * cancel button starts the request and shows loading; uiState results then go through handleResult
 * to the success or error handler, both of which restore the content.
 */
package com.quanerex.android.accountrecovery.ui.internal.confirm.activity

import android.view.LayoutInflater
import android.view.View
import androidx.activity.t
import androidx.activity.viewModels
import com.quanerex.android.accountrecovery.commons.ui.RecoveryErrorScreen
import com.quanerex.android.accountrecovery.commons.ui.activity.AccountRecoveryBaseActivity
import com.quanerex.android.accountrecovery.commons.ui.mapper.RecoveryScreenMapper
import com.quanerex.android.accountrecovery.data.Resource
import com.quanerex.android.accountrecovery.data.enum_.ParamKeys
import com.quanerex.android.accountrecovery.data.enum_.RecoveryType
import com.quanerex.android.accountrecovery.data.enum_.UserType
import com.quanerex.android.accountrecovery.data.model.ConfirmationDataModel
import com.quanerex.android.accountrecovery.data.source.remote.AccountRecoveryRemoteDataSource
import com.quanerex.android.accountrecovery.databinding.SimpleActivityBinding
import com.quanerex.android.accountrecovery.exception.InvalidParamException
import com.quanerex.android.accountrecovery.factory.FeedBackScreenFactory
import com.quanerex.android.accountrecovery.factory.FeedBackScreenFactory.StatusFeedback
import com.quanerex.android.accountrecovery.networking.AccountRecoveryServices
import com.quanerex.android.accountrecovery.ui.internal.confirm.mapper.EmailChangeConfirmMapper
import com.quanerex.android.accountrecovery.ui.internal.confirm.viewmodel.ConfirmViewModel
import com.quanerex.android.accountrecovery.ui.internal.confirm.viewmodel.ConfirmViewModelFactory
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy

internal class ConfirmActivity : AccountRecoveryBaseActivity<SimpleActivityBinding>(false) {

    /**
     * This lambda runs on the first access to viewModel, so a missing or invalid parameter
     * surfaces then as an exception from extractDataModel.
     */
    private val viewModel: ConfirmViewModel by viewModels {
        val repository = AccountRecoveryRemoteDataSource(AccountRecoveryServices())
        ConfirmViewModelFactory(extractDataModel(), repository)
    }

    override fun inflateBinding(inflater: LayoutInflater): SimpleActivityBinding = SimpleActivityBinding.inflate(inflater)

    private val snackbarHelper = RecoveryErrorScreen()

    /**
     * Lazy because it needs viewModel.dataModel; it is first read in processIntentData.
     */
    private val mapperLazy: Lazy<RecoveryScreenMapper> = lazy { EmailChangeConfirmMapper(this, viewModel.dataModel) }

    private val mapper: RecoveryScreenMapper by mapperLazy

    private fun extractDataModel(): ConfirmationDataModel {
        // Requires a launch URI; without one the assertion throws.
        val data = intent.data!!
        val params = LinkedHashMap<ParamKeys, String>()
        // The URI and the map are passed to these three calls before the checks below, which read
        // keys from the map.
        t.S(data, params)
        t.T(data, params)
        t.Q(data, params)

        // The redirect deeplink and the user type are mandatory; the recovery type defaults to an e-mail change.
        if (data.getQueryParameter(ParamKeys.REDIRECT_DEEPLINK.value).isNullOrBlank()) {
            throw InvalidParamException(t.y(ParamKeys.REDIRECT_DEEPLINK))
        }
        params[ParamKeys.REDIRECT_DEEPLINK] = data.getQueryParameter(ParamKeys.REDIRECT_DEEPLINK.value)!!
        if (data.getQueryParameter(ParamKeys.USER_TYPE.value).isNullOrBlank()) {
            throw InvalidParamException(t.y(ParamKeys.USER_TYPE))
        }
        params[ParamKeys.USER_TYPE] = data.getQueryParameter(ParamKeys.USER_TYPE.value)!!
        // Only an absent parameter takes the default; a blank value is kept and later reaches
        // valueOf.
        params[ParamKeys.RECOVERY_TYPE] = data.getQueryParameter(ParamKeys.RECOVERY_TYPE.value) ?: "CHANGE_EMAIL"

        // These three keys must have been put into params by the calls above, otherwise the
        // assertions throw.
        val transactionId = params[ParamKeys.TRANSACTION_ID]!!
        val userId = params[ParamKeys.USER_ID]!!
        val closeCallback = params[ParamKeys.CLOSE_CALLBACK]!!
        // Uppercasing lets a lowercase value match its constant; a name with no matching constant
        // throws IllegalArgumentException.
        val recoveryType = RecoveryType.valueOf(params[ParamKeys.RECOVERY_TYPE]!!.uppercase())
        val redirectDeeplink = params[ParamKeys.REDIRECT_DEEPLINK]!!
        val userType = UserType.valueOf(params[ParamKeys.USER_TYPE]!!.uppercase())
        return ConfirmationDataModel(transactionId, userId, closeCallback, redirectDeeplink, recoveryType, userType)
    }

    override fun processIntentData() {
        // The screen is always built with the success status.
        val statusFeedback = StatusFeedback.SUCCESS

        // The first button, labelled with mapper.title, goes back; the second, labelled with
        // mapper.subtitle, cancels the recovery.
        FeedBackScreenFactory(
            statusFeedback,
            mapper.buttonText,
            mapper.message,
            mapper.count,
            createButtons(
                mapper.title,
                mapper.subtitle
            )
        ).a(this, viewBinding.uiContainer)

        // The observer follows this activity's lifecycle and receives both handlers plus the data
        // model fields handleResult needs.
        viewModel.uiState.observe(this) { resource ->
            handleResult(
                resource,
                ::onRecoveryCancelSuccess,
                ::onRecoveryCancelError,
                viewModel.dataModel.transactionId,
                viewModel.dataModel.closeCallback,
                viewModel.dataModel.userId,
                viewModel.dataModel.recoveryType
            )
        }
        // Runs each time processIntentData runs.
        sendScreenView()
    }

    @Suppress("TrackingAnnotations")
    private fun sendScreenView() {
        val trackingData = viewModel.dataModel.toTracker()
        with(viewModel.tracker) {
            // The empty second segment marks the view; the cancel event uses "cancel" in its
            // place.
            sendView(buildPath("confirm", ""), trackingData.d())
        }
    }

    override fun showError(errorCode: Int, detail: String, clickListener: View.OnClickListener?) {
        // The banner's action goes through onClick, which closes this screen.
        snackbarHelper.v(
            viewBinding.uiContainer,
            errorCode,
            ConfirmActivity::class.java,
            detail,
            this::onClick
        )
        // Hides the progress indicator so the banner is not left under a spinner.
        showContent(viewBinding.circleProgress, viewBinding.uiContainer)
    }

    private fun createButtons(firstText: String, secondText: String) = listOf(
        AndesButton(this, text = firstText).apply {
            setOnClickListener(::onClick)
        },
        AndesButton(this, hierarchy = AndesButtonHierarchy.TRANSPARENT, text = secondText).apply {
            setOnClickListener { cancelRecovery() }
        }
    )

    private fun cancelRecovery() {
        // The block runs only when the connectivity check passes; the loading state it shows is
        // cleared by either uiState handler.
        validateInternetConnection(viewBinding.uiContainer) {
            viewModel.cancelRecoveryAttempt()
            showLoading(viewBinding.circleProgress, viewBinding.uiContainer)
            sendCancelEventTrack()
        }
    }

    @Suppress("TrackingAnnotations")
    private fun sendCancelEventTrack() {
        val trackingData = viewModel.dataModel.toTracker()
        with(viewModel.tracker) {
            sendEvent(buildPath("confirm", "cancel"), trackingData.d())
        }
    }

    /**
     * Handle successful loading: Updates UI and calls the onclose callback
     * @param resource
     */
    private fun onRecoveryCancelSuccess(resource: Resource<*>) {
        showContent(viewBinding.circleProgress, viewBinding.uiContainer)
        // The close callback taken from the deep link is handed on after the content is restored.
        com.facebook.appevents.suggestedevents.a.j(this, viewModel.dataModel.closeCallback)
    }

    /**
     * Handle error when loading: shows an error banner and restores the content.
     * @param resource
     */
    private fun onRecoveryCancelError(resource: Resource<*>) {
        // The server message is prefixed with "Account Recovery: " and the banner's action closes
        // this screen through onClick.
        snackbarHelper.v(
            viewBinding.uiContainer,
            resource.code,
            ConfirmActivity::class.java,
            "Account Recovery: " + resource.message,
        ) { view: View? -> onClick(view) }
        showContent(viewBinding.circleProgress, viewBinding.uiContainer)
    }

    private fun onClick(view: View?) {
        // Hides the keyboard when a view is given, then performs the normal back action.
        view?.let { (getSystemService(INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager).hideSoftInputFromWindow(it.windowToken, 0) }
        onBackPressedDispatcher.onBackPressed()
    }

    companion object {
        private const val DEFAULT_CODE = 0
    }
}
