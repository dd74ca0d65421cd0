package com.quanerex.android.mlwebkit.utils.coroutines

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.channels.trySendBlocking

internal class SingleChannel {

    /**
     * Rendezvous: send suspends until a receiver takes the element, so close follows delivery.
     */
    val channel: Channel<Any?> = Channel(Channel.RENDEZVOUS)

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
        channel.trySendBlocking(element)
        channel.close()
    }
}
