package com.quanerex.android.scanner.base.internal.sensor

import com.quanerex.android.scanner.base.ui.ScannerListener
import kotlinx.coroutines.delay

/**
 * Every 1100 ms reports the average of the sampled light levels and keeps
 * only the last sample when it was 0.
 */
internal suspend fun LightSensor.collectLightLevels() {
    do {
        delay(1100L)
        // An empty list gives null, so nothing is reported. For example, samples 10, 20 and 31 sum
        // to 61.0, and 61.0 / 3 = 20.33 truncates to 20.
        val lightAverage = values
            .takeIf(List<Int>::isNotEmpty)
            ?.let { lightLevels ->
                lightLevels
                    .fold(0.0) { sum, current -> sum + current }
                    .div(lightLevels.size)
                    .toInt()
            }
        lightAverage?.let { light ->
            listener?.onError(light)
            values.last().let { lightLevel ->
                values.clear()

                // A trailing zero sample is kept and counts in the next window's average.
                if (lightLevel == 0) {
                    values.add(lightLevel)
                }
            }
        }
    } while (true)
}
