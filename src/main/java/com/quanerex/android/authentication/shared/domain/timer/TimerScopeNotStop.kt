/*
 * Counts down by posting one Timeout state per interval to the ticks LiveData and a final Idle
 * state at the end.
 */
package com.quanerex.android.authentication.shared.domain.timer

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.delay

class TimerScopeNotStop<T> {

    val ticks = MutableLiveData<T>()

    internal suspend fun start(millisCountDownInFuture: Long, countDownInterval: Long, stateTransform: (TimerState) -> T) {
        // Division truncates: 5500 ms at 1000 ms gives 5 ticks reporting 5500, 4500, 3500, 2500
        // and 1500, then Idle; a duration shorter than one interval posts only Idle.
        val maxTicks = (millisCountDownInFuture / countDownInterval).toInt()
        repeat(maxTicks) { tick ->
            val millisUntilFinished = millisCountDownInFuture - tick * countDownInterval
            ticks.value = stateTransform(Timeout(millisUntilFinished))
            delay(countDownInterval)
        }
        ticks.value = stateTransform(Idle.INSTANCE)
    }

}
