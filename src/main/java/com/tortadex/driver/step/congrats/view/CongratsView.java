/*
 * View contract for the congratulations screen, adding a close button.
 */
package com.tortadex.driver.step.congrats.view;

import com.tortadex.driver.presenterview.flow.MeliDriverFlowView;

public interface CongratsView extends MeliDriverFlowView {

    void showCloseButton();
}
