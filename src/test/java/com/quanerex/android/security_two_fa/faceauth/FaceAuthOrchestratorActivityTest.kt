/*
 * Runs the face-authentication flow through its deep links, with a fake backend. A create link
 * carrying a caller's transaction and callback opens the liveness link. A validation link built
 * from that liveness link's callback_url, plus a transaction code, either returns to the caller's
 * callback or opens the error screen. Each link goes through open, which starts the orchestrator,
 * waits for the one activity it starts and checks that it finishes afterwards.
 */
package com.quanerex.android.security_two_fa.faceauth

import android.content.Intent
import android.net.Uri
import backend.Backend
import com.quanerex.android.security_two_fa.faceauth.ui.activity.FaceAuthErrorActivity
import com.quanerex.android.security_two_fa.faceauth.ui.activity.FaceAuthOrchestratorActivity
import com.tortadex.driver.R
import com.tortadex.driver.await
import com.tortadex.driver.findText
import com.tortadex.driver.openByLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job I14 (face authentication) from its links: create a face transaction, pass the liveness, validate it, back to the caller. */
@RunWith(RobolectricTestRunner::class)
class FaceAuthOrchestratorActivityTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own backend, which tearDown
     * closes.
     */
    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = backend.close()

    @Test
    fun theCreateLinkOpensTheLivenessWhoseValidationReturnsTheTransactionCodeToTheCaller() {
        val liveness = livenessOf("tx-1")
        // The liveness link's transaction_id is the backend's liveness transaction, whose accepted
        // code faceLivenessCode returns.
        val polId = liveness.getQueryParameter("transaction_id")!!
        // Appending a code to the callback_url builds the link that the liveness would open when
        // it ends.
        val validation = Uri.parse(liveness.getQueryParameter("callback_url")).buildUpon()
            .appendQueryParameter("transaction_code", backend.faceLivenessCode(polId)).build()

        val back = open(validation)

        // The result goes back to the caller's own callback, with its step=face query kept.
        assertEquals("marketapp", back.data?.scheme)
        assertEquals("face", back.data?.getQueryParameter("step"))
        // The transaction code handed to the caller is a new one prefixed "face-", not the
        // liveness code.
        assertTrue(back.data.toString(), back.data!!.getQueryParameter("transaction_code")!!.startsWith("face-"))
    }

    @Test
    fun aFaceThatIsNotValidatedShowsTheErrorScreenWhoseRetryOpensTheCreationAgain() {
        val liveness = livenessOf("tx-2")
        val validation = Uri.parse(liveness.getQueryParameter("callback_url")).buildUpon()
            .appendQueryParameter("transaction_code", "not-the-code").build()

        val error = open(validation)
        assertEquals(FaceAuthErrorActivity::class.java.name, error.component?.className)
        // A code the backend does not accept reaches the error screen as error 401.
        assertEquals(401, error.getIntExtra("error_code", 0))

        val screen = Robolectric.buildActivity(FaceAuthErrorActivity::class.java, error).setup().get()
        // The retry button is found by its text in the view tree, because the test does not reach
        // it by ID.
        val retry = findText(screen.window.decorView, app.getString(R.string.security_two_fa_faceauth_error_retry))
        assertNotNull("no retry button", retry)
        retry!!.performClick()
        val again = shadowOf(screen).nextStartedActivity
        assertEquals("/face-auth/create", again.data?.path)
        // Retry reopens the create step for the same caller transaction, "tx-2".
        assertEquals("tx-2", again.data?.getQueryParameter("transaction_id"))
    }

    /** Opens the create link of this caller's transaction and answers the liveness link that it opens. */
    private fun livenessOf(transactionId: String): Uri {
        // The callback holds the caller's link that the flow returns to at the end.
        val create = Uri.parse("meli://security_two_fa/face-auth/create").buildUpon()
            .appendQueryParameter("transaction_id", transactionId)
            .appendQueryParameter("callback", "marketapp://login?step=face").build()
        return open(create).data!!
    }

    private fun open(link: Uri): Intent {
        val screen = openByLink(FaceAuthOrchestratorActivity::class.java, link.toString()).get()
        // Polls every 50 milliseconds for a started activity, since the orchestrator starts the
        // next step only after its backend call, and it comes back null if nothing was started.
        val next = await(step = Duration.ofMillis(50)) { shadowOf(screen).nextStartedActivity }
        assertNotNull("nothing was opened from $link", next)
        // The orchestrator only routes: it finishes once it has handed the link on.
        assertTrue(screen.isFinishing)
        return next!!
    }
}
