package com.quanerex.android.authentication.logout.viewmodel

import androidx.lifecycle.ViewModel
import com.quanerex.android.authentication.logout.data.entities.TimeEntity
import com.quanerex.android.authentication.logout.data.entities.UriEntity
import com.quanerex.android.authentication.logout.domain.model.CountDownTimerResource
import com.quanerex.android.authentication.shared.domain.timer.Idle
import com.quanerex.android.authentication.shared.domain.timer.Timeout
import com.quanerex.android.authentication.shared.domain.timer.TimerCountDown
import com.quanerex.android.authentication.shared.domain.timer.TimerState
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * scope, countDownTimer and countDownResource are lateinit and must all be assigned before
 * startCountDownTimer is called.
 */
internal class BlockLogoutViewModel: ViewModel() {

    lateinit var scope: CoroutineScope
    lateinit var countDownTimer: TimerCountDown
    lateinit var countDownResource: CountDownTimerResource

    fun startCountDownTimer() = countDownResource.apply {
        scope.launch {
            countDownTimer.start(time, TIME_INTERVAL) { state: TimerState ->
                when(state) {
                    is Timeout -> {
                        // toSeconds truncates, so one is added: 1 500 ms left shows 2 and 400 ms
                        // shows 1, never 0 while running.
                        TimeEntity(TimeUnit.MILLISECONDS.toSeconds(state.millis) + 1)
                    }
                    is Idle -> UriEntity(uri)
                }
            }
        }
    }

    private companion object {
        private const val TIME_INTERVAL = 500.toLong()
    }
}
