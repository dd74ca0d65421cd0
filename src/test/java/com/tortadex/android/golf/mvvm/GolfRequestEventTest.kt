package com.tortadex.android.golf.mvvm

import backend.Backend
import com.tortadex.android.components.event.command.StepEventFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job E3, the server-sent requests: a step's REQUEST_EVENT sends the step's outputs to its URL,
 * and the server's refusal posts the event mapped to its status code, whose connection moves the
 * flow on.
 */
@RunWith(RobolectricTestRunner::class)
class GolfRequestEventTest {

    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun aRefusedRequestPostsTheEventOfItsStatusCode() {
        val flow = StepEventFlow(backend, """
            "GO": [{"event_type": "REQUEST_EVENT", "type": "POST", "url": "${backend.url()}shipping/MLB/loyalty/claims",
              "body": {}, "event_shot_on_error": {"404": "NO_CLAIM"}}],
            "NO_CLAIM": ${StepEventFlow.TO_SECOND}""")

        flow.pressGo()
        flow.waitFor { flow.stepId() == "second" }

        assertEquals("second", flow.stepId())
        assertTrue(backend.requests().contains("POST /shipping/MLB/loyalty/claims"))
    }
}
