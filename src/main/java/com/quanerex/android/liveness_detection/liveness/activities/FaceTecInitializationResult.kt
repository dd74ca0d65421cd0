package com.quanerex.android.liveness_detection.liveness.activities

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.facetec.sdk.FaceTecCustomization
import com.facetec.sdk.FaceTecSDK
import com.facetec.sdk.FaceTecSDKStatus
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.liveness_detection.liveness.exceptions.GetStatusFaceTecException
import com.quanerex.android.liveness_detection.liveness.models.dto.CustomizationModel
import com.quanerex.android.liveness_detection.liveness.presenters.LivenessPresenterBase
import com.quanerex.android.liveness_detection.liveness.tracking.LivenessTracker
import com.quanerex.android.liveness_detection.liveness.utils.FaceTecCustomizationMapper
import com.quanerex.android.liveness_detection.liveness.utils.StringResourceLookup
import com.tortadex.driver.R

/**
 * What follows the face-scan SDK's initialization, posted to the screen (the liveness kind of the
 * merged runnable androidx.camera.camera2.internal.s2). When flag is true, the customization path
 * runs and status is ignored. When flag is false, status decides between the unsupported-device
 * branch and the error branch.
 */
class FaceTecInitializationResult(val target: Any?, val payload: Any?, val flag: Boolean) : Runnable {

    override fun run() {
        val activity = target as AbstractLivenessActivity<*, *>
        // status is nullable and is read only when flag is false.
        val status = payload as FaceTecSDKStatus?
        if (flag) {
            // The presenter must be a LivenessPresenterBase and its model a
            // CustomizationModel; any other type throws before any customization is
            // touched.
            val presenterBase = activity.presenterDelegate.presenter as LivenessPresenterBase
            val view = presenterBase.view
            // context is null when the presenter has no view. That null is passed as-is to
            // the feedback, guidance, result-screen and vocal-guidance mappers.
            val context = view?.let { (it as AbstractLivenessActivity<*, *>).getContext() }
            val customizationModel = presenterBase.model as CustomizationModel
            // All three customizations are recreated on every run, so nothing from an
            // earlier run's mapping carries into this one.
            FaceTecCustomizationMapper.cachedCustomization = FaceTecCustomization()
            FaceTecCustomizationMapper.secondaryCustomization = FaceTecCustomization()
            FaceTecCustomizationMapper.tertiaryCustomization = FaceTecCustomization()
            val designCustomization = customizationModel.getDesignCustomization()
            val designLowLightCustomization = customizationModel.getDesignLowLightCustomization()
            val designDynamicDimmingCustomization = customizationModel.getDesignDynamicDimmingCustomization()
            // Each of the three designs is mapped by the same nine apply calls. A new
            // apply step must be added to all three blocks to keep the variants in line.
            if (designCustomization != null) {
                FaceTecCustomizationMapper.applyCancelButtonCustomization(FaceTecCustomizationMapper.cachedCustomization, designCustomization)
                FaceTecCustomizationMapper.applyFrameCustomization(FaceTecCustomizationMapper.cachedCustomization, designCustomization)
                FaceTecCustomizationMapper.applySecurityWatermark(FaceTecCustomizationMapper.cachedCustomization, designCustomization)
                FaceTecCustomizationMapper.applyOverlayCustomization(FaceTecCustomizationMapper.cachedCustomization, designCustomization)
                FaceTecCustomizationMapper.applyFeedbackCustomization(context, FaceTecCustomizationMapper.cachedCustomization, designCustomization)
                FaceTecCustomizationMapper.applyOvalCustomization(FaceTecCustomizationMapper.cachedCustomization, designCustomization)
                FaceTecCustomizationMapper.applyGuidanceCustomization(context, FaceTecCustomizationMapper.cachedCustomization, designCustomization)
                FaceTecCustomizationMapper.applyResultScreenCustomization(context, FaceTecCustomizationMapper.cachedCustomization, designCustomization)
                FaceTecCustomizationMapper.applyVocalGuidanceCustomization(context, FaceTecCustomizationMapper.cachedCustomization, designCustomization)
            }
            if (designLowLightCustomization != null) {
                FaceTecCustomizationMapper.applyCancelButtonCustomization(FaceTecCustomizationMapper.secondaryCustomization, designLowLightCustomization)
                FaceTecCustomizationMapper.applyFrameCustomization(FaceTecCustomizationMapper.secondaryCustomization, designLowLightCustomization)
                FaceTecCustomizationMapper.applySecurityWatermark(FaceTecCustomizationMapper.secondaryCustomization, designLowLightCustomization)
                FaceTecCustomizationMapper.applyOverlayCustomization(FaceTecCustomizationMapper.secondaryCustomization, designLowLightCustomization)
                FaceTecCustomizationMapper.applyFeedbackCustomization(context, FaceTecCustomizationMapper.secondaryCustomization, designLowLightCustomization)
                FaceTecCustomizationMapper.applyOvalCustomization(FaceTecCustomizationMapper.secondaryCustomization, designLowLightCustomization)
                FaceTecCustomizationMapper.applyGuidanceCustomization(context, FaceTecCustomizationMapper.secondaryCustomization, designLowLightCustomization)
                FaceTecCustomizationMapper.applyResultScreenCustomization(context, FaceTecCustomizationMapper.secondaryCustomization, designLowLightCustomization)
                FaceTecCustomizationMapper.applyVocalGuidanceCustomization(context, FaceTecCustomizationMapper.secondaryCustomization, designLowLightCustomization)
            } else {
                // Without a low-light design, secondaryCustomization becomes the same
                // object as cachedCustomization, and the fresh instance created above is
                // dropped. The default and low-light setters below then receive one shared
                // instance.
                FaceTecCustomizationMapper.secondaryCustomization = FaceTecCustomizationMapper.cachedCustomization
            }
            if (designDynamicDimmingCustomization != null) {
                FaceTecCustomizationMapper.applyCancelButtonCustomization(FaceTecCustomizationMapper.tertiaryCustomization, designDynamicDimmingCustomization)
                FaceTecCustomizationMapper.applyFrameCustomization(FaceTecCustomizationMapper.tertiaryCustomization, designDynamicDimmingCustomization)
                FaceTecCustomizationMapper.applySecurityWatermark(FaceTecCustomizationMapper.tertiaryCustomization, designDynamicDimmingCustomization)
                FaceTecCustomizationMapper.applyOverlayCustomization(FaceTecCustomizationMapper.tertiaryCustomization, designDynamicDimmingCustomization)
                FaceTecCustomizationMapper.applyFeedbackCustomization(context, FaceTecCustomizationMapper.tertiaryCustomization, designDynamicDimmingCustomization)
                FaceTecCustomizationMapper.applyOvalCustomization(FaceTecCustomizationMapper.tertiaryCustomization, designDynamicDimmingCustomization)
                FaceTecCustomizationMapper.applyGuidanceCustomization(context, FaceTecCustomizationMapper.tertiaryCustomization, designDynamicDimmingCustomization)
                FaceTecCustomizationMapper.applyResultScreenCustomization(context, FaceTecCustomizationMapper.tertiaryCustomization, designDynamicDimmingCustomization)
                FaceTecCustomizationMapper.applyVocalGuidanceCustomization(context, FaceTecCustomizationMapper.tertiaryCustomization, designDynamicDimmingCustomization)
            } else {
                // Same aliasing as for low light. With neither optional design, all three
                // fields refer to one object, and each showBrandingImage write below lands
                // on that one object.
                FaceTecCustomizationMapper.tertiaryCustomization = FaceTecCustomizationMapper.cachedCustomization
            }
            // Branding is turned off after every apply call, so no design customization
            // can turn it back on. Moving these lines above the mapping would let a design
            // override them.
            FaceTecCustomizationMapper.cachedCustomization.overlayCustomization.showBrandingImage = false
            FaceTecCustomizationMapper.secondaryCustomization.overlayCustomization.showBrandingImage = false
            FaceTecCustomizationMapper.tertiaryCustomization.overlayCustomization.showBrandingImage = false
            // Each customization is handed over only after its branding flag is set. When
            // aliased, the same object is passed to more than one setter.
            FaceTecSDK.setCustomization(FaceTecCustomizationMapper.cachedCustomization)
            FaceTecSDK.setLowLightCustomization(FaceTecCustomizationMapper.secondaryCustomization)
            FaceTecSDK.setDynamicDimmingCustomization(FaceTecCustomizationMapper.tertiaryCustomization)
            val view2 = presenterBase.view
            // context2 is read again from the current view and may also be null. It is
            // passed unchanged to every getStringResourceId call.
            val context2 = view2?.let { (it as AbstractLivenessActivity<*, *>).getContext() }
            val liveness = (presenterBase.model as CustomizationModel).getLiveness()
            // The map is assigned to StringResourceLookup.cache before it is
            // filled. Later puts land in that same shared map, so the one passed on at 182
            // holds every entry. When liveness is null, the map passed on is empty.
            val dynamicStrings: HashMap<Int, String> = HashMap()
            StringResourceLookup.cache = dynamicStrings
            if (liveness != null) {
                var actions = liveness.getActions()
                // A missing group or missing text still stores the key, with "" as its
                // value. Accessibility texts below work differently: a missing one leaves
                // its key out entirely. In HashMap, a later put to an id that is already
                // present replaces the earlier value.
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_action_continue")] = (if (actions != null) actions.getActionContinue() else null) ?: ""
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_action_im_ready")] = (if (actions != null) actions.getActionImReady() else null) ?: ""
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_action_ok")] = (if (actions != null) actions.getActionOk() else null) ?: ""
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_action_try_again")] = (if (actions != null) actions.getActionTryAgain() else null) ?: ""
                var cameraPermission = liveness.getCameraPermission()
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_camera_permission_enable_camera")] = (if (cameraPermission != null) cameraPermission.getEnableCamera() else null) ?: ""
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_camera_permission_header")] = (if (cameraPermission != null) cameraPermission.getHeader() else null) ?: ""
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_camera_permission_launch_settings")] = (if (cameraPermission != null) cameraPermission.getLaunchSettings() else null) ?: ""
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_camera_permission_message_enroll")] = (if (cameraPermission != null) cameraPermission.getMessageEnroll() else null) ?: ""
                var feedback = liveness.getFeedback()
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_feedback_center_face")] = (if (feedback != null) feedback.getCenterFace() else null) ?: ""
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_feedback_face_not_found")] = (if (feedback != null) feedback.getFaceNotFound() else null) ?: ""
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_feedback_face_not_looking_straight_ahead")] = (if (feedback != null) feedback.getFaceNotLookingStraightAhead() else null) ?: ""
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_feedback_face_not_upright")] = (if (feedback != null) feedback.getFaceNotUpright() else null) ?: ""
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_feedback_hold_steady")] = (if (feedback != null) feedback.getHoldSteady() else null) ?: ""
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_feedback_move_phone_away")] = (if (feedback != null) feedback.getMovePhoneAway() else null) ?: ""
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_feedback_move_phone_closer")] = (if (feedback != null) feedback.getMovePhoneCloser() else null) ?: ""
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_feedback_move_phone_to_eye_level")] = (if (feedback != null) feedback.getMovePhoneToEyeLevel() else null) ?: ""
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_feedback_use_even_lighting")] = (if (feedback != null) feedback.getUseEvenLighting() else null) ?: ""
                var instructions = liveness.getInstructions()
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_instructions_header_ready_1")] = (if (instructions != null) instructions.getHeaderReady1() else null) ?: ""
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_instructions_header_ready_2")] = (if (instructions != null) instructions.getHeaderReady2() else null) ?: ""
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_instructions_message_ready_1")] = (if (instructions != null) instructions.getMessageReady1() else null) ?: ""
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_instructions_message_ready_2")] = (if (instructions != null) instructions.getMessageReady2() else null) ?: ""
                var result = liveness.getResult()
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_result_facescan_upload_message")] = (if (result != null) result.getUploadMessage() else null) ?: ""
                var retry = liveness.getRetry()
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_retry_header")] = (if (retry != null) retry.getHeader() else null) ?: ""
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_retry_ideal_image_label")] = (if (retry != null) retry.getIdealImageLabel() else null) ?: ""
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_retry_instruction_message_1")] = (if (retry != null) retry.getMessages1() else null) ?: ""
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_retry_instruction_message_2")] = (if (retry != null) retry.getMessages2() else null) ?: ""
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_retry_instruction_message_3")] = (if (retry != null) retry.getMessages3() else null) ?: ""
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_retry_subheader_message")] = (if (retry != null) retry.getSubheaderMessage() else null) ?: ""
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_retry_your_image_label")] = (if (retry != null) retry.getYourImageLabel() else null) ?: ""
                var presession = liveness.getPresession()
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_presession_brighten_your_environment")] = (if (presession != null) presession.getBrightenYourEnvironment() else null) ?: ""
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_presession_conditions_too_bright")] = (if (presession != null) presession.getConditionsTooBright() else null) ?: ""
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_presession_eyes_straight_ahead")] = (if (presession != null) presession.getEyesStraightAhead() else null) ?: ""
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_presession_frame_your_face")] = (if (presession != null) presession.getFrameYourFace() else null) ?: ""
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_presession_hold_steady_1")] = (if (presession != null) presession.getHoldSteady1() else null) ?: ""
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_presession_hold_steady_2")] = (if (presession != null) presession.getHoldSteady2() else null) ?: ""
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_presession_hold_steady_3")] = (if (presession != null) presession.getHoldSteady3() else null) ?: ""
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_presession_neutral_expression")] = (if (presession != null) presession.getNeutralExpression() else null) ?: ""
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_presession_position_face_straight_in_oval")] = (if (presession != null) presession.getPositionFaceStraightInOval() else null) ?: ""
                dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_presession_remove_dark_glasses")] = (if (presession != null) presession.getRemoveDarkGlasses() else null) ?: ""
                var accessibility = liveness.getAccessibility()
                // Accessibility entries are added only when both the group and the text
                // are non-null. These are the only keys that can be absent while liveness
                // is present.
                accessibility?.getCancelButton()?.let { dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_accessibility_cancel_button")] = it }
                accessibility?.getFeedbackFaceNotOnCamera()?.let { dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_accessibility_feedback_face_not_on_camera")] = it }
                accessibility?.getFeedbackFacePointingTooFarLeft()?.let { dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_accessibility_feedback_face_pointing_too_far_left")] = it }
                accessibility?.getFeedbackFacePointingTooFarRight()?.let { dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_accessibility_feedback_face_pointing_too_far_right")] = it }
                accessibility?.getFeedbackFaceRotatedTooFarLeft()?.let { dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_accessibility_feedback_face_rotated_too_far_left")] = it }
                accessibility?.getFeedbackFaceRotatedTooFarRight()?.let { dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_accessibility_feedback_face_rotated_too_far_right")] = it }
                accessibility?.getFeedbackFaceTooFarLeft()?.let { dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_accessibility_feedback_face_too_far_left")] = it }
                accessibility?.getFeedbackFaceTooFarRight()?.let { dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_accessibility_feedback_face_too_far_right")] = it }
                accessibility?.getFeedbackFaceTooHigh()?.let { dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_accessibility_feedback_face_too_high")] = it }
                accessibility?.getFeedbackFaceTooLow()?.let { dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_accessibility_feedback_face_too_low")] = it }
                accessibility?.getFeedbackHoldDeviceToEyeLevel()?.let { dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_accessibility_feedback_hold_device_to_eye_level")] = it }
                accessibility?.getFeedbackMovePhoneAway()?.let { dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_accessibility_feedback_move_phone_away")] = it }
                accessibility?.getFeedbackMovePhoneCloser()?.let { dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_accessibility_feedback_move_phone_closer")] = it }
                accessibility?.getTapGuidance()?.let { dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_accessibility_tap_guidance")] = it }
                accessibility?.getTorchButton()?.let { dynamicStrings[StringResourceLookup.INSTANCE.getStringResourceId(context2, "FaceTec_accessibility_torch_button")] = it }
            }
            FaceTecSDK.setDynamicStrings(dynamicStrings)
            val view3 = presenterBase.view
            if (view3 != null) {
                val livenessActivity = view3 as AbstractLivenessActivity<*, *>
                // The presenter is fetched again through the view's own delegate rather
                // than reusing presenterBase.
                val presenter = livenessActivity.presenterDelegate.presenter as LivenessPresenterBase
                val stepViewModel = presenter.getStepViewModel()
                // With startOnReady, a snackbar is shown only while the presenter is still
                // WAITING. In any other state this branch does nothing and the footer is
                // left as it is.
                if (stepViewModel != null && stepViewModel.getStartOnReady()) {
                    if (presenter.state == LivenessPresenterBase.State.WAITING) {
                        livenessActivity.showSnackbar(stepViewModel.getStartOnReadyAction())
                    }
                } else {
                    // The loading-to-buttons swap runs only when the
                    // buttons container is hidden; otherwise only the delayed update at
                    // 198 runs.
                    if (livenessActivity.getBinding().ldFooterButtonsContainer.visibility == View.GONE) {
                        com.facebook.imagepipeline.nativecode.b.o(livenessActivity.getBinding().ldFooterLoadingContainer, "bottom")
                        com.facebook.imagepipeline.nativecode.b.n(livenessActivity.getBinding().ldFooterButtonsContainer, "bottom", 0L)
                    }
                    val mainLooper = Looper.getMainLooper()
                    // The handler is bound to the main looper, so the update runs on the
                    // UI thread whatever thread calls run(). It starts 250 ms after the
                    // footer swap begins.
                    Handler(mainLooper).postDelayed(LivenessViewUpdater(livenessActivity, 1), 250L)
                }
            }
        } else if (FaceTecSDKStatus.DEVICE_NOT_SUPPORTED == status) {
            val presenter = activity.presenterDelegate.presenter as LivenessPresenterBase
            presenter.state = LivenessPresenterBase.State.DEVICE_NOT_SUPPORTED
            val view3 = presenter.view
            if (view3 != null) {
                (view3 as AbstractLivenessActivity<*, *>).showPermissionTemplate(1000L)
            }
            val tracker = presenter.tracker as LivenessTracker
            tracker.trackEvent(tracker.deviceNotSupportedPath)
            // This uses the same 1000 ms as showUnsupportedDevice(1000L) above, keeping
            // both delays on one timing. The activity's binding is used directly, so this
            // line runs even when presenter.view is null.
            com.facebook.imagepipeline.nativecode.b.n(activity.getBinding().ldFooterButtonsContainer, "bottom", 1000L)
        } else {
            // When flag is false, status must be non-null for anything other than
            // DEVICE_NOT_SUPPORTED. A null status throws here, before anything is reported
            // or shown.
            val getStatusFaceTecException = GetStatusFaceTecException(status!!, "AbstractLivenessActivity")
            // The status name goes along as metadata under the "facetec_initialization"
            // key, so reports can be grouped by failure status.
            CrashTracker.notifyWithMetadata("facetec_initialization", status.name, getStatusFaceTecException)
            activity.showBioError(getStatusFaceTecException)
        }
    }
}
