/*
 * Tracks the object-detection model's lifecycle, from the start of a download or an
 * already-downloaded model through saving and creation. It also covers validation, a blurry
 * fallback and errors, each under its own path beneath basePath. Only the error event has a method
 * here; the remaining paths are public fields for use with the inherited sendEvent.
 */
package com.quanerex.android.remedies.tracking;

import androidx.camera.core.processing.i;

import java.util.HashMap;
import java.util.Map;

import kotlin.text.StringsKt;

import unnamed.CameraOptionsHelper;

/**
 * Object detection tracking
 *
 */
public final class ObjectDetectionTracking extends ActionTracking {

    public final String modelStartDownloadPath;

    public final String modelAlreadyDownloadedPath;

    public final String modelDownloadPath;

    public final String modelSavePath;

    public final String modelCreatedPath;

    public final String validationPath;

    public final String blurryFallbackPath;

    public final String objectDetectionErrorPath;

    public ObjectDetectionTracking(final String basePath, final Map commonParams) {
        super(basePath, commonParams);
        // Each path is built from basePath and an "object_detection/" suffix through
        // CameraOptionsHelper.appendStrings, using a fresh StringBuilder so no builder is shared
        // between fields.
        this.modelStartDownloadPath = CameraOptionsHelper.appendStrings(
            new StringBuilder(),
            this.basePath,
            "object_detection/model_start_download");
        this.modelAlreadyDownloadedPath = CameraOptionsHelper.appendStrings(
            new StringBuilder(),
            this.basePath,
            "object_detection/model_already_downloaded");
        this.modelDownloadPath = CameraOptionsHelper.appendStrings(
            new StringBuilder(),
            this.basePath,
            "object_detection/model_download");
        this.modelSavePath = CameraOptionsHelper.appendStrings(
            new StringBuilder(),
            this.basePath,
            "object_detection/model_save");
        this.modelCreatedPath = CameraOptionsHelper.appendStrings(
            new StringBuilder(),
            this.basePath,
            "object_detection/model_created");
        this.validationPath = CameraOptionsHelper.appendStrings(
            new StringBuilder(),
            this.basePath,
            "object_detection/validation");
        this.blurryFallbackPath = CameraOptionsHelper.appendStrings(
            new StringBuilder(),
            this.basePath,
            "object_detection/blurryfallback");
        this.objectDetectionErrorPath = CameraOptionsHelper.appendStrings(
            new StringBuilder(),
            this.basePath,
            "object_detection/error");
    }

    /**
     * Tracks error context to know where it was triggered
     *
     * @param errorType     Type of this error
     * @param error         Specific error
     */
    public final void trackDetectionError(final String errorType, final String error) {
        // The type goes under "type". The error text passes through StringsKt.replace before it is
        // sent under "error", and a null error is sent as a null value rather than omitted.
        final HashMap map = i.w("type", errorType);
        map.put("error", error != null ? StringsKt.replace(error, "([0-9]+)\\.([0-9]+)\\.([0-9]+)\\.([0-9]+)", "***.***.***.***", false) : null);
        sendEvent(objectDetectionErrorPath, map);
    }
}
