/*
 * Runs the logout-block countdown and publishes each tick as a BaseEntity through
 * countDownTimer.ticks. While the timer runs, each Timeout state becomes a TimeEntity in seconds.
 * Any other state becomes a UriEntity carrying the redirect URI.
 */
package com.quanerex.android.authentication.logout.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quanerex.android.authentication.logout.data.entities.BaseEntity
import com.quanerex.android.authentication.logout.data.entities.TimeEntity
import com.quanerex.android.authentication.logout.data.entities.UriEntity
import com.quanerex.android.authentication.logout.domain.model.CountDownTimerResource
import com.quanerex.android.authentication.shared.domain.timer.Idle
import com.quanerex.android.authentication.shared.domain.timer.Timeout
import com.quanerex.android.authentication.shared.domain.timer.TimerScopeNotStop
import com.quanerex.android.authentication.shared.domain.timer.TimerState
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * countDownResource is lateinit and must be assigned before startCountDownTimer is called.
 */
internal class BlockLogoutViewModel: ViewModel() {

    /**
     * This is mutable so another scope can replace it. By default, the launched timer is cancelled
     * when the view model is cleared.
     */
    var scope: CoroutineScope = viewModelScope
    val countDownTimer = TimerScopeNotStop<BaseEntity>()
    lateinit var countDownResource: CountDownTimerResource

    /**
     * The function returns countDownResource. Each call launches another timer job on the same
     * countDownTimer.
     */
    fun startCountDownTimer() = countDownResource.apply {
        scope.launch {
            countDownTimer.start(time, TIME_INTERVAL) { state: TimerState ->
                when(state) {
                    is Timeout -> {
                        // The remaining millis are rounded up to whole seconds, so 1499 ms gives 1
                        // + 1 = 2. The final partial second then shows as 1, not 0.
                        TimeEntity(TimeUnit.MILLISECONDS.toSeconds(state.millis) + 1)
                    }
                    else -> UriEntity(uri) // Idle
                }
            }
        }
    }

    private companion object {
        /**
         * The tick interval is passed with the resource's time, giving two ticks for each
         * displayed second.
         */
        private const val TIME_INTERVAL = 500.toLong()
    }
}
