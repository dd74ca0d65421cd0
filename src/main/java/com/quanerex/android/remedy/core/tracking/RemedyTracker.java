/*
 * Sends one analytics event for the current flow to two trackers: Melidata and GA. The Melidata
 * event gets a path built from the lower-cased flow name and event, plus an optional label and
 * data map. The GA event gets the upper-cased event, flow name and label. The shared INSTANCE
 * holds a mutable flowName, which the screen-path builders also read, so changing it changes the
 * prefix of every later track. reportError wraps track, adding the lower-cased message and the
 * session id from KycPreferences.
 */
package com.quanerex.android.remedy.core.tracking;

import android.content.Context;

import androidx.camera.core.processing.i;

import com.quanerex.android.analytics.AnalyticsConfiguration;
import com.quanerex.android.analytics.GATracker;
import com.quanerex.android.analytics.GATrackerHits;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.remedy.utils.KycPreferences;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class RemedyTracker {
    public static final RemedyTracker INSTANCE = new RemedyTracker();
    /**
     * Public and mutable; track and the screen-path builders read it on each call, so the default
     * "KYC" gives Melidata event paths starting with "/kyc/".
     */
    public String flowName = "KYC";

    public final void reportError(Context context, String verbose) {
        HashMap data = new HashMap();
        String strToLowerCase = verbose.toLowerCase(Locale.getDefault());
        data.put("verbose", strToLowerCase);
        // Tags the error with the session id that KycPreferences holds for this context, under the
        // key "kyc_flow_id".
        data.put("kyc_flow_id", KycPreferences.getInstance(context).getSessionId());
        // A null label means Melidata gets no "label" key and GA gets a null label.
        track(context, "ERROR", null, data);
    }

    public final void track(Context context, String event, String label, Map map) {
        String currentFlowName = this.flowName;
        String strToLowerCase = event.toLowerCase();
        String strToLowerCase2 = currentFlowName == null ? null : currentFlowName.toLowerCase();
        String strToLowerCase3 = label == null ? null : label.toLowerCase();
        // Example: flowName "KYC" and event "ERROR" give the path "/kyc/error"; a null flowName is
        // appended as the text "null", giving "/null/error".
        StringBuilder pathBuilder = new StringBuilder("/");
        pathBuilder.append((Object) strToLowerCase2);
        pathBuilder.append("/");
        pathBuilder.append(strToLowerCase);
        TrackBuilder trackBuilderTrackEvent = Melidata2.trackEvent(pathBuilder.toString());
        // The application context is the same lower-cased flow name that forms the first path
        // segment.
        trackBuilderTrackEvent.withApplicationContext(strToLowerCase2);
        // A null or empty label adds no "label" entry.
        if (strToLowerCase3 != null && !strToLowerCase3.isEmpty()) {
            trackBuilderTrackEvent.withData("label", strToLowerCase3);
        }
        // A null or empty map adds nothing; otherwise its entries go in beside any label.
        if (map != null && !map.isEmpty()) {
            trackBuilderTrackEvent.withData(map);
        }
        // The Melidata event is sent before any GA work, so it goes out even when GA has no
        // configuration.
        trackBuilderTrackEvent.send();
        String analyticsFlowName = this.flowName;
        String strToUpperCase = event.toUpperCase();
        String upperCase = analyticsFlowName.toUpperCase();
        String upperCase2 = label == null ? null : label.toUpperCase();
        // Stays empty, so GA always receives no extra parameters from this method.
        HashMap extraParams = new HashMap();
        AnalyticsConfiguration analyticsConfiguration = GATracker.getInstance().getConfiguration();
        // With no GA configuration, only the Melidata event is sent.
        if (analyticsConfiguration != null) {
            try {
                // Example: event "error", flowName "KYC", label null gives "ERROR", "KYC" and a
                // null label, sent with the configured site and user ids.
                GATrackerHits.trackEvent(analyticsConfiguration.getSiteId(), strToUpperCase, upperCase, upperCase2, extraParams, analyticsConfiguration.getUserId(), context);
            } catch (GATracker.TrackerNotFoundException ex) {
                // A site without a tracking id sends no events.
            }
        }
    }

    @Override
    public String toString() {
        return i.l(unnamed.CameraOptionsHelper.createStringBuilder("RemedyTracker{mFlowName='"), this.flowName, '\'', '}');
    }
}
