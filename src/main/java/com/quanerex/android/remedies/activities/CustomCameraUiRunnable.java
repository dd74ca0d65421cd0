/*
 * Runnable that drives three UI transitions of the camera activity, chosen by mode. Mode 0
 * prepares the landing step: it optionally empties the step containers, opens the camera, sets the
 * presenter state to LANDING, renders the step, reattaches the camera listener, runs c.g on each
 * container, schedules a delayed task, resets the timing fields and sends a tracking event. Mode 1
 * handles the camera loading spinner container. Every other mode updates the activity's
 * pendingItems while the activity is in camera state. The meaning of the flag depends on the mode.
 */
package com.quanerex.android.remedies.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;


import com.facebook.imagepipeline.bitmaps.c;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedies.databinding.CustomCameraBinding;
import com.quanerex.android.remedies.models.dto.CustomCameraModel;
import com.quanerex.android.remedies.presenters.CustomCameraPresenter;
import com.quanerex.android.remedies.tracking.CustomCameraTracking;
import com.quanerex.android.remedies.wrappers.CustomCameraController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class CustomCameraUiRunnable implements Runnable {
    // 0: show the landing step, 1: toggle the camera loading spinner, otherwise: toggle the pending views
    public final int mode;
    public final CustomCameraActivity activity;
    /**
     * In mode 0 it selects the nonzero values passed for the body and footer containers; in mode 1
     * it chooses between c.g plus building pending views and c.j; otherwise it is the enabled
     * state given to the pending items.
     */
    public final boolean flag;

    /**
     * General constructor: mode is taken as given, so any value other than 0 or 1 runs the
     * pending-items branch.
     */
    public CustomCameraUiRunnable(CustomCameraActivity customCameraActivity, boolean z, int i) {
        this.mode = i;
        this.activity = customCameraActivity;
        this.flag = z;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CustomCameraActivity customCameraActivity = this.activity;
                boolean z = this.flag;
                int i2 = CustomCameraActivity.DEFAULT_FLAG2;
                LandingUtils.checkParameterNotNull(customCameraActivity, "this$0");
                // Runs while stepStartTime and the other timestamps still hold their earlier
                // values; they are overwritten further down in this case.
                customCameraActivity.trackStepTime();
                // When the voice step is enabled, the three step containers are emptied first, so
                // the rendering below starts from empty containers.
                if (((CustomCameraPresenter) customCameraActivity.getPresenter()).isStepVoiceEnabled()) {
                    ((CustomCameraBinding) customCameraActivity.getBinding()).ivFigureContainer.removeAllViews();
                    ((CustomCameraBinding) customCameraActivity.getBinding()).ivBodyContainer.removeAllViews();
                    ((CustomCameraBinding) customCameraActivity.getBinding()).ivStepViewContainer.removeAllViews();
                }
                customCameraActivity.openCamera();
                customCameraActivity.applyAssetHeights();
                ((CustomCameraPresenter) customCameraActivity.getPresenter()).setState(CustomCameraPresenter.State.LANDING);
                customCameraActivity.renderStep(0L);
                customCameraActivity.setClickListeners();
                // cameraWrapper may be null, in which case listener registration is skipped.
                // Clearing all listeners before adding the controller keeps it registered only
                // once, even when this step runs again.
                CustomCameraController customCameraController = customCameraActivity.cameraWrapper;
                if (customCameraController != null) {
                    customCameraController.getCameraView().clearCameraListeners();
                    customCameraController.getCameraView().addCameraListener(customCameraController);
                }
                ImageButton imageButton = ((CustomCameraBinding) customCameraActivity.getBinding()).ivBackButton;
                LandingUtils.checkNotNullValue(imageButton, "binding.ivBackButton");
                c.g(imageButton, "center", 0);
                RelativeLayout relativeLayout = ((CustomCameraBinding) customCameraActivity.getBinding()).ivStepViewContainer;
                LandingUtils.checkNotNullValue(relativeLayout, "binding.ivStepViewContainer");
                c.g(relativeLayout, "center", 0);
                RelativeLayout relativeLayout2 = ((CustomCameraBinding) customCameraActivity.getBinding()).ivFigureContainer;
                LandingUtils.checkNotNullValue(relativeLayout2, "binding.ivFigureContainer");
                c.g(relativeLayout2, "center", 0);
                RelativeLayout relativeLayout3 = ((CustomCameraBinding) customCameraActivity.getBinding()).ivHeaderFigureContainer;
                LandingUtils.checkNotNullValue(relativeLayout3, "binding.ivHeaderFigureContainer");
                c.g(relativeLayout3, "top", 0);
                RelativeLayout relativeLayout4 = ((CustomCameraBinding) customCameraActivity.getBinding()).ivBodyContainer;
                LandingUtils.checkNotNullValue(relativeLayout4, "binding.ivBodyContainer");
                // Example: with flag true the body container gets 600 and the footer figure and
                // footer button containers get 300; with flag false all seven c.g calls pass 0.
                c.g(relativeLayout4, "center", z ? 600 : 0);
                RelativeLayout relativeLayout5 = ((CustomCameraBinding) customCameraActivity.getBinding()).ivFooterFigureContainer;
                LandingUtils.checkNotNullValue(relativeLayout5, "binding.ivFooterFigureContainer");
                c.g(relativeLayout5, "bottom", z ? 300 : 0);
                LinearLayout linearLayout = ((CustomCameraBinding) customCameraActivity.getBinding()).ivFooterButtonsContainer;
                LandingUtils.checkNotNullValue(linearLayout, "binding.ivFooterButtonsContainer");
                c.g(linearLayout, "bottom", z ? 300 : 0);
                customCameraActivity.scheduleDelayedTask();
                // All three timestamps restart at the moment the landing step is set up.
                customCameraActivity.stepStartTime = System.currentTimeMillis();
                customCameraActivity.launchTime = System.currentTimeMillis();
                customCameraActivity.lastResumeTime = System.currentTimeMillis();
                CustomCameraTracking customCameraTracking = (CustomCameraTracking) ((CustomCameraPresenter) customCameraActivity.getPresenter()).getTracker();
                HashMap trackInfo = ((CustomCameraModel) ((CustomCameraPresenter) customCameraActivity.getPresenter()).getModel()).getTrackInfo();
                // With the voice step enabled, the errorPath event is sent instead of landingPath;
                // both carry the model's trackInfo map.
                if (((CustomCameraPresenter) customCameraActivity.getPresenter()).isStepVoiceEnabled()) {
                    customCameraTracking.sendPathEvent(customCameraTracking.errorPath, trackInfo);
                    return;
                } else {
                    customCameraTracking.sendPathEvent(customCameraTracking.landingPath, trackInfo);
                    return;
                }
            case 1:
                boolean z2 = this.flag;
                CustomCameraActivity customCameraActivity2 = this.activity;
                int i3 = CustomCameraActivity.DEFAULT_FLAG2;
                LandingUtils.checkParameterNotNull(customCameraActivity2, "this$0");
                RelativeLayout relativeLayout6 = ((CustomCameraBinding) customCameraActivity2.getBinding()).ivCameraLoadingSpinnerContainer;
                LandingUtils.checkNotNullValue(relativeLayout6, "binding.ivCameraLoadingSpinnerContainer");
                // A true flag passes the spinner container to c.g and then builds the pending
                // views; false passes it to c.j with the same side and a zero value.
                if (z2) {
                    int i4 = 0;
                    c.g(relativeLayout6, "center", i4);
                    customCameraActivity2.buildAndAddPendingViews();
                } else {
                    c.j(relativeLayout6, "center", 0);
                }
                return;
            default:
                CustomCameraActivity customCameraActivity3 = this.activity;
                boolean z3 = this.flag;
                int i5 = CustomCameraActivity.DEFAULT_FLAG2;
                LandingUtils.checkParameterNotNull(customCameraActivity3, "this$0");
                // Outside the camera state the pending items are left untouched.
                if (customCameraActivity3.isCameraState()) {
                    Iterator it = customCameraActivity3.pendingItems.iterator();
                    while (it.hasNext()) {
                        View view = (View) it.next();
                        if (view instanceof AndesButton) {
                            // Example: flag true makes each AndesButton LOUD and clickable, and
                            // flag false makes it QUIET and not clickable; other views are only
                            // enabled or disabled.
                            AndesButtonHierarchy andesButtonHierarchy = z3 ? AndesButtonHierarchy.LOUD : AndesButtonHierarchy.QUIET;
                            AndesButton andesButton = (AndesButton) view;
                            andesButton.setHierarchy(andesButtonHierarchy);
                            andesButton.setClickable(z3);
                        } else {
                            view.setEnabled(z3);
                        }
                        // Visibility is set to VISIBLE only when enabling; a false flag leaves
                        // each item's current visibility as it is. c.g runs for every item either
                        // way.
                        if (z3) {
                            int i6 = 0;
                            view.setVisibility(i6);
                        }
                        c.g(view, "bottom", 0);
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Fixed to mode 1, so this constructor always targets the loading spinner branch.
     */
    public CustomCameraUiRunnable(boolean z, CustomCameraActivity customCameraActivity) {
        this.mode = 1;
        this.flag = z;
        this.activity = customCameraActivity;
    }
}
