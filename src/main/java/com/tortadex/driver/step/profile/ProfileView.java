/*
 * Marker view type for the profile screen; it adds nothing to MeliDriverFlowView.
 */
package com.tortadex.driver.step.profile;

import com.tortadex.driver.presenterview.flow.MeliDriverFlowView;

public interface ProfileView extends MeliDriverFlowView {
}
