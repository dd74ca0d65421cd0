/*
 * Exercises the built-in step commands that change the screen or leave the flow. Each test builds
 * a StepEventFlow whose GO event runs one command, presses the "go" button, then waits for that
 * command's effect: a dispatcher message, a started Intent, a toast, a dialog, a popup window, a
 * coach mark view, a tracked path or a move to step "second". Intents, toasts and popups are read
 * back from Robolectric shadows. The timer and full-screen modal tests advance the main Looper's
 * clock by hand, so work that is posted with a delay gets to run.
 */
package com.tortadex.android.components.event.command

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import androidx.fragment.app.DialogFragment
import backend.Backend
import com.quanerex.android.data_dispatcher.core.DataDispatcher
import com.quanerex.android.data_dispatcher.core.Subscriber
import com.quanerex.android.data_dispatcher.core.ThreadMode
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher
import com.quanerex.android.andesui.coachmark.view.walkthroughscrolless.ScrollessWalkthroughCoachmarkView
import com.tortadex.android.components.ui.modal.AbstractComponentDialog
import com.tortadex.driver.texts
import com.tortadex.driver.viewIn
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Job D4, the built-in step commands that act on the screen or leave it (as GolfScreenHelper
 * registers them for every flow step): a step's button posts GO, whose event runs the command.
 */
@RunWith(RobolectricTestRunner::class)
class StepScreenEventsTest {

    /**
     * JUnit makes a new instance for each test, so every test starts with its own backend, which
     * tearDown closes.
     */
    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun closeScreenOnTheTabsCheckpointHandsTheBackToTheHome() {
        // CLOSE_SCREEN_EVENT is the only observer event, so no step move follows the press; the
        // test observes the dispatcher message instead.
        val flow = StepEventFlow(backend, """"GO": [{"event_type": "CLOSE_SCREEN_EVENT"}]""")
        val backs = mutableListOf<String?>()
        // The subscription is made before the press, so the message can't be sent before anyone
        // listens. ThreadMode.CALLER runs onEvent on the thread that publishes the message.
        DataDispatcher.subscribe("echo_modules_for_events", object : Subscriber {
            override fun onEvent(data: Bundle) { backs += data.getString("action") }
            override fun threadMode() = ThreadMode.CALLER
            override fun engineClass(): Class<*> = EventDispatcher::class.java
        })
        flow.pressGo()
        waitFor { backs.isNotEmpty() }
        // Exactly one message is expected, and its action asks the home to go back from the
        // module's last fragment.
        assertEquals(listOf("on_back_last_fragment_module"), backs)
    }

    @Test
    fun refreshScreenPostsTheStepsStartRefreshEvent() {
        // REFRESH_SCREEN_EVENT posts the step's own START_REFRESH. The postable events map it to
        // the observer event REFRESHING, which is wired to TO_SECOND.
        val flow = StepEventFlow(backend, """"GO": [{"event_type": "REFRESH_SCREEN_EVENT"}], "REFRESHING": ${StepEventFlow.TO_SECOND}""",
            stepEvents = """"START_REFRESH": "REFRESHING"""")
        flow.pressGo()
        waitFor { flow.stepId() == "second" }
        assertEquals("second", flow.stepId())
    }

    @Test
    fun callOpensTheDialerWithTheNumber() {
        // The number is padded with spaces on both sides; the assertion below expects them trimmed
        // from the tel: URI.
        val flow = StepEventFlow(backend, """"GO": [{"event_type": "CALL_EVENT", "number": " 1155551234 "}]""")
        flow.pressGo()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var dial: Intent? = null
        // nextStartedActivity removes the Intent from the shadow's queue as it returns it, so the
        // value is kept in dial rather than read a second time.
        waitFor { app.nextStartedActivity?.also { dial = it } != null }
        assertEquals(Intent.ACTION_DIAL, dial!!.action)
        // The dial Intent carries the trimmed number as a tel: URI.
        assertEquals("tel:1155551234", dial!!.dataString)
    }

    @Test
    fun ephemeralMessageShowsAToast() {
        val flow = StepEventFlow(backend, """"GO": [{"event_type": "EPHEMERAL_MESSAGE_EVENT", "message": "Guardado", "duration": "LONG"}]""")
        flow.pressGo()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Guardado", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareTextOpensTheChooserWithTheText() {
        val flow = StepEventFlow(backend, """"GO": [{"event_type": "SHARE_TEXT_EVENT", "body_to_share": "Codigo 42", "share_type": "TEXT_PLAIN"}]""")
        flow.pressGo()
        var chooser: Intent? = null
        // The chooser is started from the activity, so it is read from the activity's shadow
        // rather than the application's.
        waitFor { shadowOf(flow.activity).nextStartedActivity?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The chooser wraps the real share Intent in EXTRA_INTENT; this overload of
        // getParcelableExtra takes the class of the extra.
        val shared = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf(Intent.ACTION_SEND, "text/plain", "Codigo 42"), listOf(shared.action, shared.type, shared.getStringExtra(Intent.EXTRA_TEXT)))
    }

    @Test
    fun showModalShowsTheModalsComponents() {
        val flow = StepEventFlow(backend, """"GO": [{"event_type": "SHOW_MODAL", "modal_data": {"id": "notice",
            "components_order": ["ok"], "components": {"ok": {"id": "ok", "ui_type": "action_component",
              "data": {"text": "Entendido", "enable": true}}}, "visualization_type": "ALWAYS", "is_blocking": false}}]""")
        flow.pressGo()
        // The dialog is added only after the press, so the lambda looks it up again by the modal's
        // id on each call.
        val modal = { flow.shown()!!.parentFragmentManager.findFragmentByTag("notice") as DialogFragment? }
        waitFor { modal()?.dialog?.isShowing == true }
        // The modal's decor view also yields empty texts, which are filtered out, so the button's
        // label is the only text left.
        assertEquals(listOf("Entendido"), texts(modal()!!.dialog!!.window!!.decorView).filter(String::isNotEmpty))
    }

    @Test
    fun aFullScreenModalThatIsNotBlockingShowsItsCloseButton() {
        val flow = StepEventFlow(backend, """"GO": [{"event_type": "SHOW_MODAL", "modal_data": {"id": "notice",
            "components_order": ["ok"], "components": {"ok": {"id": "ok", "ui_type": "action_component",
              "data": {"text": "Entendido", "enable": true}}}, "visualization_type": "ALWAYS", "is_blocking": false, "full_screen": true}}]""")
        flow.pressGo()
        val modal = { flow.shown()!!.parentFragmentManager.findFragmentByTag("notice") as AbstractComponentDialog? }
        waitFor { modal()?.dialog?.isShowing == true }
        // Advances the main Looper's clock by one second so that any delayed work on the close
        // button runs before its visibility and alpha are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // With full_screen true and is_blocking false, the close button must be shown and fully
        // opaque.
        assertTrue(modal()!!.closeButton.isShown)
        assertEquals(1f, modal()!!.closeButton.alpha)
    }

    @Test
    fun showTooltipShowsItsBodyBesideTheComponent() {
        val flow = StepEventFlow(backend, """"GO": [{"event_type": "SHOW_TOOLTIP", "component_id": "go",
            "tooltip_event_data": {"id": "hint", "style": "LIGHT", "body": "Toca para seguir", "is_dismissible": true,
              "tooltip_location": "BOTTOM", "tooltip_size": "DYNAMIC", "visualization_type": "ALWAYS"}}]""")
        flow.pressGo()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The tooltip is shown in a PopupWindow, which the application's shadow reports as
        // latestPopupWindow.
        waitFor { app.latestPopupWindow?.isShowing == true }
        assertTrue(texts(app.latestPopupWindow.contentView).contains("Toca para seguir"))
    }

    /** A one-time tooltip whose component isn't on the screen isn't counted as seen: the next one with its id shows. */
    @Test
    fun aOneTimeTooltipWithoutItsComponentShowsWhenTheComponentIsThere() {
        // Builds a tooltip with the fixed id "hint" and ONE_TIME_SESSION visualization, pointed at
        // the given component.
        val tooltip = { component: String -> """{"event_type": "SHOW_TOOLTIP", "component_id": "$component",
            "tooltip_event_data": {"id": "hint", "style": "LIGHT", "body": "Toca para seguir", "is_dismissible": true,
              "tooltip_location": "BOTTOM", "tooltip_size": "DYNAMIC", "visualization_type": "ONE_TIME_SESSION"}}""" }
        // The first tooltip points at "missing", which isn't on the screen; the second, with the
        // same id, points at "go". A popup appears only if the first one was not recorded as seen.
        val flow = StepEventFlow(backend, """"GO": [${tooltip("missing")}, ${tooltip("go")}]""")
        flow.pressGo()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitFor { app.latestPopupWindow?.isShowing == true }
        assertTrue(app.latestPopupWindow?.let { texts(it.contentView).contains("Toca para seguir") } == true)
    }

    @Test
    fun coachMarkShowsItsStepsAndPostsItsCompleteEvent() {
        val flow = StepEventFlow(backend, """"GO": [{"event_type": "COACH_MARK_EVENT", "id": "tour", "visualization_type": "ALWAYS",
            "steps": [{"component_id": "go", "title": "Tu boton", "description": "Tocalo para seguir", "next_text": "Listo", "style": "RECTANGLE"}],
            "on_complete_event": "TOUR_DONE"}], "TOUR_DONE": ${StepEventFlow.TO_SECOND}""")
        flow.pressGo()
        // The coach mark view is looked up anew in the activity's window on each call, since it is
        // added after the press.
        val coach = { viewIn<ScrollessWalkthroughCoachmarkView>(flow.activity.window.decorView) }
        waitFor { coach() != null }
        // The single step's title, description and next_text are all expected, with empty texts
        // filtered out.
        assertEquals(listOf("Tu boton", "Tocalo para seguir", "Listo"), texts(coach()!!).filter(String::isNotEmpty))

        // Clicking the coach mark's first Button finishes its only step, which posts
        // on_complete_event TOUR_DONE, the event wired to TO_SECOND.
        viewIn<Button>(coach()!!)!!.performClick()
        waitFor { flow.stepId() == "second" }
        assertEquals("second", flow.stepId())
    }

    @Test
    fun trackSendsItsMelidataEvent() {
        // The track payload names the path "/logistics/flow/go" under the event's path key.
        val flow = StepEventFlow(backend, """"GO": [{"event_type": "TRACK_EVENT", "track": {"melidata": {"event": {"path": "/logistics/flow/go"}}}}]""")
        flow.pressGo()
        // The backend records the paths that reach it, so the test can wait until the command's
        // path shows up there.
        waitFor { "/logistics/flow/go" in backend.tracking.paths() }
        // The recorded paths are the assertion message, so a failure lists which paths did arrive.
        assertTrue(backend.tracking.paths().toString(), "/logistics/flow/go" in backend.tracking.paths())
    }

    @Test
    fun timerPostsItsEventWhenItsTimeHasPassed() {
        // The timer is set to 5000 ms, and its finish event TIME_UP is wired to TO_SECOND.
        val flow = StepEventFlow(backend, """"GO": [{"event_type": "TIMER_EVENT", "milliseconds": 5000, "event_on_finish": "TIME_UP"}],
            "TIME_UP": ${StepEventFlow.TO_SECOND}""")
        flow.pressGo()
        // idle() runs only the tasks that are due now without moving the clock, so the 5000 ms
        // timer hasn't fired and the step is still "first".
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("first", flow.stepId())

        // Each check advances the clock by one second, so after about five checks the timer is
        // due, TIME_UP is posted and the step becomes "second".
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)).let { flow.stepId() == "second" } }
        assertEquals("second", flow.stepId())
    }
}
