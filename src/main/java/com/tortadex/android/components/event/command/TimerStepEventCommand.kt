/*
 * Runs TimerEvents as delayed coroutines in a lifecycle scope and tracks them by event id in
 * runningTimers. A second event with an id that is still running is resolved by its
 * alreadyRunningAction. When the delay ends, the command posts either the TIMER_FINISH step event
 * or the eventOnFinish action under the component id timerStep. A completion handler removes each
 * job's entry unless a newer job has taken the id.
 */
package com.tortadex.android.components.event.command

import androidx.lifecycle.LifecycleCoroutineScope
import com.tortadex.delta_components.model.event.step.StepEvent
import com.tortadex.delta_components.model.event.step.TimerEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class TimerStepEventCommand(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val stepEventPosted: (eventId: String, extra: Map<String, Any?>?) -> Unit,
    private val onEventPosted: (uiComponentId: String, actionId: String, outputMap: Map<String, Any?>?) -> Unit,
): StepEventCommand {
    /**
     * Holds one job per event id. Events with a null id are never stored, so they can't be
     * deduplicated or cancelled through this map.
     */
    private val runningTimers: MutableMap<String, Job> = mutableMapOf()

    private suspend fun executeEvent(event: TimerEvent, extra: Map<String, Any?>?) {
        delay(
            event.milliseconds
        )

        // With no eventOnFinish, the end of the timer goes to stepEventPosted. Otherwise it goes
        // to onEventPosted with the fixed component id.
        if (event.eventOnFinish == null) {
            stepEventPosted(
                "TIMER_FINISH",
                extra
            )
            return
        }

        onEventPosted(
            "timerStep",
            event.eventOnFinish!!,
            extra
        )
    }

    override fun execute(event: StepEvent, extras: Map<String, Any?>?) {
        event as TimerEvent
        // CANCEL_NEW keeps the old timer and drops the new one. CANCEL_BOTH stops both, and
        // REPLACE stops the old timer before starting the new one. Any other value starts a second
        // job, whose map entry then replaces the first.
        runningTimers[event.id]?.let { runningTimerJob ->
            when(event.alreadyRunningAction) {
                TimerEvent.AlreadyRunningAction.CANCEL_NEW -> {
                    return
                }
                TimerEvent.AlreadyRunningAction.CANCEL_BOTH -> {
                    runningTimerJob.cancel()
                    runningTimers.remove(event.id)
                    return
                }
                TimerEvent.AlreadyRunningAction.JUST_CANCEL_RUNNING -> {
                    runningTimerJob.cancel()
                    runningTimers.remove(event.id)
                }
                TimerEvent.AlreadyRunningAction.REPLACE -> {
                    runningTimerJob.cancel()
                    runningTimers.remove(event.id)
                }
                else -> {}
            }
        }

        // JUST_CANCEL_RUNNING never starts a new timer
        if (event.alreadyRunningAction == TimerEvent.AlreadyRunningAction.JUST_CANCEL_RUNNING) return

        val timerCallback: suspend CoroutineScope.() -> Unit = {executeEvent(event, extras)}

        // A true flag only needs the CREATED state, so the timer keeps counting while paused. A
        // false or null flag runs the body only while RESUMED.
        val job = if (event.executeInBackground == true) {
            lifecycleScope.launchWhenCreated(
                timerCallback
            )
        } else {
            lifecycleScope.launchWhenResumed(
                timerCallback
            )
        }

        // Untracks the timer whether it finished normally or was cancelled, unless a newer timer now holds its id.
        job.invokeOnCompletion {
            // The identity check matters for REPLACE: the cancelled old job may complete after the
            // new job is stored, and it must not remove the new job's entry.
            if (runningTimers[event.id] === job) runningTimers.remove(event.id)
        }

        event.id?.let {
            runningTimers[it] = job
        }
    }
}
