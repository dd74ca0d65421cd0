package com.quanerex.android.mlwebkit.utils.coroutines

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedReceiveChannelException

internal class SingleChannel {

    /**
     * One slot: an element sent before the receiver arrives waits for it, and close follows it.
     */
    val channel: Channel<Any?> = Channel(1)

    /**
     * Returns null instead of throwing when the channel is closed or the wait is cancelled.
     */
    suspend fun receive(): Any? =
        try {
            channel.receive()
        } catch (ex: ClosedReceiveChannelException) {
            null
        } catch (ex: CancellationException) {
            null
        }

    suspend fun send(element: Any) {
        channel.send(element)
        channel.close()
    }

    fun cancel(element: Any?) {
        channel.trySend(element)
        channel.close()
    }
}
