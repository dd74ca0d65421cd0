/*
 * Reads recovery parameters from the launching intent's data URI into a PlannerViewModel, asks it
 * to update the recovery, and starts the next challenge screen from the response.
 * processIntentData attaches two LiveData observers that pass each resource to handleResult with a
 * success and an error handler, and only then triggers the update. Success handlers build an
 * intent through i and start it for result. Error handlers show an error whose code depends on the
 * status. Whatever result the started screen returns is passed back to this activity's caller, and
 * the activity then finishes.
 */
package com.quanerex.android.accountrecovery.ui.planner.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.t
import androidx.activity.viewModels
import androidx.work.impl.model.i
import com.facebook.appevents.iap.k
import com.facebook.appevents.internal.d
import com.quanerex.android.accountrecovery.commons.ui.activity.AccountRecoveryBaseActivity
import com.quanerex.android.accountrecovery.data.Resource
import com.quanerex.android.accountrecovery.data.enum_.ChallengeType
import com.quanerex.android.accountrecovery.data.enum_.ParamKeys
import com.quanerex.android.accountrecovery.data.enum_.RecoveryType
import com.quanerex.android.accountrecovery.data.model.NextChallengeResponse
import com.quanerex.android.accountrecovery.data.model.PlannerDataModel
import com.quanerex.android.accountrecovery.data.model.RecoveryAttemptStatusResponse
import com.quanerex.android.accountrecovery.data.source.remote.AccountRecoveryRemoteDataSource
import com.quanerex.android.accountrecovery.databinding.CircleProgressBinding
import com.quanerex.android.accountrecovery.exception.InvalidParamException
import com.quanerex.android.accountrecovery.networking.AccountRecoveryServices
import com.quanerex.android.accountrecovery.ui.internal.confirm.viewmodel.ConfirmViewModelFactory
import com.quanerex.android.accountrecovery.ui.planner.viewmodel.PlannerViewModel
import com.quanerex.android.errorhandler.utils.ErrorCodeContext

/**
 * Plans the account recovery flow and launches its next challenge.
 */
class ChallengePlannerActivity : AccountRecoveryBaseActivity<CircleProgressBinding>(
    backPressEnabled = true
) {

    override fun processIntentData() {
        // Using 0 for both the enter and exit animation disables the default transition.
        overridePendingTransition(INITIAL_FLAGS, INITIAL_FLAGS)
        // Both observers read transaction, user, close callback and recovery type from
        // viewModel.dataModel, so the first access here builds the view model and runs the URI
        // validation below.
        viewModel.recoveryAttempt.observe(this) { resource ->
            handleResult(
                result = resource,
                onSuccess = ::onRecoveryAttemptUpdate,
                onError = ::onRecoveryAttemptUpdateError,
                transactionId = viewModel.dataModel.transactionId,
                closeCallback = viewModel.dataModel.closeCallback,
                userId = viewModel.dataModel.userId,
                recoveryType = viewModel.dataModel.recoveryType
            )
        }
        viewModel.challengeUpdate.observe(this) { resource ->
            handleResult(
                result = resource,
                onSuccess = ::onChallengeUpdateSuccess,
                onError = ::onChallengeUpdateError,
                transactionId = viewModel.dataModel.transactionId,
                closeCallback = viewModel.dataModel.closeCallback,
                userId = viewModel.dataModel.userId,
                recoveryType = viewModel.dataModel.recoveryType
            )
        }
        // Must run after both observers are registered, or results posted by updateRecovery would
        // have no handler yet.
        updateChallenge()
    }

    override fun showError(
        statusCode: Int,
        detail: String,
        retryAction: View.OnClickListener?
    ) {
        // Without a retry action (a 400, for one) the button runs the close callback.
        k.K(
            viewBinding.activityContainer,
            retryAction ?: SwitchClickListener(this, 0),
            ErrorCodeContext(
                "ARM",
                when (statusCode) {
                    // Maps the status to the second ErrorCodeContext field. For example, 401 gives
                    // "01" and 502 gives "03", while any other status, such as 404 or 500, falls
                    // through to "02".
                    401 -> "01"
                    400 -> "04"
                    502 -> "03"
                    else -> "02"
                },
                statusCode,
                ChallengePlannerActivity::class.java.name,
                detail
            )
        )
    }

    /**
     * Null data is reported as a 500. Otherwise w turns the attempt data into an intent, and a
     * null intent is reported as a 404 naming the attempt's transaction id.
     */
    internal fun onRecoveryAttemptUpdate(resource: Resource<RecoveryAttemptStatusResponse>) {
        resource.data?.let { attemptData ->
            i(
                this,
                viewModel.dataModel.closeCallback,
                viewModel.dataModel.userId,
                viewModel.dataModel.recoveryType
            ).w(attemptData)?.also {
                // Request code 5 matches onChallengeUpdateSuccess, though onActivityResult handles
                // every code the same way.
                startActivityForResult(it, 5)
            } ?: showError(
                404,
                "Account Recovery: error in get intent for next challenge" +
                        " for transactionId: ${attemptData.transactionId}"
            )
        } ?: showError(
            500,
            "Account Recovery: resource data is null"
        )
    }

    /**
     * A 400 gets no retry action, so showError uses its fallback listener. Any other code gets
     * SwitchClickListener with argument 2.
     */
    internal fun onRecoveryAttemptUpdateError(resource: Resource<RecoveryAttemptStatusResponse>) {
        showError(
            statusCode = resource.code,
            retryAction = resource.takeIf { it.code != 400 }?.let {
                SwitchClickListener(this, 2)
            },
            detail = "Account Recovery: ${resource.message}"
        )
    }

    internal fun onChallengeUpdateSuccess(resource: Resource<NextChallengeResponse>) {
        resource.data?.let { data ->
            val intentBuilder = i(
                this,
                viewModel.dataModel.closeCallback,
                viewModel.dataModel.userId,
                viewModel.dataModel.recoveryType
            )
            // The challenge that follows the current one, if any
            val nextChallenge = when (viewModel.dataModel.challengeType) {
                // A flow on EMAIL_VALIDATION passes CONTINUE_CANCEL_ATTEMPT to s, a flow on
                // CONTINUE_CANCEL_ATTEMPT passes IDENTITY_VALIDATION, and every other type passes
                // null.
                ChallengeType.EMAIL_VALIDATION -> ChallengeType.CONTINUE_CANCEL_ATTEMPT
                ChallengeType.CONTINUE_CANCEL_ATTEMPT -> ChallengeType.IDENTITY_VALIDATION
                else -> null
            }
            val intent = intentBuilder.s(data, viewModel.dataModel.transactionId, nextChallenge?.name)
            try {
                startActivityForResult(intent, 5)
            } catch (e: Exception) {
                showError(
                    404,
                    "Account Recovery: Activity not found from: deeplink: ${data.deeplink}" +
                            " for transactionId: ${viewModel.dataModel.transactionId}"
                )
                return
            }
        } ?: run {
            // Missing data is shown as a 500 and the same message is also passed to d.J.
            showError(
                500,
                "Account Recovery: failed to get data from account recovery attempt update challenge response"
            )
            d.J("Account Recovery: failed to get data from account recovery attempt update challenge response")
        }
    }

    internal fun onChallengeUpdateError(resource: Resource<NextChallengeResponse>) {
        showError(
            statusCode = resource.code,
            retryAction = resource.takeIf { it.code != 400 }?.let {
                // Same handling as onRecoveryAttemptUpdateError, except that the retry listener
                // gets argument 1.
                SwitchClickListener(this, 1)
            },
            detail = "Account Recovery: ${resource.message}"
        )
    }

    fun updateChallenge() {
        // updateRecovery runs only if validateInternetConnection invokes this block. Its outcome
        // comes back through the challengeUpdate observer, not through a return value.
        validateInternetConnection(viewBinding.activityContainer) {
            viewModel.updateRecovery()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The child's result code is forwarded whatever the request code, so this activity lasts
        // for one hop of the flow.
        setResult(resultCode)
        finish()
    }

    override fun inflateBinding(inflater: LayoutInflater): CircleProgressBinding =
        CircleProgressBinding.inflate(inflater)

    /**
     * Built lazily on first access. A launch without a data URI fails at intent.data!!, and
     * invalid parameters throw InvalidParamException at that same first access.
     */
    val viewModel: PlannerViewModel by viewModels {
        ConfirmViewModelFactory(
            intent.data!!.let { data ->
                mutableMapOf<ParamKeys, String>().apply {
                    // Each t call gets the URI and the map being filled. TRANSACTION_ID, USER_ID,
                    // CLOSE_CALLBACK and RECOVERY_TYPE must be in the map by the end, or the !!
                    // reads below throw.
                    t.S(data, this)
                    t.T(data, this)
                    t.Q(data, this)
                    t.R(data, this)
                    val challengeId = data.getQueryParameter(ParamKeys.CHALLENGE_ID.value)
                    if (challengeId.isNullOrBlank()) {
                        throw InvalidParamException(t.y(ParamKeys.CHALLENGE_ID))
                    }
                    // Ids that match no challenge type resolve to UNKNOWN and are rejected
                    val challengeType = ChallengeType.values().firstOrNull {
                        // The match ignores case, so "email_validation" resolves to
                        // EMAIL_VALIDATION. An id spelled "unknown" also matches UNKNOWN and is
                        // rejected.
                        it.name.equals(challengeId, ignoreCase = true)
                    } ?: ChallengeType.UNKNOWN
                    if (challengeType == ChallengeType.UNKNOWN) {
                        throw InvalidParamException(
                            "${ParamKeys.CHALLENGE_ID.value}: $challengeId is not supported"
                        )
                    }
                    // Stores the canonical upper-case name, so the string checks below and
                    // ChallengeType.valueOf succeed whatever case the URI used.
                    this[ParamKeys.CHALLENGE_ID] = challengeType.name
                    // Only these two challenges require a non-blank transaction code. For the
                    // others, TRANSACTION_CODE may stay absent and the model receives null.
                    if (this[ParamKeys.CHALLENGE_ID] == "IDENTITY_VALIDATION" ||
                        this[ParamKeys.CHALLENGE_ID] == "EMAIL_VALIDATION"
                    ) {
                        val transactionCode = data.getQueryParameter(ParamKeys.TRANSACTION_CODE.value)
                        if (transactionCode.isNullOrBlank()) {
                            throw InvalidParamException(
                                "${ParamKeys.TRANSACTION_CODE.value} is required for ${this[ParamKeys.CHALLENGE_ID]}"
                            )
                        }
                        this[ParamKeys.TRANSACTION_CODE] =
                            data.getQueryParameter(ParamKeys.TRANSACTION_CODE.value)!!
                    }
                }
            }.run {
                // TRANSACTION_CODE is the only argument read without !!. RecoveryType.valueOf
                // throws IllegalArgumentException unless the stored value matches a constant name
                // exactly, including case.
                PlannerDataModel(
                    this[ParamKeys.TRANSACTION_ID]!!,
                    this[ParamKeys.USER_ID]!!,
                    this[ParamKeys.CLOSE_CALLBACK]!!,
                    RecoveryType.valueOf(this[ParamKeys.RECOVERY_TYPE]!!),
                    ChallengeType.valueOf(this[ParamKeys.CHALLENGE_ID]!!),
                    this[ParamKeys.TRANSACTION_CODE]
                )
            },
            AccountRecoveryRemoteDataSource(AccountRecoveryServices())
        )
    }

    companion object {
        /**
         * Passed as both animation resource ids to overridePendingTransition.
         */
        const val INITIAL_FLAGS = 0
    }
}
