/*
 * Checks room light against configured limits by averaging the readings of a LightSensorListener,
 * which is created only when the configuration is enabled. start registers that listener with the
 * sensor manager and stop unregisters it; in between it collects the readings that
 * isBrightnessValid and isDarknessValid compare with the maximum and minimum values. Each check
 * remembers the last average it saw and sends a validation event when it fails, unless the failure
 * last recorded in a.j was of the same kind. Without a listener, or before any reading, both
 * checks pass.
 */
package com.quanerex.android.remedies.frameprocessor.objectdetection.lightsensor;

import android.content.Context;

import androidx.camera.core.processing.i;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedies.models.dto.customcamera.objectdetection.LightSensorConfigurationModel;
import com.quanerex.android.remedies.tracking.ObjectDetectionTracking;

import java.util.HashMap;

/**
 * Light Sensor Analyzer.
 *
 * @param context               - the current context
 * @param lightSensorConfiguration - configuration of the sensor listener
 */
@Model
public final class LightSensorAnalyzer {

    private final LightSensorConfigurationModel lightSensorConfiguration;

    private final ObjectDetectionTracking tracker;
    /**
     * Stays null when the configuration is disabled; then both checks pass, and start and stop do
     * nothing.
     */
    private LightSensorListener lightSensor;
    /**
     * Updated only when an average exists, so it stays 0 until the first reading.
     */
    private int lastLightBrightnessValue;
    private int lastLightDarknessValue;

    public LightSensorAnalyzer(final Context context,
            final LightSensorConfigurationModel lightSensorConfiguration,
            final ObjectDetectionTracking tracker) {
        LandingUtils.checkNotNullParameter(context, "context");
        LandingUtils.checkNotNullParameter(lightSensorConfiguration, "lightSensorConfiguration");
        LandingUtils.checkNotNullParameter(tracker, "tracker");
        this.lightSensorConfiguration = lightSensorConfiguration;
        this.tracker = tracker;
        if (lightSensorConfiguration.isEnabled()) {
            lightSensor =
                    new LightSensorListener(context, lightSensorConfiguration);
        }
    }

    public final int getLastLightBrightnessValue() {
        return lastLightBrightnessValue;
    }

    public final int getLastLightDarknessValue() {
        return lastLightDarknessValue;
    }

    public final boolean isBrightnessValid() {
        LightSensorListener sensor = lightSensor;
        boolean isValid = true;
        if (sensor != null) {
            // Null while no reading has arrived; the check then passes and the last value is kept.
            Integer average = sensor.averageValue();
            if (average != null) {
                int it = average;
                // Only a strictly greater average fails; with a maximum of 500, an average of 500
                // passes and 501 fails.
                if (it > lightSensorConfiguration.getMaxLightValue()) {
                    isValid = false;
                }
                // Stored whether the check passed or failed.
                lastLightBrightnessValue = it;
                if (!isValid) {
                    ObjectDetectionTracking track = tracker;
                    String value = String.valueOf(it);
                    // Only tracks when the failed validation changes.
                    if (!"brightness".equals(com.facebook.appevents.suggestedevents.a.j)) {
                        com.facebook.appevents.suggestedevents.a.j = "brightness";
                        HashMap map = i.x("validation", "brightness", "value", value);
                        track.sendEvent(track.validationPath, map);
                    }
                }
            }
        }
        return isValid;
    }

    public final boolean isDarknessValid() {
        LightSensorListener sensor = lightSensor;
        boolean isValid = true;
        if (lightSensor != null) {
            Integer average = sensor.averageValue();
            if (average != null) {
                int it = average;
                // Only a strictly smaller average fails; with a minimum of 20, an average of 19
                // fails and 20 passes.
                if (it < lightSensorConfiguration.getMinLightValue()) {
                    isValid = false;
                }
                // Stored whether the check passed or failed, in its own field, apart from the
                // brightness value.
                lastLightDarknessValue = it;
                if (!isValid) {
                    ObjectDetectionTracking track = tracker;
                    String value = String.valueOf(it);
                    // Only tracks when the failed validation changes.
                    if (!"darkness".equals(com.facebook.appevents.suggestedevents.a.j)) {
                        com.facebook.appevents.suggestedevents.a.j = "darkness";
                        HashMap map = i.x("validation", "darkness", "value", value);
                        track.sendEvent(track.validationPath, map);
                    }
                }
            }
        }

        return isValid;
    }

    public final void start() {
        LightSensorListener sensor = lightSensor;
        // The manager is null when the system returned no sensor service; then nothing is
        // registered.
        if (sensor != null && sensor.sensorManager != null) {
            // Rate 3 is SensorManager.SENSOR_DELAY_NORMAL.
            sensor.sensorManager.registerListener(sensor, sensor.lightSensor, 3);
        }
    }

    public final void stop() {
        LightSensorListener sensor = lightSensor;
        if (sensor != null && sensor.sensorManager != null) {
            // Readings already collected stay in the listener's window after unregistering.
            sensor.sensorManager.unregisterListener(sensor, sensor.lightSensor);
        }
    }

}
