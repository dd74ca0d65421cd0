package com.tortadex.driver.step.detail.view;

import com.tortadex.driver.presenterview.flow.MeliDriverFlowView;

/**
 * Internal View contract
 *
 */
public interface PickupDetailView extends MeliDriverFlowView {
}
