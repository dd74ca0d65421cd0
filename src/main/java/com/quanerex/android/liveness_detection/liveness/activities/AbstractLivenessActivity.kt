/*
 * Drives a liveness-check screen. onCreate either forwards to an exit deeplink and finishes, or
 * inflates the layout, attaches the presenter, reads display settings from the launching
 * deeplink's query parameters and registers on the EventBus. The presenter holds the state,
 * tracker and timing fields that this class both reads and updates. User actions and lifecycle
 * steps here are mostly turned into tracker events and presenter calls. Camera permission answers
 * arrive through onEvent. onResume installs a default uncaught-exception handler that onPause
 * swaps back, and onDestroy undoes the EventBus registration, lifecycle callbacks, coroutine job
 * and media player set up earlier.
 */
package com.quanerex.android.liveness_detection.liveness.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.facebook.imagepipeline.nativecode.b
import com.facebook.internal.x0
import com.tortadex.driver.R
import com.quanerex.android.commons.core.behaviour.BehaviourCollection
import com.quanerex.android.commons.core.behaviour.login.SessionLessComponent
import com.quanerex.android.commons.utils.intent.SafeIntent
import com.quanerex.android.commons.utils.logging.Logger2
import com.quanerex.android.liveness_detection.liveness.databinding.LivenessBinding
import com.quanerex.android.liveness_detection.liveness.enums.ErrorUXCode
import com.quanerex.android.liveness_detection.liveness.exceptions.FaceTecSuccessException
import com.quanerex.android.liveness_detection.liveness.models.dto.Asset
import com.quanerex.android.liveness_detection.liveness.models.dto.ButtonActionModel
import com.quanerex.android.liveness_detection.liveness.presenters.LivenessPresenterBase
import com.quanerex.android.liveness_detection.liveness.processors.LivenessFaceScanProcessor
import com.quanerex.android.liveness_detection.liveness.utils.DrawAssetUtils
import com.quanerex.android.liveness_detection.liveness.utils.FaceTecLifecycleCallbacks
import com.quanerex.android.liveness_detection.liveness.utils.FaceTecProvider
import com.quanerex.android.liveness_detection.liveness.utils.LivenessActionHandler
import com.quanerex.android.liveness_detection.liveness.views.LivenessView
import com.quanerex.android.permission.PermissionsBehaviour
import com.quanerex.android.permission.permissions.PermissionsResultEvent
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags
import com.quanerex.android.security.security_preferences.ScreenLockState
import com.quanerex.android.uicomponents.mvp.MvpView
import java.util.HashMap
import kotlinx.coroutines.cancel

abstract class AbstractLivenessActivity<V : LivenessView?, P : LivenessPresenterBase?> : BaseLivenessActivity(), LivenessView {
    /**
     * Read in onResume. While true, each resume re-enables the action buttons and checks the
     * camera permission again; it is cleared once the permission is granted.
     */
    var pendingPermissionCheck = false
    /**
     * Holds at most one player: playSound releases the previous one before creating the next, and
     * onDestroy releases the last one.
     */
    var mediaPlayer: MediaPlayer? = null
    var faceTecProvider = FaceTecProvider()
    /**
     * Non-null only between startFaceTecActivityWatcher and onDestroy, and only when the
     * presenter's activity watcher is enabled.
     */
    var faceTecLifecycleCallbacks: FaceTecLifecycleCallbacks? = null

    // Tracking variables
    var createdAt: Long = 0
    /**
     * Paired with externalUrl: onResume reports the time since pageStartTime as the close time of
     * that page. For example, a start at 5000 and a resume at 12000 report 7000 ms.
     */
    var pageStartTime: Long = 0
    var externalUrl: String? = null

    /**
     * onActivityResult ignores every result while this is null.
     */
    var processor: LivenessFaceScanProcessor? = null
    var disposables = io.reactivex.disposables.CompositeDisposable()

    val activityTag = "liveness_activity"

    /** The screen's presenter, as the liveness presenter that createPresenter makes. */
    val livenessPresenter: LivenessPresenterBase
        get() = presenterDelegate.presenter as LivenessPresenterBase

    /**
     * The cast requires the binding that onCreate inflates to be a LivenessBinding.
     */
    override fun getBinding(): LivenessBinding = super.getBinding() as LivenessBinding

    /**
     * Holds the handler that was installed before onResume replaced it, so onPause can put it
     * back.
     */
    var previousExceptionHandler: Thread.UncaughtExceptionHandler? = null

    companion object {
        @JvmField
        val initFlag = 0
    }

    /**
     * Reports the face-scan SDK status as both its ordinal and its name, together with the success
     * flag, on the initialization path. It then hands the result to FaceTecInitializationResult on
     * the UI thread; runOnUiThread runs it at once when already on the main thread.
     */
    fun trackInitializationFinished(isSuccessful: Boolean) {
        val status = faceTecProvider.getStatus(applicationContext)
        val tracker = livenessPresenter.livenessTracker
        val model = livenessPresenter.initializationModel
        val data = HashMap<String, Any>()
        data[tracker.initializationStatusKey] = status.ordinal
        data[tracker.initializationDescriptionKey] = status.name
        data[tracker.initializationResultKey] = isSuccessful
        if (!isSuccessful) {
            if (FeatureFlags.isFlagEnabled("liveness_save_facetec_keys", false)) {
                data[tracker.initializationFaceTecKeysKey] = mapOf(
                    "production_key" to x0.r(tracker.sdkHelper, model.productionKey),
                    "device_key" to x0.r(tracker.sdkHelper, model.deviceKey),
                    "encryption_key" to x0.r(tracker.sdkHelper, model.encryptionKey))
            }
        }
        tracker.sendPathEvent(tracker.initializationPath, data)
        runOnUiThread(FaceTecInitializationResult(this, status, isSuccessful))
    }

    /**
     * Returns true only when the camera permission is granted. It also returns false if all three
     * attempts threw, and in that case only the last failure is logged.
     */
    fun requiresPermission(): Boolean { // Retries the camera permission check up to three times when it throws.
        var permission = false
        for (i in 0..2) {
            try {
                permission =
                    ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                break
            } catch (e: RuntimeException) {
                if (i + 1 == 3) {
                    Logger2.logFormattedError(e,
                        "Failed 3 times while trying to check permissions",
                        Manifest.permission.CAMERA)
                }
            }
        }
        return permission
    }

    /**
     * Reacts only to the answer with caller id "remedies-camera" and request code 10102. Events
     * with any other caller id or request code are ignored.
     */
    fun onEvent(event: PermissionsResultEvent?) {
        if (event != null) {
            val presenter = livenessPresenter
            if ("remedies-camera" == event.callerId && event.requestCode == 10102) {
                if (event.areGranted(arrayOf(Manifest.permission.CAMERA))) {
                    val tracker = presenter.livenessTracker
                    tracker.sendPathEvent(tracker.permissionsAcceptedPath, HashMap<String, Any>())
                    // A grant is tracked first and then the scan is started right away.
                    presenter.startLiveness()
                } else {
                    val tracker = presenter.livenessTracker
                    tracker.sendPathEvent(tracker.permissionsDeniedPath, HashMap<String, Any>())
                    val state = LivenessPresenterBase.State.PERMISSION
                    // The state guard makes a repeated denial do nothing: the template, the
                    // delayed permission screen and the tracking run only on the first switch to
                    // PERMISSION.
                    if (state != presenter.state) {
                        presenter.state = state
                        val view = presenter.view
                        if (view != null) {
                            (view as AbstractLivenessActivity<*, *>).showTemplate()
                        }
                        val permissionView = presenter.view
                        if (permissionView != null) {
                            (permissionView as AbstractLivenessActivity<*, *>).showPermissionTemplate(800L)
                        }
                        val permissionTracker = presenter.livenessTracker
                        permissionTracker.trackEvent(permissionTracker.permissionPath)
                    }
                }
            }
        }
    }

    /**
     * Tracks the action with a false flag, while ldButtonCallback uses true. It then notifies the
     * presenter and plays the raw sound resource named by callback.
     */
    fun hideKeyboardCheckingAction(action: String?, callback: String?, details: String?) {
        livenessPresenter.livenessTracker.trackAction(action, false)
        livenessPresenter.hideKeyboardAndNotify(action, details)
        playSound(callback)
    }

    fun playSound(callback: String?) {
        if (callback != null) {
            // getIdentifier returns 0 when no raw resource has that name, and MediaPlayer.create
            // then returns null, so no sound plays.
            val identifier = applicationContext.resources.getIdentifier(callback, "raw", packageName)
            if (mediaPlayer != null) {
                mediaPlayer!!.stop()
                mediaPlayer!!.release()
            }
            mediaPlayer = MediaPlayer.create(applicationContext, identifier)
            if (mediaPlayer != null) {
                // MediaPlayer.create returns an already prepared player. Stopping it puts it in
                // the state from which prepareAsync is allowed, and the listener runs once
                // preparation ends.
                mediaPlayer!!.stop()
                mediaPlayer!!.setOnPreparedListener(MediaStartListener.defaultInstance)
                mediaPlayer!!.prepareAsync()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (processor == null) {
            return
        }
        // Leaving with a result model opens its callback URL as the exit deeplink. Without a
        // result model, the presenter is cancelled with FaceTecSuccessException.
        if (livenessPresenter.proceedToNextStep) {
            if (livenessPresenter.resultModel != null) {
                if (livenessPresenter.view != null) {
                    (livenessPresenter.view as BaseLivenessActivity).openExitDeeplink(livenessPresenter.resultModel?.callbackUrl)
                }
            } else {
                livenessPresenter.cancelWithError(FaceTecSuccessException())
            }
        }
    }

    override fun onBackPressed() {
        livenessPresenter.livenessTracker.trackAction("back", false)
        super.onBackPressed()
    }

    override fun onBehavioursCreated(behaviourCollection: BehaviourCollection) {
        // Adds the permission behaviour, then runs the session-less component if one is available.
        super.onBehavioursCreated(behaviourCollection)
        // The camera permission that the scan needs is asked through this behaviour (startLiveness); its answer comes back on the event bus (onEvent).
        behaviourCollection.add(PermissionsBehaviour())
        val sessionLessComponent = getComponent(SessionLessComponent::class.java)
        sessionLessComponent?.execute()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When launched with an exit_deeplink or close_action_param extra, the deeplink (if any) is opened and liveness finishes.
        val intentBundle: Bundle? = intent.extras
        val extrasNull: Boolean =
            intentBundle == null || (intentBundle.getString("exit_deeplink") == null && !intentBundle.getBoolean(
                "close_action_param")
                )
        if (!extrasNull) {
            if (intentBundle!!.getString("exit_deeplink") != null) {
                val intent = SafeIntent(
                    baseContext, Uri.parse(intentBundle.getString("exit_deeplink"))
                )
                // Only deeplinks containing the KYC callback string get CLEAR_TOP and SINGLE_TOP,
                // so an existing instance of the target is reused instead of stacked.
                if (intent.data != null && intent.data.toString()
                        .contains(getString(R.string.ld_callback_kyc_deeplink))
                ) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
                startActivity(intent)
            }
            finish()
            return
        }
        viewBinding = LivenessBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        binding!!.root.setBackgroundColor(resources.getColor(R.color.ld_background))
        // Templates are cleared before the presenter attaches, so the presenter starts with empty,
        // transparent containers.
        resetTemplates()
        livenessPresenter.attachView(this)
        livenessPresenter.setupTracking()
        // Registration is what lets onEvent receive permission results; onDestroy checks
        // registration first because the early-finish path above never registers.
        de.greenrobot.event.EventBus.getDefault().register(this)

        // Headers come from the query parameters of the launching deeplink.
        val presenter = livenessPresenter
        val data = intent.data
        val headers = HashMap<String, String>()
        if (data != null) {
            val queryParameterNames = data.queryParameterNames
            if (queryParameterNames != null) {
                for (key in queryParameterNames) {
                    // A parameter with no value is stored as an empty string, which reads as false
                    // for both dark_mode and hidden_navigation_header.
                    headers[key] = data.getQueryParameter(key) ?: ""
                }
            }
        }
        presenter.headers = headers
        presenter.actions = LivenessActionHandler(presenter)

        val view = presenter.view
        if (view != null) {
            // toBoolean is true only for "true", in any letter case. Any other value gives the
            // white background, which replaces the ld_background colour set above.
            val isDarkMode = if (presenter.headers.containsKey("dark_mode")) {
                presenter.headers["dark_mode"]?.toBoolean()!!
            } else {
                false
            }
            val activity = view as AbstractLivenessActivity<*, *>
            if (isDarkMode) {
                activity.binding!!.root.setBackgroundColor(
                    activity.resources.getColor(
                        R.color.ld_background))
            } else {
                activity.binding!!.root.setBackgroundColor(
                    activity.resources.getColor(
                        R.color.andes_white))
            }
        }

        var isFlagActive = false
        if (presenter.headers.containsKey("hidden_navigation_header")) {
            isFlagActive =
                presenter.headers["hidden_navigation_header"]?.toBoolean()!!
        }

        if (isFlagActive) {
            val navigationView = presenter.view
            if (navigationView != null) {
                (navigationView as AbstractLivenessActivity<*, *>).window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }

        // createdAt is set only on the full setup path, not when onCreate finishes early.
        createdAt = System.currentTimeMillis()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().unregister(this)
        }
        // Unregistered only when the watcher was enabled and the callbacks exist. Nulling the
        // field keeps a later call from unregistering twice.
        if (livenessPresenter.activityWatcherModel.enabled && faceTecLifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(faceTecLifecycleCallbacks)
            faceTecLifecycleCallbacks = null
        }
        val coroutineJob = livenessPresenter.coroutineJob
        if (coroutineJob != null) {
            // Cancelling the presenter's job stops its coroutine work together with the screen.
            coroutineJob.cancel()
        }
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onPause() {
        super.onPause()
        // Restores the handler saved in onResume, so UncaughtErrorHandler applies only while this
        // activity is resumed.
        Thread.setDefaultUncaughtExceptionHandler(previousExceptionHandler)
    }

    override fun onResume() {
        super.onResume()
        previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(UncaughtErrorHandler(this, 0))
        // While a permission check is pending, the action buttons are made clickable again.
        if (pendingPermissionCheck) {
            var i = 0
            while (i <= binding!!.ldVerticalActionsButtonContainer.childCount) {
                binding!!.ldVerticalActionsButtonContainer.getChildAt(i)?.isClickable = true
                i++
            }
            i = 0
            while (i <= binding!!.ldHorizontalActionsButtonContainer.childCount) {
                binding!!.ldHorizontalActionsButtonContainer.getChildAt(i)?.isClickable = true
                i++
            }
            // Once the permission is granted, the pending flag is cleared and the landing screen
            // is shown after 800 ms.
            if (requiresPermission()) {
                pendingPermissionCheck = false
                showTemplate()
                livenessPresenter.showLandingScreen(800L)
            }
        }
        val externalUrl = this.externalUrl
        // A non-null externalUrl means an external page was opened. It is reported once with its
        // close time, then cleared so later resumes do not report it again.
        if (externalUrl != null) {
            val closeTime = System.currentTimeMillis() - pageStartTime
            val tracker = livenessPresenter.livenessTracker
            tracker.sendPathEvent(tracker.faqClosePath, mapOf(
                "url" to externalUrl,
                "close_time" to closeTime))
            this.externalUrl = null
        }
    }

    override fun onStart() {
        // The screen-lock flag is set before super.onStart runs.
        ScreenLockState.instance.started = true
        super.onStart()
        // While the presenter is still in INIT, every start sends the "liveness_initialization"
        // action.
        if (livenessPresenter.state == LivenessPresenterBase.State.INIT) {
            livenessPresenter.hideKeyboardAndNotify("liveness_initialization", null)
        }
    }

    fun showTemplate() {
        /* Set gravity. */
        b.o(binding!!.ldCloseImageButton, "center")
        b.o(binding!!.ldBackImageButton, "center")
        b.o(binding!!.ldFaqImageButton, "center")
        b.o(binding!!.ldStepContainer, "center")
        b.o(binding!!.ldHeaderContainer, "top")
        b.o(binding!!.ldBodyContainer, "center")
        b.o(binding!!.ldFooterFigureContainer, "bottom")
        b.o(binding!!.ldFooterLoadingContainer, "bottom")
        b.o(binding!!.ldFooterButtonsContainer, "bottom")
    }

    /**
     * Besides hiding the template views, this empties every container, including both action
     * button containers, so views from an earlier step are dropped.
     */
    fun resetTemplates() { /* Set completely transparent. */
        binding!!.ldCloseImageButton.alpha = 0f
        binding!!.ldBackImageButton.alpha = 0f
        binding!!.ldFaqImageButton.alpha = 0f
        binding!!.ldStepContainer.alpha = 0f
        binding!!.ldHeaderContainer.alpha = 0f
        binding!!.ldBodyContainer.alpha = 0f
        binding!!.ldFooterFigureContainer.alpha = 0f
        binding!!.ldFooterButtonsContainer.alpha = 0f
        binding!!.ldStepContainer.removeAllViews()
        binding!!.ldHeaderContainer.removeAllViews()
        binding!!.ldBodyContainer.removeAllViews()
        binding!!.ldFooterFigureContainer.removeAllViews()
        binding!!.ldFooterLoadingContainer.removeAllViews()
        binding!!.ldVerticalActionsButtonContainer.removeAllViews()
        binding!!.ldHorizontalActionsButtonContainer.removeAllViews()
    }

    /**
     * Maps the asset's container name to a layout. Example: "body" gives the body container, while
     * null or any unknown name such as "side" falls back to the step container.
     */
    fun getContainer(asset: Asset): RelativeLayout {
        val container: RelativeLayout
        container = when (asset.container) {
            "header" -> binding!!.ldHeaderContainer
            "body" -> binding!!.ldBodyContainer
            "footer" -> binding!!.ldFooterFigureContainer
            else -> binding!!.ldStepContainer
        }
        return container
    }

    fun reduceContainerSize(subject: RelativeLayout, percentage: Int) {
        // The side is fixed to Y, so the height is always a share of the screen height.
        val side = DrawAssetUtils.Side.Y
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val device: Int
        device = when (side) {
            DrawAssetUtils.Side.X -> size.x
            DrawAssetUtils.Side.Y -> size.y
            else -> Math.min(size.x, size.y)
        }
        // Multiplying before dividing keeps integer precision. Example: 25 percent of a 1920 px
        // height gives 25 * 1920 / 100 = 480 px; zero or a negative percentage gives height 0.
        val px = if (percentage > 0) percentage * device / 100 else 0
        val params = subject.layoutParams
        params.height = px
        subject.layoutParams = params
    }

    fun showPermissionTemplate(delay: Long) {
        // Runs LivenessViewUpdater on the main thread after delay milliseconds; onEvent uses 800
        // ms.
        val updater = LivenessViewUpdater(this, 0)
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(updater, delay)
    }

    fun startFaceTecActivityWatcher() {
        if (livenessPresenter.activityWatcherModel.enabled) {
            faceTecLifecycleCallbacks = FaceTecLifecycleCallbacks(
                resources,
                packageName,
                livenessPresenter.activityWatcherModel.interval)
            // The observer is attached only when the view model and its state exist. Observing
            // with this activity as owner stops delivery once the activity is destroyed.
            if (faceTecLifecycleCallbacks!!.viewModel != null && faceTecLifecycleCallbacks!!.viewModel!!.state != null) {
                faceTecLifecycleCallbacks!!.viewModel!!.state!!.observe(this) {
                    if (it) {
                        val presenter = livenessPresenter
                        val retryTime = System.currentTimeMillis()
                        // true means a retry. Example: validation started at 10000, the session
                        // phase at 14000 and a retry at 20000 send 10000 ms and 6000 ms; the
                        // face-scan clock then restarts at 20000.
                        val entireValidationSessionDurationMillis = retryTime - presenter.validationStartTime
                        val singleSdkSessionDurationMillis = retryTime - presenter.sessionPhaseStartTime
                        val tracker = presenter.livenessTracker
                        tracker.sendPathEvent(tracker.faceTecRetryPath,
                            HashMap<String?, Any?>().apply {
                            put(tracker.timeKey, entireValidationSessionDurationMillis)
                            put(tracker.singleTimeKey, singleSdkSessionDurationMillis)
                        })
                        presenter.faceScanStartTime = retryTime
                    } else {
                        val presenter = livenessPresenter
                        val ovalTime = System.currentTimeMillis()
                        // false means the oval step. It reports the time since the face scan
                        // started, then restarts the session-phase and step clocks at this moment.
                        val singleSdkSessionDurationMillis = ovalTime - presenter.faceScanStartTime
                        val tracker = presenter.livenessTracker
                        tracker.sendPathEvent(tracker.faceTecOvalPath,
                            HashMap<String?, Any?>().apply {
                            put(tracker.timeKey, singleSdkSessionDurationMillis)
                        })
                        presenter.sessionPhaseStartTime = ovalTime
                        presenter.stepStartTime = ovalTime
                    }
                }
            }
            // Registering on the application lets the callbacks see activities other than this
            // one; onDestroy removes them.
            application.registerActivityLifecycleCallbacks(faceTecLifecycleCallbacks)
        }
    }

    /** The start-on-ready step's action, offered in a snackbar once the face scan can start. */
    fun showSnackbar(action: ButtonActionModel?) {
        if (action == null) return
        // The snackbar stays until dismissed, and a null title shows empty text. Tapping the
        // action goes through ldButtonCallback.
        com.google.android.material.snackbar.Snackbar.make(binding.root, action.title ?: "", com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE)
            .setAction(action.title) { ldButtonCallback(action) }
            .show()
    }

    fun ldButtonCallback(model: ButtonActionModel?) {
        // Tracks with the flag true, then passes the action to the presenter without details and
        // without a sound.
        livenessPresenter.livenessTracker.trackAction(model?.action, true)
        livenessPresenter.hideKeyboardAndNotify(model?.action, null)
    }

    override fun getContext(): Context {
        // Callers asking this view for a context get the application context, not the activity.
        return applicationContext
    }

    override fun getMvpView(): MvpView {
        return this
    }
}
