package com.quanerex.android.remedies.frameprocessor.objectdetection;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedies.models.dto.customcamera.objectdetection.ObjectDetectionConfigurationModel;
import com.quanerex.android.remedies.tracking.ObjectDetectionTracking;

/**
 * State for ObjectDetection.
 *
 * @param objectDetectionConfiguration - configuration model for ObjectDetection
 */
public final class ObjectDetectionState {
    public final ObjectDetectionConfigurationModel configuration;

    public final ObjectDetectionTracking tracker;
    public float boxScale;

    public float boxTop;

    public float boxLeft;

    public boolean isEnabled;

    /** The last detection's checks: its confidence (%), aspect ratio, distance (% of the frame) and whether it keeps off the borders. */
    public float confidence;

    public float aspectRatio;

    public float distance;

    public boolean borderValid;

    /**
     * Detection starts enabled, and the box fields stay zero until assigned. Only the
     * configuration is null-checked, so tracker may be null.
     */
    public ObjectDetectionState(final ObjectDetectionConfigurationModel objectDetectionConfiguration
            , final ObjectDetectionTracking tracker) {
        LandingUtils.checkNotNullParameter(objectDetectionConfiguration, "objectDetectionConfiguration");
        configuration = objectDetectionConfiguration;
        this.tracker = tracker;
        isEnabled = true;
    }
}
