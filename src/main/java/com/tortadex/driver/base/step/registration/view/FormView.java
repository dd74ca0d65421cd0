/*
 * Form step view contract that adds a per-component validate call, keyed by component id.
 */
package com.tortadex.driver.base.step.registration.view;

import com.tortadex.driver.presenterview.flow.MeliDriverFlowView;

public interface FormView extends MeliDriverFlowView {

    boolean validate(String id);
}
