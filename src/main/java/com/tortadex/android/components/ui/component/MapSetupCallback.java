/*
 * Applies a map component's configuration once the map reports that it has loaded: the my-location
 * layer (only with location permission), the zoom controls, and any polygons described by the
 * data. The context, map view and data are held through weak references, so this callback does not
 * keep them alive. If any of them has been collected by the time the map loads, nothing is
 * applied.
 */
package com.tortadex.android.components.ui.component;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;
import com.tortadex.android.maps.MapLoadedCallback;
import com.tortadex.android.maps.views.MapView;
import com.tortadex.delta_components.model.component.MapWithPointsComponentData;
import com.tortadex.delta_components.model.component.Polygon;
import com.tortadex.delta_components.model.component.Position;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class MapSetupCallback implements MapLoadedCallback, Serializable {
    /**
     * Weak, like the map view and data references below, so a late map-loaded call does not hold
     * the screen's objects. Each reference is checked for null before use in onMapLoaded.
     */
    public final WeakReference<Context> contextRef;
    public final WeakReference<MapView> mapViewRef;
    public final WeakReference<MapWithPointsComponentData> dataRef;
    /**
     * Held strongly, unlike the three references above; onMapLoaded only null-checks it.
     */
    public final MapWithPointsLayout layout;

    public MapSetupCallback(WeakReference<Context> weakReference, WeakReference<MapView> weakReference2, WeakReference<MapWithPointsComponentData> weakReference3, MapWithPointsLayout mapWithPointsLayout) {
        this.contextRef = weakReference;
        this.mapViewRef = weakReference2;
        this.dataRef = weakReference3;
        this.layout = mapWithPointsLayout;
    }

    /**
     * Dereferences the context, map view and data once each, in that order. A null at any step
     * ends the method silently, before any setting is applied.
     */
    public final void onMapLoaded() {
        WeakReference<Context> contextRef = this.contextRef;
        WeakReference<MapView> mapViewRef = this.mapViewRef;
        WeakReference<MapWithPointsComponentData> dataRef = this.dataRef;
        MapWithPointsLayout mapWithPointsLayout = this.layout;
        int initFlag = MapWithPointsLayout.CLASS_INIT_FLAG;
        LandingUtils.checkParameterNotNull(contextRef, "$contextRef");
        LandingUtils.checkParameterNotNull(mapViewRef, "$mapViewRef");
        LandingUtils.checkParameterNotNull(dataRef, "$dataRed");
        LandingUtils.checkParameterNotNull(mapWithPointsLayout, "this$0");
        Context context = (Context) contextRef.get();
        if (context != null) {
            MapView mapView = (MapView) mapViewRef.get();
            if (mapView != null) {
                MapWithPointsComponentData mapWithPointsComponentData = (MapWithPointsComponentData) dataRef.get();
                if (mapWithPointsComponentData != null) {
                    // The location layer is configured only when both fine and coarse location are
                    // granted. Otherwise these settings are left
                    // untouched.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        Boolean locationUserEnable = mapWithPointsComponentData.getLocationUserEnable();
                        // A null locationUserEnable counts as false, so the my-location layer
                        // stays off unless the data sets it to true.
                        mapView.setMyLocationEnabled(locationUserEnable != null ? locationUserEnable.booleanValue() : false);
                        UiSettings uiSettings = mapView.getUiSettings();
                        if (uiSettings != null) {
                            // The built-in my-location button is turned off whenever the layer is
                            // configured and UiSettings are available, even when the layer itself
                            // is enabled.
                            uiSettings.setMyLocationButtonEnabled(false);
                        }
                    }
                    // Zoom controls are only ever added here, never removed; a false flag leaves
                    // the map's current controls unchanged.
                    if (mapWithPointsComponentData.getZoomControllers()) {
                        mapView.enableZoomInOutUiController();
                    }
                    Iterable<Polygon> polygons = mapWithPointsComponentData.getPolygons();
                    if (polygons != null) {
                        // Capacity is the polygon count, or 10 when the Iterable is not a
                        // Collection. The list collects the map polygons returned by addPolygon
                        // and is not kept after the method returns.
                        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(polygons, 10));
                        for (Polygon polygon : polygons) {
                            PolygonOptions polygonOptions = new PolygonOptions();
                            // Vertices are added in list order, and that order defines the
                            // outline. An empty positions list gives options with no points.
                            for (Position position : polygon.getPositions()) {
                                polygonOptions.add(new LatLng(position.getLatitude(), position.getLongitude()));
                            }
                            String strokeColor = polygon.getStrokeColor();
                            if (strokeColor != null) {
                                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"
                                // (for example, "#FF0000" gives opaque red 0xFFFF0000). An
                                // unparseable string throws IllegalArgumentException, which
                                // nothing here catches, so the remaining polygons are skipped.
                                polygonOptions.strokeColor(Color.parseColor(strokeColor));
                            }
                            Number strokeWidth = polygon.getStrokeWidth();
                            if (strokeWidth != null) {
                                // Any Number type is narrowed to float, for example an Integer 4
                                // becomes 4.0f; the Maps SDK treats stroke width as screen pixels.
                                polygonOptions.strokeWidth(strokeWidth.floatValue());
                            }
                            String fillColor = polygon.getFillColor();
                            if (fillColor != null) {
                                polygonOptions.fillColor(Color.parseColor(fillColor));
                            }
                            // Each polygon is drawn immediately, so polygons added before an
                            // exception stay on the map.
                            arrayList.add(mapView.addPolygon(polygonOptions));
                        }
                    }
                }
            }
        }
    }
}
