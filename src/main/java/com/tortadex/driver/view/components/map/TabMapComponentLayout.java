/*
 * Shows a list of located components as pins on a maps-library MapView, with a BottomCardView of
 * the same components. onBind stores the DTO, passes its values to the bottom card and calls
 * setupMap, which turns each value into a MelidriverMapPoint whose index matches its card
 * position. When there are no points, it asks MeliDriverLocationProvider for the current location
 * and centers on it, or on the DTO's default location if none is found. While subscribed to
 * maps_topic, between onResume and onStop, clicking a selected pin reveals the matching card.
 */
package com.tortadex.driver.view.components.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.tortadex.android.maps.MapPoint;
import com.tortadex.android.maps.views.MapView;
import com.tortadex.driver.R;
import com.tortadex.driver.model.MapComponentLocalizable;
import com.tortadex.driver.model.PositionDTO;
import com.tortadex.driver.model.components.map.MelidriverMapPoint;
import com.tortadex.driver.model.components.map.TabMapComponentDTO;
import com.tortadex.driver.model.step.ComponentDTO;
import com.tortadex.driver.model.step.ComponentDataDTO;
import com.tortadex.driver.service.MeliDriverLocationProvider;
import com.tortadex.driver.step.base.DriverPermissionActivity;
import com.tortadex.driver.util.DispatcherLegacyFlowHelper;
import com.tortadex.driver.view.LifeCycleComponent;
import com.tortadex.driver.view.components.BindableComponent;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.Subscriber;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

import java.util.LinkedList;
import java.util.List;

public class TabMapComponentLayout extends FrameLayout implements BindableComponent<TabMapComponentDTO>, MeliDriverLocationProvider.LocationListener, LifeCycleComponent, Subscriber {

    /**
     * Bundle key shared by onSaveInstanceState and onRestoreInstanceState.
     */
    public static final String MAP_STATE_KEY = "map_state";

    public static final int MIN_CLUSTER_SIZE = 1;

    public static final float MAP_ZOOM_LEVEL = 16;

    /**
     * Set by onBind and read later by getMapPointAdapter and onLocationNotFound, so both need an
     * earlier bind with data.
     */
    public TabMapComponentDTO dto;

    public MapView map;

    /**
     * Rebuilt on every bind. The location callbacks change its center and hand it back to the map.
     */
    public SimpleMapPointAdapter adapter;

    public MeliDriverLocationProvider locationProvider;

    private Context context;

    private BottomCardView bottomCardView;

    public TabMapComponentLayout(final Context context) {
        this(context, null);
    }

    public TabMapComponentLayout(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabMapComponentLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.melidriver_tab_map, this);
        map = findViewById(R.id.melidriver_cards_map);
        bottomCardView = findViewById(R.id.melidriver_map_bottom_card_view);
        this.context = context;
        locationProvider = new MeliDriverLocationProvider(false);
        setVisibility(View.GONE);
    }

    private void setupMap() {

        adapter = getMapPointAdapter();


        // The map is initialized only when the context is a DriverPermissionActivity, because init
        // needs that activity's support FragmentManager. Otherwise the builder calls are skipped,
        // but the adapter branch below still runs.
        if (getFragmetManager() != null) {
            map.setMapItemsType(1)
                    .setZoom(MAP_ZOOM_LEVEL)
                    .setDisableCards(true)
                    .setMinClusterSize(MIN_CLUSTER_SIZE)
                    .setDissolveClusterMarker(true)
                    .init(getFragmetManager());
        }

        // An empty list has no point to center on, so the center is resolved asynchronously
        // through this view's location callbacks.
        if (adapter.getItemsCount() > 0) {
            map.setMapPointAdapter(adapter);
        } else {
            locationProvider.obtainCurrentLocation(context, this);
        }

    }

    public FragmentManager getFragmetManager() {
        // Any other context gives null, including a ContextWrapper around such an activity, since
        // instanceof checks only the object itself.
        return context instanceof DriverPermissionActivity ? ((DriverPermissionActivity) context).getSupportFragmentManager() : null;
    }

    public SimpleMapPointAdapter getMapPointAdapter() {
        final List<MapPoint> mapPointsList = new LinkedList<>();
        // Null values give an empty point list and a null center.
        if (dto.getData().getValues() != null) {
            List<ComponentDTO<ComponentDataDTO>> nodes = dto.getData().getValues();
            for (int index = 0; index < nodes.size(); index++) {
                final ComponentDTO<ComponentDataDTO> node = nodes.get(index);
                // Each value's data must implement MapComponentLocalizable, or this cast throws
                // ClassCastException.
                MapComponentLocalizable data = (MapComponentLocalizable) node.getData();
                final Pair<Bitmap, Bitmap> markerIcons = MapMarkerManager.INSTANCE.generateMarkerIcons(context, data);
                // The loop index becomes the point's position, which onEvent passes to the bottom
                // card. This lines up because the card holds the same values list in the same
                // order.
                final MapPoint mapPoint = new MelidriverMapPoint(index)
                        .setLatitude(data.getLatitude())
                        .setLongitude(data.getLongitude())
                        .setDefaultIcon(markerIcons.first)
                        .setSelectedIcon(markerIcons.second);

                mapPointsList.add(mapPoint);
            }
        }

        // The center is a new point at the first marker's coordinates. For example, markers at
        // (10, 20) and (11, 21) give a center of (10, 20).
        final MapPoint mapCenter = !mapPointsList.isEmpty()
                ? new MapPoint(mapPointsList.get(0).getLatitude(), mapPointsList.get(0).getLongitude())
                : null;

        return new SimpleMapPointAdapter<>(mapCenter, mapPointsList);
    }

    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    @Override
    public Class engineClass() {
        return EventDispatcher.class;
    }

    @Override
    public void onEvent(final Bundle bundle) {
        // Bundles with no SelectedPinClickedEvent under this key are ignored.
        final MapView.SelectedPinClickedEvent event = (MapView.SelectedPinClickedEvent) bundle.getSerializable("maps_selected_pin_action_click");
        if (event == null) {
            return;
        }

        // Only points built by getMapPointAdapter carry a card position; pins of any other point
        // type are ignored.
        if (event.getSelectedPoint() instanceof MelidriverMapPoint) {
            bottomCardView.showItemInPosition(((MelidriverMapPoint) event.getSelectedPoint()).getPosition());
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        //not implemented
    }

    @Override
    public void onStart() {
        //not implemented
    }

    @Override
    public void onResume() {
        DispatcherLegacyFlowHelper.INSTANCE.subscribe("maps_topic", this);
    }

    @Override
    public void onPause() {
        //not implemented
    }

    @Override
    public void onStop() {
        DispatcherLegacyFlowHelper.INSTANCE.unsubscribe("maps_topic", this);
    }

    @Override
    public void onDestroy() {
        //not implemented
    }

    @Override
    public void onLowMemory() {
        //not implemented
    }

    @Override
    public void onSaveInstanceState(Bundle mapViewSaveState) {
        // Stores the map view's own saved state under MAP_STATE_KEY.
        mapViewSaveState.putParcelable(MAP_STATE_KEY, map.onSaveInstanceState());
    }

    @Override
    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        // Expects a non-null bundle. If the key is missing, null is passed to the map view.
        map.onRestoreInstanceState(savedInstanceState.getParcelable(MAP_STATE_KEY));
    }

    @Override
    public void onBind(final TabMapComponentDTO dto) {
        if (dto != null && dto.getData() != null) {
            setVisibility(View.VISIBLE);
            this.dto = dto;
            // The bottom card receives the values before setupMap builds the points from the same
            // list, which keeps card positions and point indices aligned.
            bottomCardView.setItems(dto.getData().getValues());
            setupMap();
        } else {
            setVisibility(View.GONE);
        }
    }

    @Override
    public void onLocationUpdated(final PositionDTO positionDTO) {
        // Answers the location request that setupMap makes only when there are no points, so the
        // adapter set here centers an empty map on the device location.
        adapter.setMapCenter(new MapPoint(positionDTO.getLatitude(), positionDTO.getLongitude()));
        map.setMapPointAdapter(adapter);
        map.notifyDataSetChanged();
    }

    @Override
    public void onLocationNotFound(final MeliDriverLocationProvider.LocationError locationError) {
        // Without a default location, the map is left uncentered and no adapter is set on it.
        if (dto.getData().getDefaultLocation() != null) {
            adapter.setMapCenter(new MapPoint(dto.getData().getDefaultLocation().getLatitude(), dto.getData().getDefaultLocation().getLongitude()));
            map.setMapPointAdapter(adapter);
            map.notifyDataSetChanged();
        }
    }

}
