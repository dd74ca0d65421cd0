/*
 * Handles a step's API result in two passes on the main looper. The first pass adopts a new camera
 * model if one came back and, when step voice is off or the result redirects, shows feedback,
 * plays the guidance sound and sends the result path event; it then posts the second pass. The
 * second pass either refreshes the carousel and hands control back to the activity for another
 * camera step, or records challenge completion, cleans temporary pictures, re-centers the camera
 * views and passes the result's model to the activity. The activity is reached only through the
 * presenter's view cast to a nullable activity type, so a null view skips those steps.
 */
package com.quanerex.android.remedies.presenters

import android.os.Handler
import android.os.Looper
import com.facebook.imagepipeline.bitmaps.c
import com.quanerex.android.remedies.activities.BaseIdentityValidationActivity
import com.quanerex.android.remedies.activities.CustomCameraActionTask
import com.quanerex.android.remedies.activities.CustomCameraActivity
import com.quanerex.android.remedies.databinding.CustomCameraBinding
import com.quanerex.android.remedies.models.APIResult
import com.quanerex.android.remedies.models.dto.CustomCameraModel
import com.quanerex.android.remedies.models.dto.RedirectModel
import com.quanerex.android.remedies.tracking.CustomCameraTracking
import com.quanerex.android.remedies.utils.PictureUtils

class ResultRunnable : Runnable {

    // 0: shows the result feedback and schedules mode 1; 1: continues or finishes the flow
    val mode: Int
    val apiResult: APIResult
    val presenter: CustomCameraPresenter

    /**
     * Argument order alone picks the pass: apiResult first builds the second pass (mode 1), which
     * the first pass posts to itself.
     */
    constructor(apiResult: APIResult, presenter: CustomCameraPresenter) {
        mode = 1
        this.apiResult = apiResult
        this.presenter = presenter
    }

    /**
     * Presenter first builds the first pass (mode 0), the entry point of the sequence.
     */
    constructor(presenter: CustomCameraPresenter, apiResult: APIResult) {
        mode = 0
        this.presenter = presenter
        this.apiResult = apiResult
    }

    override fun run() {
        when (mode) {
            0 -> {
                // The asset is captured before the model is replaced below, so the feedback, sound
                // and delay all come from the model that was current when the result arrived.
                val asset = presenter.customCameraModel.assetResult
                if (apiResult.model is CustomCameraModel) {
                    presenter.setCustomCameraModel(apiResult.model as CustomCameraModel)
                }
                // Feedback runs only when step voice is off or the result is a redirect; the same
                // test picks the delay of the second pass below.
                if (!presenter.isStepVoiceEnabled() || apiResult.model is RedirectModel) {
                    (presenter.view as CustomCameraActivity?)?.let {
                        it.carouselFragment?.scheduleAlternateAnimation(0, true)
                    }
                    (presenter.view as CustomCameraActivity?)?.let {
                        it.showFeedback(
                            asset.text,
                            asset.feedback.isEnabled,
                            true,
                            asset.feedback.title,
                            asset.feedback.subtitle,
                            asset.feedback.duration,
                            0L
                        )
                    }
                    (presenter.view as CustomCameraActivity?)?.let {
                        // A dynamic text asset over the scan overlay shows its progress.
                        if (asset.type == "dinamic_text" && it.hasScanOverlay()) {
                            Handler(Looper.getMainLooper()).postDelayed(com.quanerex.android.remedies.activities.AssetProgressRunnable(it, asset, 0), 300L)
                        }
                    }
                    presenter.playSound(asset.voiceGuidanceSound, false, true)
                    val tracker = presenter.tracker as CustomCameraTracking
                    tracker.sendPathEvent(tracker.resultPath, presenter.customCameraModel.trackInfo)
                }
                val handler = Handler(Looper.getMainLooper())
                // Example: with voice off and a feedback displayTime of 2000, the second pass runs
                // 2000 ms later; with voice on and a non-redirect model it is posted with no
                // delay.
                handler.postDelayed(
                    ResultRunnable(apiResult, presenter),
                    if (!presenter.isStepVoiceEnabled() || apiResult.model is RedirectModel) asset.feedback.displayTime else 0L
                )
            }
            else -> {
                // A new camera model means another step follows, so the carousel is laid out again
                // and animated, and cleared when the model asks for a redraw.
                if (apiResult.model is CustomCameraModel) {
                    presenter.updateCarouselLayout()
                    (presenter.view as CustomCameraActivity?)?.let {
                        val isStepVoiceDisabled = presenter.isStepVoiceEnabled().not()
                        it.carouselFragment?.scheduleAnimation(0, isStepVoiceDisabled)
                    }
                    if (presenter.customCameraModel.carousel.isReDrawCarousel) {
                        presenter.clearCarousel()
                    }
                    (presenter.view as CustomCameraActivity?)?.let {
                        it.runOnUiThread(CustomCameraActionTask(it, 20))
                    }
                } else {
                    (presenter.view as CustomCameraActivity?)?.let { customCameraActivity ->
                        val trackInfo = apiResult.model?.trackInfo
                        // Elapsed time since the activity last resumed; resumed at 10,000 ms and
                        // completed at 25,000 ms gives 15,000.
                        val currentTime = System.currentTimeMillis() - customCameraActivity.lastResumeTime
                        val presenter = customCameraActivity.presenter as CustomCameraPresenter
                        val tracker = presenter.tracker as CustomCameraTracking
                        val data = HashMap<String, Any>()
                        data["challenge_completed_time"] = currentTime
                        data["challenge_completed_document_uploaded_count"] = presenter.uploadCount
                        if (trackInfo != null) {
                            // Track info is merged after the two computed entries, so any key it
                            // shares with them replaces their values.
                            data.putAll(trackInfo as Map<String, Any>)
                        }
                        tracker.sendEvent(tracker.challengeCompletedPath, data)
                    }
                    (presenter.view as BaseIdentityValidationActivity?)?.let { activity ->
                        PictureUtils.INSTANCE.cleanTempFile(activity)
                    }
                    (presenter.view as CustomCameraActivity?)?.let { customCameraActivity ->
                        val ivCameraViewContainer = (customCameraActivity.binding as CustomCameraBinding).ivCameraViewContainer
                        c.j(ivCameraViewContainer, "center", 0L)
                        val ivConfirmationImage = (customCameraActivity.binding as CustomCameraBinding).ivConfirmationImage
                        c.j(ivConfirmationImage, "center", 0L)
                        customCameraActivity.centerViews()
                        val handler = Handler(Looper.getMainLooper())
                        // The final step is posted 500 ms after the views are re-centered.
                        // The next step is resolved from the result's model.
                        handler.postDelayed({ apiResult.model?.let { customCameraActivity.processModel(it) } }, 500L)
                    }
                }
            }
        }
    }
}
