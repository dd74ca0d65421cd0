/*
 * Supplies monitoring data to the core tracking layer: a build environment parsed from the build
 * type string, a tracking id taken from the frontend session manager, and a record of WebView
 * screens. trackWebView runs only when its lazily resolved feature flag is on. It masks the URL,
 * and if the active Rum is a DatadogRum with its own flag on, it reports a view carrying URL
 * attributes. It then appends the masked path and screen name to the shared deque in
 * TrackingDataStore. activeScreen and navigatedScreens read copies of that deque, so readers never
 * hold the live collection.
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.trackingData.services;

import com.datadog.android.rum.GlobalRumMonitor;
import com.datadog.android.rum.RumMonitor;
import com.facebook.imagepipeline.cache.k;
import com.quanerex.android.app_monitoring.core.services.rum.Rum;
import com.quanerex.android.app_monitoring.core.services.trackingdata.BuildType;
import com.quanerex.android.app_monitoring.core.services.trackingdata.IdentifiableScreen;
import com.quanerex.android.app_monitoring.core.services.trackingdata.TrackingDataSource;
import com.quanerex.android.app_monitoring.setup.features.attributes.AttributesValues;
import com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog.services.DatadogRum;
import com.quanerex.android.app_monitoring.setup.features.session.FrontendSessionManager;
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.FeatureEnabler;
import com.quanerex.android.app_monitoring.setup.utils.UtilsKt;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class TrackingDataServiceImpl implements TrackingDataSource {
    public final AttributesValues attributesValues;
    public final FrontendSessionManager frontendSessionManager;
    /**
     * Resolved from WebViewTrackFF on first getValue and then reused by this instance; it gates
     * all of trackWebView.
     */
    public final Lazy webViewTrackFeatureFlag;

    public TrackingDataServiceImpl(AttributesValues attributesValues, FrontendSessionManager frontendSessionManager) {
        LandingUtils.checkNotNullParameter(attributesValues, "attributesValues");
        LandingUtils.checkNotNullParameter(frontendSessionManager, "frontendSessionManager");
        this.attributesValues = attributesValues;
        this.frontendSessionManager = frontendSessionManager;
        this.webViewTrackFeatureFlag = kotlin.LazyKt.lazy(WebViewTrackFF.INSTANCE);
    }

    @Override // com.quanerex.android.app_monitoring.core.services.trackingdata.TrackingDataSource
    public final BuildType environment() {
        // Locale.ROOT keeps the case mapping the same on every device locale, so "debug" always
        // becomes "DEBUG" and maps to DEBUG, while a value such as "staging" falls to UNKNOWN.
        String upperCase = UtilsKt.getBuildType(this.attributesValues.context).toUpperCase(Locale.ROOT);
        LandingUtils.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        switch (upperCase) {
            case "RELEASE":
                return BuildType.RELEASE;
            case "DEBUG":
                return BuildType.DEBUG;
            case "MDS":
                return BuildType.MDS;
            default:
                return BuildType.UNKNOWN;
        }
    }

    @Override // com.quanerex.android.app_monitoring.core.services.trackingdata.TrackingDataSource
    public final String getTrackingId(boolean create) {
        // With create false this returns the stored id only while the session is still within its
        // timeout, and null otherwise; with create true it renews or replaces the session.
        return this.frontendSessionManager.getOrCreateSessionId(create);
    }

    @Override // com.quanerex.android.app_monitoring.core.services.trackingdata.TrackingDataSource
    public final void trackWebView(URL url, String screenName, Map map) throws MalformedURLException {
        URL maskedUrl;
        // With the flag off the method returns here, so nothing is reported and the screen history
        // is left unchanged.
        if (((FeatureEnabler) this.webViewTrackFeatureFlag.getValue()).isEnabled()) {
            String urlString = url.toString();
            LandingUtils.checkNotNullExpressionValue(urlString, "this.toString()");
            // The masked text is parsed again as a URL, so a masked result that is not a valid URL
            // throws MalformedURLException to the caller before anything is recorded.
            maskedUrl = new URL(UtilsKt.maskUrl(urlString));
            Rum rum = k.l_2;
            // Any other Rum implementation skips reporting, but the screen is still appended to
            // the history below.
            if (rum instanceof DatadogRum) {
                DatadogRum datadogRum = (DatadogRum) rum;
                if (((FeatureEnabler) datadogRum.rumWebViewTrackFF.getValue()).isEnabled()) {
                    // A fresh random key per call lets this call start and stop its own view
                    // without touching any other open view.
                    String viewKey = UUID.randomUUID().toString();
                    LandingUtils.checkNotNullExpressionValue(viewKey, "randomUUID().toString()");
                    Map attributes = new LinkedHashMap();
                    Map urlAttributes = new LinkedHashMap();
                    String urlText = maskedUrl.toString();
                    LandingUtils.checkNotNullExpressionValue(urlText, "toString()");
                    urlAttributes.put("url", urlText);
                    String host = maskedUrl.getHost();
                    // Null host or path become empty strings, so the url_host and url_path keys
                    // are always present.
                    if (host == null) {
                        host = "";
                    }
                    urlAttributes.put("url_host", host);
                    String path = maskedUrl.getPath();
                    if (path == null) {
                        path = "";
                    }
                    urlAttributes.put("url_path", path);
                    String query = maskedUrl.getQuery();
                    if (query != null) {
                        // An empty query counts as absent, so no url_query attribute is added.
                        if (!(query.length() > 0)) {
                            query = null;
                        }
                        if (query != null) {
                            // Example: "a=1&b" splits into "a=1" and "b". "a=1" gives key a and
                            // value 1; "b" splits into just ["b"], so first and last are both "b",
                            // giving b=b. For "a=1=2" the last part wins, giving a=2. A repeated
                            // key keeps its later value.
                            List queryParts = StringsKt.split(query, new String[]{"&"}, false, 0);
                            int capacity = com.facebook.appevents.integrity.a.y(CollectionsKt.collectionSizeOrDefault(queryParts, 10));
                            // The map's initial capacity never drops below 16.
                            Map queryParams = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                            Iterator iterator = queryParts.iterator();
                            while (iterator.hasNext()) {
                                List keyValue = StringsKt.split((String) iterator.next(), new String[]{"="}, false, 0);
                                String key = (String) CollectionsKt.firstOrNull(keyValue);
                                if (key == null) {
                                    key = "";
                                }
                                String value = (String) CollectionsKt.lastOrNull(keyValue);
                                if (value == null) {
                                    value = "";
                                }
                                Pair pair = new Pair(key, value);
                                queryParams.put(pair.getFirst(), pair.getSecond());
                            }
                            // Properties is a Hashtable, which rejects null keys and values; the
                            // empty-string defaults above keep every pair non-null.
                            Hashtable urlQuery = new Properties();
                            urlQuery.putAll(queryParams);
                            urlAttributes.put("url_query", urlQuery);
                        }
                    }
                    // Caller entries go in after the URL attributes, so a caller key such as "url"
                    // replaces the computed one. is_webview is written last and always ends up
                    // true.
                    attributes.putAll(urlAttributes);
                    if (map != null) {
                        attributes.putAll(map);
                    }
                    attributes.put("is_webview", Boolean.TRUE);
                    RumMonitor rumMonitor = GlobalRumMonitor.get();
                    // Example: screen "Checkout" with masked path "/pay" gives "Checkout -
                    // WebView(/pay)".
                    String viewName = String.format("%s - WebView(%s)", Arrays.copyOf(new Object[]{screenName, maskedUrl.getPath()}, 2));
                    LandingUtils.checkNotNullExpressionValue(viewName, "format(format, *args)");
                    // The view is stopped right after it starts, so each call records a single
                    // visit rather than an open view.
                    rumMonitor.startView(viewKey, viewName, attributes);
                    GlobalRumMonitor.get().stopView(viewKey, kotlin.collections.MapsKt.emptyMap());
                }
            }
        } else {
            return;
        }
        ScreenTracker cacheLock = TrackingDataStore.cacheLock;
        String maskedPath = maskedUrl.getPath();
        LandingUtils.checkNotNullExpressionValue(maskedPath, "maskedUrl.path");
        // trimHistory runs before the add, and the new entry goes at the tail, which activeScreen
        // treats as the latest screen.
        cacheLock.trimHistory();
        TrackingDataStore.trackingEntries.add(new IdentifiableScreen(maskedPath, screenName));
    }

    @Override // com.quanerex.android.app_monitoring.core.services.trackingdata.TrackingDataSource
    public final IdentifiableScreen activeScreen() {
        ScreenTracker cacheLock = TrackingDataStore.cacheLock;
        // Copying first gives last() a fixed list even while another thread appends. An empty
        // history yields a ("none", "none") placeholder instead of null.
        ArrayList entries = new ArrayList(TrackingDataStore.trackingEntries);
        return entries.isEmpty() ? new IdentifiableScreen("none", "none") : (IdentifiableScreen) CollectionsKt.last(entries);
    }

    @Override // com.quanerex.android.app_monitoring.core.services.trackingdata.TrackingDataSource
    public final List<IdentifiableScreen> navigatedScreens() {
        ScreenTracker cacheLock = TrackingDataStore.cacheLock;
        // Returns a copy in insertion order, oldest first, so callers can change it without
        // touching the shared deque.
        return new ArrayList(TrackingDataStore.trackingEntries);
    }
}
