/*
 * Bundles many unrelated deferred actions into one Runnable: the constructor stores two untyped
 * values and an integer selector, and run() picks a branch by that selector, casts both values to
 * the types that branch expects and calls into the matching screen, widget, tracker, pipeline or
 * view model. No state is shared between branches or kept between runs; each instance carries only
 * its own pair of values. The caller must pair each selector with values of the right types and
 * order, because every branch casts without checking, so a mismatch throws only when the runnable
 * runs, not when it is built. Non-null casts also throw when the value is null.
 */
package com.google.firebase.perf.transport

import android.graphics.Point
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.facetec.sdk.FaceTecSDK
import com.facetec.sdk.FaceTecSDKStatus
import com.tortadex.android.components.event.command.ActionClickListener
import com.tortadex.android.maps.filter.screen.list.FilterScreenAdapter
import com.tortadex.driver.R
import com.tortadex.driver.model.PositionDTO
import com.tortadex.driver.model.step.StepDTO
import com.tortadex.driver.presenterview.flow.MeliDriverFlowActivity
import com.tortadex.driver.service.MeliDriverLocationProvider
import com.tortadex.driver.step.conciliationbakercart.view.ConciliationBakerCartViewDelegate
import com.tortadex.driver.step.detail.view.DetailViewDelegate
import com.tortadex.driver.step.profile.ProfileViewDelegate
import com.tortadex.driver.util.conditionhandler.ConditionLocationHandler
import com.quanerex.android.addresses.core.framework.flox.bricks.data.RowData
import com.quanerex.android.addresses.core.presentation.widgets.AddressesRadioGroup
import com.quanerex.android.addresses.core.presentation.widgets.AndesTextFieldFloxWrapper
import com.quanerex.android.addresses.core.presentation.widgets.AndesTextInputFloxWrapper
import com.quanerex.android.addresses.core.presentation.widgets.states.InputSavedState
import com.quanerex.android.addresses.core.presentation.widgets.states.TextFieldSavedState
import com.quanerex.android.andesui.bottomsheet.AndesBottomSheet
import com.quanerex.android.andesui.bottomsheet.factory.BottomSheetConfiguration
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy
import com.quanerex.android.andesui.feedback.screen.AndesFeedbackScreenView
import com.quanerex.android.andesui.feedback.screen.factory.FeedbackScreenConfiguration
import com.quanerex.android.andesui.inputstepper.AndesInputStepper
import com.quanerex.android.andesui.inputstepper.size.SizeConfiguration
import com.quanerex.android.andesui.inputstepper.status.StatusConfiguration
import com.quanerex.android.andesui.segmentedcontrol.AndesSegmentedControl
import com.quanerex.android.andesui.segmentedcontrol.factory.SegmentedControlConfiguration
import com.quanerex.android.andesui.segmentedcontrol.utils.SegmentedControlUtils
import com.quanerex.android.authchallenges.commons.tracking.provider.TrackingProvider
import com.quanerex.android.authchallenges.commons.tracking.send.TrackingData
import com.quanerex.android.commons.utils.intent.SafeIntent
import com.quanerex.android.errorhandler.TaggedClickListener
import com.quanerex.android.errorhandler.v2.utils.ErrorCodeContext
import com.quanerex.android.liveness_detection.liveness.activities.AbstractLivenessActivity
import com.quanerex.android.liveness_detection.liveness.activities.BaseLivenessActivity
import com.quanerex.android.liveness_detection.liveness.exceptions.BioException
import com.quanerex.android.liveness_detection.liveness.models.dto.LivenessStepViewModel
import com.quanerex.android.liveness_detection.liveness.presenters.LivenessPresenterBase
import com.quanerex.android.on.demand.resources.core.pipeline.action.PipelineAction
import com.quanerex.android.on.demand.resources.internal.action.RenderViewAction
import com.quanerex.android.on.demand.resources.internal.pipeline.DefaultPipeline
import com.quanerex.android.portable_widget.ui.main.PortableWidgetMainActivity
import com.quanerex.android.remedies.activities.CheckStepActivity
import com.quanerex.android.remedies.activities.CustomCameraActivity
import com.quanerex.android.remedies.activities.CustomCameraUiRunnable
import com.quanerex.android.remedies.activities.LivenessResultActivity
import com.quanerex.android.remedies.databinding.CustomCameraBinding
import com.quanerex.android.remedies.exceptions.IVException
import com.quanerex.android.remedies.models.APIResult
import com.quanerex.android.remedies.models.dto.customcamera.StepViewModel
import com.quanerex.android.remedies.presenters.CustomCameraPresenter
import com.quanerex.android.remedies.presenters.LivenessResultPresenter
import com.quanerex.android.remedies.tracking.ObjectDetectionTracking
import com.quanerex.android.remedies.utils.DrawAssetUtils
import com.quanerex.android.remedies.views.EmptyRemediesView
import com.quanerex.android.remedies.wrappers.CustomCameraController
import com.quanerex.android.remedy.core.utils.DeeplinkData
import com.quanerex.android.remedy.core.utils.Linkable
import com.quanerex.android.remedy.dtos.FooterItem
import com.quanerex.android.remedy.interfaces.ActionCallback
import com.quanerex.android.remedy.unified_onboarding.challenges.store.StoreViewModel
import com.quanerex.android.remedy.unified_onboarding.challenges.store.data.PlacesService
import com.quanerex.android.remedy.unified_onboarding.dtos.AutocompleteData
import java.util.Objects

/**
 * Runnable that performs one of several posted actions, selected by [a_3],
 * on the two captured values [b_2] and [c].
 */
class f(@JvmField val b_2: Any?, @JvmField val c: Any?, @JvmField val a_3: Int) :
        Runnable {
    /**
     * Each branch returns right after its work, so no branch falls through into another. The final
     * else branch takes every selector not matched above, including negative numbers and values
     * above 28.
     */
    override fun run() {
        when (a_3) {
            0 -> {
                // Selector 0: c must be a b, whose a and b fields are passed to g.e in that order.
                val presenterCallback = b_2 as g
                val pair = c as b
                presenterCallback.e(pair.a, pair.b)
                return
            }
            1 -> {
                // Selector 1: passes the activity explicitly to the static showStep helper along
                // with the step to show.
                val meliDriverFlowActivity = b_2 as MeliDriverFlowActivity
                val stepDTO = c as StepDTO
                MeliDriverFlowActivity.showStep(meliDriverFlowActivity, stepDTO)
                return
            }
            2 -> {
                // Selectors 2, 3 and 4 share one shape: b_2 is a view delegate and c is a View,
                // and both go to a static helper on that delegate's class.
                val conciliationBakerCartViewDelegate = b_2 as ConciliationBakerCartViewDelegate
                val view = c as View
                ConciliationBakerCartViewDelegate.onLayoutPosted(conciliationBakerCartViewDelegate, view)
                return
            }
            3 -> {
                val detailViewDelegate = b_2 as DetailViewDelegate
                val view = c as View
                DetailViewDelegate.applyScrollFlagsIfVisible(detailViewDelegate, view)
                return
            }
            4 -> {
                val profileViewDelegate = b_2 as ProfileViewDelegate
                val view = c as View
                ProfileViewDelegate.centerToolbarWhenVisible(profileViewDelegate, view)
                return
            }
            5 -> {
                // Selectors 5 and 6 both target ConditionLocationHandler: 5 forwards a location
                // error and 6 forwards a received position.
                val conditionLocationHandler = b_2 as ConditionLocationHandler
                val error = c as MeliDriverLocationProvider.LocationError
                ConditionLocationHandler.dispatchLocationNotFound(conditionLocationHandler, error)
                return
            }
            6 -> {
                val conditionLocationHandler = b_2 as ConditionLocationHandler
                val dto = c as PositionDTO
                ConditionLocationHandler.dispatchLocationUpdated(conditionLocationHandler, dto)
                return
            }
            7 -> {
                // Selector 7: checks the radio option matching the given value string; a null c
                // throws at the cast.
                val addressesRadioGroup = b_2 as AddressesRadioGroup
                val value = c as String
                addressesRadioGroup.checkByValue(value)
                return
            }
            8 -> {
                // Selector 8: applies a row style to the layout through the style's static helper.
                val linearLayout = b_2 as LinearLayout
                val style = c as RowData.Style
                RowData.Style.applyToLayout(linearLayout, style)
                return
            }
            9 -> {
                // Selector 9 takes the saved state in b_2 and the wrapper in c, the reverse of
                // selector 10, so callers must keep that order.
                val textFieldSavedState = b_2 as TextFieldSavedState
                val andesTextFieldFloxWrapper = c as AndesTextFieldFloxWrapper
                AndesTextFieldFloxWrapper.restoreCheckboxState(textFieldSavedState, andesTextFieldFloxWrapper)
                return
            }
            10 -> {
                val andesTextInputFloxWrapper = b_2 as AndesTextInputFloxWrapper
                val state = c as InputSavedState
                // Restore the saved text without notifying change listeners
                andesTextInputFloxWrapper.notifyChanges = false
                // A null saved text becomes the empty string, and the cursor goes to the end, so
                // restoring "abc" places the selection at 3.
                val text = state.text ?: ""
                andesTextInputFloxWrapper.setText(text)
                andesTextInputFloxWrapper.setSelection(text.length)
                andesTextInputFloxWrapper.setError(state.error)
                // Change notifications are switched back on only after the error is set too, so
                // neither the restored text nor the error emits a change.
                andesTextInputFloxWrapper.notifyChanges = true
                return
            }
            11 -> {
                val andesBottomSheet = b_2 as AndesBottomSheet
                val configuration = c as BottomSheetConfiguration
                // Selector 11: moves the sheet's behavior to the state value nested inside the
                // configuration's bottom sheet state.
                andesBottomSheet.bottomSheetBehavior.setState(configuration.bottomSheetState.state.state)
                return
            }
            12 -> {
                val andesFeedbackScreenView = b_2 as AndesFeedbackScreenView
                val configuration = c as FeedbackScreenConfiguration
                AndesFeedbackScreenView.applyConfiguration(andesFeedbackScreenView, configuration)
                return
            }
            13 -> {
                // Selectors 13 and 14 take the configuration in b_2 and the stepper in c, the
                // reverse of most branches.
                val sizeConfiguration = b_2 as SizeConfiguration
                val andesInputStepper = c as AndesInputStepper
                AndesInputStepper.applySizeConfiguration(sizeConfiguration, andesInputStepper)
                return
            }
            14 -> {
                val statusConfiguration = b_2 as StatusConfiguration
                val andesInputStepper = c as AndesInputStepper
                AndesInputStepper.applyStatusConfiguration(statusConfiguration, andesInputStepper)
                return
            }
            15 -> {
                val andesSegmentedControl = b_2 as AndesSegmentedControl
                val configuration = c as SegmentedControlConfiguration
                // Selector 15: selects the configuration's selected segment inside the control's
                // segment container; the remaining arguments are fixed.
                SegmentedControlUtils.selectSegment(
                        andesSegmentedControl.segmentsContainer, configuration.selectedSegment, false, false, 10)
                return
            }
            16 -> {
                val trackingProvider = b_2 as TrackingProvider
                val data = c as TrackingData
                // Selector 16: sends the captured tracking data through the provider.
                trackingProvider.send(data)
                return
            }
            17 -> {
                val baseLivenessActivity = b_2 as BaseLivenessActivity
                val bioException = c as BioException
                val view = baseLivenessActivity.errorContainer
                // With no error container on the activity, nothing is shown and the exception is
                // dropped.
                if (view != null) {
                    val retryListener = TaggedClickListener(baseLivenessActivity, 5)
                    // The stack trace and message are passed as two pairs to mapOf, and the string
                    // form of the result travels as extra info in the error context.
                    val extraInfo = mapOf(
                            Pair("stacktrace", bioException.stackTraceToString()),
                            Pair("message", bioException.message)).toString()
                    // The container, a retry listener bound to the activity and an error context
                    // tagged "BIO" go together to a.P; the context carries the exception's error
                    // value, status code and screen.
                    com.facebook.appevents.integrity.a.P(view as ViewGroup, retryListener,
                            ErrorCodeContext("BIO", bioException.errorValue, bioException.statusCode,
                                    bioException.screen, extraInfo, null, 224))
                }
                return
            }
            18 -> {
                val abstractLivenessActivity = b_2 as AbstractLivenessActivity
                val livenessStepViewModel = c as LivenessStepViewModel
                // A face scan starts only once the FaceTec SDK reports INITIALIZED; otherwise no
                // scan starts here and the presenter is only put into WAITING.
                if (FaceTecSDK.getStatus(abstractLivenessActivity.applicationContext) == FaceTecSDKStatus.INITIALIZED) {
                    abstractLivenessActivity.startFaceScan(livenessStepViewModel.faceScanConfig)
                } else {
                    val presenter = abstractLivenessActivity.mvpDelegate.presenter as LivenessPresenterBase
                    presenter.state = LivenessPresenterBase.State.WAITING
                }
                return
            }
            19 -> {
                val renderViewAction = b_2 as RenderViewAction
                val tracker = renderViewAction.tracker
                Objects.requireNonNull(renderViewAction.resource)
                Objects.requireNonNull(tracker)
                return
            }
            20 -> {
                val defaultPipeline = b_2 as DefaultPipeline
                val pipelineAction = c as PipelineAction
                // Selector 20: the action runs against the pipeline that was captured with it.
                pipelineAction.execute(defaultPipeline)
                return
            }
            21 -> {
                val portableWidgetMainActivity = b_2 as PortableWidgetMainActivity
                val deeplink = c as String
                // Uri.parse does not validate, so a malformed deeplink still yields a Uri that is
                // wrapped and handed to startActivity.
                val uri = Uri.parse(deeplink)
                portableWidgetMainActivity.startActivity(SafeIntent(portableWidgetMainActivity, uri))
                return
            }
            22 -> {
                val checkStepActivity = b_2 as CheckStepActivity
                val ivException = c as IVException
                val view = checkStepActivity.errorContainer
                val retryListener = TaggedClickListener(checkStepActivity, 13)
                val extraInfo = mapOf(
                        Pair("stacktrace", ivException.stackTraceToString()),
                        Pair("message", ivException.message)).toString()
                // Built like selector 17 but tagged "IVX"; unlike 17, the container is not
                // checked, and the nullable cast passes a null container on as it is.
                com.facebook.appevents.integrity.a.P(view as ViewGroup?, retryListener,
                        ErrorCodeContext("IVX", ivException.errorValue, ivException.statusCode,
                                ivException.screen, extraInfo, null, 224))
                return
            }
            23 -> {
                val customCameraActivity = b_2 as CustomCameraActivity
                val stepViewModel = c as StepViewModel
                (customCameraActivity.binding as CustomCameraBinding).verticalButtonsContainer.removeAllViews()
                (customCameraActivity.binding as CustomCameraBinding).horizontalButtonsContainer.removeAllViews()
                (customCameraActivity.binding as CustomCameraBinding).verticalButtonsContainer.visibility = View.GONE
                (customCameraActivity.binding as CustomCameraBinding).horizontalButtonsContainer.visibility = View.GONE
                // Both containers were just emptied and hidden, and the button list is replaced,
                // so rebuilding for a new step keeps no buttons from the previous one.
                customCameraActivity.actionButtons = ArrayList()
                // Marks the first button so that spacing goes only between buttons, never before
                // the first.
                var isFirst = true
                for (model in stepViewModel.buttonActions) {
                    val view: View
                    // Only the exact, case-sensitive types "secondary" and "quiet" take the
                    // inflated secondary layout; every other type becomes an AndesButton styled by
                    // the when below.
                    if (!model.type.equals("secondary", false) && !model.type.equals("quiet", false)) {
                        val button = AndesButton(customCameraActivity.applicationContext)
                        view = button
                        // The id is set only when positive, so a zero or negative id leaves the
                        // button's own id; the inflated branch sets the id without this check.
                        if (model.id > 0) {
                            button.id = model.id
                        }
                        button.text = model.label
                        // For example, "tertiary" maps to TRANSPARENT, "andes_quiet" to QUIET, and
                        // an unlisted type such as "primary" falls to LOUD.
                        val hierarchy = when (model.type) {
                            "transparent" -> AndesButtonHierarchy.TRANSPARENT
                            "andes_quiet" -> AndesButtonHierarchy.QUIET
                            "tertiary" -> AndesButtonHierarchy.TRANSPARENT
                            "secondary" -> AndesButtonHierarchy.QUIET
                            "quiet" -> AndesButtonHierarchy.QUIET
                            else -> AndesButtonHierarchy.LOUD
                        }
                        button.hierarchy = hierarchy
                        com.facebook.imagepipeline.nativecode.b.a(view, customCameraActivity, model)
                    } else {
                        val button = customCameraActivity.layoutInflater
                                .inflate(R.layout.iv_action_button_view_secondary, null) as Button
                        view = button
                        view.id = model.id
                        button.text = model.label
                        com.facebook.imagepipeline.nativecode.b.a(view, customCameraActivity, model)
                    }
                    // applyFallback runs on the model after the view was built from it but before
                    // the click listener captures it.
                    if (customCameraActivity.presenterState == CustomCameraPresenter.State.FALLBACK) {
                        model.applyFallback()
                    }
                    // actionButtons keeps every button in creation order, including any later
                    // hidden while detecting.
                    customCameraActivity.actionButtons.add(view)
                    view.setOnClickListener(ActionClickListener(customCameraActivity, model, 24))
                    view.isClickable = true
                    // Only an orientation exactly equal to "vertical" stacks buttons; any other
                    // value lays them out horizontally.
                    if (stepViewModel.orientation == "vertical") {
                        (customCameraActivity.binding as CustomCameraBinding).verticalButtonsContainer.addView(view)
                        (customCameraActivity.binding as CustomCameraBinding).verticalButtonsContainer.visibility = View.VISIBLE
                        // Only buttons after the first get a top margin, so the gap sits between
                        // buttons and not above the first. The spacing is in dp; for
                        // example, 8 dp at density 2.0 gives 16 px.
                        if (!isFirst) {
                            val params = view.layoutParams as LinearLayout.LayoutParams
                            // addView gave the view parent-made layout params, which this cast
                            // expects to be LinearLayout params. The dp value is truncated to
                            // whole pixels: 5 dp at density 1.5 is 7.5, which becomes 7 px.
                            params.topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, stepViewModel.spacing,
                                    customCameraActivity.applicationContext.resources.displayMetrics).toInt()
                        }
                    } else {
                        (customCameraActivity.binding as CustomCameraBinding).horizontalButtonsContainer.addView(view)
                        (customCameraActivity.binding as CustomCameraBinding).horizontalButtonsContainer.visibility = View.VISIBLE
                        // Width precedence is a fixed dp width first, then a percentage of the
                        // screen, and MATCH_PARENT when neither is positive.
                        if (model.width > 0.0f) {
                            val params = view.layoutParams as LinearLayout.LayoutParams
                            params.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, model.width,
                                    customCameraActivity.applicationContext.resources.displayMetrics).toInt()
                        } else if (model.widthPercentage > 0.0f) {
                            val params = view.layoutParams as LinearLayout.LayoutParams
                            val widthPercentage = model.widthPercentage
                            val side = DrawAssetUtils.Side.X
                            val defaultDisplay = customCameraActivity.windowManager.defaultDisplay
                            val point = Point()
                            defaultDisplay.getSize(point)
                            val screenSize = when (side) {
                                DrawAssetUtils.Side.X -> point.x
                                DrawAssetUtils.Side.Y -> point.y
                                else -> Math.min(point.x, point.y)
                            }
                            // The percentage applies to the display width in pixels and is
                            // truncated: 33.3 on a 1080 px wide screen gives 359.64, which becomes
                            // 359 px.
                            params.width = (widthPercentage * screenSize / 100).toInt()
                        } else {
                            (view.layoutParams as LinearLayout.LayoutParams).width = LinearLayout.LayoutParams.MATCH_PARENT
                        }
                        if (!isFirst) {
                            val params = view.layoutParams as LinearLayout.LayoutParams
                            // Horizontal buttons after the first get the same dp spacing as a left
                            // margin instead of a top margin.
                            params.leftMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, stepViewModel.spacing,
                                    customCameraActivity.applicationContext.resources.displayMetrics).toInt()
                        }
                    }
                    val presenter = customCameraActivity.mvpDelegate.presenter as CustomCameraPresenter
                    // Hiding and enabling are decided only while the presenter is in the CAMERA
                    // state; in any other state every button stays visible.
                    if (presenter.state == CustomCameraPresenter.State.CAMERA) {
                        run check@{
                            if (presenter.currentStep.settings.hideButtonsWhileDetecting) {
                                val controller = customCameraActivity.cameraController
                                if (controller != null && controller.isDetecting) {
                                    // A button hidden while detection runs leaves the labeled
                                    // block early, so the object detection check below is skipped
                                    // for it.
                                    view.visibility = View.GONE
                                    return@check
                                }
                            }
                            if ((customCameraActivity.mvpDelegate.presenter as CustomCameraPresenter)
                                            .currentStep.settings.isObjectDetectionEnabled) {
                                val controller = customCameraActivity.cameraController
                                // Manual capture counts as disabled when the controller timed out
                                // or detection failed, or when the step does not allow manual
                                // capture; the result is applied through a runnable posted to the
                                // UI thread.
                                val disabled = (controller != null && controller.timedOut)
                                        || (controller != null && controller.isDetectionFailed)
                                        || !(customCameraActivity.mvpDelegate.presenter as CustomCameraPresenter)
                                                .currentStep.settings.isManualCaptureAllowed
                                customCameraActivity.runOnUiThread(CustomCameraUiRunnable(customCameraActivity, disabled, 2))
                            }
                        }
                    }
                    // Set even when the button was hidden, so the next button still gets a margin
                    // although the first is not visible.
                    isFirst = false
                }
                // With no action buttons at all, the empty horizontal container is still made
                // visible.
                if (customCameraActivity.actionButtons.isEmpty()) {
                    (customCameraActivity.binding as CustomCameraBinding).horizontalButtonsContainer.visibility = View.VISIBLE
                }
                return
            }
            24 -> {
                val aPIResult = b_2 as APIResult?
                val customCameraActivity = c as CustomCameraActivity
                // Selector 24: b_2 is the nullable result and c the activity; nothing happens when
                // the result or its model is null.
                if (aPIResult != null) {
                    val model = aPIResult.model
                    if (model != null) {
                        // The presenter works out the next step from the same model, and the
                        // activity processes the model with that step and a null second argument.
                        customCameraActivity.processModel(model, null,
                                (customCameraActivity.mvpDelegate.presenter as CustomCameraPresenter).resolveNextStep(model))
                    }
                }
                return
            }
            25 -> {
                val livenessResultActivity = b_2 as LivenessResultActivity
                val apiResult = c as APIResult?
                val nextStep = (livenessResultActivity.mvpDelegate.presenter as LivenessResultPresenter)
                        .resolveNextStep(apiResult?.model)
                livenessResultActivity.processModel(apiResult?.model, null, nextStep)
                livenessResultActivity.finish()
                return
            }
            26 -> {
                val livenessResultPresenter = b_2 as LivenessResultPresenter
                val apiResult = c as APIResult?
                val view = livenessResultPresenter.view as EmptyRemediesView?
                if (view != null) {
                    val activity = view as LivenessResultActivity
                    // Selector 26 acts only while the presenter has a view, which is cast to
                    // LivenessResultActivity; a runnable built from the activity and the result is
                    // posted to its UI thread.
                    activity.runOnUiThread(androidx.camera.core.impl.a0(1000L, activity, apiResult, 3))
                }
                return
            }
            27 -> {
                val customCameraController = b_2 as CustomCameraController
                val objectDetectionTracking = c as ObjectDetectionTracking
                val activity = customCameraController.activity
                // A timeout counts only while the activity is active and still LOADING, so a late
                // timeout after loading ends changes nothing.
                if (activity.isActive && activity.presenterState == CustomCameraPresenter.State.LOADING) {
                    // timedOut is read by selector 23, where it marks manual capture as disabled.
                    customCameraController.timedOut = true
                    customCameraController.activity.setObjectDetectionEnabled(false)
                    objectDetectionTracking.trackError("Timeout", "Wait model ready timeout")
                }
                return
            }
            28 -> {
                val filterScreenAdapter = b_2 as FilterScreenAdapter
                val footerItem = c as FooterItem
                // Selector 28: with no listener on the adapter, the footer tap is ignored.
                val listener = filterScreenAdapter.listener as ActionCallback?
                if (listener != null) {
                    // A footer without a link type is treated as "url"; the link itself is passed
                    // on as it is.
                    val linkType = footerItem.linkType ?: "url"
                    val link = footerItem.link
                    val deeplinkData = DeeplinkData(linkType, link)
                    listener.onAction(Linkable(deeplinkData))
                }
                return
            }
            else -> {
                val storeViewModel = b_2 as StoreViewModel
                val autocompleteData = c as AutocompleteData
                // Loading is set before the autocomplete request is built; the request is given
                // the io scheduler and the main-thread scheduler, and its result goes to
                // c(storeViewModel, 0).
                storeViewModel.loading.setValue(true)
                (storeViewModel.placesRepository.service as PlacesService)
                        .autocomplete(autocompleteData.input, autocompleteData.sessionToken)
                        .e(io.reactivex.schedulers.Schedulers.io())
                        .a(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .c(com.google.firebase.iid.c(storeViewModel, 0))
                return
            }
        }
    }
}
