/*
 * Loyalty user-step fragment with the same configurator setup and the same SaveKeyEvent and
 * LocalBifurcationEvent handling as LoyaltyFlowFragment. It adds its own layout, a component
 * container and a header gradient. The onEvent body is a copy of the one in LoyaltyFlowFragment,
 * so the two classes behave alike only while both copies are edited together. After the base class
 * applies a screen state, the fragment tints the loyalty_image_gradient view from the screen
 * model's background color.
 */
package com.tortadex.android.loyalty.core.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.content.ContextCompat;

import com.tortadex.android.charlie_toolkit.model.ScreenInfoState;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.configuration.FluxServiceContainer;
import com.tortadex.android.fluxclient.mvvm.flow.FlowFragment;
import com.tortadex.android.golf.model.GolfScreenModel;
import com.tortadex.android.loyalty.core.ShippingLoyaltyModule;
import com.tortadex.delta_components.model.event.step.ActionEventsForStep;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.driver.R;
import com.tortadex.loyalty.model.events.LocalBifurcationEvent;
import com.tortadex.loyalty.model.events.SaveKeyEvent;
import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

/**
 * A simple {@link FlowFragment} subclass.
 */
public final class LoyaltyFlowUserFragment extends FlowFragment {

    /**
     * Captured at construction, so this fragment keeps this configurator even if the module's
     * cache is cleared afterwards.
     */
    public final FluxClientConfigurator configuration = ShippingLoyaltyModule.instance.getConfiguration();

    @Override
    public FluxClientConfigurator getConfiguration() {
        return this.configuration;
    }

    @Override
    public int getDefaultLayoutId() {
        return R.layout.loyalty_home_user_step;
    }

    @Override
    public int getComponentsContainer() {
        return R.id.loyalty_component_container;
    }

    @Override
    public void onEvent(ActionEventsForStep action) {
        LandingUtils.checkParameterNotNull(action, "action");
        // As in LoyaltyFlowFragment, base handling runs first, and each event is sent through
        // sendStepEvent before the type checks.
        super.onEvent(action);
        for (StepEvent event : action.getEvents()) {
            event.getEventType();
            Logger2.debug("Execute override event type ---->");
            sendStepEvent(event, (java.util.Map) action.getExtra());
            FluxServiceContainer fluxClientDependencies;
            if (event instanceof LocalBifurcationEvent) {
                fluxClientDependencies = this.getConfiguration().getDependencies(getApplication());

                // Fire the true or false event depending on the flag stored under the key in the given scope.
                boolean result;
                LocalBifurcationEvent.Scope scope = ((LocalBifurcationEvent) event).getScope();

                // Scopes other than SESSION and INSTALL throw NoWhenBranchMatchedException and
                // stop processing of the remaining events.
                switch (scope) {
                    case SESSION:
                        result = fluxClientDependencies.sessionStorage.getBoolean(((LocalBifurcationEvent) event).getKey());
                        break;
                    case INSTALL:
                        result = fluxClientDependencies.installationStorage.getBoolean(((LocalBifurcationEvent) event).getKey());
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                if (result) {
                    String eventName = ((LocalBifurcationEvent) event).getOnTrueEvent();
                    if (eventName != null) {
                        getViewModel().onEventPosted(((LocalBifurcationEvent) event).getKey(), eventName, action.getExtra());
                    }
                } else {
                    String onFalseEvent = ((LocalBifurcationEvent) event).getOnFalseEvent();
                    boolean sendFalseEvent = false;
                    // The false branch also needs the name to fail the StringsKt.isBlank check. The true branch
                    // only needs it to be non-null.
                    if (onFalseEvent != null && !StringsKt.isBlank(onFalseEvent)) {
                        sendFalseEvent = true;
                    }
                    if (sendFalseEvent) {
                        String eventName = ((LocalBifurcationEvent) event).getOnFalseEvent();
                        if (eventName != null) {
                            getViewModel().onEventPosted(((LocalBifurcationEvent) event).getKey(), eventName, action.getExtra());
                        }
                    }
                }
            } else if (event instanceof SaveKeyEvent) {
                fluxClientDependencies = this.getConfiguration().getDependencies(getApplication());
                // Writes the literal true under the key; an unknown scope stores nothing and does
                // not throw.
                switch (((SaveKeyEvent) event).getScope()) {
                    case SESSION:
                        fluxClientDependencies.sessionStorage.put(((SaveKeyEvent)event).getKey(), true);
                        break;
                    case INSTALL:
                        fluxClientDependencies.installationStorage.put(((SaveKeyEvent)event).getKey(), true);
                        break;
                    default:
                }
            }
        }
    }

    @Override
    public void applyScreenState(ScreenInfoState screenState) {
        // Runs the base screen-state handling first, then lays the gradient on top.
        LandingUtils.checkParameterNotNull(screenState, "screenState");
        super.applyScreenState(screenState);
        // The view must contain loyalty_image_gradient; otherwise findViewById returns null and
        // the setBackground call below fails.
        ImageFilterView gradient = requireView().findViewById(R.id.loyalty_image_gradient);
        // The cast requires screenInfo to be a GolfScreenModel, or a ClassCastException is thrown.
        // A null color skips the gradient and leaves the current background in place.
        String colorGradient = ((GolfScreenModel) screenState.screenInfo).backgroundColor;
        if(colorGradient != null) {
            // Example: a backgroundColor of #1E88E5 gives a top-to-bottom gradient from that color
            // to andes_gray_040_solid. A string that Color.parseColor cannot read throws
            // IllegalArgumentException.
            GradientDrawable gradientDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{Color.parseColor(colorGradient), ContextCompat.getColor(requireContext(), R.color.andes_gray_040_solid)});
            gradientDrawable.setCornerRadius(0f);
            gradient.setBackground(gradientDrawable);
        }
    }
}
