/*
 * Shows one location on an embedded map, with an optional accuracy warning over it and an
 * indications button. onBind stores the coordinates and sets up click behavior. setUpMapIfNeeded
 * then either links the map asynchronously on first use, where setUpMap waits for the map to load
 * before placing the marker and revealing the map, or, once a GoogleMap is held, just redraws the
 * marker. The latitude, longitude and accuracyWarningComponent fields are the state shared between
 * binding and these deferred callbacks. The LifeCycleComponent methods pass host lifecycle events
 * straight to the map view.
 */
package com.tortadex.driver.view.components.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.tortadex.driver.R;
import com.tortadex.driver.model.components.action.ActionComponentDataDTO;
import com.tortadex.driver.model.components.map.MapComponentDTO;
import com.tortadex.driver.model.components.map.MapComponentDataDTO;
import com.tortadex.driver.model.components.warning.WarningComponentDataDTO;
import com.tortadex.driver.util.DispatcherLegacyFlowHelper;
import com.tortadex.driver.util.GooglePlayUtils;
import com.tortadex.driver.util.ViewUtils;
import com.tortadex.driver.view.ClickableMapView;
import com.tortadex.driver.view.LifeCycleComponent;
import com.tortadex.driver.view.components.BindableComponent;
import com.tortadex.driver.view.components.ImageCircularBadgeView;
import com.tortadex.driver.view.components.header.OnMapTappedEventAction;

public class MapComponentLayout extends FrameLayout implements BindableComponent<MapComponentDTO>, LifeCycleComponent {

    /**
     * Zoom level given to the camera each time the marker is placed.
     */
    private static final int MAP_ZOOM_LEVEL = 16;

    private ClickableMapView mapView;

    private ImageCircularBadgeView showIndicationsAction;

    private double latitude;

    private double longitude;

    /**
     * Stays null until linkMapAsync delivers a map. Once it is set, later binds take the
     * redraw-only path in setUpMapIfNeeded.
     */
    private GoogleMap map;

    private TextView accuracyWarningTitleView;

    private LinearLayout accuaracyLinearLayout;

    /**
     * Replaced on every bind. When it is non-null, no marker is drawn and taps on the map do
     * nothing.
     */
    private WarningComponentDataDTO accuracyWarningComponent;

    public MapComponentLayout(final Context context) {
        this(context, null);
    }

    public MapComponentLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapComponentLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.melidriver_component_detail_map, this);
        mapView = findViewById(R.id.melidriver_component_map_view);
        accuracyWarningTitleView = findViewById(R.id.melidriver_component_map_accuracy_warning_text_view);
        accuaracyLinearLayout = findViewById(R.id.melidriver_component_map_accuaracy_container);
        showIndicationsAction = findViewById(R.id.melidriver_show_indications_action);
        setPadding(0, getResources().getDimensionPixelSize(R.dimen.melidriver_layout_margin_large), 0, 0);
        setBackgroundColor(ContextCompat.getColor(mapView.getContext(), R.color.ui_meli_white));
        // Stays hidden until onBind receives a DTO that has data.
        setVisibility(View.GONE);
    }


    private void setUpMapIfNeeded() {
        // Without Play services the map view is made INVISIBLE, which keeps its layout space, and
        // no map is ever linked.
        if (GooglePlayUtils.isGooglePlayServicesAvailable(getContext())){
            if (map == null) {
                // The map is stored before setUpMap runs. The marker is placed later, from the
                // load callback, using the latitude and longitude fields as they are at that
                // moment, so a second bind before loading finishes wins.
                mapView.linkMapAsync(googleMap -> {
                    map = googleMap;
                    if (map != null) {
                        setUpMap();
                    }
                });
            } else {
                // With a map already held, only the marker and camera are refreshed. The map
                // view's visibility is left as it was.
                setUpMarker();
            }
        } else {
            mapView.setVisibility(INVISIBLE);
        }

    }

    private void setUpMarkerAndShowMap() {
        setUpMarker();
        // Runs from the map-loaded callback, so the marker and camera are set before the map view
        // is made visible.
        mapView.setVisibility(VISIBLE);
    }

    @Override
    public void onBind(final MapComponentDTO mapComponentDTO) {
        if (mapComponentDTO != null && mapComponentDTO.getData() != null) {
            setVisibility(VISIBLE);

            final MapComponentDataDTO data = mapComponentDTO.getData();
            accuracyWarningComponent = data.getAccuracyWarning();
            // Without a warning, taps on the map and on the indications button share one listener,
            // which dispatches the map URL and tracks.
            if (null ==  accuracyWarningComponent) {
                accuaracyLinearLayout.setVisibility(GONE);
                final OnMapTappedEventAction event = new OnMapTappedEventAction(data.getUrl(), data.getTracks());
                final MapOnClickListener mapOnClickListener = new MapOnClickListener(event);
                mapView.setOnClickListener(mapOnClickListener);
                final ActionComponentDataDTO indicationMapAction = mapComponentDTO.getData().getIndicationAction();
                if (indicationMapAction == null) {
                    showIndicationsAction.setVisibility(View.GONE);
                } else {

                    // The action's tag is stored on the button view. The icon is replaced only
                    // when the action names one; otherwise the layout's image stays.
                    showIndicationsAction.setTag(indicationMapAction.getTag());
                    showIndicationsAction.setOnClickListener(mapOnClickListener);
                    showIndicationsAction.setVisibility(VISIBLE);
                    if (indicationMapAction.getIcon() != null) {
                        showIndicationsAction.setImage(ViewUtils.getImageResId(getContext(), indicationMapAction.getIcon()));
                    }
                }
            } else {
                ViewUtils.setHtmlText(accuracyWarningTitleView, accuracyWarningComponent.getText());
                // A listener built with a null event makes taps do nothing while the warning is
                // shown. It also replaces any listener left from an earlier bind.
                mapView.setOnClickListener(new MapOnClickListener(null));
                accuaracyLinearLayout.setVisibility(VISIBLE);
                showIndicationsAction.setVisibility(GONE);
            }

            // Coordinates must be stored before setUpMapIfNeeded, because both the immediate
            // redraw and the deferred load callback read these fields.
            latitude = mapComponentDTO.getData().getLatitude();
            longitude = mapComponentDTO.getData().getLongitude();
            setUpMapIfNeeded();
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Requires map to be non-null. In this class it is called only from the linkMapAsync callback,
     * after that null check.
     */
    public void setUpMap() {
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        map.getUiSettings().setMapToolbarEnabled(false);
        // Clicks on the map itself are ignored
        map.setOnMapClickListener(clickedPoint -> {
        });
        // Marker placement waits until the map has finished loading, which is also when the map
        // view is revealed.
        map.setOnMapLoadedCallback(this::setUpMarkerAndShowMap);
    }

    public void setUpMarker() {
        final MarkerOptions options = new MarkerOptions().position(new LatLng(latitude, longitude));
        // Clearing first removes the marker from any earlier bind, so this method leaves at most
        // one marker on the map.
        map.clear();

        // With an accuracy warning the camera still centers on the coordinates, but no marker is
        // added.
        if (null == accuracyWarningComponent) {
            map.addMarker(options);
        }

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(options.getPosition(), MapComponentLayout.MAP_ZOOM_LEVEL));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Each lifecycle method here passes its event to mapView unchanged.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        mapView.onStart();
    }

    @Override
    public void onResume() {
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
    }

    @Override
    public void onStop() {
        mapView.onStop();
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        mapView.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(final Bundle mapViewSaveState) {
        mapView.onSaveInstanceState(mapViewSaveState);
    }

    /**
     * Does nothing. The only saved state handed to the map view in this class is the bundle passed
     * to onCreate.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    /**
     * Click listener that dispatches its event on each tap, or does nothing when it was built with
     * null.
     */
    public static class MapOnClickListener implements OnClickListener {

        private final OnMapTappedEventAction mapTappedEventAction;

        public MapOnClickListener(final OnMapTappedEventAction mapTappedEventAction) {
            this.mapTappedEventAction = mapTappedEventAction;
        }

        @Override
        public void onClick(final View v) {
            if (mapTappedEventAction != null) {
                DispatcherLegacyFlowHelper.INSTANCE.onMapTapped(mapTappedEventAction);
            }
        }
    }

}
