/*
 * Registers the stops-listing feature as a singleton whose state all sits in static fields, so
 * every caller shares it. getConfiguration builds and caches the flow-client configuration: the
 * step-to-fragment map, the endpoint URL, component layouts, events, validations and row types.
 * getContainer builds the ListingContainer, whose constructor itself calls getConfiguration.
 * clearSessionModuleData resets the session through the current configuration, drops it so the
 * next call rebuilds it, clears the container's session storage, and empties stepMap and
 * registeredEvents. getFragmentNavigationForUri routes two deep-link hosts to the listing
 * navigation graph.
 */
package com.tortadex.android.listing;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.tortadex.android.echo_modules.FeatureModule;
import com.tortadex.android.fluxclient.configuration.FragmentNavOption;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.configuration.FluxClientFragmentConfiguration;
import com.tortadex.android.listing.ui.CloseButtonComponentLayout;
import com.tortadex.android.listing.ui.MapRowType;
import com.tortadex.android.listing.ui.ParagraphRowType;
import com.tortadex.android.listing.ui.PhoneRowType;
import com.tortadex.android.listing.ui.SelectableParagraphRowType;
import com.tortadex.android.listing.ui.StopCompactRowType;
import com.tortadex.android.listing.ui.StopGroupHeaderRowType;
import com.tortadex.android.listing.ui.StopPackageDetailRowType;
import com.tortadex.android.listing.ui.StopRowType;
import com.tortadex.android.listing.ui.TagsContainerComponentLayout;
import com.tortadex.android.listing.ui.validations.ScannedPackagesValidationRunner;
import com.tortadex.driver.R;
import com.tortadex.listing.model.component.validations.ScannedPackagesValidation;
import com.tortadex.listing.model.event.ChangeMapCardViewStatus;
import com.tortadex.listing.model.event.HideBottomNavEvent;
import com.tortadex.listing.model.event.OpenAppConfigEvent;
import com.tortadex.listing.model.event.RequestPermissionsEvent;
import com.tortadex.listing.model.event.ShowBottomNavEvent;
import com.tortadex.listing.model.event.StartRealTimeTracking;
import com.tortadex.listing.model.event.StopListCache;
import com.tortadex.listing.model.event.StopRealTimeTracking;
import com.tortadex.listing.model.event.UpdateHeaderIcon;

import com.facebook.appevents.integrity.a;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.function.UnaryOperator;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ListingModule implements FeatureModule {
    public static ListingContainer container;
    public static FluxClientConfigurator configuration;
    public static final ListingModule INSTANCE = new ListingModule();
    public static final ArrayList items = new ArrayList<>();
    /**
     * Pending data keyed by stop id, replaced wholesale by setStopsIds and emptied on session
     * clear.
     */
    public static final LinkedHashMap stepMap = new LinkedHashMap<>();
    /**
     * Emptied on session clear together with stepMap.
     */
    public static final LinkedHashSet registeredEvents = new LinkedHashSet<>();
    /** Rewrites applied in order to a deep link's url before it opens; none is registered by default. */
    public static final ArrayList<UnaryOperator<String>> deepLinkTransformers = new ArrayList<>();

    /**
     * Built on first use and cached in the static field, so later calls return the same
     * configurator, and the URL fixed at that moment, until the session is cleared.
     */
    public final FluxClientConfigurator getConfiguration() {
        if (configuration == null) {
            Object companion = FluxClientConfigurator.defaultConfig;
            // The URL embeds the site id as read at this moment, and it stays fixed in the cached
            // configurator.
            String url = com.facebook.imagepipeline.bitmaps.c.x(this, "https://api.marketplace.example/" + "shipping/" + com.quanerex.android.authentication.SessionManager2.getSiteId() + "/stops/listing/mobile");
            String version = com.facebook.imagepipeline.bitmaps.c.v(this);
            ArrayList arrayList = new ArrayList();
            // Maps flow step ids to fragment destinations; each of these five passes true, while
            // the fallback destination below passes false.
            Pair[] pairArr = {new Pair<>("stop_list", new FragmentNavOption(R.id.listing_flow_list_step, true)), new Pair<>("map_layout", new FragmentNavOption(R.id.listing_flow_map_step, true)), new Pair<>("scanner_step", new FragmentNavOption(R.id.listing_stop_scanner_fragment, true)), new Pair<>("unified_detail", new FragmentNavOption(R.id.listing_unified_stop_step, true)), new Pair<>("drawable_map", new FragmentNavOption(R.id.listing_drawable_map_fragment, true))};
            // The module name given here equals the value of getModuleName and the prefix of the
            // container's session-cache preference file.
            FluxClientFragmentConfiguration fluxClientFragmentConfiguration = new FluxClientFragmentConfiguration(MapsKt.mapOf(pairArr), new FragmentNavOption(R.id.listing_flow_step, false), "STOPS-LISTING", "4.3.3", url, version, a.D(new Class[]{CloseButtonComponentLayout.class, TagsContainerComponentLayout.class}), a.D(new Class[]{StartRealTimeTracking.class, StopRealTimeTracking.class, RequestPermissionsEvent.class, OpenAppConfigEvent.class, StopListCache.class, UpdateHeaderIcon.class, ShowBottomNavEvent.class, HideBottomNavEvent.class, ChangeMapCardViewStatus.class}), a.u(ScannedPackagesValidation.class), a.u(new ScannedPackagesValidationRunner()), arrayList, a.v(new Class[]{StopRowType.class, StopCompactRowType.class, StopGroupHeaderRowType.class, StopPackageDetailRowType.class, MapRowType.class, ParagraphRowType.class, SelectableParagraphRowType.class, PhoneRowType.class}));
            configuration = new FluxClientConfigurator(fluxClientFragmentConfiguration, null);
        }
        FluxClientConfigurator fluxClientConfigurator = configuration;
        // Cannot fail here, since the branch above assigned the field whenever it was null.
        kotlin.jvm.internal.Intrinsics.checkNotNull(fluxClientConfigurator);
        return fluxClientConfigurator;
    }

    /** The module's container for this application, built on first use. */
    public static final ListingContainer getContainer(Application application) {
        // Only the application passed on the first call is used; later calls return that container
        // and ignore their argument.
        if (container == null) {
            container = new ListingContainer(application);
        }
        return container;
    }

    /**
     * Records the stops that wait for an offline sync (stop id to its pending data) for the rows
     * to read; an empty or missing map clears them.
     */
    public static final void setStopsIds(Context context, Map<String, Object> stops) {
        // Clearing before copying means ids missing from the new map drop out instead of
        // lingering, and a null map leaves stepMap empty.
        stepMap.clear();
        if (stops != null) {
            stepMap.putAll(stops);
        }
    }

    @Override
    public final void clearSessionModuleData(Application application) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        // Resets through the configurator before dropping it; getConfiguration builds one if none
        // exists, so the reset always has a target.
        getConfiguration().resetSession(application);
        configuration = null;
        // Builds a container if none exists yet, so its session storage can be cleared even when
        // the module never created one.
        if (container == null) {
            container = new ListingContainer(application);
        }
        ListingContainer listingContainer = container;
        kotlin.jvm.internal.Intrinsics.checkNotNull(listingContainer);
        listingContainer.sessionStorage.clear();
        stepMap.clear();
        registeredEvents.clear();
    }

    @Override
    public final Pair<Integer, Bundle> getFragmentNavigationForUri(Uri uri, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Both the list host and the detail host open the same listing navigation graph, with the
        // incoming bundle passed along unchanged.
        if (kotlin.jvm.internal.Intrinsics.areEqual(uri.getHost(), "stops-listing") || kotlin.jvm.internal.Intrinsics.areEqual(uri.getHost(), "stops-listing-detail")) {
            return new Pair<>(Integer.valueOf(R.id.listing_navigation), bundle);
        }
        // Any other host gets null, so this module does not match the uri.
        return null;
    }

    @Override
    public final String getModuleName() {
        return "STOPS-LISTING";
    }
}
