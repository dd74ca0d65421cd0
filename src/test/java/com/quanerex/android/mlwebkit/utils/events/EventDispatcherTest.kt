package com.quanerex.android.mlwebkit.utils.events

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The page's actions wait for a result event on a topic and leave the topic once it came. */
@RunWith(RobolectricTestRunner::class)
class EventDispatcherTest {

    @Test
    fun anUnsubscribedCallbackGetsNoLaterEvent() {
        val received = mutableListOf<Bundle>()
        val callback: (Bundle) -> Unit = { received += it }
        EventDispatcher.subscribe("page_for_result_topic", callback)
        EventDispatcher.dispatch("page_for_result_topic", Bundle())

        assertTrue(EventDispatcher.unsubscribe("page_for_result_topic", callback))
        EventDispatcher.dispatch("page_for_result_topic", Bundle())
        assertEquals(1, received.size)
    }
}
