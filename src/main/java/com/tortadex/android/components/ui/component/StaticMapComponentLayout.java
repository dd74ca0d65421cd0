/*
 * Displays a Google map with one marker at the bound latitude and longitude, plus an optional
 * image button that posts an event and an optional accuracy warning. onBind copies the
 * coordinates, id, listener and click event name into fields, sets up the button and the warning,
 * then calls setUpMapIfNeeded. While no map is held, that method requests one through getMapAsync
 * if Google Play services are available. Once onMapReady has stored the map and setUpMap has
 * configured it, later binds go straight to setUpMarker. The lifecycle methods forward host
 * lifecycle events to the MapView, which needs them to render.
 */
package com.tortadex.android.components.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.work.impl.model.f;

import com.facebook.appevents.internal.d;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.tortadex.android.boosters.ui.RowClickListener;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.component.StaticMapComponentData;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.Lazy;

@ComponentConfiguration(
        dataType = StaticMapComponentData.class,
        uiType = "static_map_component"
)
public final class StaticMapComponentLayout extends ConstraintLayout implements ComponentBinder, LifecycleObserver {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Lazy handles to the map view, warning title, warning group and button image; the private
     * getters cast each one to its view type.
     */
    public final Lazy mapView$delegate = ViewExtensions.bindView(this, R.id.flux_components_map_view);
    public final Lazy accuracyWarningTitle$delegate = ViewExtensions.bindView(this, R.id.melidriver_component_map_accuracy_warning_text_view);
    public final Lazy warningViewGroup$delegate = ViewExtensions.bindView(this, R.id.flux_components_accuracy_warning_group);
    public final Lazy showIndicationsAction$delegate = ViewExtensions.bindView(this, R.id.melidriver_show_indications_action);
    /**
     * Taken from the latest onBind; each bind also overwrites the coordinates, id and click event
     * below.
     */
    public EventTriggerListener triggerListener;

    /**
     * Both stay null until onBind runs, and setUpMarker requires them to be non-null, so a marker
     * can only be drawn after a bind.
     */
    public Double latitude;
    public Double longitude;
    /**
     * Stays null until onMapReady. While it is non-null, setUpMapIfNeeded requests no new map and
     * redraws the marker on the held map instead.
     */
    public GoogleMap googleMap;
    /**
     * Event name mapped to ON_CLICK in the latest data. It is null when there are no postable
     * events or no such key.
     */
    public String onClickEvent;
    public String id;

    /**
     * Stores the delivered map before calling setUpMap, because setUpMap reads the googleMap field
     * rather than a parameter.
     */
    public static void onMapReady(final StaticMapComponentLayout this$0, final String markerIcon, final GoogleMap googleMap) {
        LandingUtils.checkParameterNotNull(this$0, "this$0");
        LandingUtils.checkParameterNotNull(googleMap, "googleMap");

        this$0.googleMap = googleMap;

        this$0.setUpMap(markerIcon);
    }

    /**
     * Draws the marker before showing the map view, so the view appears with the marker and camera
     * already placed. setUpMarker requires the coordinates and googleMap to be set.
     */
    public static void showMapWithMarker(final StaticMapComponentLayout this$0, final String markerIcon) {
        LandingUtils.checkParameterNotNull(this$0, "this$0");
        this$0.setUpMarker(markerIcon);
        ViewExtensions.show(this$0.getMapView());
    }

    /**
     * Each step rereads the googleMap field and skips when it is null, so a call made before a map
     * is stored does nothing. It turns the map toolbar off and installs a click listener built
     * with this layout, plus a loaded callback built with this layout and the marker icon name.
     */
    private void setUpMap(final String markerIcon) {
        final GoogleMap googleMap = this.googleMap;
        if (googleMap != null) {
            googleMap.setMapType(1);
        }

        final GoogleMap googleMap2 = this.googleMap;
        UiSettings uiSettings;
        if (googleMap2 != null) {
            uiSettings = googleMap2.getUiSettings();
        } else {
            uiSettings = null;
        }

        if (uiSettings != null) {
            uiSettings.setMapToolbarEnabled(false);
        }

        final GoogleMap googleMap3 = this.googleMap;
        if (googleMap3 != null) {
            googleMap3.setOnMapClickListener(new StaticMapClickListener(this));
        }

        final GoogleMap googleMap4 = this.googleMap;
        if (googleMap4 != null) {
            googleMap4.setOnMapLoadedCallback(new StaticMapLoadedCallback(this, markerIcon));
        }
    }

    /**
     * Availability is checked on every call. Any result other than 0 hides the map view, and no
     * map is requested.
     */
    private void setUpMapIfNeeded(final String markerIcon) {
        Context context = this.getContext();
        LandingUtils.checkNotNullValue(context, "context");
        GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
        LandingUtils.checkNotNullValue(instance, "getInstance()");
        if (instance.isGooglePlayServicesAvailable(context) == 0) {
            // Each bind that arrives before the map is stored issues another request. A bind that
            // arrives after that redraws the marker at once with the new coordinates.
            if (this.googleMap == null) {
                this.getMapView()
                        .getMapAsync(
                                new StaticMapReadyCallback(this, markerIcon)
                        );
            } else {
                this.setUpMarker(markerIcon);
            }
        } else {
            ViewExtensions.hide(this.getMapView());
        }
    }

    private void setUpMarker(final String markerIcon) {
        MarkerOptions markerOptions = new MarkerOptions();

        // onBind replaces a missing coordinate with 0.0, so data without coordinates places the
        // marker at latitude 0, longitude 0.
        Double latitude = this.latitude;
        LandingUtils.checkNotNull(latitude);

        double doubleValue = latitude;
        Double longitude = this.longitude;
        LandingUtils.checkNotNull(longitude);

        double doubleValue2 = longitude;
        MarkerOptions position = markerOptions.position(new LatLng(doubleValue, doubleValue2));
        LandingUtils.checkNotNullValue(position, "MarkerOptions().position\u2026!, longitude!!)\n        )");

        Context context = this.getContext();
        LandingUtils.checkNotNullValue(context, "context");

        int orDefault = ViewExtensions.findDrawableId(context, markerIcon);
        // An icon name that findDrawableId resolves to 0 or less falls back to the default center
        // pin.
        if (orDefault <= 0) {
            orDefault = R.drawable.maps_pin_center;
        }

        Bitmap bitmap = f.m(getContext(), orDefault);

        LandingUtils.checkNotNull(bitmap);

        MarkerOptions icon = position.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        GoogleMap googleMap = this.googleMap;
        LandingUtils.checkNotNull(googleMap);

        // Clearing first removes the marker from an earlier bind, so a rebind with new coordinates
        // leaves at most one marker.
        googleMap.clear();
        // The marker is only drawn while no accuracy warning is shown
        if (this.getWarningViewGroup().getVisibility() == GONE) {
            GoogleMap googleMap2 = this.googleMap;
            if (googleMap2 != null) {
                googleMap2.addMarker(icon);
            }
        }

        GoogleMap googleMap3 = this.googleMap;
        if (googleMap3 != null) {
            // The camera moves to the marker position at zoom 16 even when the warning keeps the
            // marker off the map.
            googleMap3.moveCamera(CameraUpdateFactory.newLatLngZoom(icon.getPosition(), 16.0f));
        }
    }

    @Override
    public final ComponentDataProtocol applyData(String str, View view, Map map, EventTriggerListener eventTriggerListener) {
        return (StaticMapComponentData) d.c(this, str, view, map, eventTriggerListener);
    }

    @Override
    public final void onBind(String id, ComponentDataProtocol protocol, EventTriggerListener triggerListener) {
        StaticMapComponentData data = (StaticMapComponentData) protocol;
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(data, "data");
        LandingUtils.checkParameterNotNull(triggerListener, "triggerListener");

        this.triggerListener = triggerListener;
        Double latitude = data.getLatitude();
        // For example, data with no latitude stores 0.0 rather than null, so setUpMarker's
        // non-null checks pass for any bound data.
        this.latitude = latitude != null ? latitude : 0.0d;

        Double longitude = data.getLongitude();
        this.longitude = longitude != null ? longitude : 0.0d;
        this.id = id;

        Map<String, String> postableEvents = data.getPostableEvents();
        this.onClickEvent = postableEvents != null ? postableEvents.get("ON_CLICK") : null;
        Map<String, String> postableEvents2 = data.getPostableEvents();
        String str = postableEvents2 != null ? postableEvents2.get("ON_BUTTON_CLICK") : null;

        // The listener is set when ON_BUTTON_CLICK is present and cleared otherwise. It can be attached while the
        // button is gone for lack of an image.
        if (str != null) {
            this.getShowIndicationsAction().setOnClickListener(
                    new RowClickListener(triggerListener, id, str, 16)
            );
        } else {
            this.getShowIndicationsAction().setOnClickListener(null);
        }

        // The button is shown and the image is loaded into it only when the data has a button
        // image. Without one the button is GONE.
        if (data.getButtonImage() != null) {
            ViewExtensions.show(this.getShowIndicationsAction());

            ImageView showIndicationsAction = this.getShowIndicationsAction();
            String buttonImage = data.getButtonImage();
            LandingUtils.checkNotNull(buttonImage);

            ViewExtensions.loadImage(showIndicationsAction, buttonImage, null);
        } else {
            ViewExtensions.gone(this.getShowIndicationsAction());
        }

        String warningText = data.getWarningText();
        // setUpMarker reads the warning group's visibility, so this group must be shown or hidden
        // before setUpMapIfNeeded runs for the marker decision to match this bind.
        if (warningText != null) {
            ViewExtensions.show(this.getWarningViewGroup());
            TextView accuracyWarningTitleView = this.getAccuracyWarningTitleView();

            ViewExtensions.bindText(accuracyWarningTitleView, warningText);
        } else {
            ViewExtensions.gone(this.getWarningViewGroup());
        }

        // Map setup comes last so the fields and warning visibility it depends on are already set
        // for this bind.
        this.setUpMapIfNeeded(data.getMarkerIcon());
    }

    @Override
    public final void applyData(String str, View view, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener) {
        d.d(this, str, view, componentDataProtocol, eventTriggerListener);
    }

    private final TextView getAccuracyWarningTitleView() {
        return (TextView) this.accuracyWarningTitle$delegate.getValue();
    }

    private final MapView getMapView() {
        return (MapView) this.mapView$delegate.getValue();
    }

    private final ImageView getShowIndicationsAction() {
        return (ImageView) this.showIndicationsAction$delegate.getValue();
    }

    private final Group getWarningViewGroup() {
        return (Group) this.warningViewGroup$delegate.getValue();
    }

    @Override
    public final void applyBasicStyle(View view, ComponentStyleProtocol componentStyleProtocol) {
        d.b(view, componentStyleProtocol);
    }

    @Override
    public final void applyInitialState(View view, ComponentState componentState) {
        d.e(view, componentState);
    }

    @Override
    public Class<StaticMapComponentData> getType() {
        return StaticMapComponentData.class;
    }

    /**
     * These handlers run only once this instance is added as an observer to a Lifecycle, and each
     * one forwards the matching event to the MapView.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        // No saved state bundle is passed to the MapView.
        getMapView().onCreate(null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        getMapView().onDestroy();
    }

    @Override
    public final void onEventPosted(View view, ComponentEvent componentEvent, Map map) {
        d.w(view, componentEvent);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        getMapView().onPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        getMapView().onResume();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        getMapView().onStart();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop() {
        getMapView().onStop();
    }

    public StaticMapComponentLayout(final Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.components_static_map_view, this);
        // Width fills the parent and height is fixed at components_static_map_size in whole
        // pixels, so the map's height does not depend on its content.
        this.setLayoutParams(new ConstraintLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.components_static_map_size)
        ));
    }

}
