/*
 * Collects readings from the device's default light sensor into a sliding window and averages
 * them. Once registered, the sensor manager calls onSensorChanged, which appends the first value
 * of each event, converted by b.L, and drops the oldest value when the window grows past the
 * configured size. averageValue returns the integer mean of the window, or null while it is empty.
 */
package com.quanerex.android.remedies.frameprocessor.objectdetection.lightsensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedies.models.dto.customcamera.objectdetection.LightSensorConfigurationModel;

import java.util.ArrayList;

/**
 * Listener of the sensor for detecting light in the room.
 *
 * @param lightSensorConfigurationModel - configuration for de sensor
 * @property lightSensor - the sensor object
 * @property sensorManager - the manager of the sensor object
 * @property recentValues: Array of recent values to compare and evaluate the average
 */
public final class LightSensorListener implements SensorEventListener {

    public final LightSensorConfigurationModel configuration;

    public Sensor lightSensor;

    public SensorManager sensorManager;

    public ArrayList recentValues;

    public LightSensorListener(Context context, LightSensorConfigurationModel lightSensorConfigurationModel) {
        LandingUtils.checkNotNullParameter(context, "context");
        LandingUtils.checkNotNullParameter(lightSensorConfigurationModel, "lightSensorConfigurationModel");
        configuration = lightSensorConfigurationModel;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Type 5 is Sensor.TYPE_LIGHT; the field is null when the service or a light sensor is
        // missing.
        lightSensor = sensorManager != null ? sensorManager.getDefaultSensor(5) : null;
        recentValues = new ArrayList();
    }

    public final Integer averageValue() {
        Integer average;
        if (recentValues.isEmpty()) {
            average = null;
        } else {
            int sum = 0;

            for (Number number : (ArrayList<Number>) recentValues) {
                sum += number.intValue();
            }
            // Integer division truncates; readings 10, 11 and 11 sum to 32 and average 10.
            average = sum / recentValues.size();
        }

        return average;
    }

    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    public final void onSensorChanged(SensorEvent event) {
        if (event != null) {
            float[] values = event.values;
            // Events without values are ignored and leave the window unchanged.
            if (values != null && values.length != 0) {
                recentValues.add(com.facebook.appevents.aam.b.L(event.values[0]));
                // Removing the first entry after each add keeps at most the configured count; with
                // 5, the sixth reading drops the first, and with 0 the window empties after every
                // reading.
                if (recentValues.size() > configuration.getAmountOfValuesToCompare()) {
                    recentValues.remove(0);
                }
            }
        }
    }

}
