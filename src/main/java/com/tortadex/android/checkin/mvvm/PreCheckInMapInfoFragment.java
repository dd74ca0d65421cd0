/*
 * Shows a pre-check-in flow step using the check-in map layout. After each screen-info render it
 * lets the view tagged map stretch to fill its constraints. It shares the module-wide
 * configurator, captured when the fragment is constructed.
 */
package com.tortadex.android.checkin.mvvm;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;

import com.tortadex.android.charlie_toolkit.model.ScreenInfoState;
import com.tortadex.android.checkin.PreCheckInModule;
import com.tortadex.android.components.ui.ComponentLayoutManager;
import com.tortadex.android.components.ui.container.ViewContainer;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.flow.FlowFragment;
import com.tortadex.android.golf.core.ViewConfiguration2;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class PreCheckInMapInfoFragment extends FlowFragment {

    public final FluxClientConfigurator configuration;

    public PreCheckInMapInfoFragment() {
        this.configuration = PreCheckInModule.instance.getConfiguration();
    }

    @Override
    public final void renderScreenInfo(ScreenInfoState state) {
        LandingUtils.checkParameterNotNull(state, "state");
        super.renderScreenInfo(state);
        ComponentLayoutManager componentLayoutManager = getUiComponent();
        // If there is no UI component, no container, or no view tagged map, the render finishes
        // with no layout change.
        if (componentLayoutManager != null) {
            ViewContainer viewContainer = componentLayoutManager.container;
            View mapInfoLayout = viewContainer != null ? viewContainer.findViewByTag("map") : null;
            if (mapInfoLayout != null) {
                ConstraintSet constraintSet = new ConstraintSet();
                // Cloning copies all current constraints of the component container, so applyTo
                // changes only the map view's height. MATCH_CONSTRAINT sizes that height from its
                // top and bottom constraints instead of its content.
                constraintSet.clone(getComponentContainer());
                constraintSet.constrainHeight(mapInfoLayout.getId(), ConstraintSet.MATCH_CONSTRAINT);
                constraintSet.applyTo(getComponentContainer());
                // The explicit layout request makes the new height take effect on the map view
                // itself.
                mapInfoLayout.requestLayout();
            }
        }
    }

    @Override
    public final ViewConfiguration2 createViewConfiguration() {
        return new ViewConfiguration2(R.layout.check_in_map_step_fragment, R.id.check_in_parent_container, R.id.check_in_content_stub, R.id.check_in_header_layout);
    }

    @Override
    public final FluxClientConfigurator getConfiguration() {
        return this.configuration;
    }
}
