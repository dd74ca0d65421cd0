/*
 * Hosts the unified detail flow and drives the MapView stored for this fragment in MapViewRegistry
 * through the fragment lifecycle. Every callback derives the registry key from the fragment's
 * hashCode as a decimal string, so a hash of 12345 looks up "12345", and a callback whose map is
 * absent does nothing. onViewCreated publishes that key as the registry's current instance id,
 * onSaveInstanceState and onDestroy hand the key to the registry's save and destroy helpers, and
 * onEvent posts a refresh result when an action contains a connection event.
 */
package com.tortadex.android.listing.mvvm;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.MapView;
import com.google.android.play.core.splitinstall.q;
import androidx.core.os.BundleKt;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.entities.event.ConnectionEvent;
import com.tortadex.android.fluxclient.mvvm.flow.FlowFragment;
import com.tortadex.android.listing.ListingModule;
import com.tortadex.android.listing.utils.MapViewRegistry;
import com.tortadex.delta_components.model.event.step.ActionEventsForStep;
import com.tortadex.delta_components.model.event.step.StepEvent;

import java.util.List;

import kotlin.Pair;

/**
 * Fragment host for unified detail flow
 */
public final class UnifiedDetailFragment extends FlowFragment {

    /**
     * Read once from ListingModule at construction and returned by getConfiguration.
     */
    public final FluxClientConfigurator configuration = ListingModule.INSTANCE.getConfiguration();

    /**
     * The current instance id is set before super.onViewCreated, so it already holds this
     * fragment's key while the superclass builds the view.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LandingUtils.checkParameterNotNull(view, "view");
        MapViewRegistry mapViewRegistry = MapViewRegistry.instance;
        String instanceId = String.valueOf(UnifiedDetailFragment.this.hashCode());
        LandingUtils.checkParameterNotNull(instanceId, "instanceId");
        MapViewRegistry.currentInstanceId = instanceId;
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * super.onEvent handles the action first; the loop then stops at the first ConnectionEvent, so
     * one action triggers at most one q.D call and an action with no events triggers none.
     */
    @Override
    public void onEvent(ActionEventsForStep action) {
        LandingUtils.checkParameterNotNull(action, "action");
        super.onEvent(action);

        List<StepEvent> events = action.getEvents();
        // a connection event in the action asks the previous screen to refresh
        boolean isExpectedAction = false;
        for (StepEvent event : events) {
            if (event instanceof ConnectionEvent) {
                isExpectedAction = true;
                break;
            }
        }

        if(isExpectedAction) {
            q.D(this, "confirmed_result_request_key", BundleKt.bundleOf(
                    new Pair<String,String>("confirmed_result_event", "refresh_screen")));
        }
    }

    // Lifecycle methods

    @Override
    public void onStart() {
        // Start and resume reach the MapView after the fragment's own super call, while pause,
        // stop and low-memory reach it before the super call, so the map comes up after its host
        // and goes down before it; the MapView API expects its host to forward these lifecycle
        // calls.
        super.onStart();
        MapViewRegistry mapViewRegistry = MapViewRegistry.instance;
        String instanceId = String.valueOf(UnifiedDetailFragment.this.hashCode());
        LandingUtils.checkParameterNotNull(instanceId, "instanceId");
        MapView mapView = MapViewRegistry.mapViews.get(instanceId);
        if(mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MapViewRegistry mapViewRegistry = MapViewRegistry.instance;
        String instanceId = String.valueOf(UnifiedDetailFragment.this.hashCode());
        LandingUtils.checkParameterNotNull(instanceId, "instanceId");
        MapView mapView = MapViewRegistry.mapViews.get(instanceId);
        if(mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        MapViewRegistry mapViewRegistry = MapViewRegistry.instance;
        String instanceId = String.valueOf(UnifiedDetailFragment.this.hashCode());
        LandingUtils.checkParameterNotNull(instanceId, "instanceId");
        MapView mapView = MapViewRegistry.mapViews.get(instanceId);
        if(mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        MapViewRegistry mapViewRegistry = MapViewRegistry.instance;
        String instanceId = String.valueOf(UnifiedDetailFragment.this.hashCode());
        LandingUtils.checkParameterNotNull(instanceId, "instanceId");
        MapView mapView = MapViewRegistry.mapViews.get(instanceId);
        if(mapView != null) {
            mapView.onStop();
        }
        super.onStop();
    }

    /**
     * The map state is saved under the same hashCode key after super has written the fragment's
     * own state into outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        LandingUtils.checkParameterNotNull(outState, "outState");
        super.onSaveInstanceState(outState);

        MapViewRegistry mapViewRegistry = MapViewRegistry.instance;
        MapViewRegistry.saveMapViewState(outState, String.valueOf(UnifiedDetailFragment.this.hashCode()));
    }


    @Override
    public void onLowMemory() {
        MapViewRegistry mapViewRegistry = MapViewRegistry.instance;
        String instanceId = String.valueOf(UnifiedDetailFragment.this.hashCode());
        LandingUtils.checkParameterNotNull(instanceId, "instanceId");

        MapView mapView = MapViewRegistry.mapViews.get(instanceId);
        if(mapView != null) {
            mapView.onLowMemory();
        }
        super.onLowMemory();
    }

    /**
     * The registry destroys this instance's map before super.onDestroy runs.
     */
    @Override
    public void onDestroy() {
        MapViewRegistry mapViewRegistry = MapViewRegistry.instance;
        MapViewRegistry.destroyMapView(String.valueOf(UnifiedDetailFragment.this.hashCode()));
        super.onDestroy();
    }

    @Override
    public FluxClientConfigurator getConfiguration() {
        return this.configuration;
    }
}
