/*
 * Rebuilds the liveness step screen from the presenter's current step view model, or clears the
 * footer loading area, depending on the mode it was created with. The mode 0 path reads the step
 * model and customization sizes from the presenter and the views from the activity's
 * LivenessBinding. It resets and resizes the containers, sets the background and creates asset
 * views. It then builds the action buttons, wires the fixed buttons and the voice guidance row,
 * and chooses which footer to show. Mode 1 only re-dispatches a mode 2 instance through
 * runOnUiThread, and any mode other than 0 or 1 empties the footer loading container.
 */
package com.quanerex.android.liveness_detection.liveness.activities

import android.graphics.Color
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Display
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.nativecode.b
import com.facetec.sdk.FaceTecSDK
import com.facetec.sdk.FaceTecSDKStatus
import com.tortadex.driver.R
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy
import com.quanerex.android.andesui.switchandes.AndesSwitch
import com.quanerex.android.andesui.switchandes.status.AndesSwitchStatus
import com.quanerex.android.andesui.textview.AndesTextView
import com.quanerex.android.liveness_detection.liveness.databinding.LivenessBinding
import com.quanerex.android.liveness_detection.liveness.databinding.LivenessViewBinding
import com.quanerex.android.liveness_detection.liveness.exceptions.GetStepViewModelException
import com.quanerex.android.liveness_detection.liveness.models.dto.Asset
import com.quanerex.android.liveness_detection.liveness.models.dto.ButtonActionModel
import com.quanerex.android.liveness_detection.liveness.models.dto.CustomizationModel
import com.quanerex.android.liveness_detection.liveness.models.dto.LivenessStepViewModel
import com.quanerex.android.liveness_detection.liveness.models.dto.ViewSizeConfigurationModel
import com.quanerex.android.liveness_detection.liveness.presenters.LivenessPresenterBase.State
import com.quanerex.android.liveness_detection.liveness.presenters.LivenessPresenterBase
import com.quanerex.android.liveness_detection.liveness.utils.DrawAssetUtils
import com.quanerex.android.liveness_detection.liveness.utils.Utils
import kotlin.math.min

/**
 * A Runnable whose whole behaviour is picked by the integer mode given at construction: 0 runs the
 * full rebuild, 1 hands a mode 2 instance to the UI thread, and other values clear the loading
 * footer. The unchecked-cast suppression covers the casts of the step model's asset and action
 * collections to typed lists.
 */
@Suppress("UNCHECKED_CAST")
class LivenessViewUpdater(val activity: AbstractLivenessActivity<*, *>, val mode: Int) : Runnable{
    /**
     * The mode 0 branch touches views directly, so it expects to run on the main thread; mode 1
     * exists to reach that thread for the clearing work.
     */
    override fun run() {

        when(mode){
            0 -> {
                val livenessActivity = activity
                // The presenter delegate's presenter is cast to LivenessPresenterBase, and its
                // model is later cast to CustomizationModel; a presenter of another type fails
                // here with a ClassCastException.
                val presenter: LivenessPresenterBase = livenessActivity.presenterDelegate.presenter as LivenessPresenterBase
                var stepViewModel: LivenessStepViewModel? = presenter.getStepViewModel()
                // A missing step model raises the error screen but does not stop the rebuild:
                // containers are still reset and sized and the default background applied, while
                // every step-dependent block below is skipped because it checks for null.
                if (stepViewModel == null) {
                    val errorMessage: String = livenessActivity.resources.getString(R.string.ld_secondary_error_message)
                    livenessActivity.showBioError(GetStepViewModelException(errorMessage, "AbstractLivenessActivity"))
                }
                // Templates are reset before any asset or button is added, so views from an
                // earlier step do not stay alongside the new ones.
                livenessActivity.resetTemplates()
                val viewSizeConfiguration: ViewSizeConfigurationModel = (presenter.model as CustomizationModel).viewSizeConfiguration
                var fullBinding: LivenessBinding = livenessActivity.binding as LivenessBinding
                // Header, body and footer each get their own height percent from the view size
                // configuration, in that order.
                livenessActivity.reduceContainerSize(fullBinding.ldHeaderContainer, viewSizeConfiguration.headerHeightPercent)
                livenessActivity.reduceContainerSize(fullBinding.ldBodyContainer, viewSizeConfiguration.bodyHeightPercent)
                livenessActivity.reduceContainerSize(fullBinding.ldFooterContainer, viewSizeConfiguration.footerHeightPercent)
                var backgroundImage: String? = null
                if (stepViewModel != null) {
                    backgroundImage = stepViewModel.backgroundColor
                }
                // A non-empty step colour is parsed with Color.parseColor, so "#1A1A1A" is applied
                // as given, while a malformed string throws IllegalArgumentException; null or
                // empty falls back to the ld_background resource colour.
                if (!backgroundImage.isNullOrEmpty()) {
                    fullBinding.root.setBackgroundColor(Color.parseColor(backgroundImage))
                } else {
                    fullBinding.root.setBackgroundColor(livenessActivity.resources.getColor(R.color.ld_background))
                }
                if (stepViewModel != null) {
                    // Each asset is drawn into the container that the activity picks for that
                    // asset, in list order.
                    for (assetViewModel in stepViewModel.assets as List<Asset>) {
                        DrawAssetUtils.createView(assetViewModel, livenessActivity.getContainer(assetViewModel), livenessActivity)
                    }
                }
                // actions
                var isFirst = true
                if (stepViewModel != null) {
                    // Buttons are added in list order, and isFirst makes sure only the second and
                    // later buttons receive the spacing margin.
                    for (actionViewModel in stepViewModel.actions as List<ButtonActionModel>) {
                        val actionButton: View
                        // Any type whose text contains "secondary" or "quiet" as a substring gets
                        // the inflated secondary Button layout, and its id is set even when it is
                        // zero or negative.
                        if (actionViewModel.type.contains("secondary") || actionViewModel.type.contains("quiet")) {
                            val androidButton: Button = livenessActivity.layoutInflater.inflate(R.layout.ld_action_button_view_secondary, null) as Button
                            androidButton.id = actionViewModel.id
                            androidButton.text = actionViewModel.title
                            androidButton.contentDescription = actionViewModel.title
                            actionButton = androidButton
                        } else {
                            val andesButton = AndesButton(livenessActivity.applicationContext)
                            // Unlike the inflated button, the AndesButton keeps its generated id
                            // unless the model gives a positive one.
                            if (actionViewModel.id > 0) {
                                andesButton.id = actionViewModel.id
                            }
                            andesButton.text = actionViewModel.title
                            val viewModelType: String = actionViewModel.type
                            // "transparent" and "tertiary" map to TRANSPARENT; any unlisted type,
                            // for example "primary", ends up LOUD.
                            val andesHierarchy1 = when (viewModelType) {
                                "transparent" -> AndesButtonHierarchy.TRANSPARENT
                                "andes_quiet" -> AndesButtonHierarchy.QUIET
                                "tertiary" -> AndesButtonHierarchy.TRANSPARENT
                                "secondary" -> AndesButtonHierarchy.QUIET
                                "quiet" -> AndesButtonHierarchy.QUIET
                                else -> AndesButtonHierarchy.LOUD
                            }
                            andesButton.hierarchy = andesHierarchy1
                            andesButton.contentDescription = actionViewModel.title
                            actionButton = andesButton
                        }
                        // Every button, whatever its kind, reports the click to the activity with
                        // its own action model.
                        actionButton.setOnClickListener { livenessActivity.ldButtonCallback(actionViewModel) }
                        actionButton.isClickable = true
                        // Any value other than exactly "horizontal" uses the vertical stack, and
                        // the container not in use is set to GONE on every iteration.
                        if (stepViewModel.actionsStack == "horizontal") {
                            fullBinding.ldVerticalActionsButtonContainer.visibility = View.GONE
                            // The view is added before its layoutParams are read, because a view
                            // inflated with a null root or built in code has no params until a
                            // LinearLayout assigns them on addView.
                            fullBinding.ldHorizontalActionsButtonContainer.addView(actionButton)
                            fullBinding.ldHorizontalActionsButtonContainer.visibility = View.VISIBLE
                            // The width comes from a fixed dp width first, then from a screen
                            // percent, and otherwise fills the parent. For example, 120 dp at
                            // density 2.0 gives 240 px.
                            if (actionViewModel.width > 0f) {
                                val params = actionButton.layoutParams as LinearLayout.LayoutParams
                                val width: Float = actionViewModel.width
                                params.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, livenessActivity.applicationContext.resources.displayMetrics).toInt()
                            } else if (actionViewModel.widthPercent > 0f) {
                                val params = actionButton.layoutParams as LinearLayout.LayoutParams
                                val widthPercent: Float = actionViewModel.widthPercent
                                // The side is fixed to X, so the percent is always taken of the
                                // display width as reported by the default display.
                                val side = DrawAssetUtils.Side.X
                                val display: Display = livenessActivity.windowManager.defaultDisplay
                                val screenDimension: Point = Point()
                                display.getSize(screenDimension)
                                val size: Int
                                when (side) {
                                    DrawAssetUtils.Side.Y -> size = screenDimension.y
                                    DrawAssetUtils.Side.X -> size = screenDimension.x
                                    else -> size = min(screenDimension.x, screenDimension.y)
                                }
                                // A widthPercent of 40 on a display 1080 px wide gives 40 * 1080 /
                                // 100 = 432 px, truncated to an Int.
                                params.width = (widthPercent * size / 100).toInt()
                            } else {
                                val params = actionButton.layoutParams as LinearLayout.LayoutParams
                                params.width = LinearLayout.LayoutParams.MATCH_PARENT
                            }
                            // The gap goes on the left in a row, converted from dp: actionsSpace 8
                            // at density 3.0 gives a 24 px left margin on every button after the
                            // first.
                            if (!isFirst) {
                                val params = actionButton.layoutParams as LinearLayout.LayoutParams
                                params.leftMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, stepViewModel.actionsSpace.toFloat(), livenessActivity.applicationContext.resources.displayMetrics).toInt()
                            }
                        } else {
                            fullBinding.ldHorizontalActionsButtonContainer.visibility = View.GONE
                            // In the vertical stack the same actionsSpace becomes a top margin, so
                            // the first button sits flush and each later one is pushed down.
                            fullBinding.ldVerticalActionsButtonContainer.addView(actionButton)
                            fullBinding.ldVerticalActionsButtonContainer.visibility = View.VISIBLE
                            if (!isFirst) {
                                val params = actionButton.layoutParams as LinearLayout.LayoutParams
                                params.topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, stepViewModel.actionsSpace.toFloat(), livenessActivity.applicationContext.resources.displayMetrics).toInt()
                            }
                        }
                        isFirst = false
                    }
                }
                // Hardcoded assets are optional, and types other than the four handled below are
                // ignored.
                if (stepViewModel != null) {
                    (stepViewModel.hardcodedAssets as List<Asset>?)?.let {
                        for (asset in it) {
                            when (asset.type) {
                                "close_button" -> {
                                    // The close, back and FAQ buttons share AssetClickListener and
                                    // differ only by the index 0, 1 or 2 passed with the asset.
                                    fullBinding.ldCloseImageButton.setOnClickListener(AssetClickListener(livenessActivity, asset, 0))
                                    fullBinding.ldCloseImageButton.contentDescription = asset.getSymphonicValue()
                                    DrawAssetUtils.placeView(fullBinding.ldCloseImageButton, asset, livenessActivity.applicationContext)
                                    if (asset.isShowed) b.n(fullBinding.ldCloseImageButton, "center", 0L)
                                }
                                "back_button" -> {
                                    fullBinding.ldBackImageButton.setOnClickListener(AssetClickListener(livenessActivity, asset, 1))
                                    fullBinding.ldBackImageButton.contentDescription = asset.getSymphonicValue()
                                    DrawAssetUtils.placeView(fullBinding.ldBackImageButton, asset, livenessActivity.applicationContext)
                                    if (asset.isShowed) b.n(fullBinding.ldBackImageButton, "center", 0L)
                                }
                                "faq_button" -> {
                                    fullBinding.ldFaqImageButton.setOnClickListener(AssetClickListener(livenessActivity, asset, 2))
                                    fullBinding.ldFaqImageButton.contentDescription = asset.getSymphonicValue()
                                    DrawAssetUtils.placeView(fullBinding.ldFaqImageButton, asset, livenessActivity.applicationContext)
                                    if (asset.isShowed) b.n(fullBinding.ldFaqImageButton, "center", 0L)
                                }
                                "voice_guidance" -> {
                                    // The voice guidance row is inflated without a parent so it
                                    // can be added later to the container that the asset chooses.
                                    val view = livenessActivity.layoutInflater.inflate(R.layout.ld_voice_guidance_container, null, false)
                                    val rootView = view as LinearLayout
                                    // Each required child is looked up by id, and a missing one
                                    // throws a NullPointerException naming the resource, before
                                    // any of the row is configured.
                                    val imageView = b.p(view, R.id.ld_voice_guidance_image) as SimpleDraweeView?
                                            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ld_voice_guidance_image)}")
                                    val switch = b.p(view, R.id.ld_voice_guidance_switch) as AndesSwitch?
                                            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ld_voice_guidance_switch)}")
                                    val switchContainer = b.p(view, R.id.ld_voice_guidance_switch_container) as LinearLayout?
                                            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ld_voice_guidance_switch_container)}")
                                    val textView = b.p(view, R.id.ld_voice_guidance_text) as AndesTextView?
                                            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ld_voice_guidance_text)}")
                                    var binding = LivenessViewBinding(rootView, rootView, imageView, switch, switchContainer, textView)
                                    var params = imageView.layoutParams
                                    // The image size comes from the asset's size configuration in
                                    // dp; width 32 at density 2.0 becomes 64 px, and height is
                                    // handled the same way.
                                    params.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, asset.sizeConfiguration.width.toFloat(), livenessActivity.applicationContext.resources.displayMetrics).toInt()
                                    params.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, asset.sizeConfiguration.height.toFloat(), livenessActivity.applicationContext.resources.displayMetrics).toInt()
                                    imageView.layoutParams = params
                                    imageView.setImageURI(asset.image)
                                    imageView.contentDescription = asset.getSymphonicValue()
                                    textView.text = asset.text
                                    // Text colour uses the asset colour when it is present and
                                    // otherwise the andes_white resource; a malformed colour
                                    // string makes Color.parseColor throw.
                                    textView.setTextColor(if(asset.color.isNullOrEmpty()) livenessActivity.applicationContext.resources.getColor(R.color.andes_white) else Color.parseColor(asset.color))
                                    // The switch is checked only when the presenter's status is
                                    // exactly "activated", and this happens before the listener is
                                    // attached.
                                    if (presenter.voiceGuidanceStatus == "activated") switch.status = AndesSwitchStatus.CHECKED
                                    // Switching the voice guidance on or off runs the asset's action and sound for that side.
                                    switch.setOnStatusChangeListener { status ->
                                        val configuration = asset.voiceGuidanceConfiguration
                                        if (status == AndesSwitchStatus.CHECKED) {
                                            livenessActivity.hideKeyboardCheckingAction(configuration.actionTurnOn, configuration.voiceGuidanceSoundOn, null)
                                        } else {
                                            livenessActivity.hideKeyboardCheckingAction(configuration.actionTurnOff, configuration.voiceGuidanceSoundOff, null)
                                        }
                                    }
                                    // The row is added before its params are read, and the cast
                                    // expects the container from getContainer to be a
                                    // RelativeLayout that assigns RelativeLayout.LayoutParams.
                                    livenessActivity.getContainer(asset).addView(rootView)
                                    var voiceGuidanceParams = rootView.layoutParams as RelativeLayout.LayoutParams
                                    voiceGuidanceParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
                                    voiceGuidanceParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT
                                    rootView.layoutParams = voiceGuidanceParams
                                    // Placement from the asset is applied after the full-width,
                                    // wrap-content params, so it works on the sized row.
                                    DrawAssetUtils.placeView(rootView, asset, livenessActivity.applicationContext)
                                    if (asset.isShowed) b.n(rootView, "center", 0L)
                                }
                            }
                        }
                    }
                }
                // These calls on the loading spinner and on the step, header, body and footer
                // figure containers run on every mode 0 pass, whether or not a step model exists.
                b.o(fullBinding.ldLoadingSpinner, "center")
                b.n(fullBinding.ldStepContainer, "center", 0L)
                b.n(fullBinding.ldHeaderContainer, "top", 0L)
                b.n(fullBinding.ldBodyContainer, "center", 0L)
                b.n(fullBinding.ldFooterFigureContainer, "bottom", 0L)
                // A loading asset, when present, is drawn into the footer loading container, which
                // the state checks below may later clear or reveal.
                stepViewModel?.loadingAsset?.let { DrawAssetUtils.createView(it, fullBinding.ldFooterLoadingContainer, livenessActivity) }

                // The step model is non-null whenever startOnReady is true, which is why the
                // delayed block can unwrap it with the double-bang operator.
                val startOnReady: Boolean = stepViewModel != null && stepViewModel.startOnReady
                if (startOnReady) {
                    // startDelay is in milliseconds. This path leaves both footer containers
                    // untouched, so the dispatched runnable decides what shows next.
                    // The face scan starts only once the SDK reports INITIALIZED; otherwise the presenter waits.
                    Handler(Looper.getMainLooper()).postDelayed({
                        // The SDK status is read again when the delayed block runs, not when it is
                        // scheduled, so initialization finishing during the delay lets the scan
                        // start.
                        if (FaceTecSDK.getStatus(livenessActivity.applicationContext) == FaceTecSDKStatus.INITIALIZED) {
                            presenter.startLiveness()
                        } else {
                            presenter.state = State.WAITING
                        }
                    }, stepViewModel!!.startDelay)
                } else if (presenter.state == State.PERMISSION || presenter.state == State.FALLBACK || FaceTecSDK.getStatus(livenessActivity.applicationContext) == FaceTecSDKStatus.INITIALIZED) {
                    // Reached for the PERMISSION or FALLBACK states, or whenever the SDK is
                    // already initialized. It shows the buttons and hides the loading footer,
                    // setting alpha to zero and emptying it so the loading asset added above is
                    // removed.
                    fullBinding.ldFooterButtonsContainer.visibility = View.VISIBLE
                    fullBinding.ldFooterLoadingContainer.alpha = 0f
                    fullBinding.ldFooterLoadingContainer.visibility = View.GONE
                    fullBinding.ldFooterLoadingContainer.removeAllViews()
                    b.n(fullBinding.ldFooterButtonsContainer, "bottom", 0L)
                } else
                if (presenter.state == State.LANDING) {
                    // Only the LANDING state shows the loading footer; in any other state both
                    // footers keep their current visibility.
                    b.n(fullBinding.ldFooterLoadingContainer, "bottom", 0L)
                    fullBinding.ldFooterLoadingContainer.alpha = 1f
                    fullBinding.ldFooterLoadingContainer.visibility = View.VISIBLE
                    fullBinding.ldFooterButtonsContainer.visibility = View.GONE
                }
                var initialSound: String? = null
                if (stepViewModel != null) {
                    initialSound = stepViewModel.initialVoiceGuidanceSound
                }
                // The step's initial sound plays only when it is non-empty and Utils reports
                // accessibility as not enabled, so it is skipped whenever that check returns true.
                if (!initialSound.isNullOrEmpty() && !Utils.instance.isAccessibilityEnable(livenessActivity.applicationContext)) {
                    livenessActivity.playSound(initialSound)
                }
                // Focus is announced on the body container last, once its assets and the footer
                // state are in place.
                fullBinding.ldBodyContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
            }
            1 -> {
                // Mode 1 re-dispatches a mode 2 instance through runOnUiThread, so the clearing in
                // the else branch happens on the UI thread even when this runnable was started
                // elsewhere.
                activity.runOnUiThread(LivenessViewUpdater(activity,2))
            }
            else -> {
                (activity.binding as LivenessBinding).ldFooterLoadingContainer.removeAllViews()
            }
        }

    }

}
