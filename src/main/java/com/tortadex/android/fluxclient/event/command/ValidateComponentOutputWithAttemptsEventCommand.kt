/*
 * Checks a component's output against a list of expected values, counting each failed attempt in
 * session storage under the event's validation id. Once the count reaches the event's maximum,
 * validation stops and the attempts stay locked until the event's expiry time has passed since the
 * lockout began. After that, both stored keys are cleared and the event runs again. Each outcome
 * is reported through onEventPosted with the success, error or max-attempts key, and the caller's
 * extra map is passed through unchanged.
 */
package com.tortadex.android.fluxclient.event.command

import com.google.mlkit.vision.common.internal.c
import com.tortadex.android.charlie_toolkit.storage.KeyValueStorage
import com.tortadex.android.charlie_toolkit.storage.getValue
import com.tortadex.android.components.event.command.StepEventCommand
import com.tortadex.android.fluxclient.entities.event.ValidateComponentOutputWithAttemptsEvent
import com.tortadex.delta_components.model.event.step.StepEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

class ValidateComponentOutputWithAttemptsEventCommand(
    private val sessionKvsManager: KeyValueStorage,
    private val getComponentOutputs: suspend () -> Map<String, String>,
    private val onEventPosted: (sender: String, key: String, payload: Map<String, Any?>?) -> Unit
) : StepEventCommand, CoroutineScope {

    private val job = c.a()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    companion object {
        private const val TIME_PREFIX = "time_"
    }

    override fun execute(event: StepEvent, extra: Map<String, Any?>?) {
        event as ValidateComponentOutputWithAttemptsEvent
        launch {
            // An output key with no entry is compared as an empty string rather than failing.
            val value = getComponentOutputs()[event.outputKey].orEmpty()
            val currentAttempts = sessionKvsManager.getValue<Int>(event.validationId) ?: 0

            // With maxAttempts 3, stored counts 0, 1 and 2 are validated, and a count of 3 goes to
            // the lockout branch.
            if (currentAttempts < event.maxAttempts) {
                val expectedValue = event.expectedValues.find { it.equals(value, event.ignoreCase) }
                if (expectedValue != null) {
                    // A success clears the failure count, so later runs start again from zero
                    // attempts.
                    sessionKvsManager.remove(event.validationId)
                    onEventPosted("ValidateComponentOutputWithAttemptsEventCommand", event.eventKeySuccess, extra)
                } else {
                    sessionKvsManager.putValue(event.validationId, currentAttempts + 1)
                    onEventPosted("ValidateComponentOutputWithAttemptsEventCommand", event.eventKeyError, extra)
                }
            } else {
                val timeKey = "$TIME_PREFIX${event.validationId}"
                val currentTime = sessionKvsManager.getValue<Long>(timeKey) ?: 0
                // The first run that hits the limit only records when the lockout started, then
                // falls through to post the max-attempts event.
                if (currentTime == 0L) {
                    val timeAttemptsKey = "$TIME_PREFIX${event.validationId}"
                    sessionKvsManager.putValue(timeAttemptsKey, System.currentTimeMillis())
                } else {
                    // For example, with timeToExpiredAttempts 300 and a lockout stored at
                    // 10:00:00, a run at 10:05:00 measures 300 seconds and resets.
                    if (attemptsExpiredTimes(currentTime, event.timeToExpiredAttempts)) {
                        sessionKvsManager.remove(event.validationId)
                        sessionKvsManager.remove("$TIME_PREFIX${event.validationId}")
                        // After the reset the stored count reads as 0, so the re-run validates the
                        // current output instead of reporting max attempts again.
                        execute(event, extra)
                        return@launch
                    }
                }
                onEventPosted("ValidateComponentOutputWithAttemptsEventCommand", event.eventKeyReachMaxAttempts, extra)
            }
        }
    }

    /**
     * Checks if the seconds elapsed since the initial time have reached the maximum value to restart current attempts
     * @return true if the attempts expired, false otherwise
     */
    private fun attemptsExpiredTimes(initialTimeInMillis: Long, maximumValue: Long) : Boolean {
        val nowInMillis = Calendar.getInstance().timeInMillis
        val timeDifferenceInMillis = nowInMillis - initialTimeInMillis
        // toSeconds truncates, so 299,999 ms counts as 299 seconds and is not yet expired against
        // a limit of 300.
        return TimeUnit.MILLISECONDS.toSeconds(timeDifferenceInMillis) >= maximumValue
    }
}
