/*
 * Marker view type for loading steps that adds no methods to MeliDriverFlowView.
 */
package com.tortadex.driver.step.loading.view;

import com.tortadex.driver.presenterview.flow.MeliDriverFlowView;

public interface BaseLoadingStepView extends MeliDriverFlowView {

}
