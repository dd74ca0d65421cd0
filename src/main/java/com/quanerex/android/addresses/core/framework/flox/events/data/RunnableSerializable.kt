package com.quanerex.android.addresses.core.framework.flox.events.data

import java.io.Serializable

/**
 * A block that a programmatic event runs; serializable, so the event can be kept with its flow.
 */
interface RunnableSerializable : Runnable, Serializable

/** The data of a programmatic event that runs the given action. */
fun programmaticEventData(action: () -> Unit) = ProgrammaticEventData(object : RunnableSerializable {
    override fun run() {
        action.invoke()
    }
})
