/*
 * Checks that each built-in command which picks a step's next event sends the flow from step
 * "first" to step "second". Each test builds a StepEventFlow whose observer events map GO, posted
 * by the "go" button, to the command under test. Only the event the command should pick is
 * connected through StepEventFlow.TO_SECOND, so picking any other event leaves the step at "first"
 * and fails the test. Network tests change Robolectric's ConnectivityManager shadow after the flow
 * is built and before GO is pressed. The validation tests add components to the first step and
 * read their views before the step changes.
 */
package com.tortadex.android.components.event.command

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import backend.Backend
import com.quanerex.android.andesui.textfield.AndesTextarea
import com.quanerex.android.andesui.textfield.state.AndesTextfieldState
import com.tortadex.android.golf.mvvm.GolfScreen
import com.tortadex.driver.R
import com.tortadex.driver.await
import com.tortadex.driver.texts
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Job D4, the built-in commands that choose the step's next event (bifurcations, network checks and
 * the components' validations): the event that each one picks moves the flow to step "second".
 */
@RunWith(RobolectricTestRunner::class)
class StepBifurcationEventsTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own backend, and
     * tearDown closes it after that test.
     */
    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    /**
     * Clears the shadow's active network info so the app sees no connection; the tests call it
     * after the flow is shown and before pressing GO, so the command sees the offline state.
     */
    private fun offline() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    /**
     * Shared driver for the tests that expect a move: it presses GO, waits until the shown step's
     * id is "second", then asserts it so that a run which never moves fails here.
     */
    private fun runsTo(flow: StepEventFlow) {
        flow.pressGo()
        waitFor { flow.stepId() == "second" }
        assertEquals("second", flow.stepId())
    }

    /**
     * The flow is opened without an item_id extra, so value_event's "7" can't match and
     * on_false_event NO_ITEM is posted, the only event wired to TO_SECOND; taking ITEM would leave
     * the step unchanged.
     */
    @Test
    fun extraBifurcationWithoutItsExtraTakesItsFalseEvent() = runsTo(StepEventFlow(backend, """
        "GO": [{"event_type": "EXTRA_BIFURCATION_EVENT", "extra_key": "item_id", "value_event": {"7": "ITEM"}, "on_false_event": "NO_ITEM"}],
        "NO_ITEM": ${StepEventFlow.TO_SECOND}"""))

    /**
     * Each test has a fresh backend and session, so the id "welcome" hasn't been seen yet and
     * on_true_event FIRST_TIME is taken; AGAIN has no observer event, so the false branch would
     * leave the step.
     */
    @Test
    fun oneTimeBifurcationTakesItsTrueEventTheFirstTime() = runsTo(StepEventFlow(backend, """
        "GO": [{"event_type": "ONE_TIME_BIFURCATION_EVENT", "id": "welcome", "on_true_event": "FIRST_TIME", "on_false_event": "AGAIN", "scope": "SESSION"}],
        "FIRST_TIME": ${StepEventFlow.TO_SECOND}"""))

    /**
     * The extra component's output "size" has current_value "L", so value_event maps it to BIG,
     * the only event wired to TO_SECOND; a value of "S" would post SMALL, which moves nothing.
     */
    @Test
    fun outputBifurcationTakesTheEventOfTheComponentsValue() = runsTo(StepEventFlow(backend, """
        "GO": [{"event_type": "OUTPUT_BIFURCATION_EVENT", "output_key": "size", "value_event": {"L": "BIG", "S": "SMALL"}}],
        "BIG": ${StepEventFlow.TO_SECOND}""",
        mapOf("size" to """{"id": "size", "ui_type": "input_component", "data": {"output": "size", "current_value": "L"}}""")))

    /**
     * No offline() call here, so the shadow keeps its default active network and ONLINE is posted;
     * OFFLINE has no observer event.
     */
    @Test
    fun checkNetworkPostsItsEventWithNetwork() = runsTo(StepEventFlow(backend, """
        "GO": [{"event_type": "CHECK_NETWORK_CONNECTION_EVENT", "event_with_network": "ONLINE", "event_with_no_network": "OFFLINE"}],
        "ONLINE": ${StepEventFlow.TO_SECOND}"""))

    @Test
    fun registerNetworkPostsNetworkLostWithoutNetwork() {
        val flow = StepEventFlow(backend, """"GO": [{"event_type": "REGISTER_FOR_NETWORK_EVENT"}], "NETWORK_LOST": ${StepEventFlow.TO_SECOND}""")
        // Going offline before the press means the registration made by GO finds no network, so
        // NETWORK_LOST is posted and moves the flow.
        offline()
        runsTo(flow)
    }

    /** Losing another network while the active one is validated posts no NETWORK_LOST. */
    @Test
    fun losingAnotherNetworkWhileTheActiveOneWorksKeepsTheStep() {
        // The step wires only NETWORK_LOST and nothing to GO, so only the screen's network
        // callback, called directly below, could move the flow.
        val flow = StepEventFlow(backend, """"NETWORK_LOST": ${StepEventFlow.TO_SECOND}""")
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val validated = ShadowNetworkCapabilities.newInstance()
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Marks the active network as validated; the loss then reported is of a different network,
        // which must not count as losing the connection.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, validated)
        (flow.shown() as GolfScreen).networkCallback.onLost(ShadowNetwork.newInstance(99))
        // The lambda gives a value only once the step is "second"; asserting null means await
        // found no move within 3 000 ms.
        assertNull(await(3_000) { flow.stepId().takeIf { it == "second" } })
    }

    @Test
    fun connectionLostBifurcationPostsItsEventAfterALoss() {
        // Only event_with_no_network is given, so with a connection GO posts nothing. Offline,
        // OFFLINE runs the connection-lost bifurcation, whose WAS_LOST is the event wired to
        // TO_SECOND.
        val flow = StepEventFlow(backend, """
            "GO": [{"event_type": "CHECK_NETWORK_CONNECTION_EVENT", "event_with_no_network": "OFFLINE"}],
            "OFFLINE": [{"event_type": "CONNECTION_LOST_BIFURCATION_EVENT", "event_if_connection_lost": "WAS_LOST"}],
            "WAS_LOST": ${StepEventFlow.TO_SECOND}""")
        offline()
        runsTo(flow)
    }

    /**
     * The step's data turns into the field's validations; the first that fails gives the field's message, and the
     * failure event is the step's own (its postable event names the observer event).
     */
    @Test
    fun validateComponentsTakesItsFailureEventWithTheFirstFailingValidationsMessage() {
        // The field "code" holds "abcd": it passes the required check, but 4 characters exceed max
        // 3, so the validation fails with "Muy largo". The step maps INVALID to its own observer
        // event NOT_VALID, the only one wired to TO_SECOND.
        val flow = StepEventFlow(backend, """
            "GO": [{"event_type": "VALIDATE_COMPONENTS", "components_to_validate": ["code"], "on_valid_event": "VALID", "on_failure_event": "INVALID"}],
            "NOT_VALID": ${StepEventFlow.TO_SECOND}""",
            mapOf("code" to """{"id": "code", "ui_type": "input_component", "data": {"output": "code", "current_value": "abcd",
                "validations": [{"type": "required_validation", "is_required": true, "error_msg": "Requerido"},
                  {"type": "max_length_validation", "max": 3, "error_msg": "Muy largo"}]}}"""),
            stepEvents = """"VALID": "IS_VALID", "INVALID": "NOT_VALID"""")
        // The field's view is taken before the move, while the first step is still the one shown.
        val field = flow.shown()!!.requireView().findViewWithTag<View>("code")
        runsTo(flow)
        // The field's texts are passed as the assertion message, so a failure shows what the field
        // displayed instead.
        assertTrue(texts(field).toString(), "Muy largo" in texts(field))
    }

    /** A field that the validation doesn't require passes empty, so the valid event moves on. */
    @Test
    fun validateComponentsTakesItsValidEventForAnEmptyFieldThatIsNotRequired() = runsTo(StepEventFlow(backend, """
        "GO": [{"event_type": "VALIDATE_COMPONENTS", "components_to_validate": ["note"], "on_valid_event": "VALID", "on_failure_event": "INVALID"}],
        "IS_VALID": ${StepEventFlow.TO_SECOND}""",
        mapOf("note" to """{"id": "note", "ui_type": "input_component", "data": {"output": "note",
            "validations": [{"type": "required_validation", "is_required": false, "error_msg": "Requerido"}]}}"""),
        stepEvents = """"VALID": "IS_VALID", "INVALID": "NOT_VALID""""))

    /** A text area that the step shows disabled stays disabled when it passes the validation. */
    @Test
    fun aDisabledTextAreaStaysDisabledWhenItPassesTheValidation() {
        // The text area holds text and is DISABLED. With no validations it passes, so VALID,
        // mapped to IS_VALID, moves the flow.
        val flow = StepEventFlow(backend, """
            "GO": [{"event_type": "VALIDATE_COMPONENTS", "components_to_validate": ["notes"], "on_valid_event": "VALID", "on_failure_event": "INVALID"}],
            "IS_VALID": ${StepEventFlow.TO_SECOND}""",
            mapOf("notes" to """{"id": "notes", "ui_type": "text_area_component", "data": {"counter": 100, "output": "notes",
                "text": "Dejar en porteria", "state": "DISABLED"}}"""),
            stepEvents = """"VALID": "IS_VALID", "INVALID": "NOT_VALID"""")
        // The AndesTextarea is found inside the component tagged "notes" before the move, so its
        // state can still be read afterwards.
        val area = flow.shown()!!.requireView().findViewWithTag<View>("notes").findViewById<AndesTextarea>(R.id.flux_components_text_area)
        runsTo(flow)
        // Passing the validation must not reset the area's state to enabled.
        assertEquals(AndesTextfieldState.DISABLED, area.state)
    }
}
