/*
 * View contract through which FirstStepPresenter reads the launch data it puts into its sync
 * payload.
 */
package com.tortadex.driver.step.firststep.view;

import com.tortadex.driver.presenterview.flow.MeliDriverFlowView;

import java.util.Map;

public interface FirstStepView extends MeliDriverFlowView {
    String getCurrentStep();

    Map<String, String> getQueryParams();

    Map<String, Object> getSubmitData();
}
