/*
 * Drives one step of account recovery from a deep link. The view model's state LiveData is
 * observed first, then filled by a background call asking the repository for the next challenge.
 * Success launches the next challenge screen for a result, and that result is passed back to this
 * activity's caller. Failure shows an error screen. A URI ending in "finish" skips all of this and
 * just opens the close callback.
 */
package com.quanerex.android.accountrecovery.ui.orchestrator

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.activity.t
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.work.impl.model.i
import com.facebook.appevents.internal.d
import com.quanerex.android.accountrecovery.commons.ui.RecoveryErrorScreen
import com.quanerex.android.accountrecovery.commons.ui.activity.AccountRecoveryBaseActivity
import com.quanerex.android.accountrecovery.data.Resource
import com.quanerex.android.accountrecovery.data.enum_.ParamKeys
import com.quanerex.android.accountrecovery.data.model.NextChallengeResponse
import com.quanerex.android.accountrecovery.data.model.OrchestratorDataModel
import com.quanerex.android.accountrecovery.data.source.remote.AccountRecoveryRemoteDataSource
import com.quanerex.android.accountrecovery.databinding.CircleProgressBinding
import com.quanerex.android.accountrecovery.exception.InvalidParamException
import com.quanerex.android.accountrecovery.networking.AccountRecoveryServices
import com.quanerex.android.accountrecovery.ui.internal.confirm.viewmodel.ConfirmViewModelFactory
import com.quanerex.android.commons.utils.intent.SafeIntent
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class OrchestratorActivity : AccountRecoveryBaseActivity<CircleProgressBinding>(true) {

    /**
     * ViewModelLazy runs this only when viewModel is first read and no instance is stored yet.
     * intent.data must be non-null then. A missing or blank transaction id throws
     * InvalidParamException. The CLOSE_CALLBACK entry must be in params by the model's
     * construction, or the !! throws.
     */
    private val viewModelFactory: () -> ViewModelProvider.Factory = {
        val repository = AccountRecoveryRemoteDataSource(AccountRecoveryServices())
        val data = intent.data!!
        val params = LinkedHashMap<ParamKeys, String>()
        val transactionIdKey = ParamKeys.TRANSACTION_ID_ORCHESTRATOR
        val queryParameter = data.getQueryParameter(transactionIdKey.value)
        if (queryParameter.isNullOrBlank()) {
            throw InvalidParamException(t.y(transactionIdKey))
        }
        params[transactionIdKey] = data.getQueryParameter(transactionIdKey.value)!!
        t.Q(data, params)
        ConfirmViewModelFactory(
            OrchestratorDataModel(
                params[transactionIdKey]!!,
                params[ParamKeys.CLOSE_CALLBACK]!!
            ),
            repository
        )
    }

    /**
     * Scoped to this activity's viewModelStore, so the same view model, and its state, outlives
     * configuration changes.
     */
    private val viewModelLazy = ViewModelLazy(
        OrchestratorViewModel::class,
        { viewModelStore },
        viewModelFactory
    )
    val viewModel: OrchestratorViewModel by viewModelLazy

    private val errorDisplayer = RecoveryErrorScreen()

    override fun processIntentData() {
        val uri = intent.data!!
        // For example, a link whose path ends in "finish" makes no network call: it only opens the
        // close callback and closes.
        if (uri.lastPathSegment == "finish") {
            validateInternetConnection(viewBinding.activityContainer) {
                val data = intent.data!!
                val viewIntent = SafeIntent(this, Uri.parse(data.getQueryParameter(ParamKeys.CLOSE_CALLBACK.value)))
                viewIntent.action = Intent.ACTION_VIEW
                // The resolve check avoids launching a view intent nothing can handle, and
                // finish() runs either way.
                if (viewIntent.resolveActivity(packageManager) != null) {
                    startActivity(viewIntent)
                }
                finish()
            }
            return
        }
        overridePendingTransition(0, 0)

        // The observer is registered before the request starts. Each posted state goes to
        // handleResult with both handlers and the data model's ids.
        viewModel.state.observe(this) { result ->
            handleResult(
                result, ::onRecoveryOrchestratorSuccess, ::onRecoveryOrchestratorError,
                viewModel.dataModel.transactionId,
                viewModel.dataModel.closeCallback,
                null,
                null
            )
        }

        callOrchestratorRecovery()
    }

    override fun inflateBinding(inflater: LayoutInflater) = CircleProgressBinding.inflate(inflater)

    override fun showError(code: Int, detail: String, listener: View.OnClickListener?) {
        d.J(detail)
        errorDisplayer.v(
            viewBinding.activityContainer,
            code,
            OrchestratorActivity::class.java,
            detail,
            OrchestratorClickListener(this)
        )
    }

    /**
     * postValue is needed because the result arrives on the IO dispatcher. viewModelScope cancels
     * the call if the view model is cleared.
     */
    fun callOrchestratorRecovery() {
        validateInternetConnection(viewBinding.activityContainer) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.state.postValue(
                    viewModel.repository.orchestrateNextChallenge(viewModel.dataModel.transactionId))
            }
        }
    }

    /**
     * The state's data must be a non-null NextChallengeResponse, or the cast or !! throws. The
     * challenge is started with request code 6, so its outcome returns through onActivityResult.
     */
    fun onRecoveryOrchestratorSuccess(data: Resource<*>) {
        val nextChallengeResponse = data.data!! as NextChallengeResponse
        val intent = i(this, viewModel.dataModel.closeCallback, null, null)
            .s(nextChallengeResponse, viewModel.dataModel.transactionId, null)
        try {
            startActivityForResult(intent, 6)
        } catch (e: Exception) {
            val msg = StringBuilder("Account Recovery: Activity not found from: deeplink: ")
                .append(nextChallengeResponse.deeplink)
                .append(" for transactionId: ")
                .append(viewModel.dataModel.transactionId)
                .toString()
            showError(404, msg)
        }
    }

    fun onRecoveryOrchestratorError(data: Resource<*>) {
        val code = data.code
        // For example, message "timeout" becomes "Account Recovery: timeout", shown with the
        // resource's own code.
        val msg = StringBuilder("Account Recovery: ").append(data.message).toString()
        d.J(msg)
        errorDisplayer.v(
            viewBinding.activityContainer,
            code,
            OrchestratorActivity::class.java,
            msg,
            OrchestratorClickListener(this)
        )
    }

    /**
     * For any request code, the launched screen's resultCode becomes this activity's result and
     * this activity closes. The returned data intent is not passed on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        setResult(resultCode)
        finish()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
