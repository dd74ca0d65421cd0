package com.quanerex.android.maps.views;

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

import androidx.annotation.ColorRes;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.CameraUpdate;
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
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.clustering.Cluster;
import com.tortadex.android.maps.filter.bar.adapter.FilterBarAdapter;
import com.tortadex.driver.R;
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import com.quanerex.android.data_dispatcher.core.Subscriber;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;
import com.quanerex.android.maps.MapCardItemActionListener;
import com.quanerex.android.maps.MapClickListener;
import com.quanerex.android.maps.MapDismissListener;
import com.quanerex.android.maps.MapLoadedCallback;
import com.quanerex.android.maps.MapMoveListener;
import com.quanerex.android.maps.MapPoint;
import com.quanerex.android.maps.MapPointAdapter;
import com.quanerex.android.maps.MapReadyListener;
import com.quanerex.android.maps.MapStateCallback;
import com.quanerex.android.maps.MapZoomListener;
import com.tortadex.android.maps.RelativePosition;
import com.quanerex.android.maps.SearchInterface;
import com.quanerex.android.maps.SearchResultMapPoint;
import com.quanerex.android.maps.adapters.MapItemPagerAdapter;
import com.quanerex.android.maps.adapters.MapSearchResultsAdapter;
import com.quanerex.android.maps.dialog.SearchResultsDialog;
import com.quanerex.android.maps.domain.MapSearchState;
import com.tortadex.android.maps.filter.animatebar.adapter.BarItemAnimator;
import com.quanerex.android.maps.filter.bar.models.FilterModel;
import com.quanerex.android.maps.filter.screen.FilterScreenBase;
import com.quanerex.android.maps.filter.screen.FilterScreenCallback;
import com.quanerex.android.maps.filter.screen.FilterScreenDialogFragment;
import com.quanerex.android.maps.model.MapClusterItem;
import com.quanerex.android.maps.providers.ViewProvider;
import com.quanerex.android.maps.search.SearchBarText;
import com.quanerex.android.maps.search.SearchCallback;
import com.quanerex.android.maps.search.SearchMapBinding;
import com.quanerex.android.maps.state.MapViewSavedState;
import com.quanerex.android.maps.utils.ClusterIconRenderer;
import com.quanerex.android.maps.utils.MapClusterManager;
import com.quanerex.android.maps.utils.MapEventBus;
import com.tortadex.android.maps.utils.MapException;
import com.quanerex.android.maps.utils.MapGeometry;
import com.quanerex.android.maps.views.cards.CardSizeChangedEvent;
import com.quanerex.android.maps.views.geo.PulseMarker;
import com.quanerex.android.maps.views.viewpager.MapCardsViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Keep
public final class MapView extends RelativeLayout implements OnMapReadyCallback, ViewPager.OnPageChangeListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraIdleListener, Subscriber {

    public static final int NO_PADDING = 0;

    /**
     * Used as the initial zoom and as the zoom when centering an unclustered pin.
     */
    private static final float DEFAULT_ZOOM = 14.0f;

    //Transparency values
    public static final float ALPHA_VALUE = 1.0f;
    public static final float ALPHA = 0.45f;
    /**
     * An anchor of 0.5 on both axes centers the marker icon on its point.
     */
    public static final float ANCHOR = 0.5f;

    public static final int TRANSPARENT_ALPHA = 0;

    /**
     * Duration in milliseconds passed to animateCamera.
     */
    public static final int MAP_TRANSITION_SPEED = 500;

    private static final int MIN_CLUSTER_SIZE = 3;
    /**
     * Not a color resource id; see changeMyLocationIcon.
     */
    private static final int MY_LOCATION_DISABLED_COLOR = 0;

    private static final String FILTER_FRAGMENT_TAG = "FILTER_FRAGMENT_TAG";
    private static final String SEARCH_FRAGMENT_TAG = "MapSearchFragment";
    private static final boolean SHAPES_PERSISTENCE = false;
    private static final boolean FORCED_VISIBLE_REGION = true;
    private static final boolean AUTO_HIDE_SEARCH_DIALOG = true;

    //whether to show the user location on map load/refresh
    private boolean shouldShowUserLocation;

    //whether to show the user address location on map load/refresh
    private boolean shouldShowUserAddressLocation;

    //Default behavior for The Clusters
    private int shouldClusterPins = 1;

    // Animations variables
    private boolean enablePinSelectedAnimation;
    private int duration;

    //indicates whether to show cards or marker for each map point on map load/refresh
    private int mapItemsType;

    //interface of the click even on the cards items
    private MapCardItemActionListener actionListener;

    //A ViewProvider instance to customize the view to show in each page of the ViewPager when mapItemType is custom
    private ViewProvider customViewProvider;

    //Search callbacks; the search bar is shown only when it is set
    private SearchInterface searchInterface;

    //The current state of map full text search (query)
    public final MapSearchState mapSearchState;

    //whether the map gestures are enabled
    private boolean shouldAllowUserInteraction;

    //if true, the search dialog must be hidden on any action made by the user over it (scroll, click result, swipe to dismiss)
    private boolean autoHideSearchDialog;

    //if true, after load the data the item at the selected position must be selected
    private boolean selectPinByDefault;

    //map style
    @RawRes
    private int mapStyle;

    //if true it will deselect the selected pin after a map interaction
    private boolean deselectOnMapInteraction;

    //the current full text search dialog that is shown over the map and reacts to user interactions
    public SearchResultsDialog fullTextSearchDialog;

    //DialogFragments manager (search and filter modals)
    private FragmentManager fragmentManager;

    //whether the map view was already initialized
    private boolean initialized;

    //if the map finished loading
    private boolean loaded;

    //if the last camera move was started by a user gesture
    public boolean cameraMovedByGesture;

    //to manage what search bar text to show as top title
    private SearchBarText searchBarText;

    //used to show the SearchInThisArea button
    private SearchMapBinding searchInThisAreaVisibilityHandler;

    private SearchCallback searchInThisAreaVisibilityCalculator;

    private boolean enableQuickFilterAnimation;

    //Minimum size (number of pins that needs to be grouped into the same cluster) in order to draw a cluster icon
    public int minClusterSize;

    //margin around the cards, also added to the map bottom padding
    private int margin;

    //lists to save and persist polygons and polylines options as members of this class (force persistence)
    private final List<PolylineOptions> polylineOptions;

    private final List<PolygonOptions> polygonOptions;

    //if this component needs to keep track of the drawn shapes (polygons and polylines) in order to persist them on refreshes
    private boolean shapesPersistence;

    //if the camera should move to the first point on load when no visible region is forced
    private boolean isForcedVisibleRegion;

    //Whether clusters should be dissolved or not cluster zoomed creating new clusters.
    private boolean dissolveCluster;

    /**
     * Layouts and views variables
     */
    private View searchBar;
    private final TextView searchInThisAreaBtn;
    public final MapCardsViewPager cardsViewPager;
    private View carouselFade;
    public GoogleMap map;
    private final int meliMapFrameLayoutId;
    private ImageView centerPin;

    //save map related data
    private int selectedPosition;
    public LatLng previousTarget;
    public float zoom = DEFAULT_ZOOM;
    private LatLng userLocation;
    private LatLng userAddressLocation;

    public final GoogleMap.CancelableCallback zoomCallback = new ZoomTrackingCallback(this);

    //Forcedly defined visible region to show a list of points on map
    public LatLngBounds forcedVisibleRegion;
    private LatLngBounds visibleRegion;

    private boolean enableAnimationFiltersBar = false;

    //Markers and our objects used in the map
    private Marker addressMarker;
    private Bitmap addressMarkerBitmap;
    private Marker userMarker;

    //Marker pulse
    private PulseMarker geoPulse;

    //Marker clustering if needed
    public MapClusterManager clusterManager;
    private ClusterIconRenderer clusterRenderer;
    private MapPointAdapter mapPointAdapter;
    private MapMoveListener cameraPinPositionListener;
    private MapReadyListener cameraPositionListener;
    public MapClickListener cameraMoveListener;

    private MapDismissListener onMapClickListener;
    private MapLoadedCallback mapLoadedCallback;
    private MapStateCallback mapStateCallback;
    private MapZoomListener geoMarkerClickListener;

    //List for handle all our MapClusterItems
    private final SparseArray<MapClusterItem> mapClusterItems;
    private MapClusterItem lastSelectedMarker;

    //sets if the card section is disabled
    private boolean disableCards;

    public MapView(final Context context) {
        this(context, null);
    }

    public MapView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        shouldAllowUserInteraction = true;
        autoHideSearchDialog = AUTO_HIDE_SEARCH_DIALOG;
        this.mapClusterItems = new SparseArray<>();
        this.mapSearchState = new MapSearchState();
        this.selectPinByDefault = true;
        this.mapStyle = R.raw.maps_style;
        this.deselectOnMapInteraction = false;
        this.disableCards = false;
        this.enableQuickFilterAnimation = true;
        this.minClusterSize = MIN_CLUSTER_SIZE;
        this.margin = NO_PADDING;
        this.polylineOptions = new ArrayList<>();
        this.polygonOptions = new ArrayList<>();
        this.shapesPersistence = SHAPES_PERSISTENCE;
        this.isForcedVisibleRegion = FORCED_VISIBLE_REGION;
        this.mapItemsType = 1;

        final View rootView = inflate(context, R.layout.maps_map_view_quanerex, this);

        searchBar = rootView.findViewById(com.facetec.sdk.R.id.search_bar);
        searchInThisAreaBtn = (TextView) rootView.findViewById(R.id.search_in_this_area_btn);
        cardsViewPager = (MapCardsViewPager) rootView.findViewById(R.id.map_cards);

        // The inflated map container gets a freshly generated id. The fragment transaction in
        // initMap looks up its container by id, so two MapViews in one hierarchy would otherwise
        // share a layout id.
        meliMapFrameLayoutId = generateViewId();

        centerPin = rootView.findViewById(R.id.center_pin);

        final View viewById = rootView.findViewById(R.id.meli_map_frame_layout);
        viewById.setId(meliMapFrameLayoutId);
        setupSearchWidgets();
        setupCarousel(rootView);
    }

    private void addCenterMarker(final MapPoint mapPoint) {
        final Bitmap bitmap = mapPoint.getPinIcon(getContext(), false);
        // The center marker is skipped when the point supplies no icon.
        if (bitmap != null){
            final MarkerOptions markerOptions = new MarkerOptions()
                    .position(new LatLng(mapPoint.getLatitude(), mapPoint.getLongitude()))
                    .zIndex(1)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            map.addMarker(markerOptions);
        }
    }

    private void addUserAddressLocationMarker() {
        final Bitmap markerIcon = getAddressMarkerBitmap();

        final MarkerOptions markerOptions = new MarkerOptions()
                .position(userAddressLocation)
                .anchor(MapView.ANCHOR, MapView.ANCHOR)
                .zIndex(0)
                .icon(BitmapDescriptorFactory.fromBitmap(markerIcon));
        addressMarker = map.addMarker(markerOptions);
    }

    private void addUserLocationMarker() {
        final Bitmap icon = androidx.work.impl.model.f.m(getContext(), R.drawable.maps_user_location_icon);

        final MarkerOptions markerOptions = new MarkerOptions()
                .position(userLocation)
                .anchor(ANCHOR, ANCHOR)
                .zIndex(0)
                .icon(BitmapDescriptorFactory.fromBitmap(icon));
        userMarker = map.addMarker(markerOptions);

        //Marker pulse
        PulseMarker userPulse = new PulseMarker();
        userPulse.startPulse(getContext(), map, userLocation);
        geoPulse = userPulse;
    }

    private void adjustCameraToShowPin(final int position) {

        //We need to know if the item is drawn unclustered, to determine how we should move the camera
        MapClusterItem item = mapClusterItems.get(position);
        final ClusterIconRenderer renderer = clusterRenderer;
        // Throws before setUpCluster has run, that is before onMapReady.
        Objects.requireNonNull(renderer);
        final boolean isUnclustered = item != null && renderer.unclusteredItems.contains(item);

        //finally we adjust the camera position
        final MapPoint currentPoint = mapPointAdapter.getMapPoint(position);
        final LatLng latLng = new LatLng(currentPoint.getLatitude(), currentPoint.getLongitude());

        if (isUnclustered) {
            final CameraUpdate newLatLngZoom = CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM);
            map.animateCamera(newLatLngZoom, MAP_TRANSITION_SPEED, zoomCallback);
        } else if (!MapGeometry.isVisible(map, latLng)) {
            // The lock is dropped before panning so a later visible-area change does not snap the
            // camera back to the old bounds.
            unlockVisibleRegion();
            map.animateCamera(CameraUpdateFactory.newLatLng(latLng), MAP_TRANSITION_SPEED, zoomCallback);
        }
    }

    private void changeMyLocationIcon(@ColorRes final int color) {
        if (hasSearchBar()) {
            final ImageView imageView = (ImageView) searchBar.findViewById(R.id.my_location_btn);
            // 0 is never a valid color resource id, so it marks the disabled look: no tint and
            // 0.45 alpha.
            if (color == MY_LOCATION_DISABLED_COLOR) {
                imageView.setColorFilter(null);
                imageView.setAlpha(ALPHA);
            } else {
                imageView.setColorFilter(ContextCompat.getColor(getContext(), color), PorterDuff.Mode.SRC_IN);
                imageView.setAlpha(ALPHA_VALUE);
            }
        }
    }

    private Bitmap getAddressMarkerBitmap() {
        // Without a custom bitmap the default address pin drawable is used.
        return addressMarkerBitmap == null ? androidx.work.impl.model.f.m(getContext(), R.drawable.maps_address_pin) : addressMarkerBitmap;
    }

    private Bundle getSearchDialogArguments() {
        final Bundle args = new Bundle();
        args.putSerializable("search_box_interface", searchInterface);
        final MapSearchResultsAdapter.SearchResultClickListener listener = new MapSearchResultsAdapter.SearchResultClickListener() {
            @Override
            public void onClick(final SearchResultMapPoint point) {
                if (searchInterface == null) {
                    return;
                }
                mapSearchState.setQuery(point.getTitle().toString());
                searchInterface.focusSearch();
                if (getAutoHideSearchDialog()) {
                    fullTextSearchDialog.dismiss();
                }
            }
        };
        args.putSerializable("search_result_click_listener", listener);
        args.putSerializable("search_state", mapSearchState);
        return args;
    }

    /**
     * Returns whether all the points in this cluster have the same position.
     */
    private boolean hasSamePosition(final Cluster<MapClusterItem> cluster) {
        // The cluster must be non-empty, since the first item is read without checking.
        final Double lat = cluster.getItems().iterator().next().position.latitude;
        final Double lon = cluster.getItems().iterator().next().position.longitude;
        boolean hasSamePosition = true;
        for (final MapClusterItem program : cluster.getItems()) {
            // Positions must match exactly; there is no tolerance, so points a fraction of a
            // degree apart count as different.
            final boolean samePosition = lat.equals(program.position.latitude) && lon.equals(program.position.longitude);
            if (!samePosition) {
                hasSamePosition = false;
                break;
            }
        }
        return hasSamePosition;
    }

    /**
     * Must be called once per view, after construction. A second call throws, but fragmentManager
     * has already been replaced by then. The map arrives later through onMapReady, so nothing that
     * needs map may run right after this returns.
     */
    private void initMap(final FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        if (initialized) {
            throw new IllegalStateException("The map view cannot be initialized more than once.");
        }
        initialized = true;
        final SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        fragmentManager.beginTransaction().replace(meliMapFrameLayoutId, mapFragment, null).commit();
        mapFragment.getMapAsync(this);
        // A search dialog the fragment manager restored under the same tag gets fresh arguments,
        // so its result click listener acts on this view's search state.
        fullTextSearchDialog = (SearchResultsDialog) (fragmentManager.findFragmentByTag(SEARCH_FRAGMENT_TAG));
        if (fullTextSearchDialog != null) {
            fullTextSearchDialog.setArguments(getSearchDialogArguments());
        }
    }

    /**
     * Rebuilds everything drawn on the map from the adapter. With no adapter it only hides the
     * cards and leaves the current markers in place.
     */
    private void loadMapData() {
        carouselFade.setAlpha(TRANSPARENT_ALPHA);

        updateSearchInThisAreaText();

        if (mapPointAdapter == null) {
            hideCards();
            return;
        }

        // The pulse animator is stopped before map.clear(). Otherwise it would keep animating a
        // marker that the clear has already removed.
        removeUserLocationMarker();
        removeAddressMarker();
        // clear() also wipes polylines, polygons and the center marker, which is why shapes are
        // re-added at the end of this method.
        map.clear();

        if (shouldShowUserAddressLocation && userAddressLocation != null) {
            addUserAddressLocationMarker();
        }

        setMapCardsAdapter();

        final int count = mapPointAdapter.getCount();

        //move the camera to the first point when no visible region was forced
        final MapPoint firstMapPoint = mapPointAdapter.mapPoint;
        final LatLng firstLocation = new LatLng(firstMapPoint.getLatitude(), firstMapPoint.getLongitude());
        if (forcedVisibleRegion == null && isForcedVisibleRegion) {
            moveCameraToLocation(firstLocation);
        }
        //Clear all the previous markers
        clusterManager.clearItems();
        // Items are keyed by adapter index, so a card page position, selectedPosition and the
        // cluster item always refer to the same point.
        mapClusterItems.clear();

        //Add the markers from the adapter
        for (int i = 0; i < count; i++) {
            final MapPoint mapPoint = mapPointAdapter.getMapPoint(i);

            final MapClusterItem mapClusterItem = new MapClusterItem(mapPoint, i);
            mapClusterItems.put(i, mapClusterItem);

            clusterManager.addItem(mapClusterItem);

        }

        if (shouldShowUserLocation && userLocation != null) {
            addUserLocationMarker();
        }

        updateMyLocationIconAppearance();

        // Added straight to the map with zIndex 1, above the user and address markers at 0. The
        // cluster manager does not track it, so only map.clear() removes it.
        addCenterMarker(firstMapPoint);

        searchInThisAreaBtn.setVisibility(INVISIBLE);

        cardsViewPager.invalidate();

        // Select the pin at the selected position by default
        if (selectPinByDefault) {
            // An out-of-range selectedPosition yields null, and changeSelectedMarker ignores null,
            // so nothing is highlighted.
            final MapClusterItem selectedMarker = mapClusterItems.get(selectedPosition);
            changeSelectedMarker(selectedMarker);
            cardsViewPager.requestResize();
        }

        // Must stay after map.clear() above; the stored options are re-added only when shape
        // persistence is on.
        persistPolylinesAndPolygons();
    }

    /**
     * Spreads the items of the cluster around their position.
     */
    private void moveMarkers(final Cluster<MapClusterItem> cluster) {
        // Gives each item in the cluster its own bearing around the shared point. With 4 items the
        // step is 90 degrees, so the offsets are 0, 90, 180 and 270. Integer division means 7
        // items get a 51-degree step, ending at 306 and leaving a wider gap before 0. The cluster
        // must hold at least one item, or the division fails.
        final int partition = 360 / cluster.getItems().size();
        int count = 0;

        for (final MapClusterItem p : cluster.getItems()) {
            // The new position is written back into the item itself. The spread is not undone
            // later, and every later read of this item sees the offset point.
            p.position = offsetLatLng(p.position, partition * count);
            // Each item is removed and added again so the cluster manager indexes it at its new
            // position rather than the old shared one.
            clusterManager.removeItem(p);
            clusterManager.addItem(p);
            count++;
        }
        clusterManager.cluster();
    }

    private LatLng offsetLatLng(final LatLng latLng, final int offsetDegree) {
        return MapGeometry.offset(latLng, offsetDegree);
    }

    private void onCardsAdapterPageSelected(final int position) {
        final MapClusterItem selectedMarker = mapClusterItems.get(position);

        adjustCameraToShowSelectedPin();

        changeSelectedMarker(selectedMarker);

        cardsViewPager.requestResize();
    }

    private void persistPolylinesAndPolygons() {
        if (!shapesPersistence) {
            return;
        }

        if (!polylineOptions.isEmpty()) {
            for (final PolylineOptions options : polylineOptions) {
                map.addPolyline(options);
            }
        }

        if (!polygonOptions.isEmpty()) {
            for (final PolygonOptions options : polygonOptions) {
                map.addPolygon(options);
            }
        }
    }

    private void removeAddressMarker() {
        if (addressMarker != null) {
            addressMarker.remove();
            addressMarker = null;
        }
    }

    private void removeUserLocationMarker() {
        if (geoPulse != null) {
            // The animator is stopped and its listeners removed so it stops updating a marker that
            // is being removed.
            geoPulse.pulseAnimator.cancel();
            geoPulse.pulseAnimator.removeAllUpdateListeners();
            geoPulse.marker.remove();
            geoPulse = null;
        }

        if (userMarker != null) {
            userMarker.remove();
            userMarker = null;
        }
    }

    private void setMapCardsAdapter() {
        final MapItemPagerAdapter mapCardsAdapter = new MapItemPagerAdapter(mapPointAdapter, mapItemsType);
        mapCardsAdapter.actionListener = actionListener;
        mapCardsAdapter.viewProvider = customViewProvider;
        cardsViewPager.setAdapter(mapCardsAdapter);

        setMarginCard();

        // With cards disabled, their visibility and the map padding are left as they are.
        if (!disableCards) {
            if (mapCardsAdapter.getCount() > 0) {
                showCards();

                // Bottom padding uses the pager's current height, so the camera keeps points clear
                // of the cards.
                setPaddingMap(cardsViewPager.getHeight());
            } else {
                hideCards();
            }
        }
    }

    private void setPaddingMap(final int paddingBottom) {
        if (map != null) {
            //We take into account the carousel height when moving the camera
            map.setPadding(NO_PADDING, searchBar.getBottom(), NO_PADDING, paddingBottom + margin);
        }
    }

    /**
     * The renderer reads the animation, duration, clustering and minimum-size settings only here.
     * Changing them later has no effect until this runs again, for example through
     * notifyDataSetChanged.
     */
    private void setUpCluster() {
        clusterManager = new MapClusterManager(getContext(), this, map, geoMarkerClickListener);

        clusterRenderer = new ClusterIconRenderer(getContext(), map, clusterManager, minClusterSize);

        final ClusterIconRenderer renderer = clusterRenderer;
        renderer.animateMarkers = enablePinSelectedAnimation;
        // Duration is copied only when animation is on; otherwise the renderer keeps its own
        // value.
        if (enablePinSelectedAnimation) {
            clusterRenderer.animationDuration = duration;
        }
        // Status 0 disables clustering and any other value enables it.
        renderer.clusterEnabled = shouldClusterPins != 0;

        clusterManager.setRenderer(clusterRenderer);

        map.setOnMarkerClickListener(clusterManager);

        //The cluster manager hands the click listeners on to its renderer too
        clusterManager.setOnClusterClickListener(new ClusterClickListener(this));
        clusterManager.setOnClusterItemClickListener(new ClusterItemClickListener(this));
    }

    private void setUpFilterBarView(final FilterModel filterModels) {
        RecyclerView filterBarRC = (RecyclerView) MapView.this.findViewById(R.id.maps_filter_bar);
        if (enableAnimationFiltersBar) {
            filterBarRC.setItemAnimator(new BarItemAnimator());
        }

        filterBarRC.setHasFixedSize(false);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        filterBarRC.setLayoutManager(linearLayoutManager);

        final FilterBarAdapter filterBarAdapter = new FilterBarAdapter(null, enableQuickFilterAnimation, 1);
        filterBarRC.setAdapter(filterBarAdapter);
    }

    private void setupCarousel(@NonNull final View rootView) {
        cardsViewPager.addOnPageChangeListener(this);
        carouselFade = findViewById(R.id.map_cards_fade);
    }

    private void setupSearchWidgets() {
        if (searchInterface == null) {
            hideSearchBar();
        } else {
            showSearchBar();

            searchBarText = SearchBarText.defaultText(getContext());
            searchBarText.bindTo(searchBar);

            ((ImageView) searchBar.findViewById(R.id.my_location_btn)).setOnClickListener(new SearchButtonClickListener(this, 0));
            searchBar.setOnClickListener(new SearchButtonClickListener(this, 1));
            searchInThisAreaBtn.setOnClickListener(new SearchButtonClickListener(this, 2));

            updateSearchInThisAreaText();
        }
    }

    private void updateMapTopMargin(final int marginTop) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findViewById(meliMapFrameLayoutId).getLayoutParams();
        layoutParams.setMargins(NO_PADDING, marginTop, NO_PADDING, NO_PADDING);
        findViewById(meliMapFrameLayoutId).setLayoutParams(layoutParams);
    }

    /**
     * The icon turns blue only when the user location is shown, known, and passes the same check
     * used for pins in adjustCameraToShowPin.
     */
    private void updateMyLocationIconAppearance() {
        final int color = shouldShowUserLocation
                && userLocation != null
                && MapGeometry.isVisible(map, userLocation)
                ? R.color.ui_meli_blue
                : MY_LOCATION_DISABLED_COLOR;

        changeMyLocationIcon(color);
    }

    private void updateSearchInThisAreaActionVisibility() {
        // Only moves started by a user gesture can change the button. Moves started by the app
        // clear cameraMovedByGesture in onCameraMoveStarted, so they return here.
        if (searchInterface == null || mapPointAdapter == null || mapPointAdapter.mapPoint == null || !cameraMovedByGesture) {
            return;
        }

        final MapPoint data = mapPointAdapter.mapPoint;
        final LatLng latLng = data.getLatLng();

        LatLng mapCenter = null;
        try {
            mapCenter = map.getCameraPosition().target;
        } catch (Exception e) {
            // ignored for now.
        }

        if (mapCenter == null) return;

        final int len = mapPointAdapter.getCount();
        final LatLng[] coLatLngs = new LatLng[len];

        for (int i = 0; i < mapPointAdapter.getCount(); i++) {
            final MapPoint mapPoint = mapPointAdapter.getMapPoint(i);
            coLatLngs[i] = mapPoint.getLatLng();
        }

        final SearchMapBinding handler = searchInThisAreaVisibilityHandler;
        LatLngBounds visibleBounds = null;
        try {
            // If the projection cannot be read, visibleBounds stays null, no point counts as
            // visible, and the button is shown.
            visibleBounds = handler.map.getProjection().getVisibleRegion().latLngBounds;
        } catch (Exception e) {
            // ignored for now.
        }
        Objects.requireNonNull(handler.callback);

        int maxDistance = 0;
        for (int i = 0; i < len; i++) {
            final LatLng point = coLatLngs[i];
            final float[] results = new float[1];
            Location.distanceBetween(mapCenter.latitude, mapCenter.longitude, point.latitude, point.longitude, results);
            // Distances are truncated to whole meters, so 799.9 m counts as 799 when compared with
            // maxDistance.
            final int distance = (int) results[0];
            if (distance > maxDistance) {
                maxDistance = distance;
            }
        }

        final float[] centerResults = new float[1];
        Location.distanceBetween(latLng.latitude, latLng.longitude, mapCenter.latitude, mapCenter.longitude, centerResults);

        //The button is shown unless the camera stays within the points' range and some point is still visible
        boolean showButton = true;
        // The button is hidden only when the first point is closer to the camera center than the
        // farthest point is, and at least one point lies inside the visible bounds. Example:
        // points at 300 m and 800 m give maxDistance 800. If the first point is 500 m from the
        // center and any point is on screen, the button is hidden. If the first point is 900 m
        // away, it is shown.
        if ((int) centerResults[0] < maxDistance) {
            boolean anyPointVisible = false;
            if (visibleBounds != null) {
                for (int i = 0; i < len; i++) {
                    if (visibleBounds.contains(coLatLngs[i])) {
                        anyPointVisible = true;
                        break;
                    }
                }
            }
            if (anyPointVisible) {
                showButton = false;
            }
        }
        handler.searchBox.setVisibility(showButton ? VISIBLE : INVISIBLE);
    }

    private void updateSearchInThisAreaText() {
        // A non-empty query replaces the default button label.
        if (searchInterface != null && !TextUtils.isEmpty(searchInterface.getQuery())) {
            searchInThisAreaBtn.setText(searchInterface.getQuery());
        } else {
            searchInThisAreaBtn.setText(R.string.maps_search_in_this_area);
        }
    }

    private void updateSearchInThisAreaTopView(final int anchor) {
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchInThisAreaBtn.getLayoutParams();
        layoutParams.addRule(RelativeLayout.BELOW, anchor);
        findViewById(searchInThisAreaBtn.getId()).setLayoutParams(layoutParams);
    }

    private void updateVisibleRegionWithAnimation(final int paddingInPixels) {
        // The camera move is delayed by the card animation time so the region is fitted after the
        // cards have resized.
        postDelayed(new ForcedRegionCameraMover(this, paddingInPixels), getResources().getInteger(R.integer.maps_cards_animation_ms));
    }

    /**
     * Adds the given polygon options to the map and returns the resulting polygon.
     *
     * @param options the polygon options to add
     * @return the polygon
     * @throws MapException in case map is not initialized yet
     */
    @Nullable
    public com.google.android.gms.maps.model.Polygon addPolygon(final PolygonOptions options) throws MapException {
        if (map == null) {
            throw new MapException("map is not initialized");
        }
        // Shapes are stored for redraw only when persistence is on; the shape is drawn either way.
        if (shapesPersistence) {
            polygonOptions.add(options);
        }
        return map.addPolygon(options);
    }

    /**
     * Adds the given options to the map and returns the resulting polyline.
     *
     * @param options the polyline options to add
     */
    @Nullable
    public com.google.android.gms.maps.model.Polyline addPolyline(final PolylineOptions options) throws MapException {
        if (map == null) {
            throw new MapException("map is not initialized");
        }
        if (shapesPersistence) {
            polylineOptions.add(options);
        }
        return map.addPolyline(options);
    }

    /**
     * Sets the {@link LatLng} that will be used as the center of the map.
     *
     * @param latLng the {@link LatLng} to move the camera to
     */
    public void animateCameraToLocation(final LatLng latLng) {
        animateCameraToLocation(latLng, zoom);
    }

    /**
     * Changes newly selected marker.
     */
    public void changeSelectedMarker(final MapClusterItem newSelectedMarker) {
        if ((lastSelectedMarker != newSelectedMarker) && newSelectedMarker != null) {

            if (lastSelectedMarker != null) {
                lastSelectedMarker.highlighted = false;
                clusterRenderer.updateMarker(lastSelectedMarker);
            }

            newSelectedMarker.highlighted = true;
            clusterRenderer.updateMarker(newSelectedMarker);
            lastSelectedMarker = newSelectedMarker;
        }
    }

    public void checkOnMapClickListener(final LatLng latLng) {
        if (onMapClickListener != null) {
            onMapClickListener.onEvent();
        }
    }

    /**
     * Clear Map View
     */
    public void clearMap() {
        map.clear();
        clusterManager.clearItems();
        mapClusterItems.clear();
    }

    /**
     * Close the filter screen modal
     */
    public void closeFiltersScreen() {
        if (isFiltersScreenVisible()) {
            final DialogFragment previousDialog =
                    (DialogFragment) (fragmentManager.findFragmentByTag(FILTER_FRAGMENT_TAG));
            previousDialog.dismiss();
        }
    }

    public void deselectLastSelectedPin() {
        if (lastSelectedMarker != null && deselectOnMapInteraction) {
            lastSelectedMarker.highlighted = false;
            clusterRenderer.updateMarker(lastSelectedMarker);
            lastSelectedMarker = null;
        }
    }

    /**
     * Allows to animate map markers.
     */
    public MapView enablePinSelectedAnimation(final boolean enable) {
        enablePinSelectedAnimation = enable;
        // The value reaches the renderer only on the next setUpCluster.
        if (enablePinSelectedAnimation) {
            duration = getResources().getInteger(R.integer.maps_meli_animation_duration_pin_selected);
        }
        return this;
    }

    /**
     * Gives UIController to the maps to enable zoom in and out button.
     */
    public void enableZoomInOutUiController() {
        if (map != null) {
            map.getUiSettings().setZoomControlsEnabled(true);
        }
    }

    /**
     * remove cards and set padding for the map
     */
    public MapView hideCards() {
        cardsViewPager.setVisibility(GONE);
        setPaddingMap(NO_PADDING);
        findViewById(R.id.maps_card_shadow).setVisibility(GONE);
        return this;
    }

    /**
     * remove the filter bar and restore the search bar
     */
    public void hideFilterBar() {
        if (!isFilterBarVisible()) return;
        // The original bar is found again by id, since searchBar may point to the filter bar's
        // field.
        searchBar = findViewById(com.facetec.sdk.R.id.search_bar);
        setupSearchWidgets();
        searchBar.setVisibility(VISIBLE);
        findViewById(R.id.maps_search_bar_with_filters).setVisibility(GONE);
        findViewById(R.id.maps_search_bar_with_filters_shadow).setVisibility(GONE);
        updateMapTopMargin(NO_PADDING);
        updateSearchInThisAreaTopView(searchBar.getId());
    }

    /**
     * Hides the Google Maps search dialog if showing and visible
     */
    public void hideSearchDialog() {
        if (getCanHideSearchDialog()) {
            fullTextSearchDialog.dismiss();
        }
    }

    public void init(final FragmentManager fragmentManager) {
        initMap(fragmentManager);
    }

    public void init(final MapPointAdapter mapPointAdapter, final FragmentManager fragmentManager) {
        setMapPointAdapter(mapPointAdapter);
        initMap(fragmentManager);
    }

    /**
     * Answers if the GoogleMaps target is changed from the last saved target of GoogleMaps, or not.
     */
    public boolean isTargetChanged() {
        LatLng mapTarget = null;
        try {
            mapTarget = map.getCameraPosition().target;
        } catch (Exception e) {
            // ignored
        }

        // Exact comparison of doubles. Returns false when the camera position cannot be read.
        return mapTarget != null && (mapTarget.latitude != previousTarget.latitude || mapTarget.longitude != previousTarget.longitude);
    }

    /**
     * Keeps the current visible region so the camera returns to it when the visible area changes.
     */
    public void lockVisibleRegion() {
        // Only the first lock is kept; later calls are ignored until unlockVisibleRegion clears
        // it. If the projection cannot be read, the region stays null and nothing is locked.
        if (map != null && visibleRegion == null) {
            LatLngBounds bounds = null;
            try {
                bounds = map.getProjection().getVisibleRegion().latLngBounds;
            } catch (Exception e) {
                // ignored for now.
            }
            visibleRegion = bounds;
        }
    }

    /**
     * Sets the {@link LatLng} that will be used as the center of the map.
     *
     * @param latLng the {@link LatLng} to move the camera to
     */
    public void moveCameraToLocation(final LatLng latLng) {
        moveCameraToLocation(latLng, zoom);
    }

    public void moveCameraToLocation(final LatLng latLng, final float zoomLevel) {
        if (map != null && latLng != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
        }
    }

    public void notifyDataSetChanged() {
        if (map != null) {
            // Does nothing before the map is ready; the adapter data is loaded in onMapReady then.
            // Selection resets to the first point on each refresh.
            selectedPosition = 0;
            setUpCluster();
            loadMapData();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribe and unsubscribe pick the event bus with the same check. They must stay in
        // step, or the view stays subscribed after detaching.
        if (MapEventBus.useDataDispatcher()) {
            DispatcherRegistry.helper.subscribe("maps_topic", this);
        } else {
            de.greenrobot.event.EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onCameraIdle() {
        updateMyLocationIconAppearance();
        updateSearchInThisAreaActionVisibility();
        clusterManager.onCameraIdle();

        if (cameraPinPositionListener != null) {
            final LatLng center = map.getCameraPosition().target;
            cameraPinPositionListener.onEvent();
        }

        if (cameraPositionListener != null) {
            final CameraPosition position = map.getCameraPosition();
            cameraPositionListener.onEvent();
        }
    }

    /**
     * Notifies when camera moved started caused by the user's gesture
     */
    @Override
    public void onCameraMoveStarted(int reason) {
        // A user gesture publishes MapClickedEvent on both buses, releases the visible-region
        // lock, and may deselect the highlighted pin.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            final Bundle bundle = new Bundle();
            bundle.putSerializable("maps_action_click", new MapClickedEvent());
            DispatcherRegistry.helper.publish("maps_topic", bundle);
            de.greenrobot.event.EventBus.getDefault().post(new MapClickedEvent());
            unlockVisibleRegion();
            cameraMovedByGesture = true;
            deselectLastSelectedPin();
        } else {
            // Camera moves started by the app clear the flag, so the search-in-this-area check
            // ignores them.
            cameraMovedByGesture = false;
        }

        if (cameraMoveListener != null) {
            final CameraPosition position = map.getCameraPosition();
            cameraMoveListener.onEvent();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Mirrors onAttachedToWindow, and runs before super so the view stops getting events
        // before it detaches.
        if (MapEventBus.useDataDispatcher()) {
            DispatcherRegistry.helper.unsubscribe("maps_topic", this);
        } else {
            de.greenrobot.event.EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    public void onEvent(final CardSizeChangedEvent event) {
        // Same handling as onEvent(Bundle), which receives the event from the other bus.
        event.affectMap(this);
        event.affectCardsCarousel(cardsViewPager);
        event.affectCardShadow(carouselFade);
        updateVisibleRegionWithAnimation(getResources().getDimensionPixelSize(R.dimen.maps_view_visible_area_padding));
    }

    @Override
    public void onEvent(final Bundle bundle) {
        final Serializable serializable = bundle.getSerializable("maps_card_size_action_changed");
        if (serializable instanceof CardSizeChangedEvent) {
            final CardSizeChangedEvent event = (CardSizeChangedEvent) serializable;
            event.affectMap(this);
            event.affectCardsCarousel(cardsViewPager);
            event.affectCardShadow(carouselFade);
            updateVisibleRegionWithAnimation(getResources().getDimensionPixelSize(R.dimen.maps_view_visible_area_padding));
        }
    }

    /**
     * Configures the map once it is ready and loads its data
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // Called once, asynchronously, after initMap. Every setting that needs map is applied here
        // from the fields set earlier.
        map = googleMap;

        map.getUiSettings().setMapToolbarEnabled(false);

        map.setOnCameraMoveStartedListener(this);
        map.setOnCameraIdleListener(this);

        // Gesture flags are applied only here. enableMapGesturesInteraction and
        // disableMapGesturesInteraction take effect only on the next onMapReady.
        map.getUiSettings().setAllGesturesEnabled(shouldAllowUserInteraction);

        setMapStyle(mapStyle);

        // Must run before loadMapData, which uses clusterManager and clusterRenderer.
        setUpCluster();

        loadMapData();


        cardsViewPager.setMap(this);
        cardsViewPager.setCurrentItem(selectedPosition, false);

        map.setOnMapLoadedCallback(new MapLoadedListener(this));

        map.setOnMapClickListener(new MapClickHandler(this));

        // A calculator set before the map was ready is kept; the default is created only when none
        // was given.
        if (searchInThisAreaVisibilityCalculator == null) {
            searchInThisAreaVisibilityCalculator = new SearchCallback() {
            };
        }

        searchInThisAreaVisibilityHandler = new SearchMapBinding(map, searchInThisAreaBtn, searchInThisAreaVisibilityCalculator);
    }

    public void onNewLocationLanded(final LatLng newLatLng) {
        if (mapStateCallback != null) {
            final MapPoint mapPoint = new MapPoint(newLatLng.latitude, newLatLng.longitude);
            mapStateCallback.onPointSelected(mapPoint);
        }
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        //Called while scrolling between cards
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // The camera follows the selected card only once scrolling settles, not on every
            // intermediate page.
            unlockVisibleRegion();
            adjustCameraToShowSelectedPin();
        }
    }

    @Override
    public void onPageSelected(final int position) {
        selectedPosition = position;
        // selectedPosition is set first because adjustCameraToShowSelectedPin, called from
        // onCardsAdapterPageSelected, reads it.
        onCardsAdapterPageSelected(position);
        final Bundle bundle = new Bundle();
        bundle.putSerializable("maps_cards_page_action_changed", new CardsPageChangedEvent());
        DispatcherRegistry.helper.publish("maps_topic", bundle);
        de.greenrobot.event.EventBus.getDefault().post(new CardsPageChangedEvent());
    }

    @Override
    public void onRestoreInstanceState(final Parcelable state) {
        // A state not written by this view is passed straight to the superclass, and all map
        // fields keep their current values.
        if (!(state instanceof MapViewSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        final MapViewSavedState savedState = (MapViewSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        // Each field must be read from the same saved-state slot that onSaveInstanceState writes
        // it to. selectedPosition travels in mapType, userLocation in center, previousTarget in
        // selectedPoint and loaded in locationEnabled.
        selectedPosition = savedState.mapType;
        userLocation = savedState.center;
        previousTarget = savedState.selectedPoint;
        zoom = savedState.zoom;
        loaded = savedState.locationEnabled;
    }

    @Override
    public MapViewSavedState onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        final MapViewSavedState savedState = new MapViewSavedState(superState);
        // Same slot pairing as onRestoreInstanceState; changing one side without the other mixes
        // up restored values.
        savedState.mapType = selectedPosition;
        savedState.center = userLocation;
        savedState.selectedPoint = previousTarget;
        savedState.zoom = zoom;
        savedState.locationEnabled = loaded;
        return savedState;
    }

    /**
     * Implemented callback in visible region changed
     */
    public void onVisibleAreaChanged(final int height) {
        if (map != null) {
            // Padding is set first so the bounds fit the area above the cards; hence zero extra
            // padding on the camera update.
            setPaddingMap(height);

            if (visibleRegion != null) {
                // With a locked region, the camera goes back to the same bounds after the visible
                // area changes.
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(visibleRegion, NO_PADDING));
            }
        }
    }

    /**
     * Clears the persisted polygon options.
     */
    public void removePolygon() {
        // Clears only the stored options. Shapes already drawn stay until the next map.clear().
        // Does nothing when persistence is off.
        if (!shapesPersistence) {
            return;
        }

        polygonOptions.clear();
    }

    public void removePolygonAndPolyline() {
        if (!shapesPersistence) {
            return;
        }

        polylineOptions.clear();
        polygonOptions.clear();
    }

    /**
     * Clears the persisted polyline options.
     */
    public void removePolyline() {
        if (!shapesPersistence) {
            return;
        }

        polylineOptions.clear();
    }

    public void saveLastTarget() {
        if (map != null) {
            final CameraPosition position = map.getCameraPosition();
            if (position != null) {
                zoom = position.zoom;
                previousTarget = position.target;
            }
        }
    }

    public MapView setCustomViewProvider(final ViewProvider viewProvider) {
        // A custom provider forces item type 2. A later setMapItemsType call overrides this.
        setMapItemsType(2);
        customViewProvider = viewProvider;
        return this;
    }

    /**
     * Set icon pin to the map center
     */
    public void setIconPin(final Drawable drawable) {
        centerPin.setImageDrawable(drawable);
    }

    /**
     * Set icon pin to the map center
     */
    public void setIconPin(final Bitmap bitmap) {
        centerPin.setImageBitmap(bitmap);
    }

    /**
     * Set icon pin position relative to the map view.
     */
    public void setIconPinPosition(final RelativePosition element) {
        centerPin.getLayoutParams().resolveLayoutDirection(13);
        RelativeLayout.LayoutParams params = (LayoutParams) centerPin.getLayoutParams();
        // The rule is added on top of existing ones, which are not cleared, so repeated calls add
        // up.
        params.addRule(element.getRelativePosition(), RelativeLayout.TRUE);
        centerPin.setLayoutParams(params);
    }

    /**
     * Set icon visibility to VISIBLE or GONE
     */
    public void setIconPinVisibility(final boolean visible) {
        if(visible){
            centerPin.setVisibility(VISIBLE);
        }else{
            centerPin.setVisibility(GONE);
        }
    }

    /**
     * Changes type of view that represent each mapPoint.
     * The default value is 1.
     */
    public MapView setMapItemsType(final int type) {
        mapItemsType = type;
        return this;
    }

    /**
     * Sets the adapter that provides the map points.
     */
    public MapView setMapPointAdapter(final MapPointAdapter mapPointAdapter) {
        this.mapPointAdapter = mapPointAdapter;

        if (map != null) {
            loadMapData();
        }
        return this;
    }

    /**
     * Set the map style
     */
    public MapView setMapStyle(@RawRes final int mapStyle) {
        this.mapStyle = mapStyle;

        if (map != null) {
            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), mapStyle));
        }
        return this;
    }

    public void setMapType(final int googleMapType){
        if (map != null){
            // Values outside 1 to 4 fall back to MAP_TYPE_NONE, which draws no base tiles.
            int mapType = GoogleMap.MAP_TYPE_NONE;
            switch (googleMapType) {
                case 1:
                    mapType = GoogleMap.MAP_TYPE_NORMAL;
                    break;
                case 2:
                    mapType = GoogleMap.MAP_TYPE_SATELLITE;
                    break;
                case 3:
                    mapType = GoogleMap.MAP_TYPE_TERRAIN;
                    break;
                case 4:
                    mapType = GoogleMap.MAP_TYPE_HYBRID;
                    break;
            }
            map.setMapType(mapType);
        }
    }

    /**
     * Sets margin of pager
     */
    public void setMarginCard() {
        final ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) cardsViewPager.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        cardsViewPager.setLayoutParams(layoutParams);
    }

    /**
     * Changes user location marker visibility and enables map button that lets the user go back to its location
     */
    public void setMyLocationEnabled(final boolean enabled) {
        if (map != null) {
            map.setMyLocationEnabled(enabled);
        }
    }

    /**
     * Adds the SearchInterface implementation to show the search box on top of the map and works as click listener on top of the search box and the search button at bottom right,
     * as well when the user interacts with the map
     */
    public MapView setSearchInterface(final SearchInterface searchInterface) {
        this.searchInterface = searchInterface;

        setupSearchWidgets();

        return this;
    }

    /**
     * Sets the duration for the pin selected animation.
     *
     * @param speedMs the duration in milliseconds to animate selected pins.
     */
    public MapView setSelectedPinAnimationValues(final int speedMs) {
        // Ignored unless enablePinSelectedAnimation(true) was called first. Enabling later resets
        // the duration to the resource default, so call that method before this one.
        if (enablePinSelectedAnimation) {
            duration = speedMs;
        }
        return this;
    }

    /**
     * Sets the user latitude and longitude.
     */
    public MapView setUserLocation(final double latitude, final double longitude) {
        this.userLocation = new LatLng(latitude, longitude);
        return this;
    }

    /**
     * Sets the user location from a map point.
     */
    public MapView setUserLocation(final MapPoint mapPoint) {
        this.userLocation = new LatLng(mapPoint.getLatitude(), mapPoint.getLongitude());
        return this;
    }

    public MapView setVisibleRegionWithCenter(final LatLng center, final LatLng... pointsToShowInMap) {
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(center);

        for (final LatLng latLng : pointsToShowInMap) {
            builder.include(latLng);
        }

        final LatLngBounds latLngBounds = builder.build();

        // Widens the bounds so the center stays in the middle. Take center (10, 20) and one point
        // (12, 19). The raw bounds run from (10, 19) to (12, 20). The largest latitude offset is 2
        // and the largest longitude offset is 1, so the forced region runs from (8, 19) to (12,
        // 21).
        final double roundedLatOffset = Math.max(Math.abs(latLngBounds.southwest.latitude - center.latitude), Math.abs(latLngBounds.northeast.latitude - center.latitude));
        final double roundedLonOffset = Math.max(Math.abs(latLngBounds.southwest.longitude - center.longitude), Math.abs(latLngBounds.northeast.longitude - center.longitude));

        final LatLngBounds.Builder modifiedLatLngBoundsBuilder = new LatLngBounds.Builder();

        modifiedLatLngBoundsBuilder.include(center);
        modifiedLatLngBoundsBuilder.include(new LatLng(center.latitude + roundedLatOffset, center.longitude + roundedLonOffset));
        modifiedLatLngBoundsBuilder.include(new LatLng(center.latitude - roundedLatOffset, center.longitude - roundedLonOffset));

        forcedVisibleRegion = modifiedLatLngBoundsBuilder.build();

        updateVisibleRegionWithAnimation(getResources().getDimensionPixelSize(R.dimen.maps_view_visible_area_padding));

        return this;
    }

    /**
     * Sets the visible bounds of the map with some padding.
     *
     * @param latLngs        the LatLng at the Northeast and Southwest corners of the LatLngBounds
     * @param paddingInPixel the padding in pixels
     */
    public MapView setVisibleRegionWithPadding(final int paddingInPixel, final LatLng... latLngs) {
        // An empty list leaves the forced region and camera unchanged.
        if (latLngs.length > 0) {
            final LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            for (final LatLng latLng : latLngs) {
                boundsBuilder.include(latLng);
            }
            forcedVisibleRegion = boundsBuilder.build();
            updateVisibleRegionWithAnimation(paddingInPixel);
        }

        return this;
    }

    /**
     * Sets the visible bounds of the map with some padding.
     *
     * @param latLngBounds   the LatLngBounds containing the LatLng at the Northeast and Southwest corners.
     * @param paddingInPixel the padding in pixels
     */
    public MapView setVisibleRegionWithPaddingAndRegion(final int paddingInPixel, final LatLngBounds latLngBounds) {
        final LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        forcedVisibleRegion = latLngBounds;
        updateVisibleRegionWithAnimation(paddingInPixel);
        return this;
    }

    /**
     * Sets the zoom used when centering the map, and animates to it if the map is ready.
     */
    public MapView setZoom(final float zoom) {
        this.zoom = zoom;
        // The zoom is stored even before the map is ready and becomes the default for
        // moveCameraToLocation and animateCameraToLocation.
        if (map != null) {
            final CameraUpdate newZoomLevel = CameraUpdateFactory.zoomTo(zoom);
            map.animateCamera(newZoomLevel, MAP_TRANSITION_SPEED, zoomCallback);
        }

        return this;
    }

    /**
     * Show the map cards.
     */
    public MapView showCards() {
        cardsViewPager.setVisibility(VISIBLE);
        cardsViewPager.requestResize();
        if (margin == NO_PADDING) {
            // The shadow is shown only when the cards have no margin.
            findViewById(R.id.maps_card_shadow).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.maps_card_shadow).setVisibility(GONE);
        }
        return this;
    }

    /**
     * changes the searchBar layout by the filter bar layout
     */
    public void showFilterBar(final FilterModel filters) {
        if (isFilterBarVisible()) {
            return;
        }

        final View filterBar = findViewById(R.id.maps_search_bar_with_filters);
        filterBar.setVisibility(VISIBLE);
        findViewById(R.id.maps_search_bar_with_filters_shadow).setVisibility(VISIBLE);

        filterBar.post(() -> {
            setMapTopMargin(this, filterBar.getHeight());
            placeSearchInThisAreaBelowFilters(this);
        });
        setUpFilterBarView(null);

        final View searchBarOnFiltersBar = findViewById(R.id.maps_search_bar_on_filter_bar);
        // The filter bar's search field takes the old bar's visibility, so a hidden search bar
        // stays hidden.
        int visibility = searchBar.getVisibility() == VISIBLE ? VISIBLE : GONE;

        searchBar.setVisibility(GONE);
        searchBarOnFiltersBar.setVisibility(visibility);
        // From here on searchBar refers to the search field inside the filter bar.
        // setupSearchWidgets must run after this assignment so the listeners bind to that view.
        searchBar = searchBarOnFiltersBar;
        setupSearchWidgets();
    }

    /**
     * Open the Filter Screen modal
     */
    public void showFiltersScreen(final FilterScreenBase filterScreen, final FilterScreenCallback listener) {
        final FilterScreenDialogFragment dialogFragment = new FilterScreenDialogFragment();
        dialogFragment.show(fragmentManager, FILTER_FRAGMENT_TAG);
    }

    /**
     * Show search bar on top of the map.
     */
    public MapView showSearchBar() {
        searchBar.setVisibility(VISIBLE);
        searchBar.setAlpha(0f);
        searchBar.animate()
                .alpha(1f)
                .setDuration(getResources().getInteger(R.integer.maps_cards_animation_ms))
                .setStartDelay(getResources().getInteger(R.integer.maps_cards_animation_ms));

        return this;
    }

    /**
     * Show a dialog with a list of places given the query, can be used for full text search
     */
    public void showSearchDialog() {
        // The camera is saved first so isTargetChanged compares against where the map was when the
        // dialog opened.
        saveLastTarget();
        // The previous dialog is dismissed so only one search dialog exists under the tag.
        if (fullTextSearchDialog != null) {
            fullTextSearchDialog.dismiss();
        }
        fullTextSearchDialog = new SearchResultsDialog();
        fullTextSearchDialog.setArguments(getSearchDialogArguments());
        fullTextSearchDialog.show(fragmentManager, SEARCH_FRAGMENT_TAG);
    }

    /**
     * Updates the text shown in the search bar
     */
    public MapView updateSearchBarText(final String text, final String type) {
        if (searchInterface != null) {
            searchBarText = new SearchBarText(text, type);
            searchBarText.bindTo(searchBar);

            // Only the "text" type updates the search query; other types change the bar text only.
            if ("text".equals(type)) {
                mapSearchState.setQuery(text);
            }

        }

        return this;
    }

    public void updateUserAddressMarkerLocation() {
        if (map != null) {
            if (addressMarker == null) {
                addUserAddressLocationMarker();
            } else {
                addressMarker.setPosition(userAddressLocation);
            }
        }
    }

    public void updateUserMarkerLocation() {
        if (shouldShowUserLocation && userLocation != null) {
            // Does nothing unless the user location is shown and known.
            if (geoPulse != null) {
                geoPulse.pulseAnimator.cancel();
                geoPulse.pulseAnimator.removeAllUpdateListeners();
                geoPulse.marker.remove();
                geoPulse = null;
            }
            if (map != null) {
                if (userMarker != null) {
                    // An existing marker is moved and a new pulse is started at the new position;
                    // the old pulse was removed above.
                    PulseMarker userPulse = new PulseMarker();
                    userPulse.startPulse(getContext(), map, userLocation);
                    geoPulse = userPulse;
                    userMarker.setPosition(userLocation);
                } else {
                    addUserLocationMarker();
                }
            }
        }
    }

    public void adjustCameraToShowSelectedPin() {
        adjustCameraToShowPin(selectedPosition);
    }

    /**
     * Animates camera to another location.
     *
     * @param latLng the new location.
     */
    public void animateCameraToLocation(final LatLng latLng, final float zoomLevel) {
        if (map != null && latLng != null) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
        }
    }

    public void animateCameraToLocation(final LatLng latLng, final float zoomLevel, final GoogleMap.CancelableCallback callback) {
        if (map != null && latLng != null) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel), callback);
        }
    }

    public void animateCameraToLocation(final LatLng latLng, final float zoomLevel, final int durationMs, final GoogleMap.CancelableCallback callback) {
        if (map != null && latLng != null) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel), durationMs, callback);
        }
    }

    public void animateCameraToLocation(final LatLngBounds bounds, final int padding) throws MapException {
        if (map == null) {
            throw new MapException("map is not initialized");
        }
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
    }

    /**
     * Shows the user address marker on the next load.
     */
    public MapView showUserAddressLocation() {
        shouldShowUserAddressLocation = true;
        return this;
    }

    /**
     * Disables the interaction between google maps and the user.
     */
    public MapView disableMapGesturesInteraction() {
        shouldAllowUserInteraction = false;
        return this;
    }

    /**
     * Enables the animation for the Filters on the bar
     */
    public void enableAnimationFiltersBar() {
        this.enableAnimationFiltersBar = true;
    }

    /**
     * Enables the interaction between google maps and the user.
     */
    public MapView enableMapGesturesInteraction() {
        shouldAllowUserInteraction = true;
        return this;
    }

    @Override
    public Class engineClass() {
        return EventDispatcher.class;
    }

    /**
     * If the search dialog must be hidden on any user action above it (scroll, click on a result or swipe to dismiss)
     */
    public boolean getAutoHideSearchDialog() {
        return autoHideSearchDialog;
    }

    /**
     * Returns whether the search dialog is a valid state to be hidden
     */
    public boolean getCanHideSearchDialog() {
        // True only when auto-hide is off and a dialog exists, so hideSearchDialog acts only when
        // the dialog does not hide itself.
        return !getAutoHideSearchDialog() && fullTextSearchDialog != null;
    }

    /**
     * Returns the lists of current the polygons.
     */
    public List<PolygonOptions> getPolygonOptions() {
        // Returns the stored list itself, so changes by the caller affect what loadMapData
        // redraws.
        return polygonOptions;
    }

    /**
     * Returns the list of the persisted polylines options.
     */
    public List<PolylineOptions> getPolylineOptions() {
        return polylineOptions;
    }

    public SearchInterface getSearchInterface() {
        return searchInterface;
    }

    public UiSettings getUiSettings() {
        return map != null ? map.getUiSettings() : null;
    }

    /**
     * Returns the latitude and longitude.
     */
    public LatLng getUserLocation() {
        return userLocation;
    }

    /**
     * Returns the four corners of the region that is visible on the map.
     */
    public LatLngBounds getVisibleRegion() {
        return MapGeometry.getVisibleRegion(map);
    }

    public boolean hasCardsAdapter() {
        // Reports whether the cards are visible, not whether an adapter is set.
        return cardsViewPager.getVisibility() == VISIBLE;
    }

    public boolean hasSearchBar() {
        return searchBar.getVisibility() == VISIBLE;
    }

    /**
     * Hides search bar.
     */
    public MapView hideSearchBar() {
        searchBar.setVisibility(GONE);
        return this;
    }

    /**
     * Hides the user address marker on the next load.
     */
    public MapView hideUserAddressLocation() {
        shouldShowUserAddressLocation = false;
        return this;
    }

    /**
     * Hides the user location marker on the next load.
     */
    public MapView hideUserLocation() {
        shouldShowUserLocation = false;
        return this;
    }

    public boolean isCameraMovedByGesture() {
        return cameraMovedByGesture;
    }

    /**
     * Checks if a point is contained in a polygon.
     */
    public boolean isContainsLocation(final LatLng point, final List<LatLng> polygon, final Boolean geodesic) {
        return PolyUtil.containsLocation(point, polygon, geodesic);
    }

    public boolean isFilterBarVisible() {
        return findViewById(R.id.maps_search_bar_with_filters).getVisibility() == VISIBLE;
    }

    /**
     * Verify is the modal is visible
     */
    public boolean isFiltersScreenVisible() {
        // Checks only that a fragment with the tag exists, not whether it is on screen.
        // fragmentManager is set in initMap, so this must not be called before init.
        final DialogFragment previousDialog = (DialogFragment) (fragmentManager.findFragmentByTag(FILTER_FRAGMENT_TAG));
        return previousDialog != null;
    }

    /**
     * Check interface is initialized
     */
    public boolean isInitialized() {
        return initialized;
    }

    public boolean isLocationOnEdge(final LatLng point, final List<LatLng> polyline, final boolean geodesic, final double tolerance) {
        // The edge check also counts the segment that closes the polyline back to its start.
        return PolyUtil.isLocationOnEdge(point, polyline, geodesic, tolerance);
    }

    public boolean isLocationOnPath(final LatLng point, final List<LatLng> polyline, final boolean geodesic, final double tolerance) {
        return PolyUtil.isLocationOnPath(point, polyline, geodesic, tolerance);
    }

    /**
     * Check if the map is completed the load
     */
    public boolean isMapReady() {
        return loaded;
    }

    /**
     * Check if the search in this area button is visible
     */
    public boolean isSearchInThisAreaButtonVisible() {
        return searchInThisAreaBtn.getVisibility() == VISIBLE;
    }

    /**
     * Reactively update the search dialog with the search results we are getting inline
     */
    public void onSearchResultsReady(final List<SearchResultMapPoint> searchResultPoints) {
        fullTextSearchDialog.updateSearchResults(searchResultPoints);
    }

    public MapView removeMapLoadedCallback() {
        this.mapLoadedCallback = null;
        return this;
    }

    public MapView setActionListener(final MapCardItemActionListener listener) {
        this.actionListener = listener;
        return this;
    }

    /**
     * Sets the bitmap used for the address marker.
     */
    public MapView setAddressMarkerBitmap(@Nullable final Bitmap bitmap) {
        this.addressMarkerBitmap = bitmap;
        return this;
    }

    public MapView setAutoHideSearchDialog(final boolean autoHideSearchDialog) {
        this.autoHideSearchDialog = autoHideSearchDialog;
        return this;
    }

    /**
     * Sets the listener notified when the camera starts moving.
     */
    public MapView setCameraMoveListener(final MapClickListener cameraMoveListener) {
        this.cameraMoveListener = cameraMoveListener;
        return this;
    }

    /**
     * Sets Cluster Status
     */
    public MapView setClusteringStatus(final int status) {
        shouldClusterPins = status;
        return this;
    }

    public MapView setDeselectOnMapInteraction(final boolean deselectOnMapInteraction) {
        this.deselectOnMapInteraction = deselectOnMapInteraction;
        return this;
    }

    public MapView setDisableCards(final boolean disableCards) {
        this.disableCards = disableCards;
        return this;
    }

    public MapView setDissolveClusterMarker(boolean dissolve) {
        this.dissolveCluster = dissolve;
        return this;
    }

    public MapView setEnableQuickFilterAnimation(final boolean enableQuickFilterAnimation) {
        this.enableQuickFilterAnimation = enableQuickFilterAnimation;
        return this;
    }

    /**
     * Sets whether the camera moves to the first point on load when no visible region is forced
     */
    public MapView setForcedVisibleRegion(final boolean isForcedVisibleRegion) {
        this.isForcedVisibleRegion = isForcedVisibleRegion;
        return this;
    }

    public MapView setMapLoadedCallback(final MapLoadedCallback mapLoadedCallback) {
        this.mapLoadedCallback = mapLoadedCallback;
        return this;
    }

    public MapView setMapStateCallback(final MapStateCallback mapStateCallback) {
        this.mapStateCallback = mapStateCallback;
        return this;
    }

    public MapView setMargins(final int margin) {
        this.margin = margin;
        return this;
    }

    /**
     * Sets minClusterSize
     */
    public MapView setMinClusterSize(final int minClusterSize) {
        this.minClusterSize = minClusterSize;
        return this;
    }

    public void setOnCameraIdle(final MapMoveListener listener) {
        cameraPinPositionListener = listener;
    }

    public void setOnGeoMarkerClickListener(MapZoomListener listener) {
        this.geoMarkerClickListener = listener;
    }

    public void setOnMapCameraIdleListener(final MapReadyListener listener) {
        cameraPositionListener = listener;
    }

    /**
     * Sets the listener to notify when the user touch the map
     */
    public void setOnMapClickListener(MapDismissListener listener) {
        onMapClickListener = listener;
    }

    public MapView setPreviousTarget(final LatLng previousTarget) {
        this.previousTarget = previousTarget;
        return this;
    }

    /**
     * Set interface where the user can overwrite the logic that observes the Camera Idle event to show the button or not
     */
    public MapView setSearchInThisAreaVisibilityCalculator(final SearchCallback calculator) {
        this.searchInThisAreaVisibilityCalculator = calculator;
        return this;
    }

    /**
     * If the point at the selected position must be selected by default.
     */
    public MapView setSelectPinByDefault(final boolean selectPinByDefault) {
        this.selectPinByDefault = selectPinByDefault;
        return this;
    }

    /**
     * Sets the initial position for the cards viewpager.
     */
    public MapView setSelectedPosition(final int position) {
        selectedPosition = position;
        return this;
    }

    /**
     * Set the value of shapes (polylines and polygons) persistence.
     */
    public MapView setShapesPersistence(final boolean isPersistent) {
        shapesPersistence = isPersistent;
        return this;
    }

    public MapView setUserAddressLocation(final double latitude, final double longitude) {
        userAddressLocation = new LatLng(latitude, longitude);
        return this;
    }

    /**
     * Sets the visible bounds of the map, with a default padding.
     *
     * @param latLngs the LatLng at the Northeast and Southwest corners of the LatLngBounds
     */
    public MapView setVisibleRegion(final LatLng... latLngs) {
        return setVisibleRegionWithPadding(getResources().getDimensionPixelSize(R.dimen.maps_view_visible_area_padding), latLngs);
    }

    /**
     * Shows or hides the Search In This Area button
     */
    public void showSearchInThisAreaButton(final boolean show) {
        searchInThisAreaBtn.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Shows the user location marker on the next load.
     */
    public MapView showUserLocation() {
        shouldShowUserLocation = true;
        return this;
    }

    @Override
    public ThreadMode threadMode() {
        // Events are handled on the publisher's thread. These handlers change views, so events
        // must be published on the main thread.
        return ThreadMode.CALLER;
    }

    /**
     * Removes the locking of the visible region, and allows the map to recalculate itself when adding cards or other behaviors.
     */
    public void unlockVisibleRegion() {
        visibleRegion = null;
    }

    // Accessors used by the map listener classes of this package

    public static boolean shouldDissolveCluster(final MapView view) {
        // These static accessors let the listener classes in this package reach private state and
        // methods.
        return view.dissolveCluster;
    }

    public static MapLoadedCallback mapLoadedCallbackOf(final MapView view) {
        return view.mapLoadedCallback;
    }

    public static void setLoaded(final MapView view) {
        view.loaded = true;
    }

    public static void adjustCameraToPin(final MapView view, final int position) {
        view.adjustCameraToShowPin(position);
    }

    public static boolean clusterHasSamePosition(final MapView view, final Cluster<MapClusterItem> cluster) {
        return view.hasSamePosition(cluster);
    }

    public static void spreadClusterMarkers(final MapView view, final Cluster<MapClusterItem> cluster) {
        view.moveMarkers(cluster);
    }

    public static void setMapTopMargin(final MapView view, final int marginTop) {
        view.updateMapTopMargin(marginTop);
    }

    public static void refreshMyLocationIcon(final MapView view) {
        view.updateMyLocationIconAppearance();
    }

    public static void placeSearchInThisAreaBelowFilters(final MapView view) {
        view.updateSearchInThisAreaTopView(R.id.maps_search_bar_with_filters);
    }

    public static class CardsPageChangedEvent implements Serializable {
    }

    public static class MapClickedEvent implements Serializable {
    }

    public static class SelectedPinClickedEvent implements Serializable {

        private final MapPoint selectedPoint;

        public SelectedPinClickedEvent(final MapPoint selectedPoint) {
            this.selectedPoint = selectedPoint;
        }

        public boolean isSamePoint(final MapPoint point) {
            return selectedPoint.equals(point);
        }

    }

}
