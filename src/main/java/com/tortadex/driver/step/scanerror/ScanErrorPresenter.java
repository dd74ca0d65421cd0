/*
 * Presenter for the scan-error step. When a view attaches, it reads the current workflow step's
 * data as ScanErrorStepDataDTO. If that data lists invalid labels, it sends them as a
 * RemoveInvalidLabelsEvent through the DispatcherLegacyFlowHelper singleton. removeInvalidLabels
 * can also be called directly with any step data.
 */
package com.tortadex.driver.step.scanerror;

import android.content.Context;

import com.tortadex.driver.WorkFlowManager;
import com.tortadex.driver.model.event.RemoveInvalidLabelsEvent;
import com.tortadex.driver.model.step.BaseStepDTO;
import com.tortadex.driver.model.step.StepDataDTO;
import com.tortadex.driver.model.step.scanerror.ScanErrorStepDataDTO;
import com.tortadex.driver.presenterview.DefaultPresenter;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowView;
import com.tortadex.driver.util.DispatcherLegacyFlowHelper;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

import java.util.List;

public class ScanErrorPresenter extends DefaultPresenter<MeliDriverFlowView>{

    public ScanErrorPresenter(final Context context, final String proxyKey) {
        super(context, proxyKey);
    }

    public final void removeInvalidLabels(ScanErrorStepDataDTO stepData) {
        List<String> invalidLabels = stepData.getInvalidLabels();
        // A null list sends no event, but an empty list still sends one.
        if (invalidLabels != null){
            DispatcherLegacyFlowHelper.INSTANCE.removeInvalidLabels(new RemoveInvalidLabelsEvent(invalidLabels));
        }
    }

    @Override
    public void attachView(MeliDriverFlowView view, String proxyKey, Context context) {
        BaseStepDTO currentStep;
        StepDataDTO data;
        // The base attach runs before the lookup, so label removal is only triggered after the
        // view has been attached.
        super.attachView(view, proxyKey, context);

        // A missing workflow manager and a missing current step both end up as null data. Null
        // data ends the method without sending anything.
        WorkFlowManager workFlowManager = this.workFlowManager;
        if (workFlowManager != null){
            currentStep = workFlowManager.getCurrentStep();
            if (currentStep != null)
                data = currentStep.getData();
            else{
                data = null;
            }
        } else {
            data = null;
        }

        // The cast assumes the current step carries ScanErrorStepDataDTO; data of any other type
        // throws ClassCastException here.
        ScanErrorStepDataDTO stepData = (ScanErrorStepDataDTO)data;
        if (stepData == null){
            return;
        }

        removeInvalidLabels(stepData);
    }

    @Override
    public Class engineClass() {
        return EventDispatcher.class;
    }

    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }
}
