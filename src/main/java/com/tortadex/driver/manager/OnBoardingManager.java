/*
 * Shows an onboarding dialog at most once per onboarding id, using a Runnable posted on the
 * container view and the set of shown ids in DriverSharedPreferences. showOnBoardingDialog stores
 * the DTO and posts a new runnable; the runnable tracks the page, records the id as shown, shows
 * OnboardingDialog and marks the manager as showing. stopOnBoardingRunnable and
 * restartOnBoardingRunnable cancel and re-post that runnable, and onBoardingDialogWasClosed tracks
 * an event and clears the stored DTO.
 */
package com.tortadex.driver.manager;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.tortadex.driver.modal.OnboardingDialog;
import com.tortadex.driver.model.step.OnboardingDTO;
import com.tortadex.driver.tracking.FlowTracker;
import com.tortadex.driver.util.DriverSharedPreferences;

import java.lang.ref.WeakReference;

public class OnBoardingManager {

    public static final String ON_BOARDING_DIALOG = "OnboardingDialog";

    /**
     * A zero delay still defers the dialog to a later pass of the view's message queue instead of
     * showing it during the call.
     */
    public static final long ON_BOARDING_DELAY = 0;
    private final AppCompatActivity context;
    private final ViewGroup container;
    /**
     * Held strongly here while the runnable keeps only a weak reference; set to null once the
     * dialog closes.
     */
    public OnboardingDTO onboardingDTO;
    public boolean showingOnBoarding;
    private OnBoardingRunnable onBoardingRunnable;

    public OnBoardingManager(AppCompatActivity context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    public boolean isShowingOnBoarding() {
        return showingOnBoarding;
    }

    public void onBoardingDialogWasOpen() {
        showingOnBoarding = true;
    }

    public void onBoardingDialogWasClosed() {
        if(onboardingDTO != null) {
            FlowTracker.getTrackerInstance().trackEvent(context, onboardingDTO.getTracks());
        }

        showingOnBoarding = false;
        onboardingDTO = null;
    }

    public void restartOnBoardingRunnable() {
        if(onboardingDTO != null && onBoardingRunnable != null && onBoardingRunnable.wasStopped()
                && !DriverSharedPreferences.getShowedOnBoardings(context).contains(onboardingDTO.getId())) {
            container.postDelayed(onBoardingRunnable, ON_BOARDING_DELAY);
            onBoardingRunnable.start();
        }
    }

    public void showOnBoardingDialog(OnboardingDTO onboardingDTO) {

        if (onboardingDTO == null) {
            return;
        }

        // A runnable that has already run is not marked stopped, so later dialogs are refused
        // until stopOnBoardingRunnable is called.
        boolean canShowDialog = onBoardingRunnable == null || onBoardingRunnable.wasStopped();

        if(!DriverSharedPreferences.getShowedOnBoardings(context).contains(onboardingDTO.getId()) && canShowDialog) {
            this.onboardingDTO = onboardingDTO;
            onBoardingRunnable = new OnBoardingRunnable(this, onboardingDTO);

            container.postDelayed(onBoardingRunnable, ON_BOARDING_DELAY);
            onBoardingRunnable.start();
        }

    }

    public void stopOnBoardingRunnable() {
        if(onBoardingRunnable != null) {
            container.removeCallbacks(onBoardingRunnable);
            // Removing the callback cancels the pending post, and the flag tells
            // restartOnBoardingRunnable and showOnBoardingDialog that a runnable may be posted
            // again.
            onBoardingRunnable.stop();
        }
    }

    /**
     * Static with weak references, so a pending post keeps neither the manager nor the DTO alive;
     * if either has been collected, run() does nothing.
     */
    public static class OnBoardingRunnable implements Runnable {

        private final WeakReference<OnBoardingManager> managerWeakReference;
        private final WeakReference<OnboardingDTO> onboardingData;
        private boolean stopped;

        public OnBoardingRunnable(OnBoardingManager onBoardingManager, OnboardingDTO onboardingDTO) {
            this.managerWeakReference = new WeakReference<>(onBoardingManager);
            this.onboardingData = new WeakReference<>(onboardingDTO);
            stopped = false;
        }

        @Override
        public void run() {

            if(wasStopped()) {
                return;
            }

            final OnBoardingManager manager = this.managerWeakReference.get();
            final OnboardingDTO onboardingData = this.onboardingData.get();

            if(manager != null && onboardingData != null) {
                FlowTracker.getTrackerInstance().trackPage(
                        manager.context,
                        onboardingData.getTracks());

                // The id is saved as shown before the dialog appears, so a restart or a repeat
                // call for the same id is refused afterwards.
                DriverSharedPreferences.saveShowedOnBoarding(manager.context, onboardingData.getId());
                OnboardingDialog onboardingDialog = OnboardingDialog.getNewInstance(onboardingData);
                onboardingDialog.show(manager.context.getSupportFragmentManager(), OnBoardingManager.ON_BOARDING_DIALOG);
                manager.onBoardingDialogWasOpen();
            }
        }

        public void start() {
            this.stopped = false;
        }

        public void stop() {
            this.stopped = true;
        }

        public boolean wasStopped() {
            return this.stopped;
        }
    }
}
