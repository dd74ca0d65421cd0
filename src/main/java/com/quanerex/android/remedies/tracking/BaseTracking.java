package com.quanerex.android.remedies.tracking;

import androidx.camera.core.processing.i;

import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.StringsKt;

import unnamed.CameraOptionsHelper;

/**
 * Tracking actions base class that deals with path building and base tracking like unsupported deeplinks,
 * model resolving and error tracking.
 *
 */
public abstract class BaseTracking {

    /**
     * Prefix for every tracked path. The suffixes here and in subclasses carry no leading '/', so
     * basePath should end with one, as the default /kyc/iv/ does.
     */
    public final String basePath;

    public final String onBackPressedPath;

    public final String resolveModelPath;

    public final String unsupportedDeeplinkPath;

    public final String businessErrorPath;

    public final String genericErrorPath;

    /**
     * May be null; sendEvent then sends only the event's own params. sendPathEvent never adds it.
     */
    public Map commonParams;

    public BaseTracking(final String basePath, final Map commonParams) {
        this.commonParams = commonParams;
        // Default base path when none is given
        this.basePath = basePath == null ? "/kyc/iv/" : basePath;
        // Paths are fixed here from basePath; since basePath is final they never change
        // afterwards.
        this.onBackPressedPath = CameraOptionsHelper.concatStrings(
            this.basePath,
            "on_back_pressed");
        this.resolveModelPath = CameraOptionsHelper.concatStrings(
            this.basePath,
            "resolve_model");
        this.unsupportedDeeplinkPath = CameraOptionsHelper.concatStrings(
            this.basePath,
            "unsupported_deeplink");
        this.businessErrorPath = CameraOptionsHelper.concatStrings(
            this.basePath,
            "business_error");
        this.genericErrorPath = CameraOptionsHelper.concatStrings(
            this.basePath,
            "generic_error");
    }

    /**
     * Api error tracking. These are handled errors from the API.
     *
     * @param errorMessage      - Error message from API
     * @param apiCallIdentifier - Identification of the API call in case the error happened
     */
    public final void trackApiError(final String errorMessage, final int apiCallIdentifier) {
        final HashMap map =
            i.w("error_message", errorMessage);
        // The identifier is stored boxed as an Integer, not as a string.
        map.put("api_call_identificator", apiCallIdentifier);
        sendEvent(businessErrorPath, map);
    }

    /**
     * Base error track event. These are generic unhandled errors.
     *
     * @param error_type - Error thrown
     * @param cause      - Hint of what caused the error
     */
    public final void trackErrorCause(final String error_type, final String cause) {
        final HashMap map =
            i.w("error_type", error_type);
        map.put("error_cause",
            cause != null ? StringsKt.replace(cause, "([0-9]+)\\.([0-9]+)\\.([0-9]+)\\.([0-9]+)", "***.***.***.***", false) : null);
        sendEvent(genericErrorPath, map);
    }

    /**
     * Sends an event with the given params plus the common params.
     *
     * @param path   event path
     * @param params event params
     */
    public final void sendEvent(final String path, final Map params) {
        LandingUtils.checkParameterNotNull(path, "path");
        final TrackBuilder builder = Melidata2.trackEvent(path);
        // A new map is built per event, so neither params nor commonParams is changed. params must
        // not be null, or putAll throws NullPointerException.
        final Map map = new LinkedHashMap();
        map.putAll(params);
        // Common params go in last, so on a shared key the common value wins.
        if (this.commonParams != null) {
            map.putAll(this.commonParams);
        }
        builder.withData(map).send();
    }

    /**
     * Model resolution tracking event.
     *
     * @param modelId
     * @param deeplink
     * @param actionType
     */
    public final void trackResolveModel(final String modelId, final String deeplink, final String actionType) {
        final HashMap map =
            i.x(
                "model_id",
                modelId,
                "deeplink",
                deeplink);
        map.put("action_type", actionType);
        sendEvent(resolveModelPath, map);
    }

    /**
     * Sends a view, not an event, at basePath + path, so path must be relative, e.g.
     * CustomCameraTracking.landingPath. Null params send empty data, and commonParams is not
     * included.
     */
    public final void sendPathEvent(final String path, final Map params) {
        LandingUtils.checkParameterNotNull(path, "path");
        final TrackBuilder builder = Melidata2.trackView(basePath + path);
        final Map map = new HashMap();
        if (params != null) {
            map.putAll(params);
        }
        builder.withData(map);
        builder.send();
    }
}
