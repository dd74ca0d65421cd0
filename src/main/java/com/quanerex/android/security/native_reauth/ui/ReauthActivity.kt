/*
 * Runs one reauthentication flow on screen and returns a ReauthResult to its caller. On first
 * creation it shows the layout, subscribes observers to the view model's live data streams and
 * starts reauth. The view model is built lazily from the operation information extra, a repository
 * whose service a remote flag selects, an adapter util and device-profile dependencies. The
 * activity is its own ReauthResultListener: a token, a failure, a back press, a cancel message or
 * the result of request 50 each tracks an operation end and then leaves through finishWithResult.
 * The current reauth result is saved to and restored from the instance state bundle.
 */
package com.quanerex.android.security.native_reauth.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import com.quanerex.android.reauth_native_adapter.reauth_adapter.data.model.ReauthenticationModel
import com.quanerex.android.security.native_reauth.data.attestation.MobileDeviceProfileSessionMapper
import com.quanerex.android.security.native_reauth.data.repository.ReauthRepository
import com.quanerex.android.security.native_reauth.data.service.LegacyReauthServiceProvider
import com.quanerex.android.security.native_reauth.data.service.MobileReauthServiceProvider
import com.quanerex.android.security.native_reauth.data.service.ReauthServiceProvider
import com.quanerex.android.security.native_reauth.databinding.NativeReauthActivityReauthBinding
import com.quanerex.android.security.native_reauth.domain.OperationInformation
import com.quanerex.android.security.native_reauth.domain.ReauthResult
import com.quanerex.android.security.native_reauth.ui.utils.ReauthAdapterUtil
import com.quanerex.android.security.native_reauth.ui.utils.ReauthResultListener
import com.quanerex.android.security.native_reauth.ui.utils.viewModelBuilder
import com.quanerex.android.security.native_reauth.ui.utils.ReauthDependencies
import com.quanerex.android.security.native_reauth.ui.utils.ScreenLockValidator
import com.quanerex.android.on.demand.resources.core.support.DispatcherProvider
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags
import com.quanerex.android.security.security_preferences.ScreenLockState

class ReauthActivity : ReauthBaseActivity(), ReauthResultListener {

    companion object {

        const val DEFAULT_RESULT_CODE = Activity.RESULT_CANCELED
    }

    /**
     * The first access inflates the binding, and startReauth and onBackPressed later read the
     * error frame from this same instance.
     */
    val binding by lazy {
        NativeReauthActivityReauthBinding.inflate(layoutInflater)
    }

    val operationInformation by lazy {
        // The extra must be present and must be an OperationInformation, otherwise the cast throws
        // on first access. That first access happens when the view model is first built.
        intent.getSerializableExtra("operation.information") as OperationInformation
    }

    val screenLockValidator = ScreenLockValidator()

    val reauthViewModel by viewModelBuilder {
        val information = operationInformation
        // The remote flag selects which service implementation backs the repository
        val newRestClientEnabled = FeatureFlags.flagProvider
            ?.isFlagEnabled(this@ReauthActivity, "reauth_rest_client_new_config_enable", false) ?: false
        // The tracked value is the resolved one, so a missing flag provider is recorded as false
        // and the legacy service is used.
        FeatureFlags.trackFlag(
            "reauth_rest_client_new_config_enable",
            newRestClientEnabled
        )
        val service: ReauthServiceProvider =
            if (newRestClientEnabled) MobileReauthServiceProvider() else LegacyReauthServiceProvider()
        ReauthViewModel(
            information,
            ReauthRepository(service),
            ReauthAdapterUtil(this@ReauthActivity),
            ReauthDependencies(MobileDeviceProfileSessionMapper(applicationContext))
        )
    }

    /**
     * Returns this activity as the listener, so its onTokenReceived and onFailure receive the
     * reauth outcome.
     */
    override fun createDependencies(): ReauthResultListener = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the layout, the observers and the reauth start are all skipped, and only
        // the saved result is restored in onRestoreInstanceState.
        if (savedInstanceState == null) {
            setContentView(binding.root)
            initObservers()
            startReauth()
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        reauthViewModel.restoreReauthResult(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        reauthViewModel.saveReauthResult(outState)
    }

    /**
     * Hides the error frame, notifies the adapter and tracks the start. With an active session it calls the
     * reauth service, otherwise it cancels the flow.
     */
    fun startReauth() {
        binding.flError.isVisible = false
        reauthViewModel.adapterUtil.startReauthNotCanceled()
        reauthViewModel.trackOperationStart()
        if (com.quanerex.android.authentication.SessionManager2.isLoggedIn()) {
            reauthViewModel.callToReauth(this@ReauthActivity)
        } else {
            // Clearing first means cancelWithReason resolves its tracked status from the cleared
            // result, not from any earlier one.
            reauthViewModel.clearResult()
            cancelWithReason("transactional_not_success")
        }
    }

    /**
     * Stores the token on the result the view model holds. That same object is then sent to the
     * adapter, tracked as created with RESULT_OK and returned under the reauth_result extra.
     */
    override fun onTokenReceived(token: String) {
        val reauthResult = reauthViewModel.getReauthResult()
        reauthResult.reauthToken = token
        notifyAdapterSuccess(reauthResult)

        val result = Intent().apply {
            putExtra("reauth_result", reauthResult)
        }

        reauthViewModel.trackOperationEnd(
            DispatcherProvider.describeResult(this, Activity.RESULT_OK),
            null,
            "created",
            resolveResultStatus(reauthResult, Activity.RESULT_OK)
        )
        ScreenLockState.instance.stopped = false
        finishWithResult(Activity.RESULT_OK, result)
    }

    override fun onFailure() {
        cancelWithReason("transactional_not_success")
    }

    /**
     * Back always cancels the flow with reason cancel. When the error frame was showing, its close
     * is tracked first as a separate event.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (binding.flError.isVisible) {
            reauthViewModel.trackFrameClose()
            binding.flError.isVisible = false
        }
        cancelWithReason("cancel")
    }

    /**
     * Handles every non-success exit shown here: failure, back press, no session and cancel
     * messages. It tracks the end as canceled with the given reason and returns no data intent.
     */
    fun cancelWithReason(reasonError: String) {
        val statusCode = DispatcherProvider.describeResult(this, Activity.RESULT_CANCELED)
        val resultStatus = resolveResultStatus(reauthViewModel.getReauthResult(), Activity.RESULT_CANCELED)
        reauthViewModel.trackOperationEnd(statusCode, reasonError, "canceled", resultStatus)
        finishWithResult(Activity.RESULT_CANCELED, null)
    }

    /**
     * Notifies the adapter only when token, reauth id and operation id are all set. For example, a
     * result with a token but a null operation id returns early and the adapter hears nothing.
     */
    fun notifyAdapterSuccess(reauthResult: ReauthResult) {
        val adapterUtil = reauthViewModel.adapterUtil
        val token = reauthResult.reauthToken ?: return
        val reauthId = reauthResult.reauthId ?: return
        val operationId = reauthResult.operationId ?: return
        val reauthenticationModel = ReauthenticationModel(
            token,
            reauthId,
            operationId
        )
        adapterUtil.onReauthenticated(reauthenticationModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 50 is handled, and every result code for it ends the flow through
        // finishNotNeeded. Only RESULT_OK marks the screen lock as validated first.
        if (50 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                reauthViewModel.screenLockValidated = true
            }
            finishNotNeeded(resultCode)
        }
    }

    /**
     * Unlike cancelWithReason, this passes the caller's result code through and still returns the
     * reauth result, tracked as not_needed, even when that code is RESULT_CANCELED.
     */
    fun finishNotNeeded(resultCode: Int) {
        notifyAdapterSuccess(reauthViewModel.getReauthResult())

        reauthViewModel.trackOperationEnd(
            DispatcherProvider.describeResult(this, resultCode),
            null,
            "not_needed",
            resolveResultStatus(reauthViewModel.getReauthResult(), resultCode)
        )
        val reauthResult = reauthViewModel.getReauthResult()
        val result = Intent().apply {
            putExtra("reauth_result", reauthResult)
        }
        finishWithResult(resultCode, result)
    }

    /**
     * Unsubscribes before setting the result and finishing, and the token, cancel and not-needed
     * paths all end here.
     */
    fun finishWithResult(resultCode: Int, intent: Intent?) {
        unsubscribeTransactional()
        setResult(resultCode, intent)
        finish()
    }

    override fun onStart() {
        // Marks the shared screen-lock state as started before the base class runs its own
        // onStart.
        ScreenLockState.instance.started = true
        super.onStart()
    }

    /**
     * Observers are bound to this activity's lifecycle and are registered only from onCreate on
     * first creation, so each stream has one observer per instance.
     */
    private fun initObservers() {
        reauthViewModel.successLiveData
            .observe(this, RemoteTracesBlockerObserver(this)::invoke)

        reauthViewModel.transactionIdLiveData.observe(this, ReauthObserver(this, 0))
        reauthViewModel.flowLiveData.observe(this, ReauthObserver(this, 1))
        reauthViewModel.errorLiveData.observe(this, ReauthObserver(this, 2))
        reauthViewModel.blockedLiveData.observe(this, OnBoardingNavigationObserver(this)::invoke)
        reauthViewModel.canceledLiveData.observe(this, ErrorMessageObserver(this)::invoke)
    }
}
