/*
 * Drives the shared behaviour of congratulation steps in the driver workflow. On attach it either
 * restarts navigation when there is no current step, or starts a one-off location request, caches
 * the step's type and hands the view to the subclass's setupView. Moving on saves the next step to
 * preferences, buffers any status change stamped with whatever position the location listener
 * stored by then, and follows the step's connection. A back press restarts navigation for the
 * final congratulations type and otherwise continues the flow.
 */
package com.tortadex.driver.step.congrats.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.tortadex.driver.model.PositionDTO;
import com.tortadex.driver.model.StatusBufferUpdateDTO;
import com.tortadex.driver.model.step.BaseStepDTO;
import com.tortadex.driver.model.step.StepDataDTO;
import com.tortadex.driver.model.step.congrats.CongratsStepDataDTO;
import com.tortadex.driver.presenterview.DefaultPresenter;
import com.tortadex.driver.service.MeliDriverLocationProvider;
import com.tortadex.driver.step.congrats.view.CongratsView;
import com.tortadex.driver.util.DriverSharedPreferences;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

import java.lang.ref.WeakReference;

public abstract class CongratsBasePresenter<V extends CongratsView> extends DefaultPresenter<V> {

    private static final String FINAL_CONGRATS_TYPE = "final_congrats";

    /**
     * Written by the location callback and read when a status change is buffered; it stays null if
     * no location arrived before the user moves on.
     */
    public PositionDTO currentPositionDTO;

    private String congratsType;

    public CongratsBasePresenter(Context context, String cpProxyKey) {
        super(context, cpProxyKey);
    }

    public void continueWithFlow() {
        BaseStepDTO currentStep = workFlowManager.getCurrentStep();

        // With no current step the method only reports to the crash tracker, so the flow does not
        // advance in that case.
        if (currentStep == null) {
            CrashTracker.notifyWithMetadata(
                    "Current step is null",
                    workFlowManager + " Has expired session: " + hasExpired(),
                    new TrackableException("Error continuing with flow"));
        } else {
            StepDataDTO stepData = currentStep.getData();
            DriverSharedPreferences.saveNextStep(getContext(), stepData.getNextStep());

            if (stepData instanceof CongratsStepDataDTO) {
                CongratsStepDataDTO stepDataDTO = (CongratsStepDataDTO) stepData;

                // Only step data of type CongratsStepDataDTO with a non-null change status
                // produces a buffered status update; any other step goes straight to its
                // connection.
                if (stepDataDTO.getChangeStatus() != null) {
                    StatusBufferUpdateDTO statusBufferUpdateDTO = new StatusBufferUpdateDTO(stepDataDTO.getChangeStatus());
                    statusBufferUpdateDTO.addData(getExtraBufferData());
                    statusBufferUpdateDTO.setEventPosition(currentPositionDTO);

                    saveBufferedData(statusBufferUpdateDTO);
                }

            }

            continueWithFlow(stepData.getConnection(), null);
        }
    }

    /**
     * Prefers the type cached in attachView and falls back to the current step's data type. It
     * returns null when neither is available.
     */
    public final String getCongratsType() {
        if (!TextUtils.isEmpty(congratsType)) {
            return congratsType;
        }

        BaseStepDTO currentStep = getWorkFlowManager().getCurrentStep();
        if (currentStep != null && currentStep.getData() != null) {
            return currentStep.getData().getType();
        }

        return null;
    }

    public boolean onBackPressed() {
        String congratsType = getCongratsType();
        // The comparison ignores case, so "FINAL_CONGRATS" also restarts navigation. The method
        // always returns true, which tells the caller the back press was consumed.
        if (!TextUtils.isEmpty(congratsType) && FINAL_CONGRATS_TYPE.equalsIgnoreCase(congratsType)) {
            startNewNavigation();
        } else {
            continueWithFlow();
        }

        return true;
    }

    @Override
    public void attachView(V view, String bundleProxyKey, Context context) {
        super.attachView(view, bundleProxyKey, context);

        // Without a current step there is nothing to show, so navigation restarts and setupView is
        // not called.
        if (workFlowManager.getCurrentStep() == null) {
            startNewNavigation();
        } else {
            MeliDriverLocationProvider locationProvider = new MeliDriverLocationProvider(false);
            locationProvider.obtainCurrentLocation(getContext(), new CongratsLocationListener(this));

            this.congratsType = workFlowManager.getCurrentStep().getData().getType();
            setupView(view);
        }
    }

    @Override
    public Class engineClass() {
        return EventDispatcher.class;
    }

    public abstract void setupView(V view);

    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    public static class CongratsLocationListener implements MeliDriverLocationProvider.LocationListener {

        /**
         * The presenter is held weakly so a pending location callback does not keep a detached
         * presenter alive; if the reference has been cleared, the position is simply dropped.
         */
        private final WeakReference<CongratsBasePresenter> presenter;

        public CongratsLocationListener(CongratsBasePresenter presenter) {
            this.presenter = new WeakReference<>(presenter);
        }

        @Override
        public void onLocationUpdated(PositionDTO positionDTO) {
            CongratsBasePresenter congratsBasePresenter = presenter.get();
            if (congratsBasePresenter != null) {
                congratsBasePresenter.currentPositionDTO = positionDTO;
            }
        }

        /**
         * Location failures are ignored, which leaves currentPositionDTO at its previous value,
         * possibly null.
         */
        @Override
        public void onLocationNotFound(MeliDriverLocationProvider.LocationError errorType) {
        }
    }

}
