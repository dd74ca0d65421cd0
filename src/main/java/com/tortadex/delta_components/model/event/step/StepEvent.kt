/*
 * Base class for step events. Each subclass passes its fixed type string to the constructor. The
 * companion object holds shared string constants for system triggers, timer completion and refresh
 * start and end.
 */
package com.tortadex.delta_components.model.event.step

/**
 * SnackbarEvent and TimerEvent pass the same string they give their StepEventType annotation.
 */
abstract class StepEvent(
    val eventType: String
) {

    companion object {
        const val EVENT_TYPE = "event_type"

        //System Triggers
        const val SHOW_STEP = "SHOW_STEP"
        const val HIDDEN_STEP = "HIDDEN_STEP"
        const val NETWORK_READY = "NETWORK_READY"
        const val NETWORK_LOST = "NETWORK_LOST"
        const val BACK_PRESSED_EVENT = "BACK_PRESSED_EVENT"
        const val CREATE_STEP = "CREATE_STEP"

        //Timers
        const val TIMER_FINISH = "TIMER_FINISH"

        //Refresh
        const val START_REFRESH = "START_REFRESH"
        const val END_REFRESH = "END_REFRESH"
    }
}
