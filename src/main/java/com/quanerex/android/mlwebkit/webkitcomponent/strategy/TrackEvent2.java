/*
 * Validates a tracking request from the webview, keeps its parts in instance fields, and sends it
 * as a Melidata event or view track through a TrackBuilder. handle checks 'type', 'path' and
 * 'event_data' and copies optional fragment, HTTP, stream, experiment and application data. It
 * then sends at once or, for views with the governance flag on, subscribes a LandingBundleHandler
 * instead. sendTrack reads the fields to decorate the builder, sends it, drops any governance
 * subscription and reports 'Success'. Optional values from an earlier call stay in the fields when
 * a later call omits them.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackType;
import com.quanerex.android.mlwebkit.landing.LandingBundleHandler;
import com.quanerex.android.mlwebkit.utils.events.EventDispatcher;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;
import com.quanerex.android.mlwebkit.webkitcomponent.trace.TraceData;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.text.Charsets;

/**
 * This class is responsible for sending Melidata tracks.
 */
public final class TrackEvent2 implements ActionStrategy {
    public final Melidata2 tracker = Melidata2.instance;
    public String fragment;
    public String path;
    public String streamName;
    public Map eventData;
    public Map experiments;
    public Map application;
    public String type;
    public Map httpData;
    /**
     * Message for the last validation failure; it is not cleared between calls.
     */
    public String errorInfo;
    /**
     * Callback and host are set only for a valid request, and sendTrack and isGovernanceEnabled
     * depend on them being set first.
     */
    public ResultCallback callback;
    public WebViewHost host;
    /**
     * Set only when a view is held back for governance; sendTrack unsubscribes it after sending.
     */
    public LandingBundleHandler governanceHandler;

    @Override
    public void handle(@NonNull final WebViewHost webViewHost, @Nullable final Object params, @NonNull final ResultCallback resultCallback) {
        // Stays false unless every check below passes. A params value that is not a Map sets no
        // errorInfo, so the reply carries whatever message an earlier call left, or null on first
        // use.
        boolean isValid = false;

        if (params instanceof Map) {
            final Map paramsMap = (Map) params;
            final Object type = paramsMap.get("type");
            // Check if we have a valid type
            if (type instanceof String && ("event".equals(
                type) || "view".equals(type))) {
                // Check if we have a valid event path
                final Object path = paramsMap.get("path");
                if (path instanceof String && !TextUtils.isEmpty((String) path)) {
                    // A missing 'event_data' is allowed and stored as null; any value that is
                    // present must be a Map.
                    final Object eventData = paramsMap.get("event_data");
                    // Check if the event data is valid
                    if (eventData != null && !(eventData instanceof Map)) {
                        errorInfo = "The 'event_data' value must be an object or not be specified.";
                    } else {
                        // Parse platform data
                        if (paramsMap.get("platform") instanceof Map) {
                            // Fragment and HTTP data are only read when 'platform' is a Map;
                            // otherwise both keep their earlier values.
                            final Map platform = (Map) paramsMap.get("platform");

                            // Expects the fragment name directly, like: home_screen
                            final Object fragmentObject = platform.get("fragment");
                            // A non-null 'fragment' is cast to String, so any other type throws a
                            // ClassCastException.
                            if (fragmentObject != null) {
                                this.fragment = (String) fragmentObject;
                            } else {
                                // Tries to get it from deeplink, whatever comes after #
                                final String deeplink = paramsMap.get("melidata-tracking-deeplink") instanceof String ? (String) paramsMap.get("melidata-tracking-deeplink") : null;
                                // Example: a tracking deeplink ending in '#home_screen' yields
                                // 'home_screen'. With no '#' the fragment is null and
                                // this.fragment keeps its earlier value. The UTF-8 encode and
                                // decode returns the same text.
                                final String fragment = deeplink != null && (Uri.parse(deeplink) != null) && Uri.parse(deeplink).getFragment() != null ?
                                    new String(Uri.parse(deeplink).getFragment().getBytes(Charsets.UTF_8), Charset.forName("UTF-8")) : null;
                                if (fragment != null) {
                                    this.fragment = fragment;
                                }
                            }

                            if (platform.get("http") instanceof Map) {
                                httpData = (Map) platform.get("http");
                            }
                        }

                        // Parse stream name data
                        final Object streamName = paramsMap.get("stream_name");
                        // Stream name, experiments and application are each kept only when they
                        // have the expected type; otherwise the previous field value remains.
                        if (streamName != null && streamName instanceof String) {
                            this.streamName = (String) streamName;
                        }

                        // Parse experiments data
                        final Object experiments = paramsMap.get("experiments");
                        if (experiments instanceof Map) {
                            this.experiments = (Map) experiments;
                        }

                        // Parse application data
                        if (paramsMap.get("application") instanceof Map) {
                            this.application = (Map) paramsMap.get("application");
                        }


                        // The required fields are written only after all checks pass, and
                        // eventData may be set to null here.
                        this.path = (String) path;
                        this.eventData = (Map) eventData;
                        this.type = (String) type;
                        isValid = true;
                    }
                } else {
                    errorInfo = "The 'path' value must be a non empty string.";
                }
            } else {
                errorInfo = "The 'type' value must be 'view' or 'event'.";
            }
        }

        if (!isValid) {
            final Map<String, Object> resultMap = androidx.camera.core.processing.i.w("cause", "validation_error");
            resultMap.put("info", errorInfo);
            resultCallback.onResult(null, resultMap);
        } else {
            // Host must be stored before isGovernanceEnabled runs, since that method reads
            // host.getContext().
            callback = resultCallback;
            host = webViewHost;
            // For an event the flag is read once here. For a view it is read here and again below,
            // with trackFlag called each time.
            if (isGovernanceEnabled() && this.type.equals("view")) {
                // The view track is not sent here, and the callback is not called here for this
                // case; the handler built around this strategy is subscribed to the governance
                // event instead.
                governanceHandler = new LandingBundleHandler(this, 1);
                EventDispatcher.subscribe("melidata_gobernance_event", governanceHandler);
            }
            if (this.type.equals("event")) {
                // Events are sent without TraceData, so the webview info and version taken from
                // trace data are skipped.
                sendTrack(new TrackBuilder(TrackType.EVENT, this.path), null);
            }
            if (this.type.equals("view") && !isGovernanceEnabled()) {
                sendTrack(new TrackBuilder(TrackType.VIEW, this.path), null);
            }
        }
    }

    /** Checks if the webview governance flag is enabled */
    public final boolean isGovernanceEnabled() {
        // Only check if there's a context
        if (host.getContext() != null) {

            final boolean isGovernanceEnabled;
            final FlagProvider flagProvider;

            final Context context = host.getContext();
            flagProvider = FeatureFlags.flagProvider;
            // With no context or no FlagProvider, governance counts as disabled; the provider
            // itself is asked with false as the default.
            if (flagProvider != null) {
                isGovernanceEnabled = flagProvider.isFlagEnabled(context, "is_webview_gobernance_enabled", false);
            } else {
                isGovernanceEnabled = false;
            }
            // The resolved value is reported on every call that has a context.
            FeatureFlags.trackFlag("is_webview_gobernance_enabled", isGovernanceEnabled);
            return isGovernanceEnabled;
        }
        return false;
    }

    /**
     * Prepares technologies keeping any passed technology, adding 'webkit'.
     *
     * @param technologies any technologies to attach to the event
     * @return all the technologies
     */
    public final List prepareTechnologies(final Object technologies) {
        final List tech;
        if (technologies instanceof List) {
            final List pastTechnologies = (List) technologies;
            // Copies into a new list so that the caller's list is left unchanged by the add below.
            tech = new ArrayList(pastTechnologies);
        } else {
            tech = new ArrayList();
        }

        // Example: ['native'] gives ['native', 'webkit'], null or a non-list gives ['webkit'], and
        // a list already holding 'webkit' gets a second one.
        tech.add("webkit");
        return tech;
    }

    /**
     * Decorates the builder from the fields filled by handle, plus optional trace data, then sends
     * it and completes the stored callback. The callback must have been set by a valid handle call
     * first.
     */
    public final void sendTrack(@NonNull final TrackBuilder track, @Nullable final TraceData traceData) {

        if (this.eventData != null) {
            track.withData(this.eventData);
        }

        if (this.fragment != null) {
            track.withPlatformData("fragment", this.fragment);
        }

        if (this.streamName != null) {
            track.forStream(this.streamName);
        }

        if (this.experiments != null) {
            // Entries with a null key or value are skipped; the others are added as strings, so
            // {ab: 2} adds ab = '2'.
            for (final Object o : this.experiments.entrySet()) {
                final Map.Entry entry = (Map.Entry) o;
                if (entry.getKey() != null && entry.getValue() != null) {
                    track.addExperiment(entry.getKey().toString(), entry.getValue().toString());
                }
            }
        }

        if (traceData != null) {
            track.withWebViewInfo("webview", traceData.attributes);
            track.withSdkVersion("nordic_version", traceData.version);
        }

        if (httpData != null) {
            final Map http = httpData;

            if (http.get("utm") instanceof Map) {
                final Map utmMap = (Map) http.get("utm");
                // Empty UTM maps and empty URLs are not attached.
                if (!utmMap.isEmpty()) {
                    track.withUtmData(utmMap);
                }
            }

            if (http.get("http_url") instanceof String) {
                final String httpUrl = (String) http.get("http_url");
                if (!httpUrl.isEmpty()) {
                    track.withHttpUrlData(httpUrl);
                }
            }
        }

        // Every track is marked with webkit version 'v1'.
        track.withSdkVersion("version_webkit", "v1");

        // Technologies from 'application' are kept and 'webkit' is appended; without application
        // data only 'webkit' is sent.
        if (this.application != null) {
            final Map application = this.application;
            track.addTechnologies(prepareTechnologies(application.get("technologies")));
        } else {
            track.addTechnologies(prepareTechnologies(null));
        }

        track.send();

        // Dropping the subscription after sending stops the same handler from receiving later
        // governance events; the field itself stays set.
        if (governanceHandler != null) {
            EventDispatcher.unsubscribe("melidata_gobernance_event", governanceHandler);
        }

        callback.onResult("Success", null);
    }
}
