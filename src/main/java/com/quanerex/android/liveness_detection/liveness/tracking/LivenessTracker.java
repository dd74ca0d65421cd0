/*
 * Extends the base tracker with more track paths and payload keys for the liveness flow, plus two
 * tracks: the scan result and business errors. Every path is built from the resolved base path.
 * Both tracks send through sendPathEvent, so they also carry extra data and the user agent.
 */
package com.quanerex.android.liveness_detection.liveness.tracking;

import android.content.Context;

import com.facebook.internal.s0;
import com.facebook.internal.x0;

import com.quanerex.android.liveness_detection.liveness.exceptions.BioException;

import java.util.HashMap;

import unnamed.CameraOptionsHelper;

public class LivenessTracker extends BaseLivenessTracker {
    public final String initializationFaceTecKeysKey = "initialization_facetec_keys";
    public final String challengeCompletedTimeKey = "challenge_completed_time";
    public String faceTecOvalPath;
    public String faceTecRetryPath;
    public s0 sdkHelper;
    public x0 secondarySdkHelper;
    /**
     * Field initializers run after the super constructor returns, so basePath is already resolved
     * here, falling back to /liveness when null was passed.
     */
    public String deviceNotSupportedPath = CameraOptionsHelper.appendStrings(new StringBuilder(), basePath, "/device_not_supported");
    public String fallbackPath = CameraOptionsHelper.appendStrings(new StringBuilder(), basePath, "/fallback");
    public String initializationPath = CameraOptionsHelper.appendStrings(new StringBuilder(), basePath, "/initialization");
    public final String initializationDescriptionKey = "initialization_description";
    public final String initializationResultKey = "initialization_result";
    public final String initializationStatusKey = "initialization_status";
    public String landingPath = CameraOptionsHelper.appendStrings(new StringBuilder(), basePath, "/landing");
    public final String livenessResultKey = "liveness_result";
    public final String paramsKey = "params";
    public String permissionPath = CameraOptionsHelper.appendStrings(new StringBuilder(), basePath, "/permission");
    public String resultPath;
    public final String singleTimeKey = "single_time";
    public final String timeKey = "time";
    public final String uploadTimeKey = "upload_time";
    public String validationPath;
    public final String voiceGuidanceStatusKey = "voice_guidance_status";
    public String challengePath;
    public final String successKey = "success";
    public final String challengeResultDescriptionKey = "challenge_result_description";
    public final String challengeResultKey;

    /**
     * Calls the base constructor first, then creates the two helpers and the remaining paths from
     * the resolved basePath.
     */
    public LivenessTracker(String basePath, HashMap extraData) {
        super(basePath, extraData);
        this.sdkHelper = new s0();
        this.secondarySdkHelper = new x0();
        this.validationPath = CameraOptionsHelper.appendStrings(new StringBuilder(), this.basePath, "/validation");
        this.challengePath = CameraOptionsHelper.appendStrings(new StringBuilder(), this.basePath, "/challenge");
        this.challengeResultKey = "challenge_result";
        this.resultPath = CameraOptionsHelper.appendStrings(new StringBuilder(), this.basePath, "/result");
        this.faceTecOvalPath = CameraOptionsHelper.appendStrings(new StringBuilder(), this.basePath, "/face_tec_oval");
        this.faceTecRetryPath = CameraOptionsHelper.appendStrings(new StringBuilder(), this.basePath, "/face_tec_retry");
    }

    /**
     * The context is not used; the tracker gets the default /liveness base path and no extra data.
     */
    public LivenessTracker(Context context) {
        this(null, null);
    }

    /** The face scan's result: whether it passed, the server's result code and the phases' durations. */
    public final void trackResult(boolean success, int livenessResult, long uploadTime, long challengeCompletedTime) {
        HashMap map = new HashMap();
        // Primitives are boxed into the map, so the payload holds a Boolean, an Integer and two
        // Longs.
        map.put(successKey, success);
        map.put(livenessResultKey, livenessResult);
        map.put(uploadTimeKey, uploadTime);
        map.put(challengeCompletedTimeKey, challengeCompletedTime);
        // Sent as an event, with any extraData keys of the same names replacing these four values.
        sendPathEvent(resultPath, map);
    }

    /** A business error of the flow: the error's value, the screen that raised it and its status code. */
    public final void trackError(BioException exception) {
        HashMap map = new HashMap();
        // error_type holds the exception's error value, and error_cause holds its message as it
        // is.
        map.put("error_type", exception.getErrorValue());
        map.put("error_cause", exception.getMessage());
        map.put("screen", exception.getScreen());
        // The status code key appears only when the exception has one.
        if (exception.getStatusCode() != null) {
            map.put("error_http_status_code", exception.getStatusCode());
        }
        // Business errors go to businessErrorPath rather than genericErrorPath, so the two kinds
        // are tracked apart.
        sendPathEvent(businessErrorPath, map);
    }
}
