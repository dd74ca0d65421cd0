/*
 * Sends liveness analytics through Melidata2, and every track goes through buildData. That way
 * each payload carries the tracker's extra data and, once a session id is set, a FaceTec user
 * agent string. The constructor resolves a base path and derives every fixed track path from it as
 * a field that subclasses and callers read. sendPathEvent posts events, and trackEvent posts a
 * view.
 */
package com.quanerex.android.liveness_detection.liveness.tracking;

import com.facetec.sdk.FaceTecSDK;
import com.quanerex.android.liveness_detection.liveness.utils.FaceTecProvider;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.text.StringsKt;
import unnamed.CameraOptionsHelper;

public abstract class BaseLivenessTracker {
    public final String actionPath;
    public final String redirectPath;
    public final String businessErrorPath;
    /**
     * Starts empty, which keeps facetec_user_agent out of payloads; any non-empty value makes
     * buildData add it.
     */
    public String sessionId;
    public final FaceTecProvider faceTecProvider;
    public final String basePath;
    /**
     * May be null; it is merged after the per-track data, so its keys override same-named keys of
     * any track.
     */
    public final HashMap extraData;
    public final String permissionsDeniedPath;
    public final String unsupportedPath;
    public final String unsupportedDeeplinkPath;
    public final String faqOpenPath;
    public final String genericErrorPath;
    public final String permissionsAcceptedPath;
    public final String faqClosePath;
    public final String permissionsAskPath;

    public BaseLivenessTracker(String basePath, HashMap extraData) {
        this.extraData = extraData;
        this.sessionId = "";
        this.faceTecProvider = new FaceTecProvider();
        // A null base falls back to /liveness, and every derived path here and in subclasses uses
        // the resolved value.
        this.basePath = basePath == null ? "/liveness" : basePath;
        this.genericErrorPath = CameraOptionsHelper.concatStrings(this.basePath, "/generic_error");
        this.businessErrorPath = CameraOptionsHelper.concatStrings(this.basePath, "/business_error");
        this.unsupportedPath = CameraOptionsHelper.concatStrings(this.basePath, "/unsupported");
        this.redirectPath = CameraOptionsHelper.concatStrings(this.basePath, "/redirect");
        this.actionPath = CameraOptionsHelper.concatStrings(this.basePath, "/action");
        this.permissionsAskPath = CameraOptionsHelper.concatStrings(this.basePath, "/permissions/ask");
        this.permissionsDeniedPath = CameraOptionsHelper.concatStrings(this.basePath, "/permissions/denied");
        this.permissionsAcceptedPath = CameraOptionsHelper.concatStrings(this.basePath, "/permissions/accepted");
        this.faqOpenPath = CameraOptionsHelper.concatStrings(this.basePath, "/faq/open");
        this.faqClosePath = CameraOptionsHelper.concatStrings(this.basePath, "/faq/close");
        this.unsupportedDeeplinkPath = CameraOptionsHelper.concatStrings(this.basePath, "/unsupported_deeplink");
    }

    /**
     * Returns a new map: the given data, then extraData over it, then the user agent, so later
     * sources win on key clashes. The given map is left unchanged, and a null map makes putAll
     * throw.
     */
    public final Map buildData(Map map) {
        HashMap hashMap = new HashMap();
        hashMap.putAll(map);
        HashMap hashMap2 = this.extraData;
        if (hashMap2 != null) {
            hashMap.putAll(hashMap2);
        }
        String str = this.sessionId;
        boolean z = str == null || str.length() == 0;
        if (!z) {
            FaceTecProvider faceTecProvider = this.faceTecProvider;
            String str2 = this.sessionId;
            LandingUtils.checkNotNull(str2);
            Objects.requireNonNull(faceTecProvider);
            // The FaceTec SDK builds the user agent string from the session id.
            String userAgent = FaceTecSDK.createFaceTecAPIUserAgentString(str2);
            LandingUtils.checkNotNullValue(userAgent, "createFaceTecAPIUserAgentString(sessionId)");
            hashMap.put("facetec_user_agent", userAgent);
        }
        return hashMap;
    }

    /**
     * Posts to actionPath with the action type and whether the flow starts when ready.
     */
    public final void trackAction(String type, boolean startOnReady) {
        HashMap map = new HashMap();
        map.put("type", type);
        map.put("start_on_ready", Boolean.valueOf(startOnReady));
        sendPathEvent(this.actionPath, map);
    }

    /**
     * Forwards only the error type and cause, so the payload never has error_http_status_code.
     */
    public static void trackGenericErrorDefaults(BaseLivenessTracker tracker, String errorType, String errorCause, Integer httpStatusCode, int mask, Object marker) {
        tracker.trackGenericError(errorType, errorCause, null);
    }

    public final void trackGenericError(String errorType, String errorCause, Integer httpStatusCode) {
        HashMap hashMap = androidx.camera.core.processing.i.w("error_type", errorType);
        // Mask IPv4 addresses that may appear in the error cause
        if (errorCause != null) {
            errorCause = StringsKt.replace(errorCause, "([0-9]+)\\.([0-9]+)\\.([0-9]+)\\.([0-9]+)", "***.***.***.***", false);
        } else {
            errorCause = null;
        }
        // The error_cause key is always written, holding null when no cause was given.
        hashMap.put("error_cause", errorCause);
        if (httpStatusCode != null) {
            hashMap.put("error_http_status_code", Integer.valueOf(httpStatusCode.intValue()));
        }
        this.sendPathEvent(this.genericErrorPath, hashMap);
    }

    /**
     * Enriches the data through buildData and sends it as an event; a null path fails the
     * parameter check.
     */
    public final void sendPathEvent(String path, Map data) {
        LandingUtils.checkParameterNotNull(path, "path");
        Map map = this.buildData(data);
        com.quanerex.android.melidata.Melidata2.trackEvent(path).withData(map).send();
    }

    /**
     * Despite its name, sends a view track whose data holds only extraData and the optional user
     * agent.
     */
    public final void trackEvent(String path) {
        Map map = this.buildData(new HashMap());
        TrackBuilder trackBuilder = Melidata2.trackView(path);
        trackBuilder.withData(map);
        trackBuilder.send();
    }
}
