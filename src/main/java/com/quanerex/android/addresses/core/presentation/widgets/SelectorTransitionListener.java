/*
 * Finishes setting up an address-selector map when its transition ends; the start, pause, resume
 * and cancel callbacks only check their argument. On end, if the tooltip is visible, it ties the
 * tooltip to the top of the layout, shows the duplicate in its place and posts a step that puts
 * the tooltip above the pin. It then posts removal of the duplicate, passes the map view a height
 * measured against the legend or footer, and animates the camera to the stored initial position.
 * The camera callback clears loading when that animation finishes or is cancelled.
 */
package com.quanerex.android.addresses.core.presentation.widgets;

import android.transition.Transition;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.tortadex.driver.R;
import com.quanerex.android.maps.MapPoint;
import com.quanerex.android.maps.views.MapView;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.Pair;

public final class SelectorTransitionListener implements Transition.TransitionListener {
    public final AddressesSelectorMap map;

    public SelectorTransitionListener(AddressesSelectorMap addressesSelectorMap) {
        this.map = addressesSelectorMap;
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
        LandingUtils.checkNotNullParameter(transition, "transition");
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        int i;
        LandingUtils.checkNotNullParameter(transition, "transition");
        AddressesSelectorMap addressesSelectorMap = this.map;
        // Tooltip handling runs only when the tooltip was visible.
        if (addressesSelectorMap.tooltip.getVisibility() == View.VISIBLE) {
            i = 1;
        } else {
            i = 0;
        }
        if (i != 0) {
            // The duplicate, when there is one, is shown so something stays on screen while the
            // real tooltip is hidden and moved.
            View tooltipDuplicate = addressesSelectorMap.tooltipDuplicate;
            if (tooltipDuplicate != null) {
                tooltipDuplicate.setVisibility(View.VISIBLE);
            }
            // INVISIBLE keeps the tooltip's size, which the posted step reads to place it
            // above the pin.
            addressesSelectorMap.tooltip.setVisibility(View.INVISIBLE);
            androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
            constraintSet.clone(addressesSelectorMap);
            // In ConstraintSet, 4 is BOTTOM, 3 is TOP and 0 is PARENT_ID: the tooltip's bottom
            // constraint is dropped and its top is tied to the parent's top.
            constraintSet.clear(addressesSelectorMap.tooltip.getId(), 4);
            constraintSet.connect(addressesSelectorMap.tooltip.getId(), 3, 0, 3);
            constraintSet.applyTo(addressesSelectorMap);
            addressesSelectorMap.tooltip.post(new WidgetRunnable(addressesSelectorMap, 0));
        }
        // This removal of the duplicate is posted whether or not the tooltip branch ran.
        addressesSelectorMap.post(new WidgetRunnable(addressesSelectorMap, 1));
        if (addressesSelectorMap.legendContainer.getVisibility() == View.VISIBLE) {
            i = 1;
        } else {
            i = 0;
        }
        MapView mapView = addressesSelectorMap.mapView;
        // The value passed is the map height minus the top of the legend border when the legend is
        // visible, otherwise minus the top of the footer. For example, a height of 1000 with the
        // border top at 700 gives 300.
        mapView.onVisibleAreaChanged(mapView.getHeight() - addressesSelectorMap.findViewById(i != 0 ? R.id.map_legend_background_border_top : R.id.footer).getTop());
        MapView mapView2 = addressesSelectorMap.mapView;
        Pair initialMapPosition = addressesSelectorMap.initialMapPosition;
        // initialMapPosition must be set before the transition ends, or throwUninitialized is
        // called here.
        if (initialMapPosition == null) {
            LandingUtils.throwUninitialized("initialMapPosition");
            throw null;
        }
        LatLng latLng = ((MapPoint) initialMapPosition.getFirst()).getLatLng();
        Pair initialMapPosition2 = addressesSelectorMap.initialMapPosition;
        if (initialMapPosition2 == null) {
            LandingUtils.throwUninitialized("initialMapPosition");
            throw null;
        }
        Float f = (Float) initialMapPosition2.getSecond();
        // The zoom defaults to 14 when the stored pair holds no zoom value.
        float f2 = 14.0f;
        if (f != null) {
            f2 = f.floatValue();
        }
        // The animation duration comes from the platform resource config_longAnimTime.
        mapView2.animateCameraToLocation(latLng, f2, addressesSelectorMap.getResources().getInteger(android.R.integer.config_longAnimTime), new MapCameraCallback(addressesSelectorMap));
    }

    @Override
    public final void onTransitionPause(Transition transition) {
        LandingUtils.checkNotNullParameter(transition, "transition");
    }

    @Override
    public final void onTransitionResume(Transition transition) {
        LandingUtils.checkNotNullParameter(transition, "transition");
    }

    @Override
    public final void onTransitionStart(Transition transition) {
        LandingUtils.checkNotNullParameter(transition, "transition");
    }
}
