/*
 * Drives a custom camera screen in an identity-validation flow. It holds the camera model received
 * from the API, a State that picks which step view is shown, and per-capture data such as EXIF
 * values, params and the upload count. API answers arrive through onApiResult and onFailure: one
 * group of actions swaps in a new model and redraws the carousel, and another starts polling and
 * re-arms it while retryCount lasts. The view is cast to CustomCameraActivity throughout; several
 * methods skip their work when view is null, while others cast it without a check. Voice guidance
 * combines a three-valued status with the model's default, and plays audio through a single
 * MediaPlayer that is replaced on each play.
 */
package com.quanerex.android.remedies.presenters

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.ExifInterface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.tortadex.driver.R
import com.quanerex.android.andesui.icons.IconProvider
import com.quanerex.android.andesui.icons.OfflineIconProviderStrategy
import com.quanerex.android.andesui.textview.AndesTextView
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.remedies.activities.BaseIdentityValidationActivity
import com.quanerex.android.remedies.activities.CustomCameraActivity
import com.quanerex.android.remedies.activities.CustomCameraActionTask
import com.quanerex.android.remedies.activities.ActivityDelayedRunnable
import com.quanerex.android.remedies.events.UploadEvent
import com.quanerex.android.remedies.models.APIResult
import com.quanerex.android.remedies.models.dto.ButtonActionModel
import com.quanerex.android.remedies.models.dto.CustomCameraModel
import com.quanerex.android.remedies.models.dto.PollingModel
import com.quanerex.android.remedies.models.dto.customcamera.CarouselElementModel
import com.quanerex.android.remedies.models.dto.customcamera.CarouselModel
import com.quanerex.android.remedies.models.dto.customcamera.StepViewModel
import com.quanerex.android.remedies.models.dto.customcamera.VanillaConfigurationModel
import com.quanerex.android.remedies.models.dto.customcamera.objectdetection.ObjectDetectionModel
import com.quanerex.android.remedies.tracking.CustomCameraTracking
import com.quanerex.android.remedies.tracking.GeneralTracking
import com.quanerex.android.remedies.utils.PictureUtils
import com.quanerex.android.remedies.utils.SecurityProvider
import com.quanerex.android.security.attestation.playIntegrity.AttestationServiceImpl
import com.quanerex.android.remedies.utils.AttestationCallback
import java.io.IOException
import java.util.HashMap
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.ResponseBody

/**
 * model, view, tracker, retryCount and pollingModel are used here unqualified without being
 * declared in this class; every use casts model to CustomCameraModel, so a model of any other type
 * makes those casts throw.
 */
class CustomCameraPresenter : RemediesFlowPresenter() {
    /**
     * Built by initTracker. While it is null, requestAttestation returns null without sending any
     * event.
     */
    var securityProvider: SecurityProvider? = null
    /**
     * Starts at INIT. getCurrentStep maps it to a step view, processResult sets RESULT, and
     * updateView skips stopLoading while it is RESULT.
     */
    var state: State
    /** The EXIF tags of the picture taken and its size and weight: the upload's metadata. */
    @JvmField var exifData: HashMap<String, String> = HashMap()
    /** Set while the camera takes a picture; a detector's automatic capture sets autoCapturePending. */
    @JvmField var takingPicture = false
    /**
     * onPictureTaken writes this flag as a string into params under "automatically_captured" and
     * sends it with the picture_taken event.
     */
    @JvmField var autoCapturePending = false
    public var buttonActionModel: ButtonActionModel = ButtonActionModel()
    /**
     * String-to-string map filled by copyParams and onPictureTaken; a repeated key overwrites the
     * earlier value.
     */
    @JvmField var params: HashMap<String, String>
    /**
     * Holds one of the three companion constants. RANDOM_STATUS lets the model's
     * isVoiceGuidanceEnable decide, and setVoiceGuidanceEnabled replaces it with ACTIVATED_STATUS
     * or DEACTIVATED_STATUS.
     */
    var voiceGuidanceStatus: String
    /**
     * Each playSound call that gets past its checks stops this player and replaces it with a new
     * one.
     */
    @JvmField var mediaPlayer: MediaPlayer? = null
    /**
     * Selects an entry in getVanillaConfiguration when the model has more than one vanilla
     * configuration.
     */
    var configKey: String? = null
    @JvmField var hasPendingResult = false
    var isFinished = false
    var isCapturing = false
    @JvmField var pictureUri: Uri? = null

    /**
     * Incremented once for each upload event of type SUCCESS handled by handleUploadEvent.
     */
    var uploadCount = 0
    var uploadErrorData: String? = null

    /**
     * These strings are the values that both initTracker and setVoiceGuidanceEnabled write into
     * the tracker's common params.
     */
    companion object {
        const val RANDOM_STATUS: String = "not_init"
        const val ACTIVATED_STATUS: String = "activated"
        const val DEACTIVATED_STATUS: String = "deactivated"
    }

    init {
        state = State.INIT
        params = HashMap()
        voiceGuidanceStatus = RANDOM_STATUS
    }

    enum class State {
        INIT,
        PERMISSION,
        LANDING,
        LOADING,
        CAMERA,
        FALLBACK,
        CONFIRMATION,
        UPLOADING,
        RESULT
    }

    /**
     * Both the tracker and the security provider are built from the model's trackPath and
     * trackInfo, so a CustomCameraModel must be set before this runs. setCustomCameraModel calls
     * it again on every new model, which replaces both objects.
     */
    override fun initTracker() {
        tracker = CustomCameraTracking(
            (model as CustomCameraModel).trackPath,
            (model as CustomCameraModel).trackInfo
        )

        securityProvider =
            SecurityProvider(GeneralTracking((model as CustomCameraModel).trackPath, (model as CustomCameraModel).trackInfo))
        val customCameraTracking = tracker as CustomCameraTracking
        // The new tracker is given the current voice guidance status here. If its commonParams is
        // null, the safe call skips the put and the status is not recorded.
        customCameraTracking.commonParams?.put(customCameraTracking.voiceGuidanceKey, voiceGuidanceStatus)
    }

    /**
     * Records the picture path under the get_image_from_camera cause. It then posts
     * CustomCameraActionTask with code 13 to the UI thread, but only when the view is a
     * CustomCameraActivity.
     */
    fun onCameraImageReceived(picturePath: String) {
        (tracker as CustomCameraTracking).trackErrorCause(
            "get_image_from_camera",
            picturePath
        )

        if (view != null) {
            (view as CustomCameraActivity?)?.let {
                it.runOnUiThread(CustomCameraActionTask(it, 13))
            }
        }
    }

    /**
     * Tracks the exception as "[SimpleClassName] message". It then hands the thread and throwable
     * to the activity's defaultExceptionHandler, if one exists, so the earlier handler still sees
     * the crash.
     */
    fun handleUncaughtException(t: Thread, e: Throwable) {
        val exceptionName: String = e.javaClass.simpleName
        (tracker as CustomCameraTracking).trackErrorCause("other_uncaught_exceptions", "[$exceptionName] ${e.message}")
        (view as CustomCameraActivity?)?.defaultExceptionHandler?.uncaughtException(t, e)
    }

    /**
     * A compression rate of 0 is read as unset. For example, 0 gives 90 and 75 stays 75; no other
     * value is clamped.
     */
    fun getImageQuality(): Int {
        var quality: Int = (model as CustomCameraModel).cameraConfiguration.compressionRate
        if (quality == 0) {
            quality = 90
        }
        return quality
    }

    /**
     * The model is stored before configureModel runs, because that call reads the model back
     * through activity.presenter. initTracker runs last, so the tracker matches the new model.
     */
    fun setCustomCameraModel(customCameraModel: CustomCameraModel) {
        this.model = customCameraModel
        if (view != null) {
            val activity = view as CustomCameraActivity
            activity.cameraWrapper?.configureModel((activity.presenter as CustomCameraPresenter).model as CustomCameraModel)
        }
        initTracker()
    }

    /**
     * Returns null when there is no view and Unit otherwise. It copies the model's carousel into
     * the fragment and resolves both text colors; a null or empty color falls back to a resource
     * color, and a malformed one makes Color.parseColor throw.
     */
    fun updateCarouselLayout(): Unit? {
        return view?.let {
            val carouselModel: CarouselModel = (model as CustomCameraModel).carousel
            val customCameraActivity: CustomCameraActivity = view as CustomCameraActivity

            customCameraActivity.carouselFragment?.let {
                it.carouselModel = carouselModel

                val lastElementColor: String? = carouselModel.textColorUnfocused
                val selectedColor: String? = carouselModel.textColorFocus

                // lastElementIndex and selectedIndex receive color ints, not positions;
                // loadCarousel later passes them to setTextColor.
                it.lastElementIndex = if (lastElementColor.isNullOrEmpty())
                    it.resources.getColor(R.color.iv_gray)
                else
                    Color.parseColor(lastElementColor)

                it.selectedIndex = if (selectedColor.isNullOrEmpty())
                    it.resources.getColor(R.color.andes_text_color_white)
                else
                    Color.parseColor(selectedColor)

                val params: RelativeLayout.LayoutParams =
                    it.binding!!.titleView.layoutParams as RelativeLayout.LayoutParams
                // All three vertical rules are removed before one is added, so an alignment left
                // over from an earlier model cannot combine with the new one.
                params.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
                params.removeRule(RelativeLayout.CENTER_VERTICAL)
                params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

                // Only "top" and "center" are matched. Any other value, including null, aligns the
                // title to the bottom.
                when (it.carouselModel.verticalAlign) {
                    "top" -> params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    "center" -> params.addRule(RelativeLayout.CENTER_VERTICAL)
                    else -> params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }

                it.binding!!.titleView.layoutParams = params
            }
            Unit
        }
    }

    /**
     * The container is emptied first because loadCarousel only appends item views; without this
     * step, every element would appear twice.
     */
    fun clearCarousel() {
        view?.let {
            (view as CustomCameraActivity).carouselFragment?.binding?.container?.removeAllViews()
        }
        loadCarousel()
    }

    /**
     * Inflates one item per carousel element and styles it by its position relative to
     * actualElement. The widths of all items are added up and set as the container's width.
     * Finally it scrolls to the model's actualElement with no delay, which happens even when the
     * fragment is missing.
     */
    fun loadCarousel() {
        (view as CustomCameraActivity?)?.carouselFragment?.let carousel@{ fragment ->
            val size: Int = fragment.carouselModel.carouselElements.size
            var carouselWidth = 0
            for (index in 0 until size) {
                val element: CarouselElementModel = fragment.carouselModel.carouselElements[index]
                val layoutInflater: LayoutInflater = fragment.layoutInflater
                // The item is inflated without a parent, so it gets LinearLayout params only when
                // addView runs below. That is why its width and margins are set after the item is
                // added.
                val itemView: View = layoutInflater.inflate(R.layout.iv_carousel_item_view, null, false)

                // Binds the item views, failing on the first one missing from the layout
                val imageContainer = com.facebook.imagepipeline.nativecode.b.p(itemView, R.id.iv_carousel_item_image_container) as RelativeLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.iv_carousel_item_image_container))
                val focusedImage = com.facebook.imagepipeline.nativecode.b.p(itemView, R.id.iv_carousel_item_image_focused) as SimpleDraweeView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.iv_carousel_item_image_focused))
                val unfocusedImage = com.facebook.imagepipeline.nativecode.b.p(itemView, R.id.iv_carousel_item_image_unfocused) as SimpleDraweeView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.iv_carousel_item_image_unfocused))
                val itemText = com.facebook.imagepipeline.nativecode.b.p(itemView, R.id.iv_carousel_item_text) as AndesTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.iv_carousel_item_text))
                val tickContainer = com.facebook.imagepipeline.nativecode.b.p(itemView, R.id.iv_carousel_item_tick_container) as RelativeLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.iv_carousel_item_tick_container))
                val tickImage = com.facebook.imagepipeline.nativecode.b.p(itemView, R.id.iv_carousel_item_tick_image) as SimpleDraweeView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.iv_carousel_item_tick_image))

                val itemLayout = itemView as LinearLayout
                // The item's view id is its index; for example, the third element gets id 2.
                itemLayout.id = index
                // Leaving the let block stops the whole loop. Items that were already added stay,
                // and the container width is not updated.
                if (fragment.activity == null) {
                    return@carousel
                }

                val context: Context? = fragment.activity
                val applicationContext: Context? = context?.applicationContext
                // The tick icon comes from the offline icon strategy and is tinted white with
                // SRC_IN. When no drawable is returned, the tick keeps its current background.
                val iconProvider: IconProvider? = if (applicationContext != null) IconProvider(applicationContext) else null
                var drawable: Drawable? = null
                val strategy: OfflineIconProviderStrategy? = iconProvider?.strategy
                if (strategy != null) {
                    val iconName: String = fragment.resources.getString(R.string.iv_andes_ui_feedback_success_24)
                    drawable = strategy.getIcon(iconName)
                }
                val tickDrawable = drawable as BitmapDrawable?
                if (tickDrawable != null) {
                    tickDrawable.setColorFilter(fragment.resources.getColor(R.color.andes_white), PorterDuff.Mode.SRC_IN)
                    tickImage.background = tickDrawable
                }

                val itemWidth: Int = fragment.resources.getDimension(R.dimen.iv_carousel_item_width).toInt()
                focusedImage.setImageURI(element.urlFocus)
                val leftMargin: Int
                val rightMargin: Int
                val imageWidth: Int
                // Example with three elements and actualElement 1. Index 0 gets the unfocused left
                // margin, the sent image and a visible tick. Index 1 gets the focus margins on
                // both sides, the focus image width and a hidden tick. Index 2 gets only the
                // unfocused right margin and the pending image.
                if (index == fragment.carouselModel.actualElement) {
                    fragment.actualElementIndex = index
                    leftMargin = fragment.resources.getDimension(R.dimen.iv_carousel_item_focus_margins).toInt()
                    rightMargin = fragment.resources.getDimension(R.dimen.iv_carousel_item_focus_margins).toInt()
                    imageWidth = fragment.resources.getDimension(R.dimen.iv_carousel_item_focus_image_width).toInt()
                    unfocusedImage.setImageURI(element.urlPending)
                    unfocusedImage.alpha = 0.0f
                    itemText.setTextColor(fragment.selectedIndex)
                    tickContainer.scaleX = 0.0f
                    tickContainer.scaleY = 0.0f
                } else {
                    if (index > fragment.carouselModel.actualElement) {
                        rightMargin = fragment.resources.getDimension(R.dimen.iv_carousel_item_unfocused_margins).toInt()
                        focusedImage.alpha = 0.0f
                        unfocusedImage.setImageURI(element.urlPending)
                        tickContainer.scaleX = 0.0f
                        tickContainer.scaleY = 0.0f
                        leftMargin = 0
                    } else {
                        if (index < fragment.carouselModel.actualElement) {
                            leftMargin = fragment.resources.getDimension(R.dimen.iv_carousel_item_unfocused_margins).toInt()
                            focusedImage.alpha = 0.0f
                            unfocusedImage.setImageURI(element.urlSend)
                            tickContainer.scaleX = 1.0f
                            tickContainer.scaleY = 1.0f
                        } else {
                            leftMargin = 0
                        }
                        rightMargin = 0
                    }
                    imageWidth = fragment.resources.getDimension(R.dimen.iv_carousel_item_unfocused_image_width).toInt()
                    itemText.setTextColor(fragment.lastElementIndex)
                }
                itemText.text = element.text
                itemText.contentDescription = null
                fragment.binding!!.container.addView(itemLayout)
                imageContainer.layoutParams.width = imageWidth
                val itemParams = itemLayout.layoutParams as LinearLayout.LayoutParams
                itemParams.width = itemWidth
                itemParams.leftMargin = leftMargin
                itemParams.rightMargin = rightMargin
                // Each item adds its width plus both margins. For example, an item width of 80
                // with focus margins of 8 adds 96 for the focused item.
                carouselWidth += itemWidth + leftMargin + rightMargin
            }
            fragment.binding!!.container.layoutParams.width = carouselWidth
        }

        // The index is read from the model, not from fragment.carouselModel. The two match only
        // after updateCarouselLayout has copied the model's carousel into the fragment.
        val focusedIndex: Int = (model as CustomCameraModel).carousel.actualElement
        (view as CustomCameraActivity?)?.carouselFragment?.animateToElement(focusedIndex, 0L)
    }

    /**
     * Returns null when the configuration has no attestationSource or when securityProvider is
     * unset. Otherwise it sends the retrieve event and suspends until AttestationCallback resumes
     * the continuation with the signature.
     */
    suspend fun requestAttestation(): String? {
        val challenge: String = (model as CustomCameraModel).cameraConfiguration.attestationSource ?: return null
        val securityProvider: SecurityProvider = securityProvider ?: return null

        val activity: BaseIdentityValidationActivity? = view as BaseIdentityValidationActivity?

        val tag: String = (model as CustomCameraModel).cameraConfiguration.challengeType
        securityProvider.tracking.sendEvent(
            "/kyc/iv/attestation/retrieve",
            mapOf("source" to challenge, "challenge_name" to "documentation", "challenge_type" to tag)
        )
        return suspendCancellableCoroutine<String?> { continuation ->
            if (activity != null) {
                AttestationServiceImpl.retrieveAttestationSignature(
                    activity,
                    challenge,
                    AttestationCallback(
                        securityProvider,
                        challenge,
                        tag,
                        continuation
                    )
                )
            }
        }
    }

    /**
     * A timeout of 0 is read as unset and becomes 1300; any other value is returned as it is.
     */
    fun getPollingTimeout(): Int {
        var timeout: Int = (model as CustomCameraModel).cameraConfiguration.pollingTimeout
        if (timeout == 0) {
            timeout = 1300
        }
        return timeout
    }

    /**
     * Reads the model's tagsToExtract plus Orientation, and brightness on API 24 and later, from
     * the picture's file. Tags with no value are left out. The map is empty when there is no view,
     * when no file path can be found, or when the file cannot be opened as EXIF.
     */
    fun getExifMetadata(uri: Uri): HashMap<String, String> {
        val extraExifMetadata: MutableList<String> =
            (model as CustomCameraModel).cameraConfiguration.tagsToExtract?.toMutableList() ?: mutableListOf()
        extraExifMetadata.add("Orientation")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            extraExifMetadata.add(ExifInterface.TAG_BRIGHTNESS_VALUE)
        }

        val exifValues = HashMap<String, String>()
        view?.let {
            val activity: CustomCameraActivity = view as CustomCameraActivity

            val attributes: MutableList<String> = extraExifMetadata
            val metadataExtractor: PictureUtils = PictureUtils.INSTANCE
            val exifHashMap: HashMap<String, String> = exifValues

            if (attributes.isNotEmpty()) {
                // Only IllegalArgumentException falls back to uri.path; any other exception from
                // path resolution propagates to the caller.
                var absolutePath: String? = try {
                    metadataExtractor.getRealPathFromUri(activity, uri)
                } catch (noSystemStorage: IllegalArgumentException) {
                    com.google.maps.android.clustering.c.p("Can't get real uri from picture location")
                    uri.path
                }

                var exifInterface: ExifInterface? = null

                if (absolutePath != null) {
                    try {
                        exifInterface = ExifInterface(absolutePath)
                    } catch (failedLoadingFile: IOException) {
                        // An unreadable file is reported to CrashTracker instead of being thrown,
                        // so the caller gets an empty map.
                        CrashTracker.trackException(TrackableException("Error in extracting metadata", failedLoadingFile))
                    }
                }

                if (exifInterface != null) {
                    for (exifTag: String in attributes) {
                        exifInterface.getAttribute(exifTag)?.let {
                            exifHashMap.put(exifTag, it)
                        }
                    }
                }
            }
        }
        return exifValues
    }

    /**
     * Returns the only vanilla configuration, or the one matching [configKey], or an empty one.
     */
    fun getVanillaConfiguration(): VanillaConfigurationModel {
        if (!(model as CustomCameraModel).vanillaConfigurations.isNullOrEmpty()) {
            // With exactly one entry, that entry is returned whatever configKey is. With two
            // entries and configKey "b", the value under "b" is returned. A null configKey, or one
            // that matches no entry, gives a new empty model.
            if ((model as CustomCameraModel).vanillaConfigurations!!.size == 1) {
                return ((model as CustomCameraModel).vanillaConfigurations as HashMap<String, VanillaConfigurationModel>).entries.first().value
            }
            if (!configKey.isNullOrEmpty()) {
                for ((key, value) in (model as CustomCameraModel).vanillaConfigurations as HashMap<String, VanillaConfigurationModel>) {
                    if (key == configKey) {
                        return value
                    }
                }
            }
        }
        return VanillaConfigurationModel()
    }

    /** A step with its own voice guidance audio speaks over the camera. */
    fun isStepVoiceEnabled(): Boolean {
        // The step depends on state, so the answer changes when state changes. In INIT, the step
        // is a new StepViewModel.
        return !stepModel.voiceGuidanceAudio.isNullOrEmpty()
    }

    /**
     * ACTIVATED_STATUS gives true and DEACTIVATED_STATUS gives false. RANDOM_STATUS defers to the
     * model's isVoiceGuidanceEnable.
     */
    fun isVoiceGuidanceEnabled(): Boolean {
        val isActivated: Boolean = voiceGuidanceStatus == ACTIVATED_STATUS
        val isRandomStatus: Boolean = voiceGuidanceStatus == RANDOM_STATUS

        return isActivated || (isRandomStatus && (this.model as CustomCameraModel).cameraConfiguration.isVoiceGuidanceEnable)
    }

    /**
     * Stores the new status and writes it again into the tracker's common params. The activity's
     * on and off voice views then get opposite calls, chosen by reading isVoiceGuidanceEnabled
     * back through the activity's presenter.
     */
    fun setVoiceGuidanceEnabled(enable: Boolean) {
        voiceGuidanceStatus = if (enable) ACTIVATED_STATUS else DEACTIVATED_STATUS
        val customCameraTracking = tracker as CustomCameraTracking
        customCameraTracking.commonParams?.put(customCameraTracking.voiceGuidanceKey, voiceGuidanceStatus)
        (view as CustomCameraActivity?)?.let { activity ->
            val shouldShowVoiceOnButton: Boolean = (activity.presenter as CustomCameraPresenter).isVoiceGuidanceEnabled()

            activity.voiceOnView?.let {
                if (shouldShowVoiceOnButton) {
                    com.facebook.imagepipeline.bitmaps.c.f(it)
                } else {
                    com.facebook.imagepipeline.bitmaps.c.i(it)
                }
            }
            activity.voiceOffView?.let {
                if (shouldShowVoiceOnButton) {
                    com.facebook.imagepipeline.bitmaps.c.i(it)
                } else {
                    com.facebook.imagepipeline.bitmaps.c.f(it)
                }
            }
        }
    }

    /**
     * Recomputed on each access from the current state, so it is never cached.
     */
    internal val stepModel: StepViewModel
        get() {
            return getCurrentStep()
        }

    /**
     * When the model has no object detection, each access returns a new ObjectDetectionModel, so
     * changes made to it are not kept.
     */
    internal val objectDetectionModel: ObjectDetectionModel
        get() {
            return ((this.model as CustomCameraModel).objectDetection ?: ObjectDetectionModel())
        }

    override fun onFailure(exception: Throwable?, apiCode: Int) {
        // A null view or a null resumed flag counts as not resumed, and the failure is dropped.
        if ((view as BaseIdentityValidationActivity?)?.resumed?.not() ?: true) {
            return
        }

        when (apiCode) {
            // Action 400008 retries while retryCount is positive, decrementing it each time. For
            // example, with retryCount 2 there are two more polls, and the third failure ends
            // polling and goes to super.
            400008 -> {
                if (retryCount > 0) {
                    retryCount--
                    startPolling()
                    handleAction("polling", false, null)
                } else {
                    (view as CustomCameraActivity).finishPolling()
                    super.onFailure(exception, 400008)
                }
            }
            else -> {
                // Other codes run handleErrorCode first, which posts the view action or ends
                // polling, and then the base handling.
                handleErrorCode(apiCode)
                super.onFailure(exception, apiCode)
            }
        }
    }

    override fun onApiResult(result: APIResult?, action: Int, statusCode: Int, errorBody: ResponseBody?) {
        if ((view as BaseIdentityValidationActivity?)?.resumed?.not() ?: true) {
            return
        }

        // A null result is passed to handleErrorCode with the action code and then shown as a
        // generic error.
        if (result == null) {
            handleErrorCode(action)
            (view as BaseIdentityValidationActivity).showErrorMessage(null)
            return
        }

        when (action) {
            400001,
            400010 -> {
                if (result.model is CustomCameraModel) {
                    // The new model must be set before updateCarouselLayout, which reads its
                    // carousel. The carousel is rebuilt only when the model's isReDrawCarousel
                    // flag is set.
                    setCustomCameraModel(result.model as CustomCameraModel)
                    updateCarouselLayout()
                    if ((model as CustomCameraModel).carousel.isReDrawCarousel) {
                        clearCarousel()
                    }

                    (view as CustomCameraActivity).showLoading(false)

                    // Without step assets, capture starts at once with no delay; otherwise the
                    // steps are shown first.
                    if (stepModel.assets.isEmpty()) {
                        (view as CustomCameraActivity).startCapture(0L)
                    } else {
                        (view as CustomCameraActivity).showSteps(false)
                    }
                } else {
                    handleErrorCode(action)
                    (view as BaseIdentityValidationActivity).showErrorMessage(null)
                }
            }

            400007,
            400008 -> {
                // A polling answer stores the model and resets retryCount to maxRetry.
                // startPolling schedules a runnable with code 1, and a second runnable with code 5
                // is posted on the main looper after the same interval.
                if (result.model is PollingModel) {
                    val polling = result.model as PollingModel
                    pollingModel = polling
                    retryCount = polling.maxRetry

                    startPolling()

                    val activity = view as CustomCameraActivity
                    val processingTimeout: Long = polling.interval
                    val delayedRunnable = CustomCameraActionTask(activity, 5)
                    Handler(Looper.getMainLooper()).postDelayed(delayedRunnable, processingTimeout)
                } else if (result.model != null) {
                    val isModelInitiated = result.finished

                    if (isModelInitiated) {
                        processResult(result, 400008, -1)
                        (view as CustomCameraActivity?)?.finishPolling()
                    } else {
                        (view as CustomCameraActivity?)?.let {
                            it.runOnUiThread(ActivityDelayedRunnable(it, 500L, 2))
                        }
                        Handler(Looper.getMainLooper()).postDelayed(ResultRunnable(this, result), 500L)
                    }
                } else {
                    // With no model, polling ends only if the result is finished. The base handler
                    // then receives status -1 and no error body.
                    if (result.finished) {
                        (view as CustomCameraActivity).finishPolling()
                    }
                    super.onApiResult(result, action, -1, null)
                }
            }

            else -> super.onApiResult(result, action, statusCode, errorBody)
        }
    }

    /**
     * Does nothing when no player has been created; the player is kept for later plays.
     */
    fun stopSound() {
        mediaPlayer?.stop()
    }

    /**
     * stopLoading is skipped in RESULT, so a loading indicator shown for the result stays. The
     * carousel is then refreshed from the current model.
     */
    public override fun updateView() {
        if (State.RESULT != state) {
            this.stopLoading()
        }

        updateCarouselLayout()
        loadCarousel()
    }

    /**
     * Needs a non-null pollingModel and a CustomCameraActivity view; otherwise the !! or the cast
     * throws. It shows the polling message and schedules a runnable with code 1 after
     * pollingModel.interval.
     */
    fun startPolling() {
        (view as CustomCameraActivity).showMessage(
            pollingModel!!.message,
            false,
            false,
            "bottom",
            "top",
            300L,
            0L
        )
        val interval: Long = pollingModel!!.interval
        (view as CustomCameraActivity).runOnUiThread(
            ActivityDelayedRunnable(
                view as CustomCameraActivity,
                interval,
                1
            )
        )
    }

    /**
     * Only the codes listed here act; any other code is ignored.
     */
    fun handleErrorCode(errorCode: Int) {
        when (errorCode) {
            400001,
            400010 ->
                (view as CustomCameraActivity).runOnUiThread(
                    CustomCameraActionTask(
                        view as CustomCameraActivity,
                        3
                    )
                )
            400007,
            400008 ->
                (view as CustomCameraActivity).finishPolling()
        }
    }

    /**
     * Each key and value is cast to String. A non-string entry throws ClassCastException, and the
     * entries copied before it stay in params.
     */
    fun copyParams(params: HashMap<Any, Any>) {
        for ((key, value) in params) {
            this.params.put(key as String, value as String)
        }
    }

    /**
     * A missing event type counts as FAIL, and a type name that is not an UploadEvent.Type makes
     * valueOf throw. Success sends the APIResult to onApiResult as action 400007. Failure wraps
     * the error data as a Throwable message for onFailure with 400007, whose default branch ends
     * polling through handleErrorCode.
     */
    fun handleUploadEvent(extras: Bundle) {
        val eventType = extras.get("upload_image_event_type") as String?
        val type: UploadEvent.Type = if (eventType == null) UploadEvent.Type.FAIL else UploadEvent.Type.valueOf(eventType)
        val result: Pair<UploadEvent.Type, Any?> = if (type == UploadEvent.Type.SUCCESS) {
            uploadCount++
            Pair(
                type,
                extras.get("upload_image_data") as APIResult?
            )
        } else {
            val errorData = extras.get("upload_image_error_data") as String?
            Pair(
                type,
                Throwable(errorData, null)
            )
        }

        if (result.first == UploadEvent.Type.SUCCESS) {
            onApiResult(
                result.second as APIResult?,
                400007,
                -1,
                null
            )
        } else {
            onFailure(
                result.second as Throwable,
                400007
            )
        }
    }

    /**
     * Returns early for a null or empty URL, or when neither overridePreference nor voice guidance
     * allows playing. If a sound is already playing and stopOnCompletion is false, it keeps
     * playing. If stopOnCompletion is true, the current sound is stopped and the new URL starts.
     */
    fun playSound(soundUrl: String?, overridePreference: Boolean, stopOnCompletion: Boolean) {
        if (soundUrl.isNullOrEmpty() || !(overridePreference || isVoiceGuidanceEnabled())) return

        val isAlreadyPlaying = mediaPlayer?.isPlaying ?: false
        val hasCompleted = !stopOnCompletion
        if (isAlreadyPlaying && hasCompleted) return // No need to repeat sound

        mediaPlayer?.stop()
        // The new player uses attributes for the legacy music stream.
        mediaPlayer = MediaPlayer().also {
            val audioAttributes: AudioAttributes = AudioAttributes
                .Builder()
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .build()
            it.setAudioAttributes(audioAttributes)
        }

        // Playback starts only from the prepared callback after asynchronous preparation.
        // IOException and IllegalArgumentException are tracked, and other exception types
        // propagate.
        try {
            mediaPlayer?.setDataSource(soundUrl)
            mediaPlayer?.setOnPreparedListener { it.start() }
            mediaPlayer?.prepareAsync()
        } catch (exception: IOException) {
            trackVoiceGuidanceError(soundUrl, exception)
        } catch (exception: IllegalArgumentException) {
            trackVoiceGuidanceError(soundUrl, exception)
        }
    }

    /**
     * Casts on each access, so it throws ClassCastException whenever model is not a
     * CustomCameraModel.
     */
    val customCameraModel: CustomCameraModel
        get() = model as CustomCameraModel

    /** The step of the model that the current state shows. */
    fun getCurrentStep(): StepViewModel {
        val cameraModel = model as CustomCameraModel
        // UPLOADING, LOADING and RESULT share the uploading step. INIT, or a step view the model
        // leaves null, falls back to a new StepViewModel.
        return when (state) {
            State.PERMISSION -> cameraModel.permissionStepView
            State.LANDING -> cameraModel.landingStepView
            State.CAMERA -> cameraModel.cameraStepView
            State.FALLBACK -> cameraModel.fallbackStepView
            State.CONFIRMATION -> cameraModel.inConfirmationStepView
            State.UPLOADING, State.LOADING, State.RESULT -> cameraModel.uploadingStepView
            State.INIT -> null
        } ?: StepViewModel()
    }

    /** The camera took a picture: whether it was taken by the detector goes with the upload. */
    fun onPictureTaken() {
        // Stored as the string "true" or "false".
        params["automatically_captured"] = autoCapturePending.toString()
        (tracker as CustomCameraTracking).trackExecutedAction("picture_taken", hashMapOf("automatically_captured" to autoCapturePending))
    }

    /** The picture taken could not be saved: the reason is tracked and the camera is shown again. */
    fun onPictureError(reason: String) {
        // takingPicture is cleared before the error is tracked and shown.
        takingPicture = false
        (tracker as CustomCameraTracking).trackErrorCause("picture_error", reason)
        (view as CustomCameraActivity?)?.showPictureError(null)
    }

    /** A finished check's result leads to the step that it names, as any step's answer does. */
    fun processResult(result: APIResult, action: Int, statusCode: Int) {
        // state becomes RESULT before the base handler runs, so getCurrentStep returns the
        // uploading step and updateView skips stopLoading during that handling.
        state = State.RESULT
        super.onApiResult(result, action, statusCode, null)
    }

    /**
     * Tracks the sound URL and exception message under the voice_guidance cause, then passes the
     * exception to a second reporter.
     */
    private fun trackVoiceGuidanceError(soundUrl: String?, exception: Exception) {
        (tracker as CustomCameraTracking).trackErrorCause(
            "voice_guidance",
            "executeVoiceGuidanceSoundUrl: ${soundUrl} - ${exception.message}"
        )
        com.bugsnag.android.d.t("voice_guidance", exception)
    }
}
