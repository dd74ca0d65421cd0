/*
 * Shows one map position inside a list row, together with optional text. The constructor looks up
 * the views, starts the MapView and asks for the GoogleMap asynchronously. onBind stores the row's
 * MapPosition, sets the row height, fills or clears the info text and replaces the click listener.
 * The map is drawn by updateMap, which onMapReady calls once the map exists and onBind calls after
 * that. Whichever of the two comes last draws the current position. mapPosition, googleMap and
 * mapReady are the state the two paths share.
 */
package com.tortadex.android.listing.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.android.listing.utils.MapViewRegistry;
import com.tortadex.delta_components.model.component.Position;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.driver.R;
import com.tortadex.listing.model.component.MapPosition;
import com.tortadex.listing.model.component.MapRowData;
import com.tortadex.listing.model.component.TextMapRow;

import kotlin.Unit;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Objects;

/**
 * MapRowViewHolder shows a map with a marker at the row's position, with an optional
 * info text over a colored background. The holder keeps a weak reference to its MapView
 * and registers it under the current instance id, when one is set.
 */
public final class MapRowViewHolder extends ListViewHolder implements OnMapReadyCallback {

    public MapRowViewHolder(View view) {
        super(view);
        rootView = view;

        // The layout must hold a MapView under this id; otherwise the cast throws
        // ClassCastException.
        View viewById = view.findViewById(R.id.listing_stops_map_view);
        MapView mapView = (MapView) viewById;

        View viewById2 = view.findViewById(R.id.listing_stops_map_view_background_info);
        backgroundInfoView = viewById2;

        View viewById3 = view.findViewById(R.id.listing_stops_map_view_info);
        infoView = (TextView) viewById3;

        // The MapView needs onCreate before the map is requested. Passing a null bundle means no
        // saved map state is restored.
        mapView.onCreate(null);
        // updateMap and onMapReady read the view through this reference. They skip the context
        // lookup if the reference has been cleared.
        mapViewRef = new WeakReference<>(mapView);

        // The map itself takes no clicks. Row clicks go through the listener that onBind puts on
        // rootView.
        mapView.setClickable(false);
        // onMapReady runs later. Until then mapReady stays false and onBind does not try to draw.
        mapView.getMapAsync(this);

        // The registry id is read only here, at construction. An id set after a holder is built
        // does not register that holder's MapView.
        String str = MapViewRegistry.currentInstanceId;
        if (str != null) {
            MapViewRegistry.mapViews.put(str, mapView);
        }
    }

    /**
     * Redraws the whole map from mapPosition: clears it, adds one marker and moves the camera to
     * it at the chosen zoom. It does nothing while googleMap is still null, that is before
     * onMapReady.
     */
    public final void updateMap() {
        GoogleMap googleMap = this.googleMap;
        if (googleMap != null) {
            // Convert map position to marker options.
            MarkerOptions markerOptions =
                    new MarkerOptions().position(getLatLng());

            MapPosition mapPosition = this.mapPosition;
            // The icon name is null when nothing has been bound yet.
            String markerIcon = mapPosition != null ? mapPosition.getMarkerIcon() : null;

            Reference<View> view = this.mapViewRef;

            // The marker icon is resolved through the map view's context. If the view is gone, or
            // the lookup gives 0 or less, the default listing marker is used. For example, a
            // result of 0 becomes listing_marker_icon.
            int iconResId = 0;
            if (view != null) {
                View mapView = view.get();
                Context context;
                if (mapView != null && (context = mapView.getContext()) != null) {
                    iconResId = ViewExtensions.getDrawableId(context, markerIcon);
                }
            }

            if (iconResId <= 0) {
                iconResId = R.drawable.listing_marker_icon;
            }

            Bitmap defaultMarkerIcon = androidx.work.impl.model.f.m(rootView.getContext(), iconResId);

            // Throws NullPointerException if no bitmap comes back for iconResId, before the map is
            // touched.
            Objects.requireNonNull(defaultMarkerIcon);

            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(defaultMarkerIcon));

            // Clear the map.
            googleMap.clear();

            // The camera centres on the marker's position, so both use getLatLng's fallback point
            // when there is no position.
            LatLng latLng1 = markerOptions.getPosition();
            MapPosition mapPosition1 = this.mapPosition;
            Float zoomValue;
            float zoom;
            // A missing MapPosition or a null zoom gives 16. For example, getZoom() returning 12.5
            // moves the camera to zoom 12.5.
            if (mapPosition1 != null && (zoomValue = mapPosition1.getZoom()) != null) {
                zoom = zoomValue;
            } else {
                zoom = 16f;
            }

            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng1, zoom));
            googleMap.addMarker(markerOptions);
            // The map type and toolbar setting are set again on every redraw, not just once.
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            UiSettings uiSettings = googleMap.getUiSettings();
            if (uiSettings != null) {
                uiSettings.setMapToolbarEnabled(false);
            }
        }
    }

    @Override
    public final Class getDataClass() {
        return MapRowData.class;
    }

    /**
     * The position is stored before mapReady is checked. If the map is not ready yet, onMapReady
     * later draws this stored value, so a reused holder always shows the most recently bound row.
     */
    @Override
    public void onBind(String id, ComponentDataProtocol data, EventTriggerListener eventTriggerListener, boolean z) {
        MapRowData mapRowData = (MapRowData) data;
        mapPosition = mapRowData.getMapPosition();
        if (mapReady) {
            updateMap();
        }

        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();

        Resources resources = rootView.getResources();
        // Medium is the default. Only SMALL and LARGE pick another dimension, and a null height
        // makes the enum switch throw NullPointerException.
        int height = R.dimen.listing_stops_layout_height_map_medium;

        switch (mapRowData.getHeight()) {
            case SMALL:
                height = R.dimen.listing_stops_layout_height_map_small;
                break;
            case LARGE:
                height = R.dimen.listing_stops_layout_height_map_large;
                break;
            default:
                break;
        }

        // getDimension returns pixels as a float, and the cast drops the fraction.
        layoutParams.height = (int) resources.getDimension(height);

        TextMapRow textMap = mapRowData.getTextMap();
        if (textMap != null) {
            ViewStyler.applyTextStyle(infoView, textMap.getText());
            Context context = rootView.getContext();
            int drawableResId = ViewExtensions.getDrawableId(context, textMap.getIcon());
            // A negative id becomes 0, which setCompoundDrawablesWithIntrinsicBounds reads as no
            // drawable.
            if (drawableResId < 0) {
                drawableResId = 0;
            }
            infoView.setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0);

            Unit unit;
            String backgroundColor = textMap.getBackgroundColor();
            // The background shows only when a color string is given. parseColor throws
            // IllegalArgumentException on a format it does not accept.
            if (backgroundColor != null) {
                backgroundInfoView.setBackgroundColor(Color.parseColor(backgroundColor));
                ViewExtensions.show(backgroundInfoView);
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }

            // unit is null only when there was no color, so the background is hidden in that case.
            if (unit == null) {
                ViewExtensions.hide(backgroundInfoView);
            }
        } else {
            // With no text, the text, icon and background are all cleared, so a reused holder
            // keeps nothing from its previous row.
            infoView.setText(null);
            infoView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            ViewExtensions.hide(backgroundInfoView);
        }

        // Clearing first means a row without an ON_CLICK event keeps no listener from an earlier
        // binding.
        rootView.setOnClickListener(null);
        Map<String, String> postableEvents = mapRowData.getPostableEvents();
        if (postableEvents != null) {
            final String eventId = postableEvents.get("ON_CLICK");
            if (eventId != null) {
                // The handler gets the list listener, this row's id and the ON_CLICK event id.
                rootView.setOnClickListener(new StopRowTriggerClickHandler(eventTriggerListener, id, eventId)::invoke);
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // MapsInitializer is run with the view's context before updateMap uses
        // BitmapDescriptorFactory.
        if (mapViewRef != null) {
            View mapView = (MapView) mapViewRef.get();
            Context context;
            if (mapView != null && (context = mapView.getContext()) != null) {
                MapsInitializer.initialize(context);
            }
        }

        this.googleMap = googleMap;
        this.mapReady = true;

        // Draws whatever onBind has stored so far. If nothing is bound yet, that is the fallback
        // point with the default zoom.
        updateMap();
    }

    /**
     * Without a MapPosition, or with a null Position inside it, a fixed fallback coordinate is
     * returned so the map always has a point.
     */
    protected final LatLng getLatLng() {
        LatLng latLng;
        Position position;
        MapPosition current = mapPosition;

        if (current != null && (position = current.getPosition()) != null) {
            latLng = new LatLng(position.getLatitude(), position.getLongitude());
        } else {
            latLng = new LatLng(-34.5527077, -58.4722917);
        }

        return latLng;
    }

    public final View rootView;

    public final View backgroundInfoView;

    public final TextView infoView;

    /**
     * The last bound position; null before the first onBind.
     */
    public MapPosition mapPosition;

    /**
     * Set in the constructor; read by updateMap and onMapReady.
     */
    public WeakReference mapViewRef;

    /**
     * Set only in onMapReady; while it is null, updateMap does nothing.
     */
    public GoogleMap googleMap;

    /**
     * Becomes true in onMapReady. onBind redraws only once it is set.
     */
    public boolean mapReady;
}
