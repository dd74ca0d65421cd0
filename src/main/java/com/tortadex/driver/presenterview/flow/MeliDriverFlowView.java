/*
 * Declares what a flow screen offers its presenter: showing and rebinding steps, dialogs and
 * onboarding, tooltips, geofence tracking, a GPS prompt, page tracking, deep links, and leaving
 * the flow. It extends MeliDriverGenericView, so implementers must also provide those methods.
 */
package com.tortadex.driver.presenterview.flow;

import com.tortadex.driver.model.DriverGeofence;
import com.tortadex.driver.model.components.event.ComponentObservedEventDTO;
import com.tortadex.driver.model.list.ModalDTO;
import com.tortadex.driver.model.step.OnboardingDTO;
import com.tortadex.driver.model.step.StepDTO;
import com.tortadex.driver.model.tracks.TrackDTO;
import com.tortadex.driver.presenterview.MeliDriverGenericView;

import java.util.List;
import java.util.Map;

public interface MeliDriverFlowView extends MeliDriverGenericView {

    void rebindData(StepDTO stepDTO);

    void showDialog(ModalDTO modal);

    void showStep(StepDTO stepDTO);

    void sendEventToComponents(Map<String, ComponentObservedEventDTO> componentEvents);

    void returnToEntryPoint();

    void returnToLoginFlow();

    void closeActivity();

    /**
     * Lets the presenter read a component's current output by its id. MeliDriverFlowViewDelegate's
     * version returns null when no output-capable view carries that tag.
     */
    String getComponentValue(String componentId);

    void setBackgroundColor(String color);

    void trackPage(TrackDTO trackDTO);

    /**
     * An int overload of the String setBackgroundColor. It takes a packed color, the same form
     * MeliDriverFlowViewDelegate.setBackgroundColor accepts.
     */
    void setBackgroundColor(int color);

    void showOnboardingDialog(OnboardingDTO onboardingDTO);

    void showOnboardingDialog(StepDTO stepDTO);

    boolean isForceGpsTurnOn();

    void showGpsTurnOnDialog();

    void startTrackingGeoFences(List<DriverGeofence> driverGeofences, boolean onBackground);

    void clearGeoFences();

    /**
     * The two flags let callers separate an animated, visibility-triggered show from other cases.
     * The same split applies to hideTooltip's animate flag.
     */
    void showTooltipIfExists(boolean animate, boolean fromVisibilityChange);

    void hideTooltip(boolean animate);

    void updateTooltipPosition();

    void openDeeplink(String deeplink, boolean closeActivity, String transactionCode);
}
