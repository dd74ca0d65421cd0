/*
 * Listens to one sensor and buffers its readings for a coroutine. startListening stores the
 * ScannerListener, registers this object with the SensorManager at UI rate, and launches
 * LightSensorJobKt.collectLightLevels on the main dispatcher. onSensorChanged appends the
 * converted first value of each event to values, the buffer shared between the callback and that
 * job.
 */
package com.quanerex.android.scanner.base.internal.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.scanner.base.ui.ScannerListener;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class LightSensor implements SensorEventListener, CoroutineScope {
    public Sensor sensor;

    public final SensorManager sensorManager;

    public Job job;

    public ScannerListener listener;

    /**
     * Shared buffer between the sensor callback and the collecting coroutine. Both run on the main
     * thread, because the registration passes no Handler and the scope uses the main dispatcher.
     */
    public final ArrayList<Integer> values;

    public LightSensor(final SensorManager sensorManager) {
        super();
        LandingUtils.checkParameterNotNull(sensorManager, "sensorManager");
        this.sensorManager = sensorManager;
        this.values = new ArrayList<>();
        // Sensor type 5. getDefaultSensor returns null when the device has no sensor of that type.
        this.sensor = sensorManager.getDefaultSensor(5);
    }

    /**
     * Calling this again replaces the listener and cancels the running job before starting a new one.
     */
    public final void startListening(final ScannerListener callbackDispatcher) {
        listener = callbackDispatcher;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        // SENSOR_DELAY_UI sets the event rate. With no Handler given, callbacks arrive on the main
        // thread, the same thread the coroutine uses.
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        // The Job is kept so that the next startListening can cancel it. collectLightLevels
        // receives this object, whose values and listener fields are public.
        job = (Job) LandingUtils.startCoroutineAsync(this, null, null,
                (scope, continuation) -> LightSensorJobKt.collectLightLevels(this, (Continuation) continuation), 3);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain();
    }

    @Override
    public final void onSensorChanged(final SensorEvent event) {
        LandingUtils.checkParameterNotNull(event, "event");
        final float[] eventValues = event.values;
        LandingUtils.checkNotNullValue(eventValues, "event.values");
        // Events with an empty values array are skipped, so values[0] is only read when it exists.
        if (!(eventValues.length == 0)) {
            // Only the first component of the event is stored, after passing it through L.
            values.add(com.facebook.appevents.aam.b.L(event.values[0]));
        }
    }

    @Override
    public final void onAccuracyChanged(final Sensor sensor, final int i) {
        LandingUtils.checkParameterNotNull(sensor, "sensor");
    }
}
