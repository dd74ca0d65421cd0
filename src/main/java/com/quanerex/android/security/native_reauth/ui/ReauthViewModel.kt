/*
 * Decides whether an operation needs re-authentication by sending the device's security state to a
 * repository, then turns the server's answer into LiveData events for the UI. callToReauth runs on
 * the view model scope. It checks remote feature flags to decide whether to fetch an attestation
 * signature, and builds a ReauthenticationContext from screen-lock settings, lock-time windows and
 * a serialized device profile session. It then dispatches on the type of the verification result.
 * Each branch reports a status through trackOperationStatus and posts to at most one LiveData;
 * OtherCode codes pass through handleError. clearResult resets the inherited reauthResult that
 * most branches write into.
 */
package com.quanerex.android.security.native_reauth.ui

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags
import com.quanerex.android.security.native_reauth.data.attestation.MobileDeviceProfileSessionMapper
import com.quanerex.android.security.native_reauth.data.repository.ReauthRepository
import com.quanerex.android.security.native_reauth.data.utils.NeedBlock
import com.quanerex.android.security.native_reauth.data.utils.NeedReauth
import com.quanerex.android.security.native_reauth.data.utils.NoNeedReauth
import com.quanerex.android.security.native_reauth.data.utils.OtherCode
import com.quanerex.android.security.native_reauth.data.utils.RemoteTracesBlock
import com.quanerex.android.security.native_reauth.data.utils.Unhandled
import com.quanerex.android.security.native_reauth.domain.DeviceProfileSession
import com.quanerex.android.security.native_reauth.domain.Metadata
import com.quanerex.android.security.native_reauth.domain.OperationInformation
import com.quanerex.android.security.native_reauth.domain.ReauthResult
import com.quanerex.android.security.native_reauth.domain.ReauthenticationContext
import com.quanerex.android.security.native_reauth.domain.SecurityStatus
import com.quanerex.android.security.native_reauth.errors.ErrorData
import com.quanerex.android.security.native_reauth.errors.ErrorDisplay
import com.quanerex.android.security.native_reauth.errors.ErrorInfo
import com.quanerex.android.security.native_reauth.melidata.ReauthTracker
import com.quanerex.android.security.native_reauth.ui.utils.ReauthAdapterUtil
import com.quanerex.android.security.security_preferences.LockTimeTracker
import com.quanerex.android.security.security_preferences.SecurityPreferencesManager
import com.quanerex.android.security.security_preferences.UserSessionData
import com.quanerex.android.security.security_preferences.ValidationMethod
import com.quanerex.android.userbiometric.UtilsSecurityService
import com.quanerex.android.security.native_reauth.ui.utils.ReauthDependencies
import java.math.BigDecimal
import kotlinx.coroutines.launch

/**
 * The three dependencies inside reauthDependencies are cast to concrete types in callToReauth, so
 * any other implementation makes that cast throw ClassCastException.
 */
class ReauthViewModel(
    operationInformation: OperationInformation,
    private var repository: ReauthRepository,
    val adapterUtil: ReauthAdapterUtil,
    private val reauthDependencies: ReauthDependencies
) : BaseReauthViewModel(operationInformation, ReauthTracker(), LockTimeTracker.getInstance(), "native") {

    /**
     * Exposes the inherited tracker; callToReauth passes it to retrieveAttestationSignature.
     */
    val tracker3 = tracker

    /**
     * Posted only for NeedReauth, and only when that result carries a transaction response.
     */
    val transactionIdLiveData: MutableLiveData<String> = MutableLiveData()
    /**
     * Posted for NoNeedReauth with a UserSessionData whose amount has been forced to zero.
     */
    val flowLiveData: MutableLiveData<UserSessionData> = MutableLiveData()
    /**
     * Posted only from handleError, after tracking has been recorded.
     */
    val errorLiveData: MutableLiveData<ErrorInfo> = MutableLiveData()
    /**
     * Nullable because the NeedBlock branch always posts null.
     */
    val blockedLiveData: MutableLiveData<String?> = MutableLiveData()
    /**
     * Fires for RemoteTracesBlock, even though that case is tracked as a block.
     */
    val successLiveData: MutableLiveData<Unit> = MutableLiveData()
    /**
     * Carries the same status string that is sent to trackOperationStatus.
     */
    val canceledLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * Builds a new UtilsSecurityService on every call, so the answer is never cached.
     */
    fun isDeviceSecure(context: Context): Boolean {
        return UtilsSecurityService(context).isFeatureAvailable
    }

    /**
     * Keeps only the operation id and drops the reauthId and reauthToken that callToReauth wrote.
     */
    fun clearResult() {
        reauthResult = ReauthResult(metadata = Metadata(), operationId = operationInformation.operationId)
    }

    /**
     * Each call launches its own coroutine, and every finished call overwrites the shared
     * reauthResult. Results are published with postValue, so observers receive them on the main
     * thread.
     */
    fun callToReauth(context: Context) {
        viewModelScope.launch {
            // The operation id fills %s; for example, "transfer" gives
            // "native_reauth_transfer_attestation_flag".
            val attestationFlag = String.format(OPERATION_ATTESTATION_FLAG, operationInformation.operationId)
            val attestationDisableFlag = String.format(ATTESTATION_DISABLE_FLAG, operationInformation.operationId)
            // This placeholder is what the repository receives whenever attestation stays off.
            var attestationSignature: String? = "ATTESTATION_FLAG_DISABLED"

            // Attestation runs when the global or per-operation flag is on, unless the per-operation disable flag is on
            var isAttestationEnabled = FeatureFlags.instance.isFlagEnabledInContext(context, ATTESTATION_FLAG, false) ||
                FeatureFlags.instance.isFlagEnabledInContext(context, attestationFlag, false)
            if (isAttestationEnabled) {
                isAttestationEnabled = !FeatureFlags.instance.isFlagEnabledInContext(context, attestationDisableFlag, false)
            }

            val reauthenticationContext: ReauthenticationContext

            // Runs only after the disable check. For example, if the global flag and the disable
            // flag are both on, no signature is fetched and the placeholder is sent.
            if (isAttestationEnabled) {
                attestationSignature = retrieveAttestationSignature(context, operationInformation.operationId, tracker3)
            }

            // These casts fail at runtime unless the dependencies are these exact classes.
            val screenLockManager = reauthDependencies.screenLockManager as SecurityPreferencesManager
            val screenLockGranularityManager = reauthDependencies.lockTimeTracker as LockTimeTracker
            val mobileDeviceProfileSessionMapper = reauthDependencies.mapper as MobileDeviceProfileSessionMapper

            // The app lock window is converted from milliseconds to whole seconds, so 300000
            // becomes 300. The validation method is always sent as NONE.
            reauthenticationContext = ReauthenticationContext(
                operationInformation.operationId,
                operationInformation.payment,
                operationInformation.withdraw,
                operationInformation.dataLoader,
                operationInformation.cryptoData,
                operationInformation.paymentExperience,
                SecurityStatus(
                    screenLockManager.isBasicScreenlockAvailable,
                    screenLockManager.isAppEnrolled,
                    (
                        screenLockGranularityManager.getAppLockWindowMillis() / 1000
                        ).toInt(),
                    screenLockManager.isFlowEnrolled,
                    screenLockGranularityManager.getFlowLockWindowMillis() / 1000,
                    screenLockGranularityManager.getTimeSinceAttempt(),
                    screenLockManager.getStoredOsStatus(),
                    ValidationMethod.NONE.toString(),
                    screenLockManager.isAppLockPppDisabled
                ),
                DeviceProfileSession(
                    try {
                        // Serializing with LOWER_CASE_WITH_UNDERSCORES and parsing the JSON back
                        // as a Map produces snake_case keys; a field sessionId becomes session_id.
                        val merchantApiProfileSession = MobileDeviceProfileSession(mobileDeviceProfileSessionMapper.context)
                        Gson().fromJson(
                            GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().toJson(
                                merchantApiProfileSession,
                            ),
                            Map::class.java
                        )
                    } catch (e: Exception) {
                        // Any failure while building or serializing the profile is reported, and
                        // the request continues with a null profile instead of aborting.
                        CrashTracker.notifyException(TrackableException(e.toString()))
                        null
                    }
                )
            )

            // The result type decides which LiveData fires; only NeedReauth, NoNeedReauth,
            // NeedBlock and RemoteTracesBlock update reauthResult.
            repository.verifyReauth(
                operationId = operationInformation.operationId,
                attestation = attestationSignature,
                context = reauthenticationContext
            ).also {
                when (it) {
                    is NeedReauth -> {
                        // Stored as a string; the block branches assign reauthId without
                        // conversion.
                        reauthResult.reauthId = it.reauthId.toString()
                        // When there is no transaction response, no LiveData fires in this branch.
                        it.transactionResponse?.let { transactionResponse ->
                            this@ReauthViewModel.transactionResponse = transactionResponse
                            transactionIdLiveData.postValue(transactionResponse.transactionId)
                        }
                        trackOperationStatus(ANALYTICS_CREATE)
                    }

                    is NoNeedReauth -> {
                        // The id and token set here are what clearResult later discards.
                        reauthResult.reauthId = it.reauthId.toString()
                        reauthResult.reauthToken = it.reauthToken
                        trackOperationStatus(ANALYTICS_NOT_NEEDED)

                        val flow = UserSessionData(operationInformation.operationId)
                        // Marks the flow as locked regardless of the lock window.
                        if (operationInformation.ignoreWindowTime) {
                            flow.isLocked = true
                        }
                        flow.setPayment(operationInformation.payment)
                        flow.setWithdraw(operationInformation.withdraw)
                        flow.setCryptoData(operationInformation.cryptoData)
                        flow.setDataLoader(operationInformation.dataLoader)
                        flow.isFirstRun = false
                        // compareTo ignores scale, so 0.00 counts as zero and is not reported. An
                        // amount of 12.50 is reported and then reset to zero.
                        if (flow.getAmount().compareTo(BigDecimal.ZERO) != 0) {
                            CrashTracker.notifyException(
                                TrackableException(
                                    "putNonTransactional teniendo amount FlowId: ${flow.flowKey}"
                                )
                            )
                            flow.setAmount(BigDecimal.ZERO)
                        }
                        // Posted only after the amount has been cleared.
                        flowLiveData.postValue(flow)
                    }

                    is NeedBlock -> {
                        reauthResult.reauthId = it.reauthId
                        // The block response carries no deeplink, so the event carries none.
                        blockedLiveData.postValue(null)
                        trackOperationStatus(ANALYTICS_BLOCK)
                    }

                    is RemoteTracesBlock -> {
                        // Tracked as a block but delivered to the UI as success.
                        reauthResult.reauthId = it.reauthId
                        trackOperationStatus(ANALYTICS_BLOCK)
                        successLiveData.postValue(Unit)
                    }

                    is Unhandled -> {
                        // Produces "canceled_operation_id_not_configured" for both the tracker and
                        // the UI.
                        trackOperationStatus("${CANCELED}_operation_id_not_configured")
                        canceledLiveData.postValue("${CANCELED}_operation_id_not_configured")
                    }

                    is OtherCode -> {
                        // A code of 503 gives the message "ErrorCode response: 503"; reauthResult
                        // is left unchanged.
                        val error = ErrorData(it.code, "ErrorCode response: ${it.code}")
                        handleError(error)
                    }
                }
            }
        }
    }

    /**
     * Chooses the tracked status by range: a code c inside clientErrorRange tracks "client_error
     * c", a code inside serverErrorRange tracks "server_error c", and any other code tracks
     * "internal_error". Tracking always happens before the error is posted.
     */
    private fun handleError(error: ErrorInfo) {
        trackOperationStatus(
            when (error.errorCode) {
                in ErrorDisplay.clientErrorRange -> String.format("${FLOW_ERROR_CLIENT_PREFIX} %s", error.errorCode)
                in ErrorDisplay.serverErrorRange -> String.format("${FLOW_ERROR_SERVER_PREFIX} %s", error.errorCode)
                else -> FLOW_ERROR_INTERNAL
            },
        )
        // Closes tracking with the error message; the other arguments are fixed literals.
        trackOperationEnd(
            "error",
            error.errorMessage,
            "error",
            "no_id_token",
        )
        errorLiveData.postValue(error)
    }

    /**
     * The %s in the per-operation flag keys is filled with the operation id.
     */
    companion object {
        private const val ATTESTATION_FLAG = "native_reauth_attestation_flag"
        private const val OPERATION_ATTESTATION_FLAG = "native_reauth_%s_attestation_flag"
        private const val ATTESTATION_DISABLE_FLAG = "native_reauth_%s_attestation_disable_flag"
        private const val ANALYTICS_CREATE = "created"
        private const val ANALYTICS_NOT_NEEDED = "not_needed"
        private const val ANALYTICS_BLOCK = "block"
        private const val CANCELED = "canceled"
        private const val FLOW_ERROR_CLIENT_PREFIX = "client_error"
        private const val FLOW_ERROR_SERVER_PREFIX = "server_error"
        private const val FLOW_ERROR_INTERNAL = "internal_error"
    }
}
