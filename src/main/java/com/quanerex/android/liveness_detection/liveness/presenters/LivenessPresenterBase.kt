/*
 * Runs a FaceTec-based liveness check: it turns each API response into a step of the flow, moves
 * the `state` field, shows screens on the attached activity and starts the FaceTec SDK.
 * `onResponse` dispatches on the response model type, and the order of calls matters. The
 * `InitializationModel` must arrive before the `CustomizationModel`, because the customization
 * branch reads the lateinit `initializationModel` from the activity's presenter. `setupTracking`
 * swaps in new trackers whenever a customization or unsupported model arrives, and later tracking
 * goes to those new objects. Failures go through `cancelWithError` or `onError`, which cancel any
 * pending scan callback, record a failed result with code 2 and show an error on the view.
 */
package com.quanerex.android.liveness_detection.liveness.presenters

import android.Manifest
import android.os.Handler
import android.os.Looper
import com.facetec.sdk.FaceTecCustomization
import com.facetec.sdk.FaceTecFaceScanResultCallback
import com.facetec.sdk.FaceTecSDK
import com.facetec.sdk.FaceTecVocalGuidanceCustomization
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.liveness_detection.liveness.activities.AbstractLivenessActivity
import com.quanerex.android.liveness_detection.liveness.activities.BaseLivenessActivity
import com.quanerex.android.liveness_detection.liveness.activities.FaceTecInitCallback
import com.quanerex.android.liveness_detection.liveness.activities.FaceTecInitCallbackSecondary
import com.quanerex.android.liveness_detection.liveness.activities.LivenessValidationActivity
import com.quanerex.android.liveness_detection.liveness.enums.ApiCall
import com.quanerex.android.liveness_detection.liveness.enums.ErrorUXCode
import com.quanerex.android.liveness_detection.liveness.exceptions.BioException
import com.quanerex.android.liveness_detection.liveness.exceptions.FaceTecKnownException
import com.quanerex.android.liveness_detection.liveness.models.APIResult
import com.quanerex.android.liveness_detection.liveness.models.dto.CustomizationModel
import com.quanerex.android.liveness_detection.liveness.models.dto.ErrorModel
import com.quanerex.android.liveness_detection.liveness.models.dto.FaceTecActivityWatcherModel
import com.quanerex.android.liveness_detection.liveness.models.dto.InitializationModel
import com.quanerex.android.liveness_detection.liveness.models.dto.LivenessStepViewModel
import com.quanerex.android.liveness_detection.liveness.models.dto.ResultModel
import com.quanerex.android.liveness_detection.liveness.models.dto.UnsupportedModel
import com.quanerex.android.liveness_detection.liveness.processors.LivenessFaceScanProcessor
import com.quanerex.android.liveness_detection.liveness.tracking.LivenessTracker
import com.quanerex.android.liveness_detection.liveness.tracking.SimpleLivenessTracker
import com.quanerex.android.liveness_detection.liveness.utils.LivenessAttestationCallback
import com.quanerex.android.liveness_detection.liveness.utils.FaceTecCustomizationMapper
import com.quanerex.android.liveness_detection.liveness.utils.FaceTecProvider
import com.quanerex.android.liveness_detection.liveness.utils.SecurityProvider
import com.quanerex.android.liveness_detection.liveness.views.LivenessView
import com.quanerex.android.liveness_detection.liveness.views.LivenessBaseView
import com.quanerex.android.permission.PermissionComponent
import com.quanerex.android.security.attestation.playIntegrity.AttestationServiceImpl
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.ResponseBody

/**
 * Shared presenter state for the liveness screens; the flags, timestamps and trackers below are
 * read and written by the response handler and the scan start path.
 */
@Suppress("TooManyFunctions", "LongParameterList")
abstract class LivenessPresenterBase :
    BaseLivenessPresenter() {
    /**
     * Set only in the `InitializationModel` branch of `onResponse`; reading it before that throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var initializationModel: InitializationModel
    /**
     * Callback for the running scan; while it is null, the error paths skip cancelling and skip
     * recording the failed result.
     */
    var faceTecResultCallback: FaceTecFaceScanResultCallback? = null
    /**
     * Epoch milliseconds; `startLiveness` gives this and the next three timestamps the same clock
     * reading, so every phase is measured from one origin.
     */
    var faceScanStartTime: Long = 0
    var sessionPhaseStartTime: Long = 0
    var stepStartTime: Long = 0
    var validationStartTime: Long = 0
    /**
     * `trackResult` reports the current time minus this value as the upload duration.
     */
    var resultStartTime: Long = 0
    var resultModel: ResultModel? = null
    /**
     * True only when a successful result's blob was accepted; the `== true` comparison turns a
     * null callback into false.
     */
    var proceedToNextStep = false
    var resultProcessed = false
    var coroutineJob: kotlinx.coroutines.CoroutineScope? = null
    /**
     * Stays null until `setupTracking` runs, and while it is null both attestation paths do
     * nothing.
     */
    var securityProvider: SecurityProvider? = null

    /**
     * `getStepViewModel` maps five of these states to step content; INIT, FACE_TEC and UPLOADING
     * map to null.
     */
    enum class State {
        INIT,
        WAITING,
        PERMISSION,
        LANDING,
        FALLBACK,
        DEVICE_NOT_SUPPORTED,
        FACE_TEC,
        UPLOADING,
        UNSUPPORTED
    }

    /**
     * Starts at INIT and is changed by `startLiveness`, `showLandingScreen` and the
     * unsupported-model branch.
     */
    @JvmField
    var state = LivenessPresenterBase.State.INIT

    /**
     * Stays "not_init" until `setVoiceGuidance` runs; `setupTracking` copies whatever value it
     * holds into the new tracker's extra data.
     */
    var voiceGuidanceStatus: String = "not_init"
    var faceTecProvider: FaceTecProvider = FaceTecProvider()
    val eventProperties = HashMap<String, Any?>()
    /**
     * Captured when the presenter is built; `trackResult` measures the challenge completion time
     * from here.
     */
    var sessionStartTime: Long = System.currentTimeMillis()

    /*
    *    Public Methods
    * */
    var livenessTracker: LivenessTracker
        get() = tracker as LivenessTracker
        set(value) {
            // The getter casts the base `tracker` to `LivenessTracker`, so assigning any other
            // tracker type there makes later reads throw `ClassCastException`.
            tracker = value
        }

    init {
        // The safe casts give a null context when no view is attached yet; `setupTracking` later
        // replaces this tracker.
        livenessTracker = LivenessTracker((getView() as AbstractLivenessActivity<*, *>?)?.context)
        FaceTecCustomization()
    }

    fun startLiveness() {
        // Without an attached view nothing happens: no state change and no tracking.
        if (isViewAttached().not()) return

        (view as AbstractLivenessActivity<*, *>).apply {
            // A true result from `requiresPermission()` starts the scan; a false result requests
            // the camera permission instead.
            if (requiresPermission()) {
                state = LivenessPresenterBase.State.FACE_TEC

                faceScanStartTime = System.currentTimeMillis()
                sessionPhaseStartTime = faceScanStartTime
                stepStartTime = faceScanStartTime
                validationStartTime = faceScanStartTime

                // Started before the processor is created and before the step reset is scheduled.
                startFaceTecActivityWatcher()
                (this as LivenessValidationActivity).apply {
                    // The view is cast to `LivenessValidationActivity` and the presenter to
                    // `ValidationPresenter`, so any other activity or presenter type throws
                    // `ClassCastException` here.
                    processor = LivenessFaceScanProcessor(this, presenter as ValidationPresenter)
                    // Once the scan is on top, the step under it is cleared (if the scan still runs).
                    val activity = this
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (this@LivenessPresenterBase.state == LivenessPresenterBase.State.FACE_TEC) activity.resetTemplates()
                    }, 800L)

                    // Attestation is prepared only when the model is a `CustomizationModel` with
                    // an attestation source and `setupTracking` has created a security provider.
                    val customizationModel = this@LivenessPresenterBase.model as? CustomizationModel
                    val attestationSource = customizationModel?.attestationSource
                    if (attestationSource != null) {
                        this@LivenessPresenterBase.securityProvider?.let { securityProvider ->
                            val context = (this@LivenessPresenterBase.view as AbstractLivenessActivity<*, *>?)?.context
                            // This tracking call runs even when the context is null and no
                            // preparation follows.
                            securityProvider.trackPrepareAttestation(attestationSource)
                            if (context != null) {
                                AttestationServiceImpl.prepareAttestation(context, attestationSource)
                            }
                        }
                    }
                }
            } else {
                // Uses request code 10102; if the activity has no `PermissionComponent`, no
                // request is made but the ask event below is still sent.
                getComponent(PermissionComponent::class.java)
                    ?.doRequestPermissions(arrayOf(Manifest.permission.CAMERA), 10102, "remedies-camera")
                val permissionTracker = (presenter as LivenessPresenterBase).livenessTracker
                permissionTracker.sendPathEvent(permissionTracker.permissionsAskPath, HashMap<String, Any>())
            }
        }
    }

    /**
     * Example: with `resultStartTime` = 1,000 and now = 4,000, the upload time is 3,000 ms; the
     * challenge time is measured from `sessionStartTime` instead.
     */
    fun trackResult(success: Boolean, livenessResult: Int) {
        val uploadTime = System.currentTimeMillis() - resultStartTime
        val challengeCompletedTime = System.currentTimeMillis() - sessionStartTime

        livenessTracker.trackResult(success, livenessResult, uploadTime, challengeCompletedTime)
    }

    /**
     * Both trackers are rebuilt from the model's track path and info, so extra data from the
     * previous tracker is lost; the voice status is copied over again at the end.
     */
    fun setupTracking() {
        val trackPath = model?.data?.trackPath
        val trackInfo = model?.data?.trackInfo

        livenessTracker = LivenessTracker(trackPath, trackInfo)
        // The security provider gets its own `SimpleLivenessTracker` built from the same path and
        // info, separate from `livenessTracker`.
        securityProvider = SecurityProvider(
            SimpleLivenessTracker(
                trackPath,
                trackInfo
            )
        )

        livenessTracker.extraData?.put(livenessTracker.voiceGuidanceStatusKey, voiceGuidanceStatus)
    }

    /**
     * The scan is cancelled and the failed result tracked even when the view is detached; the
     * tracking and the error screen need an attached view.
     */
    override fun onError(e: Throwable?, identifier: ApiCall) {
        faceTecResultCallback?.run {
            cancel()
            trackResult(false, 2)
        }

        if (isViewAttached()) {
            tracker.trackGenericError("failure_api_call", e?.toString(), null)

            (view as LivenessBaseView?)?.run {
                (this as BaseLivenessActivity).showBioError(buildException(0, identifier, "${identifier.name}: $e"))
            }
        }
    }

    /**
     * The `when` branches are checked in order, so a result that has an error message is treated
     * as an error even if it also carries a usable model.
     */
    override fun onResponse(
        result: APIResult?,
        identifier: ApiCall,
        code: Int,
        errorBody: ResponseBody?
    ) {
        if (isViewAttached().not()) return
        val baseView = view as LivenessView

        if (result != null) {
            when {
                result.hasErrorMessage() ->
                    buildException(
                        code,
                        identifier,
                        "ApiResult error ${identifier.name}: ${result.errorMessage}"
                    ).also(::trackError)

                result.model is ErrorModel -> {
                    buildException(
                        code,
                        identifier,
                        "ErrorModel (${identifier.name}" +
                            "): ${(result.model as ErrorModel).message}" +
                            " - ${result.errorMessage}"
                    ).also(::trackError)
                }

                // Stored here so that the customization branch can start the SDK with these keys
                // later.
                result.model is InitializationModel -> {
                    initializationModel = result.model as InitializationModel

                    hideKeyboardAndNotify("liveness_customization", null)
                }

                // `setupTracking` runs before the session id is set and before the landing screen
                // is shown, so both land on the new tracker.
                result.model is CustomizationModel -> {
                    model = result.model
                    setupTracking()
                    livenessTracker.apply {
                        sessionId = (result.model as CustomizationModel).sessionId
                    }
                    showLandingScreen(0L)

                    val activity = baseView as AbstractLivenessActivity<*, *>
                    val initModel = (activity.presenter as LivenessPresenterBase)
                        .initializationModel

                    // When either key is null or empty, the landing screen is shown but the SDK is
                    // not initialized.
                    if (!initModel.deviceKey.isNullOrEmpty() && !initModel.encryptionKey.isNullOrEmpty()) {
                        val deviceKeyIdentifier = initModel.deviceKey
                        val publicEncryptionKey = initModel.encryptionKey

                        if (initModel.useForProduction) {
                            // In production mode `productionKey` must be non-null, or the `!!`
                            // throws `NullPointerException`; each mode uses its own init callback
                            // class.
                            val publicFaceTecKey: String = initModel.productionKey!!

                            FaceTecSDK.initializeInProductionMode(
                                activity,
                                publicFaceTecKey,
                                deviceKeyIdentifier!!,
                                publicEncryptionKey!!,
                                FaceTecInitCallback(activity)
                            )
                        } else {
                            FaceTecSDK.initializeInDevelopmentMode(
                                activity,
                                deviceKeyIdentifier!!,
                                publicEncryptionKey!!,
                                FaceTecInitCallbackSecondary(activity)
                            )
                        }
                    }
                }

                result.model is ResultModel -> {
                    val resultModel = result.model as ResultModel

                    // The tracked success flag comes from `livenessResult == 0`, for example 0
                    // gives `trackResult(true, 0)`, while the branch below is chosen by
                    // `livenessSuccess`.
                    trackResult(resultModel.livenessResult == 0, resultModel.livenessResult)

                    this.resultModel = resultModel

                    if (resultModel.livenessSuccess) {
                        // The success message is set on the static customization before the blob
                        // is handed to the callback, so the result screen that follows uses it.
                        FaceTecCustomization.overrideResultScreenSuccessMessage =
                            resultModel.livenessResultMessage
                        proceedToNextStep = faceTecResultCallback?.proceedToNextStep(
                            resultModel.livenessResultBlob
                        ) == true
                    } else {
                        // The failed result is already tracked above, so only the cancel is needed
                        // here.
                        faceTecResultCallback?.cancel()
                    }
                }

                result.model is UnsupportedModel -> {
                    model = result.model
                    setupTracking()

                    // Setting UNSUPPORTED makes `getStepViewModel` read
                    // `UnsupportedModel.stepViewModel`; the template is shown with no delay.
                    state = LivenessPresenterBase.State.UNSUPPORTED
                    (view as LivenessView?)?.run {
                        (this as AbstractLivenessActivity<*, *>).showPermissionTemplate(0L)
                    }

                    livenessTracker.trackEvent(livenessTracker.unsupportedPath)
                }
            }
        } else {
            // `errorBody?.string()` reads the one-shot OkHttp body, so it cannot be read again
            // later.
            val message = "Result api call not instance of API RESULT (${identifier.name}): ${errorBody?.string()}"
            livenessTracker.trackGenericError("failure_api_call", message, code)
            cancelWithError(buildException(code, identifier, message))
        }
    }

    /**
     * A crash counts as a known FaceTec failure only when its message contains one of `messages`.
     * For example, with `messages` = ["camera"], the message "camera closed" matches; a null
     * message never matches.
     */
    fun handleUncaughtException(
        thread: Thread,
        throwable: Throwable,
        messages: Array<String>,
        errorCode: ErrorUXCode
    ) {
        val error = throwable.message
        if ((error != null) && messages.any { error.contains(it) }) {
            val message = "new_uncaught_exceptions - [${throwable::class.java.simpleName}] ${throwable.message}"
            tracker.trackGenericError("face_tec", message, null)

            CrashTracker.notifyException(
                TrackableException(
                    "face_tec",
                    throwable
                )
            )

            // The user-facing error code comes from `errorCode.value`.
            cancelWithError(
                FaceTecKnownException(
                    "face_tec - $message",
                    errorCode.value
                )
            )
        } else {
            handleOtherUncaughtException(thread, throwable)
        }
    }

    /**
     * Logs the crash, then hands it to the activity's previous handler so default crash handling
     * goes on; with no view or no previous handler, it is only logged.
     */
    fun handleOtherUncaughtException(
        thread: Thread,
        throwable: Throwable
    ) {
        tracker.trackGenericError(
            "face_tec",
            "other_uncaught_exceptions - [${throwable::class.java.simpleName}] ${throwable.message}",
            null
        )
        (view as AbstractLivenessActivity<*, *>?)?.previousExceptionHandler?.uncaughtException(thread, throwable)
    }

    /**
     * Logs the exception to the liveness tracker, then cancels the scan and shows the error.
     */
    fun trackError(exception: BioException) {
        livenessTracker.trackError(exception)
        cancelWithError(exception)
    }

    /**
     * Returns null at once when the model is not a `CustomizationModel`, when it has no
     * attestation source, or when no security provider exists.
     */
    suspend fun retrieveAttestationToken(): String? {
        val customizationModel = model as? CustomizationModel ?: return null
        val attestationSource = customizationModel.attestationSource ?: return null
        val securityProvider = securityProvider ?: return null

        val context = (view as AbstractLivenessActivity<*, *>?)?.context
        // This tracking runs before the context check, so it is recorded even when the result is
        // null.
        securityProvider.trackRetrieveAttestation(attestationSource)
        // The coroutine suspends until AttestationCallback resumes it with the token or a failure,
        // or resumes at once with null when there is no context.
        return suspendCancellableCoroutine { continuation ->
            if (context != null) {
                AttestationServiceImpl.retrieveAttestationSignature(
                    context,
                    attestationSource,
                    LivenessAttestationCallback(securityProvider, attestationSource, continuation)
                )
            } else {
                continuation.resumeWith(Result.success(null))
            }
        }
    }

    /**
     * Switches to LANDING, so `getStepViewModel` returns the landing content; the landing event is
     * tracked even when no view is attached.
     */
    fun showLandingScreen(delay: Long) {
        state = LivenessPresenterBase.State.LANDING
        (view as LivenessView?)?.apply {
            (this as AbstractLivenessActivity<*, *>).showPermissionTemplate(delay)
        }
        livenessTracker.trackEvent(livenessTracker.landingPath)
    }

    fun setVoiceGuidance(isVoiceGuidanceEnabled: Boolean) {
        voiceGuidanceStatus = if (isVoiceGuidanceEnabled) {
            "activated"
        } else {
            "deactivated"
        }

        // If `extraData` is null, the status is not recorded on the tracker.
        livenessTracker.extraData?.put(livenessTracker.voiceGuidanceStatusKey, voiceGuidanceStatus)

        val mode = if (isVoiceGuidanceEnabled) {
            FaceTecVocalGuidanceCustomization.VocalGuidanceMode.FULL_VOCAL_GUIDANCE
        } else {
            FaceTecVocalGuidanceCustomization.VocalGuidanceMode.NO_VOCAL_GUIDANCE
        }

        // `apply` changes the shared cached customization objects in place, and each one is then
        // pushed to the SDK for its case: normal, low light and dynamic dimming.
        val customization = FaceTecCustomizationMapper.cachedCustomization
            .apply { vocalGuidanceCustomization.mode = mode }

        val secondaryCustomization =
            FaceTecCustomizationMapper.secondaryCustomization
                .apply { vocalGuidanceCustomization.mode = mode }

        val tertiaryCustomization = FaceTecCustomizationMapper.tertiaryCustomization
            .apply { vocalGuidanceCustomization.mode = mode }

        FaceTecSDK.setCustomization(customization)

        FaceTecSDK.setLowLightCustomization(secondaryCustomization)

        FaceTecSDK.setDynamicDimmingCustomization(tertiaryCustomization)
    }

    /**
     * Uses the same failure code 2 as `onError`; the error screen appears only when a view is
     * attached.
     */
    fun cancelWithError(exception: BioException) {
        faceTecResultCallback?.run {
            cancel()
            trackResult(false, 2)
        }
        (view as BaseLivenessActivity?)?.run {
            showBioError(exception)
        }
    }

    // Step content shown for the current presenter state
    fun getStepViewModel(): LivenessStepViewModel? = when (state) {
        // These casts throw `ClassCastException` when the model type does not match the state, for
        // example PERMISSION while the model is an `UnsupportedModel`.
        LivenessPresenterBase.State.PERMISSION -> (model as CustomizationModel).permission
        LivenessPresenterBase.State.LANDING,
        LivenessPresenterBase.State.WAITING -> (model as CustomizationModel).landing
        LivenessPresenterBase.State.FALLBACK -> (model as CustomizationModel).fallback
        LivenessPresenterBase.State.DEVICE_NOT_SUPPORTED -> (model as CustomizationModel).deviceNotSupported
        // Needs the `UnsupportedModel` stored by the unsupported branch of `onResponse`.
        LivenessPresenterBase.State.UNSUPPORTED -> (model as UnsupportedModel).stepViewModel
        else -> null
    }

    /**
     * Falls back to a default watcher model until a `CustomizationModel` has been received.
     */
    val activityWatcherModel: FaceTecActivityWatcherModel
        get() = if (model is CustomizationModel) {
            (model as CustomizationModel).faceTecActivityWatcher
        } else {
            FaceTecActivityWatcherModel()
        }
}
