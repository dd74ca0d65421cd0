/*
 * Carries out the camera screen's step actions, one per task id, against a CustomCameraActivity,
 * its view binding and its CustomCameraPresenter. Each id drives one part of the flow: the
 * permission, camera, confirmation and uploading steps, clearing containers, error feedback, and
 * the scan overlay and scan animation views. Several ids start another task: 9 posts 12 on the
 * main looper after a delay, while 11, 18 and 19 pass 21, 4 and 24 to runOnUiThread. The tasks
 * share state held on the activity (launchTime, stepStartTime, uploadJob, scanOverlay,
 * scanAnimationView) and on the presenter (hasPendingResult, params, state), so the order tasks
 * run in shapes what each one sees.
 */
package com.quanerex.android.remedies.activities;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.snackbar.SnackbarView;
import com.quanerex.android.andesui.snackbar.duration.AndesSnackbarDuration;
import com.quanerex.android.andesui.snackbar.type.AndesSnackbarType;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedies.components.ui.OverlayWithFigureView;
import com.quanerex.android.remedies.databinding.CustomCameraBinding;
import com.quanerex.android.remedies.models.dto.CustomCameraModel;
import com.quanerex.android.remedies.models.dto.customcamera.objectdetection.ObjectDetectionConfigurationModel;
import com.quanerex.android.remedies.models.dto.customcamera.objectdetection.ObjectDetectionModel;
import com.quanerex.android.remedies.presenters.CustomCameraPresenter;
import com.quanerex.android.remedies.presenters.LandingVideoCompletionListener;
import com.quanerex.android.remedies.services.UploadService;
import com.quanerex.android.remedies.tracking.CustomCameraTracking;
import com.quanerex.android.remedies.utils.IVUtils;
import com.quanerex.android.remedies.views.CustomCameraView;
import com.quanerex.android.remedies.wrappers.CustomCameraController;

import java.util.HashMap;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

// Runs one of the camera screen actions, selected by its task id.
public final class CustomCameraActionTask implements Runnable {
    /**
     * Chooses the branch in run(); ids 0 to 23 each have a case, and any other id, such as the 24
     * posted by task 19, falls to the default branch.
     */
    public final int taskId;
    /**
     * The activity every branch reads and changes; task 20 also reaches it through the presenter's
     * view cast back to CustomCameraActivity.
     */
    public final CustomCameraActivity activity;

    public CustomCameraActionTask(CustomCameraActivity customCameraActivity, int i) {
        this.taskId = i;
        this.activity = customCameraActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both values are read into locals once, so each branch works on this task's id and
        // activity only.
        int i = this.taskId;
        CustomCameraActivity customCameraActivity = this.activity;
        switch (i) {
            // Passes the confirmation image with "center" and no delay, then starts the upload at
            // once.
            case 0:
                int i2 = CustomCameraActivity.DEFAULT_FLAG2;
                SimpleDraweeView ivConfirmationImage = ((CustomCameraBinding)
                    customCameraActivity.getBinding()).ivConfirmationImage;
                com.facebook.imagepipeline.bitmaps.c.j(ivConfirmationImage, "center", 0L);
                customCameraActivity.startUpload(0L);
                return;
            case 1:
                int i3 = CustomCameraActivity.DEFAULT_FLAG2;
                // The initial voice guidance audio plays only while accessibility is off; with it
                // on, no sound starts and no completion listener is attached.
                if (!IVUtils.INSTANCE.isAccessibilityEnable(customCameraActivity.getApplicationContext())) {
                    CustomCameraPresenter customCameraPresenter2 = (CustomCameraPresenter)
                        customCameraActivity.getPresenter();
                    customCameraPresenter2.playSound(
                        ((CustomCameraModel) customCameraPresenter2.getModel()).getCameraConfiguration().getInitialVoiceGuidanceAudio(), true, false);
                    CustomCameraPresenter customCameraPresenter3 = (CustomCameraPresenter)
                        customCameraActivity.getPresenter();
                    // The completion listener can only go on a player the presenter has actually
                    // created, so a null player skips it and the step carries on without it.
                    MediaPlayer mediaPlayer = customCameraPresenter3.mediaPlayer;
                    if (mediaPlayer != null) {
                        mediaPlayer.setOnCompletionListener(new LandingVideoCompletionListener(customCameraPresenter3));
                    }
                }
                RelativeLayout cameraViewContainer = ((CustomCameraBinding)
                    customCameraActivity.getBinding()).ivCameraViewContainer;
                com.facebook.imagepipeline.bitmaps.c.g(cameraViewContainer, "center", 0L);
                // The camera view animates in when voice guidance is off or the camera permission
                // is already held; only the case of guidance on with no permission asks for
                // permission instead.
                if (!((CustomCameraModel) ((CustomCameraPresenter) customCameraActivity.getPresenter()).getModel()).getCameraConfiguration().isVoiceGuidanceEnable() || customCameraActivity.hasCameraPermission()) {
                    customCameraActivity.animateCameraView(true);
                    return;
                } else {
                    customCameraActivity.requestCameraPermission();
                    return;
                }
            // Closes the camera before the error shows, so the retry action, a SwitchClickListener
            // built with id 2, starts from a closed camera.
            case 2:
                int i4 = CustomCameraActivity.DEFAULT_FLAG2;
                CustomCameraController customCameraController = customCameraActivity.cameraWrapper;
                if (customCameraController != null) {
                    customCameraController.closeCamera();
                }
                SwitchClickListener snackbarActionCallback = new SwitchClickListener(customCameraActivity, 2);
                // The message comes from the iv_secondary_error_message string resource and is
                // shown alongside the retry callback.
                String errorMessage = customCameraActivity.getResources().getString(R.string.iv_secondary_error_message);
                customCameraActivity.showErrorWithRetry(errorMessage, snackbarActionCallback);
                return;
            // Stops the loading state first, then runs the camera view animation with false.
            case 3:
                int i5 = CustomCameraActivity.DEFAULT_FLAG2;
                customCameraActivity.setLoading(false);
                customCameraActivity.animateCameraView(false);
                return;
            // Moves to the uploading step: it logs the time of the step being left, sets the
            // UPLOADING state, renders the step, reports how long the challenge took, then starts
            // the upload job.
            case 4:
                int i6 = CustomCameraActivity.DEFAULT_FLAG2;
                customCameraActivity.trackStepTime();
                CustomCameraPresenter customCameraPresenter4 = (CustomCameraPresenter)
                    customCameraActivity.getPresenter();
                // The state changes before renderStep so the step drawn is the uploading one.
                customCameraPresenter4.setState(CustomCameraPresenter.State.UPLOADING);
                RelativeLayout stepViewContainer2 = ((CustomCameraBinding)
                    customCameraActivity.getBinding()).ivStepViewContainer;
                com.facebook.imagepipeline.bitmaps.c.g(stepViewContainer2, "center", 0L);
                RelativeLayout footerFigureContainer = ((CustomCameraBinding)
                    customCameraActivity.getBinding()).ivFooterFigureContainer;
                com.facebook.imagepipeline.bitmaps.c.g(footerFigureContainer, "bottom", 0L);
                LinearLayout footerButtonsContainer3 = ((CustomCameraBinding)
                    customCameraActivity.getBinding()).ivFooterButtonsContainer;
                com.facebook.imagepipeline.bitmaps.c.g(footerButtonsContainer3, "bottom", 0L);
                customCameraActivity.renderStep(0L);
                // Time since launchTime, which task 20 resets; for example, launchTime 1000 and a
                // current time of 4500 give a challenge_time of 3500 ms.
                long jCurrentTimeMillis = System.currentTimeMillis() - customCameraActivity.launchTime;
                CustomCameraTracking customCameraTracking = (CustomCameraTracking) ((CustomCameraPresenter)
                    customCameraActivity.getPresenter()).getTracker();
                String challengeType = ((CustomCameraModel) ((CustomCameraPresenter)
                    customCameraActivity.getPresenter()).getModel()).getCameraConfiguration().getChallengeType();
                // The challenge type goes through LandingUtils.checkNotNull before it is put in
                // the tracking map next to challenge_time.
                LandingUtils.checkNotNull(challengeType);
                HashMap map = new HashMap();
                map.put("challenge_time", Long.valueOf(jCurrentTimeMillis));
                map.put("challenge_type", challengeType);
                customCameraTracking.sendEvent(customCameraTracking.challengeTimePath, map);
                ((CustomCameraPresenter) customCameraActivity.getPresenter()).params
                    .put("image_source", "upload_back_camera_mobile");
                // The intent targets UploadService; launchUpload receives it together with the new
                // coroutine scope.
                Intent intent = new Intent(customCameraActivity, UploadService.class);
                CustomCameraPresenter customCameraPresenter5 = (CustomCameraPresenter)
                    customCameraActivity.getPresenter();
                // The same presenter params map that received image_source just above;
                // is_fallback_mode is added to it before the upload launches.
                Map paramsVisibleAlways = customCameraPresenter5.params;
                // Fallback mode: a pending result, or automatic detection is allowed but not used and the detector is running.
                boolean z;
                if (customCameraPresenter5.hasPendingResult) {
                    z = true;
                } else {
                    ObjectDetectionModel objectDetection;
                    ObjectDetectionConfigurationModel configuration;
                    ObjectDetectionModel objectDetection2;
                    ObjectDetectionConfigurationModel configuration2;
                    CustomCameraView cameraView;
                    CustomCameraController controller;
                    CustomCameraView cameraView2;
                    CustomCameraController controller2;
                    CustomCameraView cameraView3;
                    CustomCameraController controller3;
                    // Any null along the chain (object detection, its configuration, the view or
                    // its cameraWrapper) makes the flag false. All of these must hold: detection
                    // allowed, automatic capture off, the controller detecting, its model not
                    // ready and detection not paused.
                    z = (objectDetection = ((CustomCameraModel) customCameraPresenter5.getModel()).getObjectDetection()) != null
                        && (configuration = objectDetection.getConfiguration()) != null
                        && configuration.getDetectionIsAllowed()
                        && (objectDetection2 = ((CustomCameraModel) customCameraPresenter5.getModel()).getObjectDetection()) != null
                        && (configuration2 = objectDetection2.getConfiguration()) != null
                        && !configuration2.getAutomaticCaptureEnable()
                        && (cameraView = (CustomCameraView) customCameraPresenter5.getView()) != null
                        && (controller = ((CustomCameraActivity) cameraView).cameraWrapper) != null
                        && controller.isDetecting()
                        && (cameraView2 = (CustomCameraView) customCameraPresenter5.getView()) != null
                        && (controller2 = ((CustomCameraActivity) cameraView2).cameraWrapper) != null
                        && !controller2.isModelReady()
                        && (cameraView3 = (CustomCameraView) customCameraPresenter5.getView()) != null
                        && (controller3 = ((CustomCameraActivity) cameraView3).cameraWrapper) != null
                        && !controller3.detectionPaused;
                }
                // Stored as the text "true" or "false", not as a boolean.
                paramsVisibleAlways.put("is_fallback_mode", String.valueOf(z));
                // The new scope is built on the IO dispatcher before the old uploadJob is looked
                // at, and then replaces it as the activity's uploadJob.
                CoroutineScope uploadScope = com.facebook.appevents.codeless.l.a(Dispatchers.getIO());
                kotlinx.coroutines.CoroutineScope previousScope = customCameraActivity.uploadJob;
                // Cancel the previous upload before launching a new one.
                if (previousScope != null) {
                    com.facebook.appevents.codeless.l.g(previousScope);
                }
                // Kept on the activity so that the next time this branch runs, it can pass this
                // scope to the cleanup step above.
                customCameraActivity.uploadJob = (kotlinx.coroutines.CoroutineScope) uploadScope;
                customCameraActivity.launchUpload(uploadScope, intent);
                // Like tasks 6 and 10, this resets stepStartTime once the step is set up, so the
                // next trackStepTime call measures time spent in the uploading step.
                customCameraActivity.scheduleDelayedTask();
                customCameraActivity.stepStartTime = System.currentTimeMillis();
                CustomCameraTracking customCameraTracking2 = (CustomCameraTracking) ((CustomCameraPresenter)
                    customCameraActivity.getPresenter()).getTracker();
                HashMap<?, ?> trackInfo = ((CustomCameraModel)
                    ((CustomCameraPresenter) customCameraActivity.getPresenter()).getModel()).getTrackInfo();
                // Sent on the uploading path with the model's track info; the challenge-time event
                // above uses a separate path.
                customCameraTracking2.sendPathEvent(customCameraTracking2.uploadingPath, trackInfo);
                return;
            case 5:
                int i7 = CustomCameraActivity.DEFAULT_FLAG2;
                ((CustomCameraPresenter) customCameraActivity.getPresenter()).handleAction("polling", false, null);
                return;
            // Shows the permission step: logs the previous step's time, sets the PERMISSION state,
            // applies asset heights, renders the step and wires click listeners before the
            // containers are handled.
            case 6:
                int i8 = CustomCameraActivity.DEFAULT_FLAG2;
                customCameraActivity.trackStepTime();
                ((CustomCameraPresenter) customCameraActivity.getPresenter()).setState(CustomCameraPresenter.State.PERMISSION);
                // Heights are applied before renderStep so the step is drawn with them.
                customCameraActivity.applyAssetHeights();
                customCameraActivity.renderStep(0L);
                customCameraActivity.setClickListeners();
                RelativeLayout stepViewContainer3 = ((CustomCameraBinding)
                    customCameraActivity.getBinding()).ivStepViewContainer;
                com.facebook.imagepipeline.bitmaps.c.g(stepViewContainer3, "center", 0L);
                RelativeLayout ivFigureContainer = ((CustomCameraBinding)
                    customCameraActivity.getBinding()).ivFigureContainer;
                com.facebook.imagepipeline.bitmaps.c.g(ivFigureContainer, "center", 0L);
                RelativeLayout ivBodyContainer = ((CustomCameraBinding)
                    customCameraActivity.getBinding()).ivBodyContainer;
                com.facebook.imagepipeline.bitmaps.c.g(ivBodyContainer, "center", 0L);
                LinearLayout footerButtonsContainer4 = ((CustomCameraBinding)
                    customCameraActivity.getBinding()).ivFooterButtonsContainer;
                // The footer buttons get a 300 ms delay, while the step, figure and body
                // containers above get 0.
                com.facebook.imagepipeline.bitmaps.c.g(footerButtonsContainer4, "bottom", 300L);
                customCameraActivity.scheduleDelayedTask();
                customCameraActivity.stepStartTime = System.currentTimeMillis();
                CustomCameraTracking customCameraTracking3 = (CustomCameraTracking) ((CustomCameraPresenter)
                    customCameraActivity.getPresenter()).getTracker();
                HashMap<?, ?> trackInfo2 = ((CustomCameraModel)
                    ((CustomCameraPresenter) customCameraActivity.getPresenter()).getModel()).getTrackInfo();
                // Reported on the permission path with the model's track info.
                customCameraTracking3.sendPathEvent(customCameraTracking3.permissionPath, trackInfo2);
                return;
            // Empties the five content containers and removes the scan overlay before the figure
            // view is released, then starts the upload after 500 ms.
            case 7:
                int i9 = CustomCameraActivity.DEFAULT_FLAG2;
                ((CustomCameraBinding) customCameraActivity.getBinding()).ivStepViewContainer.removeAllViews();
                ((CustomCameraBinding) customCameraActivity.getBinding()).ivFigureContainer.removeAllViews();
                ((CustomCameraBinding) customCameraActivity.getBinding()).ivHeaderFigureContainer.removeAllViews();
                ((CustomCameraBinding) customCameraActivity.getBinding()).ivBodyContainer.removeAllViews();
                ((CustomCameraBinding) customCameraActivity.getBinding()).ivFooterFigureContainer.removeAllViews();
                customCameraActivity.removeScanOverlay();
                // The shared static figure view is marked destroyed and its reference set to null,
                // so a later run of this task finds null and skips this block.
                OverlayWithFigureView overlayWithFigureView = retrofit2.a.figureView;
                if (overlayWithFigureView != null) {
                    overlayWithFigureView.setDestroyed(true);
                    retrofit2.a.figureView = null;
                }
                customCameraActivity.startUpload(500L);
                return;
            case 8:
                int i10 = CustomCameraActivity.DEFAULT_FLAG2;
                ((CustomCameraBinding) customCameraActivity.getBinding()).ivFooterButtonsContainer.setVisibility(View.GONE);
                return;
            // Leaves the current step, then starts the upload once the exit delay has passed.
            case 9:
                int i11 = CustomCameraActivity.DEFAULT_FLAG2;
                CustomCameraPresenter.State state = ((CustomCameraPresenter) customCameraActivity.getPresenter()).getState();
                long delay;
                // In LOADING or CAMERA the camera animates out with a 600 ms delay; any other
                // state just removes the scan overlay and uses 800 ms.
                if (state != CustomCameraPresenter.State.LOADING && state != CustomCameraPresenter.State.CAMERA) {
                    customCameraActivity.removeScanOverlay();
                    delay = 800L;
                } else {
                    customCameraActivity.animateCameraOut();
                    delay = 600L;
                }
                RelativeLayout stepViewContainer = ((CustomCameraBinding)
                    customCameraActivity.getBinding()).ivStepViewContainer;
                // Containers use half the delay: 600 gives 300 and 800 gives 400.
                long halfDelay = delay / 2;
                com.facebook.imagepipeline.bitmaps.c.j(stepViewContainer, "center", halfDelay);
                RelativeLayout headerFigureContainer = ((CustomCameraBinding)
                    customCameraActivity.getBinding()).ivHeaderFigureContainer;
                com.facebook.imagepipeline.bitmaps.c.j(headerFigureContainer, "top", halfDelay);
                RelativeLayout bodyContainer = ((CustomCameraBinding)
                    customCameraActivity.getBinding()).ivBodyContainer;
                com.facebook.imagepipeline.bitmaps.c.j(bodyContainer, "center", halfDelay);
                // While a result is pending the figure container is left alone; every other
                // container here is always passed.
                if (!((CustomCameraPresenter) customCameraActivity.getPresenter()).hasPendingResult) {
                    RelativeLayout figureContainer = ((CustomCameraBinding)
                        customCameraActivity.getBinding()).ivFigureContainer;
                    com.facebook.imagepipeline.bitmaps.c.j(figureContainer, "center", halfDelay);
                }
                RelativeLayout footerFigureContainer2 = ((CustomCameraBinding)
                    customCameraActivity.getBinding()).ivFooterFigureContainer;
                com.facebook.imagepipeline.bitmaps.c.j(footerFigureContainer2, "bottom", halfDelay);
                LinearLayout footerButtonsContainer = ((CustomCameraBinding)
                    customCameraActivity.getBinding()).ivFooterButtonsContainer;
                com.facebook.imagepipeline.bitmaps.c.j(footerButtonsContainer, "bottom", halfDelay);
                Looper mainLooper = Looper.getMainLooper();
                // Task 12 runs on the main thread after the full delay, so the upload starts only
                // once the containers have had their half-delay.
                new Handler(mainLooper).postDelayed(new CustomCameraActionTask(customCameraActivity, 12), delay);
                return;
            // Shows the confirmation step in the same order as the other step tasks: log step
            // time, set CONFIRMATION, remove the scan overlay, render, wire listeners, then handle
            // the header and footer containers.
            case 10:
                int i12 = CustomCameraActivity.DEFAULT_FLAG2;
                customCameraActivity.trackStepTime();
                ((CustomCameraPresenter) customCameraActivity.getPresenter()).setState(CustomCameraPresenter.State.CONFIRMATION);
                customCameraActivity.removeScanOverlay();
                customCameraActivity.renderStep(0L);
                customCameraActivity.setClickListeners();
                RelativeLayout headerFigureContainer2 = ((CustomCameraBinding)
                    customCameraActivity.getBinding()).ivHeaderFigureContainer;
                com.facebook.imagepipeline.bitmaps.c.g(headerFigureContainer2, "top", 0L);
                RelativeLayout footerContainer = ((CustomCameraBinding)
                    customCameraActivity.getBinding()).ivFooterContainer;
                com.facebook.imagepipeline.bitmaps.c.g(footerContainer, "bottom", 0L);
                customCameraActivity.scheduleDelayedTask();
                customCameraActivity.stepStartTime = System.currentTimeMillis();
                CustomCameraTracking customCameraTracking4 = (CustomCameraTracking) ((CustomCameraPresenter)
                    customCameraActivity.getPresenter()).getTracker();
                HashMap<?, ?> trackInfo3 = ((CustomCameraModel)
                    ((CustomCameraPresenter) customCameraActivity.getPresenter()).getModel()).getTrackInfo();
                // Reported on the preview path even though the state set above is CONFIRMATION.
                customCameraTracking4.sendPathEvent(customCameraTracking4.previewPath, trackInfo3);
                return;
            case 11:
                int i13 = CustomCameraActivity.DEFAULT_FLAG2;
                // Task 21 is sent to the UI thread, so this task can be posted from any thread.
                customCameraActivity.runOnUiThread(new CustomCameraActionTask(customCameraActivity, 21));
                return;
            case 12:
                int i14 = CustomCameraActivity.DEFAULT_FLAG2;
                // Starts the upload with no delay; task 9 posts this one after its exit delay.
                customCameraActivity.startUpload(0L);
                return;
            // Click listeners are set again before the error shows, so the screen can still be
            // used after the snackbar.
            case 13:
                int i15 = CustomCameraActivity.DEFAULT_FLAG2;
                customCameraActivity.setClickListeners();
                String string = customCameraActivity.getResources().getString(R.string.iv_profile_picture_unexpected_error);
                Context applicationContext2 = customCameraActivity.getApplicationContext();
                RelativeLayout relativeLayout4 = ((CustomCameraBinding)
                    customCameraActivity.getBinding()).ivCustomCameraActivityRoot;
                AndesSnackbarType andesSnackbarType = AndesSnackbarType.ERROR;
                AndesSnackbarDuration andesSnackbarDuration = AndesSnackbarDuration.NORMAL;
                // Built with the application context and attached to the activity's root layout,
                // using the ERROR type and NORMAL duration.
                new SnackbarView(applicationContext2, relativeLayout4, andesSnackbarType, string, andesSnackbarDuration).show();
                return;
            case 14:
                int i16 = CustomCameraActivity.DEFAULT_FLAG2;
                RelativeLayout scanOverlay = customCameraActivity.scanOverlay;
                if (scanOverlay != null) {
                    // Runs only when a scan overlay exists, passing "bottom" and two 300 ms
                    // values.
                    com.facebook.imagepipeline.bitmaps.c.k(scanOverlay, "bottom", 300L, 300L);
                }
                return;
            case 15:
                int i17 = CustomCameraActivity.DEFAULT_FLAG2;
                // Same call that tasks 7, 9 and 10 make as part of their larger sequences.
                customCameraActivity.removeScanOverlay();
                return;
            case 16:
                int i18 = CustomCameraActivity.DEFAULT_FLAG2;
                // Turns polling off only while the activity is in LOADING; in any other state this
                // task does nothing.
                if (customCameraActivity.getState() == CustomCameraPresenter.State.LOADING) {
                    customCameraActivity.setPollingEnabled(false);
                    return;
                }
                return;
            case 17:
                int i19 = CustomCameraActivity.DEFAULT_FLAG2;
                // Delegates the flash fade to the activity.
                customCameraActivity.fadeFlashView();
                return;
            case 18:
                int i20 = CustomCameraActivity.DEFAULT_FLAG2;
                // Sends the uploading step (task 4) to the UI thread.
                customCameraActivity.runOnUiThread(new CustomCameraActionTask(customCameraActivity, 4));
                return;
            case 19:
                int i21 = CustomCameraActivity.DEFAULT_FLAG2;
                // Task 24 has no case of its own and so runs the default loading step. Polling is
                // turned on right away on the calling thread, before the posted task runs.
                customCameraActivity.runOnUiThread(new CustomCameraActionTask(customCameraActivity, 24));
                customCameraActivity.setPollingEnabled(true);
                return;
            // Resets the screen after a pending result is discarded: clears the scan overlay and
            // footer figure, resets the pending flag, then either uploads or shows the camera
            // again.
            case 20:
                int i22 = CustomCameraActivity.DEFAULT_FLAG2;
                // When an overlay exists, step voice decides between removing it directly and
                // animating the camera out.
                if (customCameraActivity.hasScanOverlay()) {
                    if (((CustomCameraPresenter) customCameraActivity.getPresenter()).isStepVoiceEnabled()) {
                        customCameraActivity.removeScanOverlay();
                    } else {
                        customCameraActivity.animateCameraOut();
                    }
                }
                ((CustomCameraBinding) customCameraActivity.getBinding()).ivFooterFigureContainer.removeAllViews();
                SimpleDraweeView confirmationImage = ((CustomCameraBinding)
                    customCameraActivity.getBinding()).ivConfirmationImage;
                com.facebook.imagepipeline.bitmaps.c.j(confirmationImage, "center", 0L);
                CustomCameraPresenter customCameraPresenter6 = (CustomCameraPresenter)
                    customCameraActivity.getPresenter();
                // Cleared before the step check, so tasks that run later, such as 4 and 9, see no
                // pending result.
                customCameraPresenter6.hasPendingResult = false;
                // A current step with no assets goes straight to an upload after 300 ms; otherwise
                // the camera view animation runs with false. If the presenter has no view, neither
                // happens.
                if (customCameraPresenter6.getCurrentStep().getAssets().isEmpty()) {
                    CustomCameraView cameraView = (CustomCameraView) customCameraPresenter6.getView();
                    if (cameraView != null) {
                        ((CustomCameraActivity) cameraView).startUpload(300L);
                    }
                } else {
                    CustomCameraView cameraView = (CustomCameraView) customCameraPresenter6.getView();
                    if (cameraView != null) {
                        ((CustomCameraActivity) cameraView).animateCameraView(false);
                    }
                }
                // Restarts the clock that task 4 reads when it computes challenge_time.
                customCameraActivity.launchTime = System.currentTimeMillis();
                return;
            // Empties only the containers whose alpha is exactly 0, so containers still visible
            // keep their children.
            case 21:
                int i23 = CustomCameraActivity.DEFAULT_FLAG2;
                if (((CustomCameraBinding) customCameraActivity.getBinding()).ivStepViewContainer.getAlpha() == 0.0f) {
                    ((CustomCameraBinding) customCameraActivity.getBinding()).ivStepViewContainer.removeAllViews();
                }
                if (((CustomCameraBinding) customCameraActivity.getBinding()).ivFigureContainer.getAlpha() == 0.0f) {
                    ((CustomCameraBinding) customCameraActivity.getBinding()).ivFigureContainer.removeAllViews();
                }
                if (((CustomCameraBinding) customCameraActivity.getBinding()).ivHeaderFigureContainer.getAlpha() == 0.0f) {
                    ((CustomCameraBinding) customCameraActivity.getBinding()).ivHeaderFigureContainer.removeAllViews();
                }
                if (((CustomCameraBinding) customCameraActivity.getBinding()).ivBodyContainer.getAlpha() == 0.0f) {
                    ((CustomCameraBinding) customCameraActivity.getBinding()).ivBodyContainer.removeAllViews();
                }
                if (((CustomCameraBinding) customCameraActivity.getBinding()).ivFooterFigureContainer.getAlpha() == 0.0f) {
                    ((CustomCameraBinding) customCameraActivity.getBinding()).ivFooterFigureContainer.removeAllViews();
                }
                // The overlay reference is cleared only when the overlay is present and fully
                // transparent; a visible overlay keeps both its children and its reference.
                if (customCameraActivity.hasScanOverlay()) {
                    RelativeLayout viewGroup = customCameraActivity.scanOverlay;
                    Float fValueOf = viewGroup != null ? Float.valueOf(viewGroup.getAlpha()) : null;
                    if (fValueOf != null && fValueOf.floatValue() == 0.0f) {
                        RelativeLayout viewGroup2 = customCameraActivity.scanOverlay;
                        if (viewGroup2 != null) {
                            viewGroup2.removeAllViews();
                        }
                        customCameraActivity.scanOverlay = null;
                    }
                }
                ((CustomCameraBinding) customCameraActivity.getBinding()).ivCustomCameraActivityRoot.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                return;
            case 22:
                int i24 = CustomCameraActivity.DEFAULT_FLAG2;
                // Passes the scan animation view with "center" and no delay, and only when it
                // exists.
                RelativeLayout relativeLayout = customCameraActivity.scanAnimationView;
                if (relativeLayout != null) {
                    com.facebook.imagepipeline.bitmaps.c.j(relativeLayout, "center", 0L);
                    return;
                }
                return;
            // Fully removes the scan animation view: empties it, detaches it from its parent if it
            // has one, then drops the activity's reference.
            case 23:
                int i25 = CustomCameraActivity.DEFAULT_FLAG2;
                RelativeLayout relativeLayout2 = customCameraActivity.scanAnimationView;
                if (relativeLayout2 != null) {
                    relativeLayout2.removeAllViews();
                }
                RelativeLayout relativeLayout3 = customCameraActivity.scanAnimationView;
                ViewGroup viewGroup3 = (ViewGroup) (relativeLayout3 != null ? relativeLayout3.getParent() : null);
                if (viewGroup3 != null) {
                    viewGroup3.removeView(customCameraActivity.scanAnimationView);
                }
                // Set to null even when there was no view or parent, so later tasks 22 and 23 find
                // nothing to act on.
                customCameraActivity.scanAnimationView = null;
                return;
            // Reached by any id outside 0 to 23, including the 24 posted by task 19.
            default:
                int i26 = CustomCameraActivity.DEFAULT_FLAG2;
                customCameraActivity.showLoadingStep();
                return;
        }
    }
}
