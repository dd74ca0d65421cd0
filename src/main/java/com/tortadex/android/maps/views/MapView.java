/*
 * Wraps a Google map in a RelativeLayout that also holds a search bar, a "search in this area"
 * button, a center pin and a swipeable card carousel, with one card per map point. After init, the
 * map fragment reports back through onMapReady, which applies style and gestures, builds the
 * cluster manager and renderer, and calls loadMapData to draw the points. The card at index N and
 * the cluster item at index N come from the same MapPointSource index, so page changes and pin
 * selection stay in step through selectedPosition and lastSelectedMarker. Camera callbacks reframe
 * pins, update the location icon and toggle the search-here button. Most setters return this so
 * calls can be chained, but many settings are only read when the map is (re)loaded.
 */
package com.tortadex.android.maps.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.Algorithm;
import com.tortadex.android.components.ui.EventTrigger2;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.MapPointsCallbackAdapter;
import com.tortadex.android.maps.CameraIdleListener;
import com.tortadex.android.maps.MapCardItemActionListener;
import com.tortadex.android.maps.MapClusterListener;
import com.tortadex.android.maps.MapLoadedCallback;
import com.tortadex.android.maps.MapMarkerTag;
import com.tortadex.android.maps.MapPoint;
import com.tortadex.android.maps.MapPointSource;
import com.tortadex.android.maps.MapReadyListener;
import com.tortadex.android.maps.MapStateCallback;
import com.tortadex.android.maps.MarkerDragListener;
import com.tortadex.android.maps.RelativePosition;
import com.tortadex.android.maps.SearchInterface;
import com.tortadex.android.maps.SearchResultMapPoint;
import com.tortadex.android.maps.adapters.MapItemPagerAdapter;
import com.tortadex.android.maps.adapters.SearchResultsAdapter;
import com.tortadex.android.maps.dialog.SearchDialogFragment;
import com.tortadex.android.maps.domain.MapSearchState;
import com.tortadex.android.maps.filter.animatebar.adapter.BarItemAnimator;
import com.tortadex.android.maps.filter.bar.adapter.FilterBarAdapter;
import com.tortadex.android.maps.filter.bar.models.FilterBarModel;
import com.tortadex.android.maps.filter.screen.FilterDialogFragment;
import com.tortadex.android.maps.filter.screen.FilterScreenBase;
import com.tortadex.android.maps.filter.screen.FilterScreenCallback;
import com.tortadex.android.maps.model.MapClusterItem;
import com.tortadex.android.maps.providers.MapViewProvider;
import com.tortadex.android.maps.search.SearchBarBinding;
import com.tortadex.android.maps.search.SearchBarListener;
import com.tortadex.android.maps.search.SearchBarText;
import com.tortadex.android.maps.state.MapViewState;
import com.tortadex.android.maps.utils.ClusterIconRenderer;
import com.tortadex.android.maps.utils.MapClusterManager;
import com.tortadex.android.maps.utils.MapException;
import com.tortadex.android.maps.views.cards.CardSizeChangedEvent;
import com.tortadex.android.maps.views.geo.MapGeoPulse;
import com.tortadex.android.maps.views.viewpager.MapCardsViewPager;
import com.tortadex.driver.R;
import com.quanerex.android.maps.utils.MapGeometry;
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;

import java.io.Serializable;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@Keep
public final class MapView extends RelativeLayout implements OnMapReadyCallback, ViewPager.OnPageChangeListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraIdleListener {
    /**
     * Zoom level used when a pin the renderer has not yet placed needs to be brought into view,
     * and the starting value of the zoom field.
     */
    private static final float DEFAULT_ZOOM = 14f;
    /**
     * Default for isForcedVisibleRegion. While it is true and no forcedVisibleRegion is set,
     * loadMapData centers the camera on the data center.
     */
    private static final boolean FORCED_VISIBLE_REGION = true;
    /**
     * Alpha of the my-location button when it is shown as inactive.
     */
    public static final float ALPHA = 0.45f;
    public static final float ALPHA_VALUE = 1f;
    public static final float ANCHOR = 0.5f;
    private static final boolean AUTO_HIDE_SEARCH_DIALOG = true;
    public static final int NO_PADDING = 0;
    /**
     * Sentinel passed to changeMyLocationIcon to mean "no tint". Android never assigns 0 as a
     * resource id.
     */
    private static final int MY_LOCATION_DISABLED_COLOR = 0;
    /**
     * Duration in milliseconds for animateCamera calls that take an explicit duration.
     */
    public static final int MAP_TRANSITION_SPEED = 500;
    /**
     * Tag under which the filter dialog is shown. closeFiltersScreen and isFiltersScreenVisible
     * find it by this tag.
     */
    private static final String FILTER_FRAGMENT_TAG = "FILTER_FRAGMENT_TAG";
    /**
     * Default for shapesPersistence. With it off, shapes are not recorded and so do not survive
     * the map.clear in loadMapData.
     */
    private static final boolean SHAPES_PERSISTENCE = false;

    private static final int MIN_CLUSTER_SIZE = 3;
    public static final int TRANSPARENT_ALPHA = 0;
    /**
     * Tag used both to show the search dialog and to find an existing one in initMap.
     */
    private static final String SEARCH_FRAGMENT_TAG = "MapSearchFragment";
    private final TextView searchInThisAreaBtn;
    /**
     * Pager whose page index doubles as the map point index.
     */
    public final MapCardsViewPager cardsViewPager;
    /**
     * Points either to the standalone search bar or, while the filter bar is shown, to the search
     * bar inside it. Code that touches "the search bar" follows this field.
     */
    private View searchBar;
    /**
     * Passed to MapItemPagerAdapter on each load. setCustomViewProvider switches it from 1 to 2.
     */
    private int mapItemsType = 1;
    /**
     * Rebuilt by each setUpCluster call, so it is null until onMapReady.
     */
    public MapClusterManager clusterManager;
    public GoogleMap map;
    /**
     * Zoom used by the one-argument camera methods. setZoom and saveLastTarget update it, and it
     * is saved with instance state.
     */
    public float zoom = DEFAULT_ZOOM;
    /**
     * Passed to camera animations so their completion or cancellation is reported back to this
     * view.
     */
    public final GoogleMap.CancelableCallback zoomCallback = new ZoomTrackingCallback(this);
    /**
     * Nonzero turns on cluster animation in the renderer at the next setUpCluster.
     */
    private int shouldClusterPins = 1;
    /**
     * Read only in onMapReady, where it enables or disables all map gestures at once.
     */
    private boolean shouldAllowUserInteraction = true;
    private MapPointSource mapPointAdapter;
    private boolean autoHideSearchDialog = AUTO_HIDE_SEARCH_DIALOG;

    private LatLng userLocation;
    private LatLng userAddressLocation;
    /**
     * Index of the current card and the pin to select. Page changes set it, notifyDataSetChanged
     * resets it to 0, and it survives instance-state saves.
     */
    private int selectedPosition;
    private MapCardItemActionListener actionListener;
    /**
     * The only item that has selected set to true. changeSelectedMarker and
     * deselectLastSelectedPin keep that true.
     */
    private MapClusterItem lastSelectedMarker;
    /**
     * Keys are MapPointSource indices, so lookups by card position return that card's pin.
     * loadMapData clears and refills it.
     */
    private final SparseArray<MapClusterItem> mapClusterItems = new SparseArray<>();
    public final MapSearchState mapSearchState = new MapSearchState();
    private boolean selectPinByDefault = true;
    private ClusterIconRenderer clusterRenderer;
    private int duration;
    private MapViewProvider customViewProvider;
    private int mapStyle = R.raw.maps_style;
    /**
     * Bounds captured by lockVisibleRegion and reapplied by onVisibleAreaChanged. Null means
     * unlocked; gestures and pin reframing reset it to null.
     */
    private LatLngBounds visibleRegion;
    private FragmentManager fragmentManager;
    private boolean deselectOnMapInteraction = false;
    private boolean disableCards = false;
    /**
     * Set once by initMap. A second init throws.
     */
    private boolean initialized;
    private boolean enablePinSelectedAnimation;
    private boolean enableAnimationFiltersBar = false;
    /**
     * True once markLoaded runs. isMapReady reports it.
     */
    private boolean loaded = false;
    /**
     * True when the last camera move began with a user gesture.
     * updateSearchInThisAreaActionVisibility only runs its check in that case.
     */
    public boolean cameraMovedByGesture = false;
    private boolean enableQuickFilterAnimation = true;
    private MapClusterListener geoMarkerClickListener;
    private boolean dissolveCluster;
    /**
     * Passed to the renderer when setUpCluster builds it, so changes take effect on the next
     * rebuild.
     */
    public int minClusterSize = MIN_CLUSTER_SIZE;
    public MapMarkerTag cameraMoveListener;
    private MapReadyListener onMapClickListener;
    private CameraIdleListener cameraPinPositionListener;
    private MapStateCallback mapStateCallback;
    private MapLoadedCallback mapLoadedCallback;
    private int margin = NO_PADDING;
    private Marker addressMarker;
    private Marker userMarker;
    private Bitmap addressMarkerBitmap;
    public LatLng previousTarget;
    /**
     * Shape options recorded by addPolyline and addPolygon while shapesPersistence is on, and
     * replayed after each map.clear in loadMapData.
     */
    private final List<PolylineOptions> polylineOptions = new ArrayList<>();
    private final List<PolygonOptions> polygonOptions = new ArrayList<>();
    private boolean shapesPersistence = SHAPES_PERSISTENCE;
    private boolean shouldShowUserLocation;
    private boolean shouldShowUserAddressLocation;
    private MarkerDragListener cameraPositionListener;
    private ImageView centerPin;
    private View carouselFade;
    /**
     * Together with forcedVisibleRegion, decides whether loadMapData moves the camera to the data
     * center.
     */
    private boolean isForcedVisibleRegion = FORCED_VISIBLE_REGION;
    private SearchBarBinding searchInThisAreaVisibilityHandler;
    private SearchBarListener searchInThisAreaVisibilityCalculator;
    /**
     * Bounds set by the setVisibleRegion family before a delayed camera update is posted.
     */
    public LatLngBounds forcedVisibleRegion;
    /**
     * Generated id given to the map fragment container, so fragment transactions target this
     * view's own container even when several MapViews share one hierarchy.
     */
    private final int meliMapFrameLayoutId;
    private MapGeoPulse geoPulse;
    public SearchDialogFragment fullTextSearchDialog;
    private SearchBarText searchBarText;
    public SearchInterface searchInterface;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view and wires its children. The search bar starts hidden
     * because searchInterface is still null when setupSearchWidgets runs here.
     */
    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View actualView = inflate(context, R.layout.maps_map_view, this);

        searchBar = actualView.findViewById(com.facetec.sdk.R.id.search_bar);
        searchInThisAreaBtn = actualView.findViewById(R.id.search_in_this_area_btn);
        cardsViewPager = actualView.findViewById(R.id.map_cards);
        // The id must be generated before the container is relabelled on the next lines, and
        // initMap later replaces exactly this container with the map fragment.
        meliMapFrameLayoutId = generateViewId();
        centerPin = actualView.findViewById(R.id.center_pin);
        actualView.findViewById(R.id.meli_map_frame_layout).setId(meliMapFrameLayoutId);

        setupSearchWidgets();
        setupCarousel(actualView);
    }

    // Accessors used by the map's listener and runnable classes.
    public static boolean isDissolveCluster(MapView mapView) {
        return mapView.dissolveCluster;
    }

    public static MapLoadedCallback getMapLoadedCallback(MapView mapView) {
        return mapView.mapLoadedCallback;
    }

    /**
     * Sets the flag that isMapReady returns.
     */
    public static void markLoaded(MapView mapView) {
        mapView.loaded = true;
    }

    /**
     * Lets the listener and runnable classes reframe the camera for a pin index without exposing
     * the private method.
     */
    public static void adjustCameraToPinIndex(MapView mapView, int index) {
        mapView.adjustCameraToShowPin(index);
    }

    public static boolean clusterHasSamePosition(MapView mapView, Cluster<MapClusterItem> cluster) {
        return mapView.hasSamePosition(cluster);
    }

    public static void dissolveClusterMarkers(MapView mapView, Cluster<MapClusterItem> cluster) {
        mapView.moveMarkers(cluster);
    }

    public static void applyMapTopMargin(MapView mapView, int topMargin) {
        mapView.updateMapTopMargin(topMargin);
    }

    public static void refreshMyLocationIcon(MapView mapView) {
        mapView.updateMyLocationIconAppearance();
    }

    /**
     * Re-anchors the search-here button below the filter bar.
     */
    public static void setVisibilityTopSearchButtonToFilters(MapView mapView) {
        mapView.updateSearchInThisAreaTopView(R.id.maps_search_bar_with_filters);
    }

    /**
     * Places the address marker at userAddressLocation, centered on the point (anchor 0.5, 0.5).
     * The caller must ensure map and userAddressLocation are set.
     */
    private void addUserAddressLocationMarker() {
        Bitmap addressMarkerBitmap = getAddressMarkerBitmap();
        MarkerOptions markerOptions = new MarkerOptions()
                .position(userAddressLocation)
                .anchor(ANCHOR, ANCHOR)
                .zIndex(0)
                .icon(BitmapDescriptorFactory.fromBitmap(addressMarkerBitmap));

        addressMarker = map.addMarker(markerOptions);
    }

    /**
     * Adds the user marker at userLocation and starts a MapGeoPulse on the same spot.
     * removeUserLocationMarker and updateUserMarkerLocation stop that pulse later.
     */
    private void addUserLocationMarker() {
        Bitmap markerBitmap = androidx.work.impl.model.f.m(getContext(), R.drawable.maps_user_location_icon);
        MarkerOptions markerOptions = new MarkerOptions()
                .position(userLocation)
                .anchor(ANCHOR, ANCHOR)
                .zIndex(0)
                .icon(BitmapDescriptorFactory.fromBitmap(markerBitmap));

        userMarker = map.addMarker(markerOptions);

        MapGeoPulse mapGeoPulse = new MapGeoPulse();
        mapGeoPulse.start(getContext(), map, userLocation);

        geoPulse = mapGeoPulse;
    }

    /**
     * Picks one of three outcomes for the pin at index. If the renderer's pendingItems holds that
     * item, the camera zooms to level 14 on it. Otherwise, if the pin is off screen, the camera
     * pans to it at the current zoom after clearing any locked region. If neither applies, the
     * camera stays put. Both animations take 500 ms and report through zoomCallback.
     */
    private void adjustCameraToShowPin(int index) {
        MapClusterItem object = mapClusterItems.get(index);

        // pendingItems is cast to LinkedList, so the renderer must keep that list type.
        LinkedList<? extends MapClusterItem> pendingItems = (LinkedList<? extends MapClusterItem>) clusterRenderer.pendingItems;
        boolean isPinInsideCustomLinkedList = pendingItems != null && pendingItems.contains(object);

        MapPoint mapPoint = mapPointAdapter.getMapPointAt(index);
        LatLng latLng = new LatLng(mapPoint.getLatitude(), mapPoint.getLongitude());

        if (isPinInsideCustomLinkedList) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM), MAP_TRANSITION_SPEED, zoomCallback);
        } else if (!MapGeometry.isVisible(map, latLng)) {
            // Unlocking first keeps onVisibleAreaChanged from snapping the camera back to the old
            // bounds after this pan.
            unlockVisibleRegion();
            map.animateCamera(CameraUpdateFactory.newLatLng(latLng), MAP_TRANSITION_SPEED, zoomCallback);
        }
    }

    /**
     * Draws a polygon on the live map and throws MapException before onMapReady. When persistence
     * is on, the options are also kept so loadMapData can redraw the shape after clearing the map.
     */
    public Polygon addPolygon(PolygonOptions options) throws MapException {
        if (this.map == null) {
            throw new MapException("map is not initialized");
        }

        if (shapesPersistence) {
            this.polygonOptions.add(options);
        }

        return this.map.addPolygon(options);
    }

    /**
     * Same rules as addPolygon, for polylines.
     */
    public Polyline addPolyline(PolylineOptions options) throws MapException {
        if (map == null) {
            throw new MapException("map is not initialized");
        }

        if (shapesPersistence) {
            this.polylineOptions.add(options);
        }

        return map.addPolyline(options);
    }

    /**
     * Uses the stored zoom field. A null map or a null target makes all of the LatLng overloads do
     * nothing.
     */
    public void animateCameraToLocation(LatLng latLng) {
        animateCameraToLocation(latLng, zoom);
    }

    public void animateCameraToLocation(LatLng latLng, float zoom) {
        if (this.map != null && latLng != null) {
            this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        }
    }

    public void animateCameraToLocation(LatLng latLng, float zoom, GoogleMap.CancelableCallback cancellableCallback) {
        if (this.map != null && latLng != null) {
            this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom), cancellableCallback);
        }
    }

    public void animateCameraToLocation(LatLng latLng, float zoom, int duration, GoogleMap.CancelableCallback cancellableCallback) {
        if (this.map != null && latLng != null) {
            this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom), duration, cancellableCallback);
        }
    }

    /**
     * Unlike the LatLng overloads, throws MapException when the map is not ready.
     */
    public void animateCameraToLocation(LatLngBounds latLngBounds, int padding) throws MapException {
        if (map == null) {
            throw new MapException("map is not initialized");
        }

        map.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, padding));
    }

    /**
     * Does nothing for null or for the already selected item. Otherwise it clears the old item's
     * flag, sets the new one, and asks the renderer to redraw both, so at most one pin appears
     * selected.
     */
    public void changeSelectedMarker(MapClusterItem mapClusterItem) {
        if (this.lastSelectedMarker != mapClusterItem && mapClusterItem != null) {
            if (this.lastSelectedMarker != null) {
                this.lastSelectedMarker.selected = false;
                this.clusterRenderer.updateMarker(this.lastSelectedMarker);
            }

            mapClusterItem.selected = true;
            this.clusterRenderer.updateMarker(mapClusterItem);

            this.lastSelectedMarker = mapClusterItem;
        }
    }

    /**
     * Only acts while the current search bar is visible. Resource id 0 gives an untinted button at
     * 0.45 alpha; any other color id tints the icon with SRC_IN at full alpha.
     */
    private void changeMyLocationIcon(int mapColorResourceId) {
        if (this.hasSearchBar()) {
            ImageView view = this.searchBar.findViewById(R.id.my_location_btn);
            if (mapColorResourceId == MY_LOCATION_DISABLED_COLOR) {
                view.setColorFilter(null);
                view.setAlpha(ALPHA);
            } else {
                int i = ContextCompat.getColor(this.getContext(), mapColorResourceId);
                view.setColorFilter(i, PorterDuff.Mode.SRC_IN);
                view.setAlpha(ALPHA_VALUE);
            }

        }
    }

    public void checkOnMapClickListener(LatLng latLng) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapReady();
        }
    }

    /**
     * Requires onMapReady to have run, since map and clusterManager are both used here. Clears
     * drawn objects, cluster items and the index map, but leaves recorded shape options in place.
     */
    public void clearMap() {
        this.map.clear();
        this.clusterManager.clearItems();
        this.mapClusterItems.clear();
    }

    /**
     * Requires init, because the lookup goes through fragmentManager. The tagged fragment is cast
     * to DialogFragment before dismissing.
     */
    public void closeFiltersScreen() {
        if (this.isFiltersScreenVisible()) {
            Fragment fragment = this.fragmentManager.findFragmentByTag(FILTER_FRAGMENT_TAG);
            ((DialogFragment) fragment).dismiss();
        }
    }

    /**
     * Only clears the selection when deselectOnMapInteraction is on. onCameraMoveStarted calls it
     * for gestures.
     */
    public void deselectLastSelectedPin() {
        if (lastSelectedMarker != null && deselectOnMapInteraction) {
            lastSelectedMarker.selected = false;
            clusterRenderer.updateMarker(lastSelectedMarker);

            lastSelectedMarker = null;
        }
    }

    /**
     * Takes effect only if called before onMapReady, the one place this flag is read.
     */
    public MapView disableMapGesturesInteraction() {
        shouldAllowUserInteraction = false;

        return this;
    }

    public MapView enableMapGesturesInteraction() {
        shouldAllowUserInteraction = true;

        return this;
    }

    /**
     * Enabling loads a default duration from resources. Call this before
     * setSelectedPinAnimationValues, which ignores its argument while animation is off. Both are
     * copied into the renderer only at the next setUpCluster.
     */
    public MapView enablePinSelectedAnimation(boolean enable) {
        this.enablePinSelectedAnimation = enable;
        if (enable) {
            this.duration = getResources().getInteger(R.integer.maps_meli_animation_duration_pin_selected);
        }

        return this;
    }

    public void enableZoomInOutUiController() {
        if (this.map != null) {
            this.map.getUiSettings().setZoomControlsEnabled(true);
        }
    }

    /**
     * True only when auto-hide is off and a dialog exists. With auto-hide on, the dialog closes
     * itself after a result click.
     */
    public boolean getCanHideSearchDialog() {
        return !getAutoHideSearchDialog() && this.fullTextSearchDialog != null;
    }

    public boolean getAutoHideSearchDialog() {
        return autoHideSearchDialog;
    }

    public List<PolygonOptions> getPolygonOptions() {
        return polygonOptions;
    }

    public List<PolylineOptions> getPolylineOptions() {
        return polylineOptions;
    }

    public SearchInterface getSearchInterface() {
        return searchInterface;
    }

    public UiSettings getUiSettings() {
        return map != null
                ? this.map.getUiSettings()
                : null;
    }

    public LatLng getUserLocation() {
        return userLocation;
    }

    /**
     * Computed from the live map on each call, independent of the locked visibleRegion field.
     */
    public LatLngBounds getVisibleRegion() {
        return MapGeometry.getVisibleRegion(this.map);
    }

    /**
     * Bottom map padding falls back to the card margin alone.
     */
    public MapView hideCards() {
        cardsViewPager.setVisibility(GONE);
        setPaddingMap(NO_PADDING);
        findViewById(R.id.maps_card_shadow).setVisibility(GONE);

        return this;
    }

    /**
     * Reverses showFilterBar. It finds the standalone search bar again, rewires its widgets, hides
     * the filter views, drops the map's top margin to 0 and anchors the search-here button below
     * the restored bar.
     */
    public void hideFilterBar() {
        if (!isFilterBarVisible()) {
            return;
        }

        // searchBar still points to the bar inside the filter bar at this point, so the standalone
        // one must be looked up again by id.
        searchBar = findViewById(com.facetec.sdk.R.id.search_bar);
        setupSearchWidgets();
        searchBar.setVisibility(VISIBLE);

        findViewById(R.id.maps_search_bar_with_filters).setVisibility(GONE);
        findViewById(R.id.maps_search_bar_with_filters_shadow).setVisibility(GONE);

        updateMapTopMargin(0);
        updateSearchInThisAreaTopView(searchBar.getId());
    }

    public MapView hideSearchBar() {
        searchBar.setVisibility(GONE);
        return this;
    }

    public void hideSearchDialog() {
        if (getCanHideSearchDialog()) {
            fullTextSearchDialog.dismiss();
        }
    }

    public MapView hideUserAddressLocation() {
        shouldShowUserAddressLocation = false;
        return this;
    }

    public MapView hideUserLocation() {
        shouldShowUserLocation = false;
        return this;
    }

    /**
     * Reports visibility rather than whether an adapter is attached.
     */
    public boolean hasCardsAdapter() {
        return cardsViewPager.getVisibility() == VISIBLE;
    }

    public boolean hasSearchBar() {
        return searchBar.getVisibility() == VISIBLE;
    }

    /**
     * Initialization without a point source. loadMapData will then hide the cards until
     * setMapPointAdapter supplies points.
     */
    public void init(FragmentManager fManager) {
        initMap(fManager);
    }

    public void init(MapPointSource adapter, FragmentManager fManager) {
        setMapPointAdapter(adapter);
        initMap(fManager);
    }

    /**
     * Must run once. It replaces the container with a new SupportMapFragment and requests the map
     * asynchronously, so map stays null until onMapReady. A search dialog already registered under
     * the search tag is re-armed with fresh arguments so its callbacks point at this view.
     */
    private void initMap(FragmentManager fManager) {
        this.fragmentManager = fManager;

        if (initialized) {
            throw new IllegalStateException(
                    "The map view cannot be initialized more than once."
            );
        }
        initialized = true;

        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        fManager.beginTransaction().replace(meliMapFrameLayoutId, mapFragment, null).commit();

        mapFragment.getMapAsync(this);

        fullTextSearchDialog = (SearchDialogFragment) fManager.findFragmentByTag(SEARCH_FRAGMENT_TAG);

        if (fullTextSearchDialog != null) {
            fullTextSearchDialog.setArguments(getSearchDialogArguments());
        }
    }

    /**
     * Compares the live camera target with previousTarget, which must already be set by
     * saveLastTarget, setPreviousTarget or restored state. If the camera position cannot be read,
     * the answer is false.
     */
    public boolean isTargetChanged() {
        LatLng target = null;
        try {
            target = map.getCameraPosition().target;
        } catch (Exception e) {
        }

        return (target != null &&
                (target.latitude != this.previousTarget.latitude
                        || target.longitude != this.previousTarget.longitude));
    }

    public boolean isFilterBarVisible() {
        View view = findViewById(R.id.maps_search_bar_with_filters);
        return view.getVisibility() == VISIBLE;
    }

    /**
     * Requires init, because fragmentManager is used.
     */
    public boolean isFiltersScreenVisible() {
        Fragment fragment = this.fragmentManager.findFragmentByTag(FILTER_FRAGMENT_TAG);
        return (((DialogFragment) fragment) != null);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isMapReady() {
        return loaded;
    }

    public boolean isCameraMovedByGesture() {
        return cameraMovedByGesture;
    }

    /**
     * Thin wrappers over PolyUtil's point-in-polygon and near-edge/near-path tests. Tolerance is
     * in meters.
     */
    public boolean isContainsLocation(LatLng point, List<LatLng> list, Boolean geodesic) {
        return PolyUtil.containsLocation(point, list, geodesic);
    }

    public boolean isLocationOnEdge(LatLng point1, List<LatLng> poly, boolean geodesic, double tolerance) {
        return PolyUtil.isLocationOnEdge(point1, poly, geodesic, tolerance);
    }

    public boolean isLocationOnPath(LatLng point1, List<LatLng> poly, boolean geodesic, double tolerance) {
        return PolyUtil.isLocationOnPath(point1, poly, geodesic, tolerance);
    }

    public boolean isSearchInThisAreaButtonVisible() {
        return searchInThisAreaBtn.getVisibility() == VISIBLE;
    }

    /**
     * Captures the visible bounds only while no region is locked, so repeated calls keep the first
     * capture. If reading the projection fails, the region stays null.
     */
    public void lockVisibleRegion() {
        if (this.map != null && this.visibleRegion == null) {
            LatLngBounds bounds = null;
            try {
                bounds = this.map.getProjection().getVisibleRegion().latLngBounds;
            } catch (Exception e) {
            }
            this.visibleRegion = bounds;
        }
    }

    public void moveCameraToLocation(LatLng latLng) {
        moveCameraToLocation(latLng, zoom);
    }

    public void moveCameraToLocation(LatLng latLng, float zoom) {
        if (this.map != null && latLng != null)
            this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    /**
     * Spreads items stacked on one point around it by giving each a bearing offset. The step is
     * 360 divided by the item count in integer math: 4 items get 0, 90, 180 and 270 degrees, and 7
     * items get steps of 51, ending at 306. Each item is removed and re-added under the algorithm
     * lock so the moved position is indexed, then one cluster() call re-renders.
     */
    private void moveMarkers(Cluster<MapClusterItem> cluster) {
        int i = 0;
        int offsetIncrement = 360 / cluster.getItems().size();

        for (MapClusterItem clusterItem : cluster.getItems()) {
            clusterItem.position = offsetLatLng(clusterItem.position, i * offsetIncrement);

            Algorithm algorithm = clusterManager.getAlgorithm();
            algorithm.lock();
            try {
                algorithm.removeItem(clusterItem);
            } finally {
                algorithm.unlock();
            }
            algorithm = clusterManager.getAlgorithm();
            algorithm.lock();
            try {
                algorithm.addItem(clusterItem);
            } finally {
                algorithm.unlock();
            }

            i++;
        }

        clusterManager.cluster();
    }

    /**
     * Before onMapReady this does nothing. Otherwise it resets selection to the first card,
     * rebuilds the cluster manager and renderer so changed cluster settings apply, and reloads all
     * data.
     */
    public void notifyDataSetChanged() {
        if (this.map != null) {
            selectedPosition = 0;

            setUpCluster();
            loadMapData();
        }
    }

    /**
     * Runs after every camera settle. It refreshes the location icon tint and the search-here
     * button, and forwards the event to the cluster manager so clusters are recomputed for the new
     * zoom.
     */
    @Override
    public void onCameraIdle() {
        updateMyLocationIconAppearance();
        updateSearchInThisAreaActionVisibility();
        clusterManager.onCameraIdle();

        if (cameraPinPositionListener != null) {
            LatLng latLng = map.getCameraPosition().target;
            cameraPinPositionListener.onCameraIdle();
        }

        if (cameraPositionListener != null) {
            CameraPosition cameraPosition = map.getCameraPosition();
            cameraPositionListener.onMarkerDrag();
        }
    }

    /**
     * For user gestures, it publishes a MapClickedEvent on "maps_topic", unlocks the region,
     * records the gesture and may clear the selection. Other reasons clear the gesture flag, which
     * updateSearchInThisAreaActionVisibility relies on.
     */
    @Override
    public void onCameraMoveStarted(int reason) {
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("maps_action_click", new MapClickedEvent());
            DispatcherRegistry.INSTANCE.publish("maps_topic", bundle);

            unlockVisibleRegion();
            cameraMovedByGesture = true;
            deselectLastSelectedPin();
        } else {
            cameraMovedByGesture = false;
        }

        if (cameraMoveListener != null) {
            map.getCameraPosition();
            // cameraMoveListener must be a MapPointsCallbackAdapter, since the cast fails for any
            // other implementation. The trigger listener is held through a Reference, and both the
            // reference and its target may be null, so both are checked.
            MapPointsCallbackAdapter callbackAdapter = (MapPointsCallbackAdapter) cameraMoveListener;
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                Reference listenerReference = callbackAdapter.layout.getTriggerListener();
                if (listenerReference != null) {
                    EventTriggerListener listener = (EventTriggerListener) listenerReference.get();
                    if (listener != null) {
                        listener.trigger(new EventTrigger2(callbackAdapter.firstValue, callbackAdapter.secondValue, null));
                    }
                }
            }
        }
    }

    /**
     * Lets the event resize the map, carousel and shadow, then reframes the camera after the card
     * animation delay with the default visible-area padding.
     */
    public void onEvent(CardSizeChangedEvent event) {
        event.affectMap(this);
        event.affectCardsCarousel(this.cardsViewPager);
        event.affectCardShadow(this.carouselFade);

        int padding = getResources().getDimensionPixelSize(R.dimen.maps_view_visible_area_padding);
        updateVisibleRegionWithAnimation(padding);
    }

    /**
     * Camera reframing happens before the selection changes, and the pager then remeasures because
     * card heights may differ.
     */
    private void onCardsAdapterPageSelected(int position) {
        MapClusterItem newSelection = mapClusterItems.get(position);
        adjustCameraToShowSelectedPin();
        changeSelectedMarker(newSelection);

        cardsViewPager.requestHeightRemeasure();
    }

    /**
     * map is assigned first because the style, cluster setup and data load below all use it.
     * setUpCluster must precede loadMapData, which adds items to the new cluster manager. The
     * search-here handler is built last, with an empty default calculator when none was set.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        this.map.getUiSettings().setMapToolbarEnabled(false);
        this.map.setOnCameraMoveStartedListener(this);
        this.map.setOnCameraIdleListener(this);
        this.map.getUiSettings().setAllGesturesEnabled(shouldAllowUserInteraction);

        setMapStyle(mapStyle);
        setUpCluster();
        loadMapData();

        cardsViewPager.setMap(this);
        cardsViewPager.setCurrentItem(selectedPosition, false);

        this.map.setOnMapLoadedCallback(new MapLoadedCallback2(this));

        this.map.setOnMapClickListener(new MapClickListener(this));

        if (this.searchInThisAreaVisibilityCalculator == null) {
            this.searchInThisAreaVisibilityCalculator = new SearchBarListener() {
            };
        }

        this.searchInThisAreaVisibilityHandler = new SearchBarBinding(this.map, this.searchInThisAreaBtn, this.searchInThisAreaVisibilityCalculator);
    }

    /**
     * Only notifies when a state callback is registered.
     */
    public void onNewLocationLanded(LatLng latLng) {
        if (this.mapStateCallback != null) {
            new MapPoint(latLng.latitude, latLng.longitude);
            this.mapStateCallback.onMapStateChanged();
        }
    }

    /**
     * Reframing waits until the swipe settles. The region is unlocked first so a later padding
     * change does not restore stale bounds.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            unlockVisibleRegion();
            adjustCameraToShowSelectedPin();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Nothing to do here
    }

    /**
     * Stores the new index, syncs camera and pin selection, then announces the change on
     * "maps_topic" with a CardsPageChangedEvent.
     */
    @Override
    public void onPageSelected(int position) {
        selectedPosition = position;
        onCardsAdapterPageSelected(selectedPosition);

        Bundle bundle = new Bundle();
        bundle.putSerializable("maps_cards_page_action_changed", new CardsPageChangedEvent());
        DispatcherRegistry.INSTANCE.publish("maps_topic", bundle);
    }

    /**
     * Saves selection, user location, last camera target, zoom and the loaded flag in
     * MapViewState. The fields mapType, cameraCenter and isTracking carry these values.
     */
    @Override
    public MapViewState onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        MapViewState mapViewState = new MapViewState(superState);

        mapViewState.mapType = selectedPosition;
        mapViewState.cameraCenter = userLocation;
        mapViewState.cameraTarget = previousTarget;
        mapViewState.zoom = zoom;
        mapViewState.isTracking = loaded;

        return mapViewState;
    }

    /**
     * States of another type go straight to the superclass. loaded is restored only when the map
     * already exists, so isMapReady cannot report true before onMapReady.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof MapViewState)) {
            super.onRestoreInstanceState(state);
        } else {
            MapViewState mapViewState = (MapViewState) state;
            super.onRestoreInstanceState(mapViewState.getSuperState());

            selectedPosition = mapViewState.mapType;
            userLocation = mapViewState.cameraCenter;
            previousTarget = mapViewState.cameraTarget;
            zoom = mapViewState.zoom;
            loaded = mapViewState.isTracking && map != null;
        }
    }

    /**
     * Reapplies bottom padding and, when a region is locked, jumps back to those bounds so the
     * same area stays in view despite the new padding.
     */
    public void onVisibleAreaChanged(int bottomPadding) {
        if (this.map != null) {
            setPaddingMap(bottomPadding);

            if (visibleRegion != null) {
                this.map.moveCamera(CameraUpdateFactory.newLatLngBounds(this.visibleRegion, 0));
            }
        }
    }

    /**
     * A bitmap set through setAddressMarkerBitmap takes precedence, and the maps_address_pin
     * resource is used only when none is set.
     */
    private Bitmap getAddressMarkerBitmap() {
        return this.addressMarkerBitmap != null
                ? this.addressMarkerBitmap
                : androidx.work.impl.model.f.m(getContext(), R.drawable.maps_address_pin);
    }

    /**
     * Builds the bundle the search dialog reads. The click listener lambda is stored with
     * putSerializable, so its target interface must be Serializable. At click time it does nothing
     * without a searchInterface; otherwise it copies the result's title into the search state,
     * submits, and dismisses when auto-hide is on.
     */
    private Bundle getSearchDialogArguments() {
        Bundle args = new Bundle();
        args.putSerializable("search_box_interface", this.searchInterface);
        args.putSerializable("search_result_click_listener",
                (SearchResultsAdapter.SearchResultClickListener) point -> {

                    if (this.searchInterface == null) {
                        return;
                    }

                    this.mapSearchState.setQuery(point.getTitle().toString());
                    this.searchInterface.onSearchSubmitted();

                    if (this.getAutoHideSearchDialog()) {
                        this.fullTextSearchDialog.dismiss();
                    }
                });
        args.putSerializable("search_state", this.mapSearchState);

        return args;
    }

    /**
     * Uses the first item as the reference and returns false at the first coordinate mismatch.
     * Coordinates are compared exactly, so points that differ only slightly count as different.
     */
    private boolean hasSamePosition(Cluster<MapClusterItem> cluster) {
        Double referenceLat = cluster.getItems().iterator().next().position.latitude;
        Double referenceLon = cluster.getItems().iterator().next().position.longitude;

        for (MapClusterItem clusterItem : cluster.getItems()) {
            if (!referenceLat.equals(clusterItem.position.latitude)
                    || !referenceLon.equals(clusterItem.position.longitude)) {
                return false;
            }
        }

        return true;
    }

    private LatLng offsetLatLng(LatLng origin, int bearing) {
        return MapGeometry.offset(origin, bearing);
    }

    /**
     * Redraws recorded shapes after loadMapData has cleared the map. With persistence off, nothing
     * is recorded or redrawn.
     */
    private void persistPolylinesAndPolygons() {
        if (!shapesPersistence) return;

        if (!polylineOptions.isEmpty()) {
            for (PolylineOptions options : polylineOptions) {
                map.addPolyline(options);
            }
        }

        if (!polygonOptions.isEmpty()) {
            for (PolygonOptions options : polygonOptions) {
                map.addPolygon(options);
            }
        }
    }

    /**
     * fullTextSearchDialog must exist, as after showSearchDialog or a restored dialog in initMap.
     */
    public void onSearchResultsReady(List<SearchResultMapPoint> list) {
        fullTextSearchDialog.showSearchResults(list);
    }

    /**
     * Full redraw. Without a point source it only hides the cards and leaves the map untouched.
     * Otherwise it drops the old markers, clears the map, rebuilds the cards and cluster items by
     * index, re-adds the user and center markers, restores selection, and replays persisted shapes
     * last so map.clear does not wipe them.
     */
    private void loadMapData() {
        carouselFade.setAlpha(0);
        updateSearchInThisAreaText();

        if (mapPointAdapter == null) {
            hideCards();
            return;
        }

        // The pulse animator and markers are released before map.clear so no animation keeps
        // updating a removed marker.
        removeUserLocationMarker();
        removeAddressMarker();
        map.clear();
        if (shouldShowUserAddressLocation && userAddressLocation != null) {
            addUserAddressLocationMarker();
        }

        setMapCardsAdapter();

        int mapCount = mapPointAdapter.getItemsCount();
        MapPoint center = mapPointAdapter.getMapCenter();
        LatLng latLng = new LatLng(center.getLatitude(), center.getLongitude());

        // The camera jumps to the data center only when no forced region is set and forcing is
        // enabled.
        if (forcedVisibleRegion == null && isForcedVisibleRegion) {
            moveCameraToLocation(latLng);
        }

        // Both the manager and the index map are emptied before refilling, so item i in both
        // always matches MapPointSource index i.
        clusterManager.clearItems();
        mapClusterItems.clear();
        for (int i = 0; i < mapCount; i++) {
            MapPoint mapPoint = mapPointAdapter.getMapPointAt(i);

            MapClusterItem offsetItem = new MapClusterItem(mapPoint, i);
            mapClusterItems.put(i, offsetItem);
            // Items are added under the algorithm's lock, matching moveMarkers, and a single
            // cluster() call after the loop renders them.
            Algorithm algorithm = clusterManager.getAlgorithm();
            algorithm.lock();
            try {
                algorithm.addItem(offsetItem);
            } finally {
                algorithm.unlock();
            }
        }
        clusterManager.cluster();

        if (shouldShowUserLocation && userLocation != null) {
            addUserLocationMarker();
        }

        updateMyLocationIconAppearance();
        addCenterMarker(center);
        // The search-here button starts hidden after each load, until a gesture-driven camera idle
        // shows it.
        this.searchInThisAreaBtn.setVisibility(INVISIBLE);
        cardsViewPager.invalidate();

        // The selected item is looked up by selectedPosition. If that index is past the end, the
        // SparseArray returns null and changeSelectedMarker ignores it.
        if (selectPinByDefault) {
            changeSelectedMarker(mapClusterItems.get(selectedPosition));
            cardsViewPager.requestHeightRemeasure();
        }

        persistPolylinesAndPolygons();
    }

    /**
     * Draws the data center's own pin, if it has an icon, at zIndex 1 so it stays above the
     * location markers at zIndex 0.
     */
    private void addCenterMarker(MapPoint mapPoint) {
        Bitmap bitmap = mapPoint.getPinIcon(getContext(), false);

        if (bitmap != null) {
            MarkerOptions options = new MarkerOptions()
                    .position(new LatLng(mapPoint.getLatitude(), mapPoint.getLongitude()))
                    .zIndex(1f)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap));

            map.addMarker(options);
        }
    }

    public void adjustCameraToShowSelectedPin() {
        adjustCameraToShowPin(selectedPosition);
    }

    /**
     * Cancels the pulse animation, detaches its listeners and removes its marker, then removes the
     * user marker. Both fields end up null so they can be added again.
     */
    private void removeUserLocationMarker() {
        if (geoPulse != null) {
            geoPulse.animator.cancel();
            geoPulse.animator.removeAllUpdateListeners();
            geoPulse.marker.remove();
            geoPulse = null;
        }

        if (userMarker != null) {
            userMarker.remove();
            userMarker = null;
        }
    }

    private void removeAddressMarker() {
        if (addressMarker != null) {
            addressMarker.remove();
            addressMarker = null;
        }
    }

    /**
     * Only forgets recorded options so later reloads skip them. Shapes already on the map remain
     * until the next clear. With persistence off it does nothing.
     */
    public void removePolygon() {
        if (!shapesPersistence) return;

        polygonOptions.clear();
    }

    public void removePolyline() {
        if (!shapesPersistence) return;

        polylineOptions.clear();
    }

    public void removePolygonAndPolyline() {
        if (!shapesPersistence) return;

        polylineOptions.clear();
        polygonOptions.clear();
    }

    /**
     * Records the live camera zoom and target for isTargetChanged and instance state. Before
     * onMapReady nothing changes.
     */
    public void saveLastTarget() {
        if (map != null) {
            CameraPosition cameraPosition = map.getCameraPosition();
            if (cameraPosition != null) {
                this.zoom = cameraPosition.zoom;
                this.previousTarget = cameraPosition.target;
            }
        }
    }

    public MapView setActionListener(MapCardItemActionListener listener) {
        this.actionListener = listener;
        return this;
    }

    public MapView setAddressMarkerBitmap(Bitmap bitmap) {
        addressMarkerBitmap = bitmap;

        return this;
    }

    public MapView setAutoHideSearchDialog(boolean autoHideSearchDialog) {
        this.autoHideSearchDialog = autoHideSearchDialog;

        return this;
    }

    public MapView setCameraMoveListener(MapMarkerTag listener) {
        this.cameraMoveListener = listener;
        return this;
    }

    /**
     * Switching to a custom provider also sets the items type to 2. Both apply at the next card
     * adapter build in loadMapData.
     */
    public MapView setCustomViewProvider(MapViewProvider customViewProvider) {
        this.setMapItemsType(2);
        this.customViewProvider = customViewProvider;

        return this;
    }

    /**
     * Any nonzero status enables cluster animation at the next setUpCluster.
     */
    public MapView setClusteringStatus(int status) {
        this.shouldClusterPins = status;
        return this;
    }

    public MapView setDeselectOnMapInteraction(boolean enable) {
        this.deselectOnMapInteraction = enable;
        return this;
    }

    public MapView setDisableCards(boolean disable) {
        this.disableCards = disable;
        return this;
    }

    public MapView setDissolveClusterMarker(boolean dissolveClusterMarker) {
        this.dissolveCluster = dissolveClusterMarker;
        return this;
    }

    public MapView setEnableQuickFilterAnimation(boolean enable) {
        this.enableQuickFilterAnimation = enable;
        return this;
    }

    public MapView setForcedVisibleRegion(boolean forced) {
        this.isForcedVisibleRegion = forced;
        return this;
    }

    public void setIconPin(Bitmap bitmap) {
        this.centerPin.setImageBitmap(bitmap);
    }

    public void setIconPin(Drawable drawable) {
        this.centerPin.setImageDrawable(drawable);
    }

    public void setIconPinVisibility(boolean visible) {
        if (visible) {
            this.centerPin.setVisibility(VISIBLE);
        } else {
            this.centerPin.setVisibility(GONE);
        }
    }

    /**
     * Adds the given RelativeLayout rule to the center pin, anchored to the parent (-1 is
     * RelativeLayout.TRUE). Rules from earlier calls are not removed.
     */
    public void setIconPinPosition(RelativePosition relativePosition) {
        RelativeLayout.LayoutParams params;
        centerPin.getLayoutParams().resolveLayoutDirection(13);
        params = (RelativeLayout.LayoutParams) centerPin.getLayoutParams();
        params.addRule(relativePosition.getRelativePosition(), -1);
        centerPin.setLayoutParams(params);
    }

    public MapView setMapItemsType(int mapItemsType) {
        this.mapItemsType = mapItemsType;

        return this;
    }

    public MapView setMapLoadedCallback(MapLoadedCallback mapLoadedCallback) {
        this.mapLoadedCallback = mapLoadedCallback;

        return this;
    }

    public MapView removeMapLoadedCallback() {
        this.mapLoadedCallback = null;

        return this;
    }

    /**
     * Loads immediately if the map is ready. Otherwise onMapReady loads the new source.
     */
    public MapView setMapPointAdapter(MapPointSource mapPointAdapter) {
        this.mapPointAdapter = mapPointAdapter;
        if (this.map != null) {
            loadMapData();
        }

        return this;
    }

    public MapView setMapStateCallback(MapStateCallback mapStateCallback) {
        this.mapStateCallback = mapStateCallback;

        return this;
    }

    /**
     * Stored so onMapReady can apply it if the map is not ready yet.
     */
    public MapView setMapStyle(int mapStyle) {
        this.mapStyle = mapStyle;
        if (this.map != null) {
            this.map.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), mapStyle));
        }

        return this;
    }

    /**
     * Known map type constants pass through unchanged. Any other value falls back to
     * MAP_TYPE_NONE.
     */
    public void setMapType(int mapType) {
        if (this.map != null) {
            int t;
            switch (mapType) {
                case GoogleMap.MAP_TYPE_SATELLITE:
                    t = GoogleMap.MAP_TYPE_SATELLITE;
                    break;
                case GoogleMap.MAP_TYPE_HYBRID:
                    t = GoogleMap.MAP_TYPE_HYBRID;
                    break;
                case GoogleMap.MAP_TYPE_NORMAL:
                    t = GoogleMap.MAP_TYPE_NORMAL;
                    break;
                case GoogleMap.MAP_TYPE_TERRAIN:
                    t = GoogleMap.MAP_TYPE_TERRAIN;
                    break;
                default:
                    t = GoogleMap.MAP_TYPE_NONE;
            }
            this.map.setMapType(t);
        }
    }

    /**
     * Applies the stored margin to all four sides of the carousel. The same margin is added to the
     * map's bottom padding in setPaddingMap.
     */
    public void setMarginCard() {
        ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams) cardsViewPager.getLayoutParams();
        marginLayoutParams.setMargins(margin, margin, margin, margin);

        cardsViewPager.setLayoutParams(marginLayoutParams);
    }

    /**
     * Only stores the value. setMarginCard, showCards and setPaddingMap read it later.
     */
    public MapView setMargins(int margin) {
        this.margin = margin;

        return this;
    }

    public void setMyLocationEnabled(boolean myLocationEnabled) {
        if (map != null) {
            map.setMyLocationEnabled(myLocationEnabled);
        }
    }

    public MapView setMinClusterSize(int clusterSize) {
        this.minClusterSize = clusterSize;

        return this;
    }

    /**
     * Receives camera idle events after this view's own idle handling.
     */
    public void setOnCameraIdle(CameraIdleListener listener) {
        this.cameraPinPositionListener = listener;
    }

    public void setOnGeoMarkerClickListener(MapClusterListener listener) {
        this.geoMarkerClickListener = listener;
    }

    public void setOnMapCameraIdleListener(MarkerDragListener listener) {
        this.cameraPositionListener = listener;
    }

    public void setOnMapClickListener(MapReadyListener listener) {
        this.onMapClickListener = listener;
    }

    public MapView setPreviousTarget(LatLng target) {
        this.previousTarget = target;

        return this;
    }

    public MapView setSearchInterface(SearchInterface searchInterface) {
        this.searchInterface = searchInterface;
        setupSearchWidgets();

        return this;
    }

    public MapView setSearchInThisAreaVisibilityCalculator(SearchBarListener calculator) {
        this.searchInThisAreaVisibilityCalculator = calculator;

        return this;
    }

    public MapView setSelectPinByDefault(boolean selectPinByDefault) {
        this.selectPinByDefault = selectPinByDefault;

        return this;
    }

    public MapView setSelectedPinAnimationValues(int duration) {
        if (this.enablePinSelectedAnimation) {
            this.duration = duration;
        }
        return this;
    }

    public MapView setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;

        return this;
    }

    public MapView setShapesPersistence(boolean persistence) {
        this.shapesPersistence = persistence;

        return this;
    }

    public MapView setUserAddressLocation(double latitude, double longitude) {
        userAddressLocation = new LatLng(latitude, longitude);

        return this;
    }

    public MapView setUserLocation(double latitude, double longitude) {
        userLocation = new LatLng(latitude, longitude);

        return this;
    }

    public MapView setUserLocation(MapPoint mapPoint) {
        userLocation = new LatLng(mapPoint.getLatitude(), mapPoint.getLongitude());

        return this;
    }

    public MapView setVisibleRegion(LatLng... latLngList) {
        return this.setVisibleRegionWithPadding(getResources().getDimensionPixelSize(R.dimen.maps_view_visible_area_padding), latLngList);
    }

    /**
     * Builds bounds that are symmetric around center, so center ends up in the middle. For center
     * (10, 20) with points (11, 20.5) and (9.5, 19), the largest offsets are 1 in latitude and 1
     * in longitude, giving bounds from (9, 19) to (11, 21). The camera update then waits for the
     * card animation delay.
     */
    public MapView setVisibleRegionWithCenter(LatLng center, LatLng... latLngList) {
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        boundsBuilder.include(center);
        for (LatLng location : latLngList) {
            boundsBuilder.include(location);
        }

        LatLngBounds bounds = boundsBuilder.build();
        double latToUpdate = Math.max(
                Math.abs(bounds.southwest.latitude - center.latitude),
                Math.abs(bounds.northeast.latitude - center.latitude)
        );
        double lonToUpdate = Math.max(
                Math.abs(bounds.southwest.longitude - center.longitude),
                Math.abs(bounds.northeast.longitude - center.longitude)
        );

        boundsBuilder = new LatLngBounds.Builder();
        boundsBuilder.include(center);
        boundsBuilder.include(new LatLng(center.latitude + latToUpdate, center.longitude + lonToUpdate));
        boundsBuilder.include(new LatLng(center.latitude - latToUpdate, center.longitude - lonToUpdate));
        LatLngBounds visibleRegion = boundsBuilder.build();
        this.forcedVisibleRegion = visibleRegion;

        int padding = getResources().getDimensionPixelSize(R.dimen.maps_view_visible_area_padding);
        updateVisibleRegionWithAnimation(padding);

        return this;
    }

    /**
     * An empty point list leaves everything unchanged. Otherwise the points' bounding box becomes
     * the forced region and a delayed camera update is scheduled.
     */
    public MapView setVisibleRegionWithPadding(int padding, LatLng... latLngList) {
        if (latLngList.length > 0) {
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            for (LatLng location : latLngList) {
                boundsBuilder.include(location);
            }

            forcedVisibleRegion = boundsBuilder.build();
            updateVisibleRegionWithAnimation(padding);
        }

        return this;
    }

    /**
     * Clearing the lock lets lockVisibleRegion capture new bounds and stops onVisibleAreaChanged
     * from snapping back.
     */
    public void unlockVisibleRegion() {
        this.visibleRegion = null;
    }

    public MapView setVisibleRegionWithPaddingAndRegion(int padding, LatLngBounds latLngBounds) {
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

        this.forcedVisibleRegion = latLngBounds;
        updateVisibleRegionWithAnimation(padding);

        return this;
    }

    public void showSearchInThisAreaButton(boolean visible) {
        this.searchInThisAreaBtn.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Stores the zoom and, once the map exists, animates to it over 500 ms.
     */
    public MapView setZoom(float zoom) {
        this.zoom = zoom;
        if (this.map != null) {
            this.map.animateCamera(CameraUpdateFactory.zoomTo(this.zoom), MAP_TRANSITION_SPEED, this.zoomCallback);
        }
        return this;
    }


    /**
     * The card shadow appears only when the carousel has no margin.
     */
    public MapView showCards() {
        cardsViewPager.setVisibility(VISIBLE);
        cardsViewPager.requestHeightRemeasure();

        if (margin == NO_PADDING) {
            findViewById(R.id.maps_card_shadow).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.maps_card_shadow).setVisibility(GONE);
        }

        return this;
    }

    /**
     * Does nothing if the filter bar is already shown. Its height is read in a posted runnable
     * because it is only known after layout, and the map's top margin and search-here anchor
     * follow it. The standalone search bar's visibility is carried over to the bar inside the
     * filter bar, which then becomes searchBar and gets rewired.
     */
    public void showFilterBar(FilterBarModel model) {
        if (this.isFilterBarVisible()) {
            return;
        }

        View mapsSearchBarWithFilters = this.findViewById(R.id.maps_search_bar_with_filters);
        mapsSearchBarWithFilters.setVisibility(VISIBLE);
        this.findViewById(R.id.maps_search_bar_with_filters_shadow).setVisibility(VISIBLE);
        mapsSearchBarWithFilters.post(() -> {
            updateMapTopMargin(mapsSearchBarWithFilters.getHeight());
            updateSearchInThisAreaTopView(R.id.maps_search_bar_with_filters);
        });

        setUpFilterBarView(null);

        View mapsSearchBarOnFilterBar = findViewById(R.id.maps_search_bar_on_filter_bar);
        int oldSearchBarVisibility = searchBar.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE;
        searchBar.setVisibility(GONE);
        mapsSearchBarOnFilterBar.setVisibility(oldSearchBarVisibility);
        searchBar = mapsSearchBarOnFilterBar;
        setupSearchWidgets();
    }

    public void showFiltersScreen(FilterScreenBase screen, FilterScreenCallback callback) {
        FilterDialogFragment filterDialogFragment = new FilterDialogFragment();
        filterDialogFragment.show(this.fragmentManager, FILTER_FRAGMENT_TAG);
    }

    /**
     * Fades the bar in from fully transparent. The start delay and fade length both use
     * maps_cards_animation_ms.
     */
    public MapView showSearchBar() {
        searchBar.setVisibility(View.VISIBLE);
        searchBar.setAlpha(TRANSPARENT_ALPHA);
        searchBar.animate()
                .alpha(ALPHA_VALUE)
                .setDuration(getResources().getInteger(R.integer.maps_cards_animation_ms))
                .setStartDelay(getResources().getInteger(R.integer.maps_cards_animation_ms));

        return this;
    }

    /**
     * Saves the camera target before the dialog opens, replaces any existing dialog with a fresh
     * one holding current arguments, and shows it under the tag initMap looks for.
     */
    public void showSearchDialog() {
        saveLastTarget();
        if (fullTextSearchDialog != null) {
            fullTextSearchDialog.dismiss();
        }

        fullTextSearchDialog = new SearchDialogFragment();
        fullTextSearchDialog.setArguments(getSearchDialogArguments());
        fullTextSearchDialog.show(fragmentManager, SEARCH_FRAGMENT_TAG);
    }

    public MapView showUserAddressLocation() {
        shouldShowUserAddressLocation = true;

        return this;
    }

    public MapView showUserLocation() {
        shouldShowUserLocation = true;

        return this;
    }

    /**
     * Before onMapReady this does nothing. Otherwise it adds the marker once, then moves it on
     * later calls.
     */
    public void updateUserAddressMarkerLocation() {
        if (map != null) {
            if (addressMarker == null) {
                addUserAddressLocationMarker();
            } else {
                addressMarker.setPosition(userAddressLocation);
            }
        }
    }

    /**
     * Only acts while user location is shown and known. Any running pulse is stopped first. With a
     * map, an existing marker moves and gets a new pulse, and a missing one is added by
     * addUserLocationMarker, which starts its own. Without a map, the old pulse is stopped and not
     * restarted.
     */
    public void updateUserMarkerLocation() {
        if (shouldShowUserLocation && userLocation != null) {
            if (geoPulse != null) {
                geoPulse.animator.cancel();
                geoPulse.animator.removeAllUpdateListeners();
                geoPulse.marker.remove();
                geoPulse = null;
            }

            if (map != null) {
                if (userMarker != null) {
                    MapGeoPulse mapGeoPulse = new MapGeoPulse();
                    mapGeoPulse.start(getContext(), map, userLocation);
                    geoPulse = mapGeoPulse;
                    userMarker.setPosition(userLocation);
                } else {
                    addUserLocationMarker();
                }
            }
        }
    }

    /**
     * Ignored without a searchInterface. The query type "text" also copies the input into
     * mapSearchState, which the search dialog receives.
     */
    public MapView updateSearchBarText(String userInputedQuery, String queryType) {
        if (searchInterface != null) {
            SearchBarText text = new SearchBarText(userInputedQuery, queryType);
            text.applyTo(searchBar);
            searchBarText = text;
            if ("text".equals(queryType)) {
                this.mapSearchState.setQuery(userInputedQuery);
            }
        }
        return this;
    }

    private void setupCarousel(View actualView) {
        cardsViewPager.addOnPageChangeListener(this);
        carouselFade = findViewById(R.id.map_cards_fade);
    }

    /**
     * Without a searchInterface the bar is hidden and left unwired. Otherwise the bar is shown
     * with default text, and the location button, the bar and the search-here button get listeners
     * distinguished by codes 0, 1 and 2.
     */
    private void setupSearchWidgets() {
        if (searchInterface == null) {
            hideSearchBar();
            return;
        }
        showSearchBar();

        searchBarText = SearchBarText.defaultText(getContext());
        searchBarText.applyTo(searchBar);

        ImageView myLocationBtn = searchBar.findViewById(R.id.my_location_btn);
        myLocationBtn.setOnClickListener(new ButtonClickListener(this, 0));
        searchBar.setOnClickListener(new ButtonClickListener(this, 1));
        searchInThisAreaBtn.setOnClickListener(new ButtonClickListener(this, 2));

        updateSearchInThisAreaText();
    }

    /**
     * Top padding is the search bar's bottom edge, so map controls and centering avoid the bar.
     * Bottom padding is the given amount plus the card margin. For example, a bar bottom of 160
     * px, cards of 300 px and a margin of 16 give padding (0, 160, 0, 316).
     */
    private void setPaddingMap(int bottomPadding) {
        if (this.map != null) {
            this.map.setPadding(NO_PADDING, searchBar.getBottom(), NO_PADDING, bottomPadding + this.margin);
        }
    }

    /**
     * Creates a new manager and renderer on each call, copying the current cluster size, animation
     * settings and geo marker listener. The manager becomes the map's marker click listener so
     * cluster and item taps reach it.
     */
    private void setUpCluster() {
        this.clusterManager = new MapClusterManager(this.getContext(), this, this.map, this.geoMarkerClickListener);

        this.clusterRenderer = new ClusterIconRenderer(this.getContext(), this.map, this.clusterManager, this.minClusterSize);
        this.clusterRenderer.animateSelection = this.enablePinSelectedAnimation;
        if (this.enablePinSelectedAnimation) {
            this.clusterRenderer.animationDuration = this.duration;
        }

        this.clusterRenderer.animateClusters = this.shouldClusterPins != 0;
        this.clusterManager.setRenderer(this.clusterRenderer);

        this.map.setOnMarkerClickListener(this.clusterManager);

        // Registers the listeners on the manager and on its renderer.
        ClusterManager manager = this.clusterManager;
        manager.setOnClusterClickListener(new ClusterClickListener(this));
        manager.setOnClusterItemClickListener(new ClusterItemClickListener(this));
    }

    /**
     * Builds a fresh card adapter on every load with the current listener, provider and items
     * type. Unless cards are disabled, cards are shown with map padding set to the pager's current
     * height, or hidden when the source has no items.
     */
    private void setMapCardsAdapter() {
        MapItemPagerAdapter mapItemsPagerAdapter = new MapItemPagerAdapter(mapPointAdapter, mapItemsType);
        mapItemsPagerAdapter.clickListener = actionListener;
        mapItemsPagerAdapter.customViewProvider = customViewProvider;
        cardsViewPager.setAdapter(mapItemsPagerAdapter);
        setMarginCard();

        if (!disableCards) {
            if (mapItemsPagerAdapter.getCount() > 0) {
                this.showCards();

                int cardsHeight = cardsViewPager.getHeight();

                setPaddingMap(cardsHeight);
            } else {
                this.hideCards();
            }
        }
    }

    /**
     * The item animator is only installed if enableAnimationFiltersBar was called before the bar
     * was shown.
     */
    private void setUpFilterBarView(FilterBarModel filterBarModel) {
        RecyclerView filterBar = findViewById(R.id.maps_filter_bar);

        if (enableAnimationFiltersBar) {
            filterBar.setItemAnimator(new BarItemAnimator());
        }

        filterBar.setHasFixedSize(false);
        filterBar.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        FilterBarAdapter filterBarAdapter = new FilterBarAdapter(null, enableQuickFilterAnimation, 0);
        filterBar.setAdapter(filterBarAdapter);
    }

    /**
     * Pushes the map container down by topMargin so the map starts below the filter bar. A value
     * of 0 returns it to the top.
     */
    private void updateMapTopMargin(int topMargin) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(this.meliMapFrameLayoutId).getLayoutParams();
        params.setMargins(0, topMargin, 0, 0);
        findViewById(this.meliMapFrameLayoutId).setLayoutParams(params);
    }

    /**
     * Blue only when the user location is shown, known and inside the current map view. Otherwise
     * the button is shown as disabled.
     */
    private void updateMyLocationIconAppearance() {
        int mapColorResourceId;

        if (shouldShowUserLocation && userLocation != null && MapGeometry.isVisible(map, userLocation)) {
            mapColorResourceId = R.color.ui_meli_blue;
        } else {
            mapColorResourceId = MY_LOCATION_DISABLED_COLOR;
        }

        changeMyLocationIcon(mapColorResourceId);
    }

    /**
     * Runs only after gesture-driven moves with a search interface and a data center. The button
     * is hidden only when the data center is closer to the camera target than the farthest pin is,
     * and at least one pin is on screen. For example, with pins 800 m and 1200 m from the target,
     * a center 500 m away with a pin visible hides it, while a center 1500 m away shows it. With
     * no pins the farthest distance is 0, so it always shows.
     */
    private void updateSearchInThisAreaActionVisibility() {
        if (this.searchInterface != null
                && this.mapPointAdapter != null
                && this.mapPointAdapter.getMapCenter() != null
                && cameraMovedByGesture) {
            MapPoint center = this.mapPointAdapter.getMapCenter();
            LatLng latLngCenter;
            latLngCenter = center.getLatLng();
            LatLng googleMapCenterLatLng = null;
            try {
                googleMapCenterLatLng = this.map.getCameraPosition().target;
            } catch (Exception e) {
            }
            if (googleMapCenterLatLng != null) {
                int pinCount = this.mapPointAdapter.getItemsCount();
                LatLng[] latLngPins = new LatLng[pinCount];

                for (int i = 0; i < this.mapPointAdapter.getItemsCount(); i++) {
                    latLngPins[i] = this.mapPointAdapter.getMapPointAt(i).getLatLng();
                }

                SearchBarBinding handler = this.searchInThisAreaVisibilityHandler;
                GoogleMap handlerMap = handler.map;
                LatLngBounds visibleBounds = null;
                try {
                    visibleBounds = handlerMap.getProjection().getVisibleRegion().latLngBounds;
                } catch (Exception e) {
                }

                // Farthest distance from the camera target to any pin.
                int maxDistance = 0;
                for (int i = 0; i < pinCount; i++) {
                    LatLng pin = latLngPins[i];
                    float[] results = new float[1];
                    Location.distanceBetween(googleMapCenterLatLng.latitude, googleMapCenterLatLng.longitude,
                            pin.latitude, pin.longitude, results);
                    int distance = (int) results[0];
                    if (distance > maxDistance) {
                        maxDistance = distance;
                    }
                }

                float[] results = new float[1];
                Location.distanceBetween(latLngCenter.latitude, latLngCenter.longitude,
                        googleMapCenterLatLng.latitude, googleMapCenterLatLng.longitude, results);

                // Hidden only while the camera is still close to the data and some pin is on screen.
                boolean showButton = true;
                if ((int) results[0] < maxDistance) {
                    boolean anyPinVisible = false;
                    if (visibleBounds != null) {
                        for (int i = 0; i < pinCount; i++) {
                            if (visibleBounds.contains(latLngPins[i])) {
                                anyPinVisible = true;
                                break;
                            }
                        }
                    }
                    if (anyPinVisible) {
                        showButton = false;
                    }
                }

                handler.searchText.setVisibility(showButton ? VISIBLE : INVISIBLE);
            }
        }
    }

    /**
     * Shows the current query when there is one, otherwise the default "search in this area"
     * label.
     */
    private void updateSearchInThisAreaText() {
        if (this.searchInterface != null && !TextUtils.isEmpty(this.searchInterface.getQuery())) {
            this.searchInThisAreaBtn.setText(this.searchInterface.getQuery());
        } else {
            this.searchInThisAreaBtn.setText(R.string.maps_search_in_this_area);
        }
    }

    /**
     * Keeps the search-here button directly below whichever bar is on top.
     */
    private void updateSearchInThisAreaTopView(int topViewId) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchInThisAreaBtn.getLayoutParams();
        params.addRule(RelativeLayout.BELOW, topViewId);
        findViewById(searchInThisAreaBtn.getId()).setLayoutParams(params);
    }

    /**
     * Waits for the card animation to finish before the runnable moves the camera.
     */
    private void updateVisibleRegionWithAnimation(int padding) {
        postDelayed(new RegionCameraRunnable(this, padding), getResources().getInteger(R.integer.maps_cards_animation_ms));
    }

    public void enableAnimationFiltersBar() {
        enableAnimationFiltersBar = true;
    }

    public static class SelectedPinClickedEvent implements Serializable {
        private final MapPoint selectedPoint;

        public SelectedPinClickedEvent(MapPoint selectedPoint) {
            this.selectedPoint = selectedPoint;
        }

        public MapPoint getSelectedPoint() {
            return this.selectedPoint;
        }

        /**
         * Compares with equals on the stored point, so the stored point must not be null.
         */
        public boolean isSamePoint(MapPoint mapPoint) {
            return this.selectedPoint.equals(mapPoint);
        }
    }

    /**
     * Carries no data. onCameraMoveStarted publishes it to signal a gesture on the map.
     */
    public static class MapClickedEvent implements Serializable {

    }

    /**
     * Carries no data. onPageSelected publishes it after each card change.
     */
    public static class CardsPageChangedEvent implements Serializable {

    }
}
