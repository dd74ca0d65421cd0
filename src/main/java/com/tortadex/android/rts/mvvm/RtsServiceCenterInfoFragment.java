/*
 * Flow fragment for the service-center map step that supplies its own layout, container, stub and
 * header ids. After each screen-info render, it rebuilds the constraints of the component tagged
 * map so that its height comes from a percent value of the component container.
 */
package com.tortadex.android.rts.mvvm;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;

import com.tortadex.android.charlie_toolkit.model.ScreenInfoState;
import com.tortadex.android.components.ui.ComponentLayoutManager;
import com.tortadex.android.components.ui.container.ViewContainer;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.flow.FlowFragment;
import com.tortadex.android.golf.core.ViewConfiguration2;
import com.tortadex.android.rts.RtsModule;
import com.tortadex.driver.R;

public final class RtsServiceCenterInfoFragment extends FlowFragment {

    public final FluxClientConfigurator configuration = RtsModule.INSTANCE.getConfiguration();

    @Override
    public final FluxClientConfigurator getConfiguration() {
        return configuration;
    }

    @Override
    public final ViewConfiguration2 createViewConfiguration() {
        return new ViewConfiguration2(
                R.layout.rts_servicenter_map_step_fragment,
                R.id.rts_parent_container,
                R.id.rts_content_stub,
                R.id.rts_header_layout
        );
    }


    @Override
    public final void renderScreenInfo(ScreenInfoState state) {
        // The base render runs first so that the component container holds the current views
        // before the map is looked up.
        super.renderScreenInfo(state);

        View mapView = null;
        ComponentLayoutManager uiComponents = getUiComponent();

        // If the layout manager or its container is absent, mapView stays null and no constraints
        // change.
        if (uiComponents != null) {
            ViewContainer container = uiComponents.container;
            mapView = container != null ? container.findViewByTag("map") : null;
        }
        if(mapView != null) {
            // Rebuild the map view's constraints inside the component container
            ConstraintSet set = new ConstraintSet();
            // Cloning copies the container's existing constraints, so applyTo below changes only
            // the map's height and leaves every other child's constraints as they were.
            set.clone(getComponentContainer());
            set.constrainHeight(mapView.getId(), ConstraintSet.MATCH_CONSTRAINT);
            set.getConstraint(mapView.getId()).layout.heightPercent = 0.6f;
            set.applyTo(getComponentContainer());
            mapView.requestLayout();
        }
    }
}
