/*
 * Turns accelerometer readings into a decaying shake score kept on the DebugModeBehaviour, and
 * calls revealProductionOptions once the score exceeds 15.
 */
package com.quanerex.android.remedy.core.activities;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public final class ShakeSensorListener implements SensorEventListener {

    public final DebugModeBehaviour behaviour;

    public ShakeSensorListener(DebugModeBehaviour behaviour) {
        this.behaviour = behaviour;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i2) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        float[] values = sensorEvent.values;
        float x = values[0];
        float y = values[1];
        float z = values[2];
        // Smoothed change of the acceleration magnitude; a strong shake passes the threshold
        behaviour.lastAcceleration = behaviour.currentAcceleration;
        behaviour.currentAcceleration = (float) Math.sqrt(z * z + (y * y + x * x));
        float delta = behaviour.currentAcceleration - behaviour.lastAcceleration;
        // Old score times 0.9 plus the magnitude change. For example, a jump from 9.8 to 30 from a
        // score of 0 gives 20.2. A steady next reading gives 18.18, so consecutive events can
        // trigger again.
        behaviour.acceleration = behaviour.acceleration * 0.9F + delta;

        if (behaviour.acceleration > 15.0F) {
            this.behaviour.revealProductionOptions();
        }
    }
}
