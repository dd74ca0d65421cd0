/*
 * Turns an incoming deep link into a reauthentication flow and hands the resulting token back to
 * the caller. onCreate parses the transaction, operation, reauth id and callback parameters,
 * validates them, seeds BridgeReauthFlow and calls navigateToLogin. createDependencies returns
 * this activity as the listener, so the base class reports back through onTokenReceived or
 * onFailure. Both of these track the end of the operation and unsubscribe before finishing. The
 * token goes back either as an activity result or appended to the callback URL, depending on
 * callbackForResult.
 */
package com.quanerex.android.security.native_reauth.ui.reauth_bridge

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import com.quanerex.android.commons.utils.intent.SafeIntent
import com.quanerex.android.on.demand.resources.core.support.DispatcherProvider
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags
import com.quanerex.android.security.native_reauth.domain.Metadata
import com.quanerex.android.security.native_reauth.domain.OperationInformation
import com.quanerex.android.security.native_reauth.domain.ReauthResult
import com.quanerex.android.security.native_reauth.domain.TransactionResponse
import com.quanerex.android.security.native_reauth.errors.ErrorDisplay
import com.quanerex.android.security.native_reauth.melidata.ReauthTracker
import com.quanerex.android.security.native_reauth.ui.ReauthBaseActivity
import com.quanerex.android.security.native_reauth.ui.utils.ReauthResultListener
import com.quanerex.android.security.native_reauth.ui.utils.viewModelBuilder
import com.quanerex.android.security.security_preferences.LockTimeTracker
import com.quanerex.android.security.security_preferences.ScreenLockState

class ReauthBridgeActivity : ReauthBaseActivity(), ReauthResultListener {

    private lateinit var contentView: ViewGroup
    private lateinit var operationInformation: OperationInformation

    private var callbackUrl: String? = null
    private var callbackForResult: Boolean = false
    /**
     * The factory reads the lateinit operationInformation, so viewModel must not be touched before
     * onCreate assigns it in the valid branch.
     */
    private val viewModel by viewModelBuilder {
        BridgeReauthFlow(
            operationInformation,
            ReauthTracker(),
            LockTimeTracker.getInstance(),
        )
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentView = findViewById(android.R.id.content)
        val transactionId = intent.data?.getQueryParameter("transaction_id")
        val operationId = intent.data?.getQueryParameter("operation_id")
        val reauthId = intent.data?.getQueryParameter("reauth_id")

        callbackUrl = intent.data?.getQueryParameter("callback")

        val flagValue = FeatureFlags.flagProvider?.isFlagEnabled(
            this,
            "REAUTH_OPEN_FOR_RESULT_FLAG",
            false
        ) ?: false
        FeatureFlags.trackFlag("REAUTH_OPEN_FOR_RESULT_FLAG", flagValue)

        // callback_for_result is read only when the flag is on. Kotlin's toBoolean gives true only
        // for "true" in any letter case, so a missing or different value leaves it false.
        if(flagValue){
            callbackForResult =intent.data?.getQueryParameter("callback_for_result").toBoolean()
        }

        // A callback URL is required when the token is sent back through it, and rejected when it is returned as an activity result.
        if ((transactionId.isNullOrEmpty() || operationId.isNullOrEmpty())
            || ((!callbackForResult && callbackUrl.isNullOrEmpty()) || (callbackForResult && !callbackUrl.isNullOrEmpty()))
        ) {
            // For example, callback_for_result=true with a callback present lands here, as does an
            // absent callback_for_result with no callback. Each failing case shows the error and
            // starts no flow.
            ErrorDisplay.showError(
                contentView,
                4,
                this::class.java.name,
                "transactionId, operationId, callback null or empty",
                null
            )
        } else {
            // This is assigned before any viewModel access because the factory above captures it.
            // The operation id is non-empty here because the check above passed.
            operationInformation = OperationInformation(operationId)
            viewModel.trackOperationStart()
            viewModel.reauthResult = ReauthResult(
                reauthId = reauthId,
                metadata = Metadata(),
                operationId = viewModel.operationInformation.operationId
            )
            viewModel.transactionResponse = TransactionResponse(
                transactionId,
                null,
                null,
                null
            )
            viewModel.trackOperationStatus("created")
            navigateToLogin(transactionId)
        }
    }

    override fun createDependencies(): ReauthResultListener = this

    /**
     * Called after login. The token is stored on the view model's result before the end of the
     * operation is tracked with RESULT_OK.
     */
    override fun onTokenReceived(token: String?) {
        val reauthResult = viewModel.getReauthResult()

        reauthResult.reauthToken = token
        viewModel.trackOperationEnd(DispatcherProvider.describeResult(this, RESULT_OK),
            null, "created",
            resolveResultStatus(reauthResult, RESULT_OK))

        ScreenLockState.instance.stopped = false

        unsubscribeTransactional()

        if(callbackForResult){
            // A null or empty token is returned as RESULT_CANCELED, but the extra is still set
            // with whatever token arrived.
            val resultCode = if (token.isNullOrEmpty()) RESULT_CANCELED else RESULT_OK
            Intent().also {
                it.putExtra("reauth_token",token)
                setResult(resultCode,it)
                finish()
            }
        } else{
            // Otherwise reauth_token is appended to the callback. The two app schemes open it
            // directly. Any other scheme, such as https, is wrapped as the url parameter of the
            // app's webview link, encoded by appendQueryParameter.
            var uri = Uri.parse(callbackUrl).buildUpon().appendQueryParameter("reauth_token", token).build()
            if(uri.scheme == "meli" || uri.scheme == "mercadopago"){
                startActivity(SafeIntent(this,uri))
                finish()
            } else{
                // Callbacks outside the app schemes are opened inside the webview.
                uri = Uri.parse(String.format("%s://webview/", "meli")).buildUpon().appendQueryParameter("url", uri.toString()).build()
                startActivity(SafeIntent(this,uri))
                finish()
            }
        }
    }

    override fun onFailure() {
        // This is tracked as canceled with RESULT_CANCELED. No token is sent back, and the
        // activity finishes without setting a result, so the caller sees the default canceled
        // result.
        viewModel.trackOperationEnd(DispatcherProvider.describeResult(this, RESULT_CANCELED),
            "transactional_not_success",
            "canceled", resolveResultStatus(viewModel.getReauthResult(), RESULT_CANCELED))
        unsubscribeTransactional()
        finish()
    }
}
