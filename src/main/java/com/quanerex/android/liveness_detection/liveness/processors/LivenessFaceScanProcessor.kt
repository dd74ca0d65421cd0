/*
 * Starts a FaceTec session when it is constructed and handles the scan result that the SDK
 * delivers while it waits. Each result first sends timing and status data to the presenter's
 * tracker. A successful session stores the SDK callback on the presenter and adds the scan, audit
 * images, session data and an optional device profile to the presenter's event properties. It then
 * marks the presenter UPLOADING and triggers the validation action. Any other outcome cancels the
 * callback, switches to FALLBACK and shows the permission screen.
 */
package com.quanerex.android.liveness_detection.liveness.processors

import android.content.Context
import com.facetec.sdk.FaceTecFaceScanProcessor
import com.facetec.sdk.FaceTecFaceScanResultCallback
import com.facetec.sdk.FaceTecSDK
import com.facetec.sdk.FaceTecSessionActivity
import com.facetec.sdk.FaceTecSessionResult
import com.facetec.sdk.FaceTecSessionStatus
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession
import com.quanerex.android.liveness_detection.liveness.activities.AbstractLivenessActivity
import com.quanerex.android.liveness_detection.liveness.models.dto.CustomizationModel
import com.quanerex.android.liveness_detection.liveness.presenters.LivenessPresenterBase
import com.quanerex.android.liveness_detection.liveness.presenters.ValidationPresenter
import com.quanerex.android.liveness_detection.liveness.tracking.LivenessTracker
import java.util.HashMap

class LivenessFaceScanProcessor(context: Context, val presenter: ValidationPresenter) :
    FaceTecFaceScanProcessor {

    override fun processSessionWhileFaceTecSDKWaits(
        sessionResult: FaceTecSessionResult?,
        faceScanResultCallback: FaceTecFaceScanResultCallback?
    ) {

        // The values taken from the FaceTec session result
        val status = sessionResult?.status?.ordinal
        val statusName = sessionResult?.status?.name
        val faceScan = sessionResult?.faceScanBase64
        val auditTrailImages = sessionResult?.auditTrailCompressedBase64
        val lowQualityAuditTrailImages = sessionResult?.lowQualityAuditTrailCompressedBase64

        val currentTime = System.currentTimeMillis()
        // Both durations end now but start at times the presenter recorded. For example, with
        // validation started at 1000 ms, this phase at 4000 and now at 9000, sessionDuration is
        // 5000 and totalDuration is 8000.
        val sessionDuration = currentTime - presenter.sessionPhaseStartTime
        val totalDuration = currentTime - presenter.validationStartTime
        val tracker = presenter.tracker as LivenessTracker
        val data = HashMap<String, Any?>()
        data[tracker.singleTimeKey] = sessionDuration
        data[tracker.timeKey] = totalDuration
        data[tracker.challengeResultKey] = status
        data[tracker.challengeResultDescriptionKey] = statusName
        // Sent before the branch, so every result, successful or not, is tracked.
        tracker.sendPathEvent(tracker.challengePath, data)

        // A null result or null status leaves status null, which never matches this ordinal, so
        // that case takes the fallback branch.
        if (status == FaceTecSessionStatus.SESSION_COMPLETED_SUCCESSFULLY.ordinal) {
            // Only the success branch keeps the callback on the presenter.
            presenter.faceTecResultCallback = faceScanResultCallback
            val requestParams = presenter.eventProperties
            (presenter.model as? CustomizationModel)?.sessionId?.let { sessionId ->
                requestParams["session_id"] = sessionId
                // session_id and the user agent are added only when the model is a
                // CustomizationModel with a session id.
                requestParams["facetec_user_agent"] =
                    FaceTecSDK.createFaceTecAPIUserAgentString(sessionId)
            }
            faceScan?.let {
                requestParams["face_map"] = it
            }
            val auditTrail = auditTrailImages
            // Only the first image of each audit trail array is sent. A null or empty array adds
            // no key.
            if (auditTrail != null && auditTrail.isNotEmpty()) {
                requestParams["audit_trail_image"] = auditTrail[0]
            }
            val lowQualityAuditTrail = lowQualityAuditTrailImages
            if (lowQualityAuditTrail != null && lowQualityAuditTrail.isNotEmpty()) {
                requestParams["low_quality_audit_trail_image"] = lowQualityAuditTrail[0]
            }
            // The device profile is added only when the model opts in, a view is attached and the
            // security provider returns a session.
            if ((presenter.model as? CustomizationModel)?.sendDeviceProfileSession == true) {
                presenter.view?.let { view ->
                    val viewContext = (view as AbstractLivenessActivity<*, *>).getContext()
                    val deviceProfileSession: MobileDeviceProfileSession? =
                        presenter.securityProvider?.getDeviceProfileSession(viewContext)
                    if (deviceProfileSession != null) {
                        // Field names are written in snake_case, so a field named fooBar becomes
                        // foo_bar.
                        requestParams["device_profile_session"] = GsonBuilder()
                            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                            .create()
                            .toJson(deviceProfileSession)
                    }
                }
            }
            presenter.resultStartTime = System.currentTimeMillis()
            presenter.state = LivenessPresenterBase.State.UPLOADING
            // Passes "liveness_validation" to the action handler after closing any keyboard.
            presenter.hideKeyboardAndNotify("liveness_validation", null)
        } else {
            presenter.state = LivenessPresenterBase.State.FALLBACK
            // The callback from this call is cancelled, and a null one is skipped. It is not
            // stored on this path.
            faceScanResultCallback?.cancel()
            // The permission template is shown only when a view is attached. The fallback event
            // below is tracked either way.
            presenter.view?.let {
                (it as AbstractLivenessActivity<*, *>).showPermissionTemplate(0L)
            }
            val fallbackTracker = presenter.tracker as LivenessTracker
            fallbackTracker.trackEvent(fallbackTracker.fallbackPath)
        }
    }

    /**
     * Runs in the constructor, so creating this object starts the scan. The cast requires the
     * presenter's model to be a CustomizationModel and throws otherwise.
     */
    init {
        FaceTecSessionActivity.createAndLaunchSession(
            context,
            this,
            (presenter.model as CustomizationModel).sessionId
        )
    }
}
