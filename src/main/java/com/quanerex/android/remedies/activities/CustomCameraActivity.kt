package com.quanerex.android.remedies.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.JobIntentService
import androidx.core.content.ContextCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.gson.Gson
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.Engine
import com.otaliastudios.cameraview.controls.Preview
import com.quanerex.android.andesui.snackbar.SnackbarView
import com.quanerex.android.andesui.snackbar.callback.SnackbarCallback
import com.quanerex.android.andesui.snackbar.duration.AndesSnackbarDuration
import com.quanerex.android.andesui.snackbar.type.AndesSnackbarType
import com.quanerex.android.remedies.databinding.CustomCameraBinding
import com.quanerex.android.remedies.events.UploadEvent
import com.quanerex.android.remedies.fragments.BottomSheetFragment
import com.quanerex.android.remedies.fragments.CarouselFragment
import com.quanerex.android.remedies.models.dto.AbstractModel
import com.quanerex.android.remedies.models.dto.ButtonActionModel
import com.quanerex.android.remedies.models.dto.CustomCameraModel
import com.quanerex.android.remedies.presenters.CustomCameraPresenter
import com.quanerex.android.remedies.services.UploadService
import com.quanerex.android.remedies.views.CustomCameraView
import com.quanerex.android.remedies.workers.UploadWorker
import com.quanerex.android.remedies.wrappers.CustomCameraController
import com.quanerex.android.uicomponents.mvp.MvpView
import com.quanerex.android.uicomponents.mvp.Presenter
import com.tortadex.driver.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The custom camera of the identity validation (documentation_front, documentation_back, selfie,
 * proof_of_life, image_upload and custom_camera steps, reached through the step's deeplink
 * meli://identity_validation/custom_camera). Each state of the presenter shows its step of the
 * model over the camera: permission, landing, camera, confirmation, uploading. A picture taken is
 * saved to a temporary file, shown for confirmation and, once confirmed, uploaded (by the upload
 * worker or the upload service, as the model's camera configuration says); the upload's answer is
 * the validation's next step.
 */
class CustomCameraActivity : BaseIdentityValidationActivity(), CustomCameraView {

    override val screenName: String? = "custom_camera"
    override val rootView: View
        get() = binding.root

    @JvmField var cameraWrapper: CustomCameraController? = null
    @JvmField var carouselFragment: CarouselFragment? = null
    @JvmField var defaultExceptionHandler: Thread.UncaughtExceptionHandler? = null
    @JvmField var voiceOnView: View? = null
    @JvmField var voiceOffView: View? = null
    @JvmField var scanOverlay: RelativeLayout? = null
    @JvmField var scanAnimationView: RelativeLayout? = null
    @JvmField var stepStartTime = 0L
    @JvmField var launchTime = 0L
    @JvmField var lastResumeTime = 0L
    @JvmField var uploadJob: CoroutineScope? = null
    /** The rotation of the last camera frame, in degrees. */
    @JvmField var rotation = 0
    /** The action buttons of the step, shown once the camera is ready. */
    @JvmField val pendingItems = ArrayList<View>()
    private var pollingEnabled = false
    private var started = false

    override fun createPresenter(): Presenter<*> = CustomCameraPresenter()

    override fun getMvpView(): MvpView = this

    override fun getScreenTitle(): String? = null

    private val cameraPresenter: CustomCameraPresenter
        get() = presenter as CustomCameraPresenter

    private val cameraModel: CustomCameraModel
        get() = cameraPresenter.model as CustomCameraModel

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = CustomCameraBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        bindViews()
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        if (cameraPresenter.model is CustomCameraModel) {
            cameraPresenter.initActionHandler()
            cameraWrapper = CustomCameraController(this, cameraModel)
            // The carousel of the flow's pictures shows when the model gives its elements.
            if (savedInstanceState == null && !cameraModel.carousel.carouselElements.isNullOrEmpty()) {
                val fragment = CarouselFragment()
                fragment.carouselModel = cameraModel.carousel
                supportFragmentManager.beginTransaction().add(R.id.iv_carousel_container, fragment).commitNow()
                carouselFragment = fragment
            }
        }
        (binding as CustomCameraBinding).ivBackButton.setOnClickListener { onBackPressed() }
    }

    override fun onStart() {
        super.onStart()
        if (!started && cameraWrapper != null) {
            started = true
            EventBus.getDefault().register(this)
            cameraPresenter.loadCarousel()
            // With the permission the landing shows over the open camera; without it, the
            // permission step asks for it first.
            if (hasCameraPermission()) {
                runOnUiThread(CustomCameraUiRunnable(this, true, 0))
            } else {
                runOnUiThread(CustomCameraActionTask(this, 6))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        lastResumeTime = System.currentTimeMillis()
        // A known camera failure shows the fallback instead of ending the app (UncaughtErrorHandler's camera kind).
        Thread.setDefaultUncaughtExceptionHandler(com.quanerex.android.liveness_detection.liveness.activities.UncaughtErrorHandler(this, 1))
        val cameraView = cameraWrapper?.cameraView
        if (started && isCameraState && cameraView != null && !cameraView.isOpened) {
            cameraView.open()
        }
    }

    override fun onPause() {
        Thread.setDefaultUncaughtExceptionHandler(defaultExceptionHandler)
        cameraWrapper?.cameraView?.close()
        super.onPause()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        cameraWrapper?.let { wrapper ->
            wrapper.cameraView?.destroy()
            wrapper.releaseModel()
        }
        super.onDestroy()
    }

    /** The answer of the upload worker or service reaches the presenter as the upload's bundle. */
    @Subscribe
    fun onUploadEvent(event: UploadEvent) {
        val bundle = Bundle()
        bundle.putCharSequence("upload_image_event_type", event.type.toString())
        bundle.putParcelable("upload_image_data", event.response)
        bundle.putString("upload_image_error_data", event.throwable?.toString())
        cameraPresenter.handleUploadEvent(bundle)
    }

    fun getState(): CustomCameraPresenter.State = cameraPresenter.state

    val isCameraState: Boolean
        get() = cameraPresenter.state == CustomCameraPresenter.State.CAMERA || cameraPresenter.state == CustomCameraPresenter.State.LANDING
            || cameraPresenter.state == CustomCameraPresenter.State.FALLBACK

    fun hasCameraPermission(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    fun requestCameraPermission() {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CAMERA_PERMISSION_REQUEST && hasCameraPermission()) {
            runOnUiThread(CustomCameraUiRunnable(this, true, 0))
        }
    }

    /** Puts the camera view into its container and opens it; the controller hears its pictures and frames. */
    fun openCamera() {
        val wrapper = cameraWrapper ?: return
        if (wrapper.cameraView == null) {
            val cameraView = CameraView(this)
            cameraView.engine = if (cameraModel.cameraConfiguration.cameraEngine == "camera2") Engine.CAMERA2 else Engine.CAMERA1
            cameraView.preview = Preview.TEXTURE
            // The camera only takes pictures: no sound is recorded.
            cameraView.audio = Audio.OFF
            cameraView.setAutoFocusMarker(wrapper.markerOverlay)
            if (wrapper.detectionEnabled) {
                cameraView.addFrameProcessor(wrapper)
            }
            (binding as CustomCameraBinding).ivCameraViewContainer.addView(cameraView,
                RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
            wrapper.cameraView = cameraView
        }
        wrapper.getCameraView().open()
    }

    /** Shows the camera and its step: the landing's voice and buttons come first when withSteps. */
    fun animateCameraView(withSteps: Boolean) {
        trackStepTime()
        cameraPresenter.state = CustomCameraPresenter.State.CAMERA
        openCamera()
        com.facebook.imagepipeline.bitmaps.c.g((binding as CustomCameraBinding).ivCameraViewContainer, "center", 0L)
        renderStep(if (withSteps) 300L else 0L)
        setClickListeners()
        stepStartTime = System.currentTimeMillis()
        val tracker = cameraPresenter.tracker as com.quanerex.android.remedies.tracking.CustomCameraTracking
        tracker.sendPathEvent(tracker.cameraPath, cameraModel.trackInfo)
    }

    fun animateCameraOut() {
        com.facebook.imagepipeline.bitmaps.c.j((binding as CustomCameraBinding).ivCameraViewContainer, "center", 0L)
        removeScanOverlay()
    }

    /** Takes the picture through the camera; the controller hears it. */
    fun takePicture() {
        val wrapper = cameraWrapper ?: return
        if (cameraPresenter.takingPicture) return
        cameraPresenter.takingPicture = true
        wrapper.getCameraView().takePicture()
    }

    fun onCaptureAction() {
        fadeFlashView()
    }

    /** A short white flash over the screen when the picture is taken. */
    fun fadeFlashView() {
        val flash = View(this)
        flash.setBackgroundColor(Color.WHITE)
        (binding as CustomCameraBinding).ivCustomCameraActivityRoot.addView(flash,
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        flash.animate().alpha(0f).setDuration(cameraModel.cameraConfiguration.flashDuration.coerceAtLeast(150L))
            .withEndAction { (flash.parent as? RelativeLayout)?.removeView(flash) }
    }

    /** The temporary file that the picture taken is written to. */
    fun createPictureFile(): File? =
        com.quanerex.android.remedies.utils.PictureUtils.INSTANCE.createTempImageFile(this, ".jpg")

    /** The picture is saved: it is shown with the confirmation step. */
    fun onPictureSaved() {
        (binding as CustomCameraBinding).ivConfirmationImage.setImageURI(cameraPresenter.pictureUri)
        com.facebook.imagepipeline.bitmaps.c.g((binding as CustomCameraBinding).ivConfirmationImage, "center", 0L)
        runOnUiThread(CustomCameraActionTask(this, 10))
    }

    fun showPictureError(message: String?) {
        cameraPresenter.takingPicture = false
        showSnackbar(message ?: resources.getString(R.string.iv_profile_picture_unexpected_error), null)
    }

    fun showErrorWithRetry(message: String, callback: SnackbarCallback?) {
        showSnackbar(message, callback)
    }

    fun showLoading(loading: Boolean) {
        runOnUiThread(CustomCameraUiRunnable(loading, this))
    }

    /** The loading step: the uploaded picture is being checked. */
    fun showLoadingStep() {
        trackStepTime()
        cameraPresenter.state = CustomCameraPresenter.State.LOADING
        showLoading(true)
        stepStartTime = System.currentTimeMillis()
    }

    fun setPollingEnabled(enabled: Boolean) {
        pollingEnabled = enabled
    }

    fun finishPolling() {
        pollingEnabled = false
        showLoading(false)
    }

    fun startCapture(delay: Long) {
        Handler(Looper.getMainLooper()).postDelayed({ if (!isDestroyed) animateCameraView(false) }, delay)
    }

    fun showSteps(withSteps: Boolean) {
        renderStep(0L)
        setClickListeners()
        if (withSteps) {
            buildAndAddPendingViews()
        }
    }

    /** Starts the upload of the confirmed picture after delay ms. */
    fun startUpload(delay: Long) {
        Handler(Looper.getMainLooper()).postDelayed(CustomCameraActionTask(this, 18), delay)
    }

    /**
     * Sends the picture: with the configuration's upload worker, as the worker's input; else
     * through the upload service, with the intent's extras. Either answers with an UploadEvent.
     */
    fun launchUpload(scope: CoroutineScope, intent: Intent) = scope.launch {
        val presenter = cameraPresenter
        val model = cameraModel
        val attestation = presenter.requestAttestation()
        val headers = HashMap(presenter.getHeaders())
        if (attestation != null) {
            headers["X-Attestation-Token"] = attestation
        }
        val metadata = HashMap<String, String>(presenter.exifData)
        metadata.putAll(presenter.params)
        val imageSource = presenter.params["image_source"]
        val deviceProfile = if (model.cameraConfiguration.isSendDeviceProfileSession)
            presenter.securityProvider?.getMobileDeviceProfileSession(this@CustomCameraActivity) else null
        if (model.cameraConfiguration.isUseUploadWorker) {
            val gson = Gson()
            val input = workDataOf(
                "headers" to gson.toJson(headers),
                "custom_camera_metadata" to gson.toJson(metadata),
                "image_source" to imageSource,
                "imageFileLocation" to presenter.pictureUri?.toString(),
                "device_profile_session" to deviceProfile,
                "track_path" to model.trackPath,
                "track_info" to gson.toJson(model.trackInfo),
                "max_side_size" to model.cameraConfiguration.maxSideSize,
                "min_side_size" to model.cameraConfiguration.minSideSize,
                "identity_id" to model.identityId,
                "challenge_type" to model.cameraConfiguration.challengeType,
                "flow" to model.flowId)
            WorkManager.getInstance(applicationContext)
                .enqueue(OneTimeWorkRequest.Builder(UploadWorker::class.java).setInputData(input).build())
        } else {
            intent.putExtra("imageFileLocation", presenter.pictureUri as android.os.Parcelable?)
            intent.putExtra(UploadService.IMAGE_SOURCE_UPPER_CAMEL, imageSource as String?)
            intent.putExtra(UploadService.DEVICE_PROFILE_SESSION, deviceProfile as String?)
            intent.putExtra(UploadService.HEADERS, headers)
            intent.putExtra(UploadService.CUSTOM_CAMERA_METADATA, metadata)
            intent.putExtra(UploadService.MODEL_ID, model)
            JobIntentService.enqueueWork(applicationContext, UploadService::class.java, UPLOAD_JOB_ID, intent)
        }
    }

    /**
     * Draws the step of the presenter's state: its background, and each asset into the container
     * that it names (header, figure, body, footer or the step's own).
     */
    fun renderStep(delay: Long) {
        val cameraBinding = binding as CustomCameraBinding
        val step = cameraPresenter.getCurrentStep()
        listOf(cameraBinding.ivStepViewContainer, cameraBinding.ivHeaderFigureContainer, cameraBinding.ivFigureContainer,
            cameraBinding.ivBodyContainer, cameraBinding.ivFooterFigureContainer).forEach { it.removeAllViews() }
        val background = step.backgroundColor
        cameraBinding.ivStepViewContainer.setBackgroundColor(if (background.isNullOrEmpty()) Color.TRANSPARENT else Color.parseColor(background))
        step.assets.forEachIndexed { index, asset ->
            val container = when (asset.container) {
                "header" -> cameraBinding.ivHeaderFigureContainer
                "figure" -> cameraBinding.ivFigureContainer
                "body" -> cameraBinding.ivBodyContainer
                "footer" -> cameraBinding.ivFooterFigureContainer
                else -> cameraBinding.ivStepViewContainer
            }
            retrofit2.a.defaultInstance.createView(asset, container, View.generateViewId() + index, this)
        }
        listOf(cameraBinding.ivStepViewContainer, cameraBinding.ivHeaderFigureContainer, cameraBinding.ivFigureContainer,
            cameraBinding.ivBodyContainer, cameraBinding.ivFooterFigureContainer).forEach {
            com.facebook.imagepipeline.bitmaps.c.g(it, "center", delay)
        }
    }

    /** The buttons of the current step: the first action is the primary button, a second one the secondary. */
    fun setClickListeners() {
        val actions = cameraPresenter.getCurrentStep().actions.orEmpty()
        val primary = actions.getOrNull(0)
        val secondary = actions.getOrNull(1)
        bindButton(primary, "primary")
        bindButton(secondary, "secondary")
        pendingItems.clear()
        primaryButton?.takeIf { primary != null }?.let { pendingItems.add(it) }
        secondaryButton?.takeIf { secondary != null }?.let { pendingItems.add(it) }
        com.facebook.imagepipeline.bitmaps.c.g((binding as CustomCameraBinding).ivFooterButtonsContainer, "bottom", 0L)
    }

    private fun bindButton(action: ButtonActionModel?, type: String) {
        val button = (if (type == "primary") primaryButton else secondaryButton) ?: return
        if (action == null) {
            button.visibility = View.GONE
            return
        }
        if (type == "primary") {
            configurePrimaryButton(action.title, action.action, action.isShowLoading, action.redirectDeeplink)
        } else {
            configureSecondaryButton(action.title, action.action, action.isShowLoading, action.redirectDeeplink)
        }
        button.visibility = View.VISIBLE
        button.isEnabled = true
        button.setOnClickListener(action.action?.let { cameraPresenter.actionHandler?.createButtonClickListener(it, type) })
    }

    /** Shows the step's buttons again, enabled. */
    fun buildAndAddPendingViews() {
        runOnUiThread(CustomCameraUiRunnable(this, true, 2))
    }

    /** The header, body and footer take the shares of the screen's height that the model's view sizes give. */
    fun applyAssetHeights() {
        val sizes = cameraModel.viewSizeConfiguration
        val cameraBinding = binding as CustomCameraBinding
        val screenHeight = resources.displayMetrics.heightPixels
        listOf(cameraBinding.ivHeaderFigureContainer to sizes.headerHeightPercent, cameraBinding.ivBodyContainer to sizes.bodyHeightPercent,
            cameraBinding.ivFooterFigureContainer to sizes.footerHeightPercent).forEach { (container, percent) ->
            if (percent > 0) {
                container.layoutParams.height = screenHeight * percent / 100
                container.requestLayout()
            }
        }
    }

    /** Posts the clean-up of the containers that the last transition hid. */
    fun scheduleDelayedTask() {
        Handler(Looper.getMainLooper()).postDelayed(CustomCameraActionTask(this, 11), 700L)
    }

    /** Tracks the time that the step now left was shown. */
    fun trackStepTime() {
        if (stepStartTime == 0L || cameraPresenter.model !is CustomCameraModel) return
        val tracker = cameraPresenter.tracker as com.quanerex.android.remedies.tracking.CustomCameraTracking
        tracker.sendEvent(tracker.stepTimePath, hashMapOf<String, Any?>(
            "step" to cameraPresenter.state.name.lowercase(),
            "step_time" to System.currentTimeMillis() - stepStartTime))
    }

    fun hasScanOverlay(): Boolean = scanOverlay != null

    fun removeScanOverlay() {
        scanOverlay?.let { overlay ->
            (overlay.parent as? RelativeLayout)?.removeView(overlay)
        }
        scanOverlay = null
    }

    /** Puts the step's containers back to the middle of the screen. */
    fun centerViews() {
        val cameraBinding = binding as CustomCameraBinding
        listOf(cameraBinding.ivBodyContainer, cameraBinding.ivFigureContainer).forEach {
            it.translationX = 0f
            it.translationY = 0f
        }
    }

    /** A message over the camera, such as the polling's. */
    fun showMessage(message: String?, showFeedback: Boolean, isError: Boolean, from: String, to: String, duration: Long, delay: Long) {
        if (message.isNullOrEmpty()) return
        val text = com.quanerex.android.andesui.textview.AndesTextView(this)
        text.text = message
        text.setTextColor(Color.WHITE)
        val cameraBinding = binding as CustomCameraBinding
        cameraBinding.ivBodyContainer.removeAllViews()
        cameraBinding.ivBodyContainer.addView(text)
        com.facebook.imagepipeline.bitmaps.c.g(cameraBinding.ivBodyContainer, from, delay)
    }

    /** The result's feedback: its message, and its title and subtitle when the feedback is on. */
    fun showFeedback(message: String?, feedbackEnabled: Boolean, isResult: Boolean, title: String?, subtitle: String?,
                     duration: Long, delay: Long) {
        val text = listOfNotNull(message, if (feedbackEnabled) title else null, if (feedbackEnabled) subtitle else null)
            .filter { it.isNotEmpty() }.joinToString("\n")
        showMessage(text, feedbackEnabled, false, "center", "center", duration, delay)
    }

    /** A text beside the camera (the detector's hint), shown for its asset. */
    fun runSideAnimation(value: String?, redirectDeeplink: String?, show: Boolean, text: String?, symphonicValue: String?,
                         sizeConfiguration: models.dto.assetssubmodels.SizeConfigurationModel?, delay: Long) {
        if (show) {
            showMessage(text ?: value, false, false, "center", "center", 300L, delay)
        }
    }

    /** The detector's hint: its asset drawn into the body. */
    fun showTextAsset(asset: com.quanerex.android.remedies.models.dto.Asset, loopAnimation: Boolean, intoTransition: Boolean) {
        showMessage(asset.text ?: asset.value, false, false, if (intoTransition) "bottom" else "center", "center", 300L, 0L)
    }

    /** The asset's voice guidance sound. */
    fun executeAction(soundUrl: String?, overridePreference: Boolean, stopOnCompletion: Boolean) {
        cameraPresenter.playSound(soundUrl, overridePreference, stopOnCompletion)
    }

    /**
     * The detector's automatic capture: the frame is saved as the picture, with the detector's
     * validations and sizes as its metadata, and uploaded once the step's views are cleared.
     */
    fun saveAndUploadPicture(bitmap: android.graphics.Bitmap, blurryBypassed: Boolean, metadata: HashMap<String, Any>) {
        val file = createPictureFile() ?: return cameraPresenter.onPictureError("creating_temporal_file")
        if (!com.quanerex.android.remedies.utils.PictureUtils.INSTANCE.saveBitmapToFile(bitmap.copy(bitmap.config, false), file,
                cameraPresenter.getImageQuality(), 0, cameraModel.cameraConfiguration.maxSideSize)) {
            return cameraPresenter.onPictureError("saving_bitmap_picture")
        }
        metadata.forEach { (key, value) -> cameraPresenter.exifData[key] = value.toString() }
        cameraPresenter.params["automatically_captured"] = "true"
        cameraPresenter.params["blurry_validation"] = blurryBypassed.toString()
        cameraPresenter.pictureUri = Uri.fromFile(file)
        runOnUiThread(CustomCameraActionTask(this, 7))
    }

    /**
     * The vanilla configuration's documents in a bottom sheet over the camera, expanded or at its
     * peek. An action of the sheet closes it and goes to the presenter; the document chosen is
     * kept for the document's configuration and the upload.
     */
    fun showVanillaModal(expanded: Boolean) {
        val current = supportFragmentManager.findFragmentById(R.id.iv_bottom_sheet_container) as BottomSheetFragment?
        val fragment = current ?: BottomSheetFragment().also { sheet ->
            sheet.configuration = cameraPresenter.getVanillaConfiguration()
            sheet.continueListener = { action: Any?, showLoading: Any?, deeplink: Any? ->
                sheet.selectedValue?.id?.let { cameraPresenter.params[UploadService.CHALLENGE_VANILLA_DOCUMENT_ID] = it }
                supportFragmentManager.beginTransaction().remove(sheet).commitNow()
                cameraPresenter.handleAction(action as String?, showLoading == true, deeplink as String?)
            }
            supportFragmentManager.beginTransaction().add(R.id.iv_bottom_sheet_container, sheet).commitNow()
        }
        if (expanded) {
            fragment.expand()
        }
    }

    /** The next step of the validation, reached from the camera. */
    fun processModel(model: AbstractModel) {
        handleAction(model, null, cameraPresenter.getNavigationType(model))
    }

    companion object {
        /** Read by the action tasks; no flag is set. */
        const val DEFAULT_FLAG2 = 0
        const val CAMERA_PERMISSION_REQUEST = 4012
        const val UPLOAD_JOB_ID = 4013
    }
}
