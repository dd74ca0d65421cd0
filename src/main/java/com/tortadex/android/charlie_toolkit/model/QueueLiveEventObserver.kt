/*
 * Passes an event to the wrapped observer only when it wins the queue's pending flag, then sets
 * the next queued value, if any, on the event.
 */
package com.tortadex.android.charlie_toolkit.model

import androidx.lifecycle.Observer

internal class QueueLiveEventObserver(
    private val queueLiveEvent: QueueLiveEvent,
    private val observer: Observer<Any?>
) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        // compareAndSet lets only one call clear the flag, so each pending value is delivered at
        // most once.
        if (queueLiveEvent.pending.compareAndSet(true, false)) {
            observer.onChanged(event)

            if (queueLiveEvent.queue.isNotEmpty()) {
                queueLiveEvent.queue.poll().let(queueLiveEvent::setValue)
            }
        }
    }
}
