/*
 * Drives a QR-scan error screen. It picks the error text, image and primary action from the
 * error's internal code and the conformity type, then publishes them as a UI state. It also sends
 * the analytics view and click events for the screen. From the same screen it can retry
 * enrollment, posting Loading and then Success or Failure to a live data, and it reports the
 * transaction id that the enrollment passes back through a callback. Callers must set scanId,
 * conformityType, error and formatArg before calling initView or trackErrorAction, because both
 * read them at call time.
 */
package com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortadex.driver.R
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.melidata.Melidata2
import com.quanerex.android.security.native_reauth.domain.ReauthResult
import com.quanerex.android.security_two_fa.totpinapp.GroupIdProvider
import com.quanerex.android.security_two_fa.totpinapp.api.ApiResult
import com.quanerex.android.security_two_fa.totpinapp.api.Failure
import com.quanerex.android.security_two_fa.totpinapp.api.Success
import com.google.firebase.heartbeatinfo.PlatformCompat
import com.quanerex.android.security_two_fa.totpinapp.api.Loading
import com.quanerex.android.security_two_fa.totpinapp.core.FeatureCallback
import com.quanerex.android.security_two_fa.totpinapp.core.SystemProperties
import com.quanerex.android.security_two_fa.totpinapp.core.ViewErrorProvider
import com.quanerex.android.security_two_fa.totpinapp.model.Error
import com.quanerex.android.security_two_fa.totpinapp.mvvm.view.uistate.QrErrorUIState
import com.quanerex.android.security_two_fa.totpinapp.process.EnrollProcess
import com.quanerex.android.security_two_fa.totpinapp.tracking.ConformityErrorActionsTrack
import com.quanerex.android.security_two_fa.totpinapp.tracking.ConformityTypeTrack
import com.quanerex.android.security_two_fa.totpinapp.tracking.TypeOfError
import com.quanerex.android.security_two_fa.totpinapp.tracking.conformity.ConformityDataTrack
import com.quanerex.android.security_two_fa.totpinapp.tracking.conformity.ConformityTrack
import com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment.EnrollmentOnScanErrorTrack
import com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment.EnrollmentOnScanTrack
import com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment.EnrollmentReauthTrack
import com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment.EnrollmentTrackSender
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Holds the screen's state in plain mutable fields and LiveData; nothing is restored after the
 * ViewModel is cleared.
 */
class QrErrorViewModel(
    private val enrollProcess: EnrollProcess,
    private val systemProperties: SystemProperties,
    private val groupIdProvider: GroupIdProvider,
    private val dispatchers: FeatureCallback
) : ViewModel() {

    /**
     * Compared with IN_STORE to choose the tracked view path and with WEB_MOBILE to choose the set
     * of error maps; it is also sent in every conformity track.
     */
    var conformityType = ""
    private val tracker: ConformityTrack = ConformityTrack()
    private val enrollmentTracker: com.quanerex.android.security_two_fa.totpinapp.tracking.TrackSender = EnrollmentTrackSender()
    var scanId: String = ""
    /**
     * Holds the chosen map's key_action, for example "go_home" or "re_scan". It stays empty until
     * initView has run.
     */
    var primaryAction: String = ""
    /**
     * Only _transactionCallback writes this, so it stays empty until an enrollment reports a
     * transaction. The error and reauth tracks may therefore carry an empty id.
     */
    var transactionId: String = ""
        private set
    /**
     * Its internalCode selects the error map. A null error matches no case and falls through to
     * the else branches.
     */
    var error: Error? = null
    val uiStateLiveData = MutableLiveData<QrErrorUIState>()
    val enrollResultLiveData = MutableLiveData<ApiResult>()
    /**
     * A null transaction is ignored. A non-null one is stored first and then reported in an
     * EnrollmentOnScanTrack with the current group id.
     */
    private val _transactionCallback: (suspend (String?) -> Unit) = { transaction ->
        transaction?.let {
            transactionId = it
            val enrollmentOnScanTrack = EnrollmentOnScanTrack(transactionId, groupIdProvider.getOrCreateGroupId())
            (enrollmentTracker.A(enrollmentOnScanTrack) as EnrollmentTrackSender).send()
        }
    }
    /**
     * When this is non-empty, the content text comes from content_error_extra_data formatted with
     * it. Only the DCUI map defines that key, so for other codes the content becomes null.
     */
    var formatArg: String? = null

    /**
     * Loading is set synchronously before the coroutine starts, so observers see it before any
     * result. The session must have a user id and a site id, because !! throws on either being
     * null.
     */
    fun enrollmentAndEnableFactor(reAuthResult: ReauthResult?) {
        enrollResultLiveData.value = Loading()
        viewModelScope.launch {
            enrollProcess.enrollmentOnScan(SessionManager2.getUserId()!!,
                    groupIdProvider.getOrCreateGroupId(),
                    systemProperties.getDeviceName(),
                    systemProperties.getUserAgent(),
                    SessionManager2.getSiteId()!!,
                    reAuthResult,
                    _transactionCallback as Function2<Any?, Any?, Any?>)
                    // The enrollment runs on the IO dispatcher; its results are posted on the main thread.
                    .flowOn((dispatchers as PlatformCompat).m()).catch {
                // An upstream failure is turned into an error track and then a Failure. After
                // catch runs, the flow ends and collect receives nothing more.
                val transactionErrorTrack = EnrollmentOnScanErrorTrack(
                        transactionId,
                        groupIdProvider.getOrCreateGroupId(),
                        TypeOfError.Companion.fromCode(com.facebook.appevents.codeless.internal.d.f0(it)?.code))
                (enrollmentTracker.A(transactionErrorTrack) as EnrollmentTrackSender).send()
                // The throwable goes through the same conversion as for the track, so the Failure
                // and the tracked error type come from the same Error.
                enrollResultLiveData.value = Failure(com.facebook.appevents.codeless.internal.d.f0(it))
            }.collect { result ->
                enrollResultLiveData.value = Success(result)
            }
        }
    }

    /** Tracks the reauth that the retried enrollment runs with, for this screen's transaction. */
    fun sendReauthTrack(reauthId: String?) {
        (enrollmentTracker.A(EnrollmentReauthTrack(transactionId, groupIdProvider.getOrCreateGroupId(),
            "enrollment_on_scan", reauthId)) as EnrollmentTrackSender).send()
    }

    /**
     * Sends a click event built from the current scanId, conformityType and error, with the
     * action's value and a last field of 0.
     */
    fun trackErrorAction(action: ConformityErrorActionsTrack){
        val dataTrack = ConformityDataTrack(scanId, groupIdProvider.getOrCreateGroupId(),
            conformityType, TypeOfError.Companion.fromError(error).value, action.value, 0)
        // The builder must be filled by sendTrack before send is called, so these two steps cannot
        // be swapped.
        val trackBuilder = Melidata2.trackEvent("/authenticators/totp_in_app/conformity/error/on_click")
        tracker.sendTrack(trackBuilder, dataTrack.toMap())
        trackBuilder.send()
    }

    /**
     * Sends the view track first (last field 0x20, not the 0 used for clicks), then builds the
     * error map and publishes the UI state.
     */
    fun initView(context: Context) {
        val dataTrack = ConformityDataTrack(scanId, groupIdProvider.getOrCreateGroupId(),
            conformityType, TypeOfError.Companion.fromError(error).value, null, 0x20)
        // Only IN_STORE uses the instore path; every other type, including an unset one, uses the
        // generic path.
        val trackView = if (conformityType == ConformityTypeTrack.IN_STORE.value) {
            "/authenticators/totp_in_app/conformity/error/instore"} else { "/authenticators/totp_in_app/conformity/error"}
        val trackBuilder = Melidata2.trackView(trackView)
        tracker.sendTrack(trackBuilder, dataTrack.toMap())
        trackBuilder.send()

        val viewErrorProvider = ViewErrorProvider(context)

        // Web mobile scans only tell apart expired challenges and unavailable enrollments
        val errorMap = if (conformityType == ConformityTypeTrack.WEB_MOBILE.value) {
        // CE gets its own map. NED, GID and GINF share the not-enabled content. Any other code, or
        // a null error, gets the invalid-QR content with key_action set to go_home, because map
        // plus pair replaces an existing key.
        when (error?.internalCode) {
                "CE" -> mapOf(
                    "title_error" to viewErrorProvider.context.getString(R.string.security_two_fa_totpinapp_qr_error_challenge_expired_title),
                    "content_error" to viewErrorProvider.context.getString(R.string.security_two_fa_totpinapp_qr_error_challenge_expired_subtitle),
                    "key_primary_button_error" to viewErrorProvider.context.getString(R.string.security_two_fa_totpinapp_understood),
                    "key_image" to R.drawable.security_two_fa_totpinapp_ic_invalid_qr,
                    "key_action" to "go_home")
                "NED", "GID", "GINF" -> {
                    viewErrorProvider.getNotEnabledErrorContent()
                }
                else -> {
                    viewErrorProvider.getInvalidQrErrorContent() + Pair("key_action", "go_home")
                }
            }
        } else {
            // CE and EVC lead to re_scan with a cancel secondary button and no content_error. CNF
            // and any unmatched code use the invalid-QR content. NPC re-scans, while GID and DCUI
            // go home.
            when (error?.internalCode) {
                "CE", "EVC" -> mapOf(
                    "title_error" to viewErrorProvider.context.getString(R.string.security_two_fa_totpinapp_qr_enrollment_timeout_description),
                    "key_primary_button_error" to viewErrorProvider.context.getString(R.string.security_two_fa_totpinapp_understood_ce),
                    "key_secondary_button_error" to viewErrorProvider.context.getString(R.string.security_two_fa_totpinapp_qr_conformity_cancel),
                    "key_image" to R.drawable.security_two_fa_totpinapp_ic_error_alert_qr,
                    "key_action" to "re_scan")
                "GINF", "NED" -> {
                    // Unlike the web-mobile branch, GINF and NED here use the enrollment content,
                    // and GID has its own map.
                    viewErrorProvider.getEnrollmentErrorContent()
                }
                "CNF" -> { viewErrorProvider.getInvalidQrErrorContent() }
                "NPC" -> mapOf(  "title_error" to viewErrorProvider.context.getString(R.string.security_two_fa_totpinapp_invalid_qr),
                    "key_primary_button_error" to viewErrorProvider.context.getString(R.string.security_two_fa_totpinapp_understood),
                    "key_image" to R.drawable.security_two_fa_totpinapp_ic_invalid_qr,
                    "key_action" to  "re_scan")
                "GID" -> mapOf(
                        "title_error" to viewErrorProvider.context.getString(R.string.security_two_fa_totpinapp_qr_enrollment_not_enabled_title),
                        "content_error" to viewErrorProvider.context.getString(R.string.security_two_fa_totpinapp_qr_enrollment_subtitle),
                        "key_primary_button_error" to viewErrorProvider.context.getString(R.string.security_two_fa_totpinapp_understood),
                        "key_image" to R.drawable.security_two_fa_totpinapp_ic_invalid_qr,
                        "key_action" to "go_home")
                "DCUI" -> mapOf(
                    "title_error" to viewErrorProvider.context.getString(R.string.security_two_fa_totpinapp_scanned_different_account_title),
                    "content_error" to viewErrorProvider.context.getString(R.string.security_two_fa_totpinapp_scanned_different_account_content),
                    "content_error_extra_data" to viewErrorProvider.context.getString(R.string.security_two_fa_totpinapp_qr_error_different_user_browser_subtitle),
                    "key_primary_button_error" to viewErrorProvider.context.getString(R.string.security_two_fa_totpinapp_understood),
                    "key_action" to "go_home",
                    "key_image" to R.drawable.security_two_fa_totpinapp_ic_diff_account
            )
                else -> {
                    // A null error also lands here for non-web-mobile types.
                    viewErrorProvider.getInvalidQrErrorContent()
                }
            }
        }
        // The hard cast fails if the map has no key_action. Every map built inline here sets one,
        // so the provider's maps must too.
        primaryAction = errorMap["key_action"] as String
        // Text fields use soft casts, so a missing key becomes null; for example, the non-web CE
        // map gives no content. The image uses a hard cast, so every map needs key_image.
        uiStateLiveData.value = QrErrorUIState(
            errorMap["title_error"] as? String,
            errorMap["key_primary_button_error"] as? String,
            errorMap["key_secondary_button_error"] as? String,
            errorMap["key_image"] as Int,
            if (!TextUtils.isEmpty(formatArg)) {
                (errorMap["content_error_extra_data"] as? String)?.format(formatArg)
            } else {
                // With DCUI and formatArg "x", the content is the extra-data string formatted with
                // "x". With an empty or null formatArg, it falls back to content_error.
                errorMap["content_error"] as? String
            }
        )
    }
}
