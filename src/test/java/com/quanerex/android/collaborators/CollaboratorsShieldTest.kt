package com.quanerex.android.collaborators

import android.content.Intent
import com.quanerex.android.authentication.Session
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.collaborators.activities.ShieldActivity
import com.quanerex.android.commons.core.BehaviourActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job J4: a collaborator's session that the screen does not serve is shielded. */
@RunWith(RobolectricTestRunner::class)
class CollaboratorsShieldTest {

    private val app = RuntimeEnvironment.getApplication()

    /** A screen that says nothing about collaborators, as most of the app's screens. */
    class PlainScreen : BehaviourActivity()

    private fun signIn(operatorId: String?) =
        SessionManager2.setSession(Session("7", "seller", "MLA", "device", "token", null, null, null, setOf("balance"), emptyList(), operatorId, null))

    /** Leaves the account owner signed in, as the other tests expect. */
    @After
    fun signInTheOwner() = signIn(null)

    /** Opens the screen above another (not the task's root), as the app does, and returns what it started. */
    private fun openAboveAnother(): Pair<PlainScreen, Intent?> {
        val controller = Robolectric.buildActivity(PlainScreen::class.java, Intent(app, PlainScreen::class.java)).create()
        controller.get().title = "Balance"
        shadowOf(controller.get()).setIsTaskRoot(false)
        controller.start().resume()
        return controller.get() to shadowOf(controller.get()).nextStartedActivity
    }

    @Test
    fun aCollaboratorGetsTheShieldInPlaceOfTheScreen() {
        signIn("operator-1")
        val (screen, shield) = openAboveAnother()
        assertEquals(ShieldActivity::class.java.name, shield?.component?.className)
        assertEquals("Balance", shield?.getStringExtra("action_bar_title"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theAccountOwnerIsNotShielded() {
        signIn(null)
        val (screen, next) = openAboveAnother()
        assertNull(next)
        assertTrue(!screen.isFinishing)
    }
}
