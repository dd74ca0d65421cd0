/*
 * Runs the registration screen against an in-process Backend that is started per test instance.
 * The form is opened through its link, found as the fragment tagged account, filled through its
 * custom fields and submitted. The outcome is then read from the backend's registered users, the
 * session and the views. Each test starts logged out with a reset user blocker, and ends by
 * tearing down the last screen controller it opened, logging out and closing the backend. The
 * helpers open, form, fields and createAccount give every test the same path into the form, while
 * waitFor and await absorb the asynchronous loading and saving.
 */
package com.quanerex.android.registration.core.view

import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.widget.Button
import android.widget.TextView
import backend.Backend
import com.quanerex.android.accountrecovery.ui.landing.activity.LandingActivity
import com.quanerex.android.andesui.checkbox.type.AndesCheckboxType
import com.quanerex.android.authentication.SessionManager2
import com.google.gson.reflect.TypeToken
import com.quanerex.android.commons.serialization.GsonParser
import com.quanerex.android.registration.core.deeplink.ConfigurationParams
import com.quanerex.android.registration.core.model.Subvalue
import com.quanerex.android.registration.core.model.Value
import com.quanerex.android.registration.core.view.account_recovery.AccountRecoveryFragmentScreen
import com.quanerex.android.registration.core.view.custom.CompositeSelectorInput
import com.quanerex.android.registration.core.view.custom.CustomCheckbox
import com.quanerex.android.registration.core.view.custom.CustomTextField
import com.quanerex.android.registration.core.view.default_step.StepFragmentScreen
import com.quanerex.android.registration.core.view.values_list.ValuesListListener
import com.quanerex.android.registration.core.view.values_list.dialog_list.ShowValuesDialogEvent
import com.quanerex.android.registration.core.view.values_list.dialog_list.ValuesListMeliDialog
import com.quanerex.android.registration.core.view.webview.ChallengeWebViewActivity
import com.quanerex.android.user_blocker.utils.UserBlockerStatus
import com.tortadex.driver.R
import com.tortadex.driver.await
import com.tortadex.driver.findText
import com.tortadex.driver.openByIntent
import com.tortadex.driver.openByLink
import com.tortadex.driver.texts
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowWebView

/**
 * Job J2, the registration screen: its link opens it, the form comes from the backend, saving it registers and logs the user
 * in; the server's refusals show under their fields (an email that has an account gets the recovery step), a challenge on
 * the form opens its page before the save, and the shield flow's form updates the registered user.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationScreenTest {

    /**
     * JUnit builds one test instance per test, so each test gets a fresh backend; tearDown closes
     * it.
     */
    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The blocker's async mode is turned off and its state reset before any screen opens.
        UserBlockerStatus.instance?.let { it.asyncEnabled = false; it.reset() }
        // Logging out first keeps a session left over from an earlier test from making isLoggedIn
        // true before any save.
        SessionManager2.logout()
    }

    /**
     * Holds the controller that open last returned, so tearDown can finish that screen; a test
     * that opens a second screen tears the first one down itself.
     */
    private var controller: ActivityController<RegistrationScreen>? = null

    @After
    fun tearDown() {
        // The ?. calls skip the teardown when no screen was opened.
        controller?.pause()?.stop()?.destroy()
        SessionManager2.logout()
        backend.close()
    }

    /**
     * Flattens a view tree into its leaves but stops at CustomTextField and CustomCheckbox, which
     * are view groups themselves, so they come back whole instead of as their inner views. For
     * example, a container holding a layout with one CustomTextField and one Button yields the
     * field and the button.
     */
    private fun fields(root: View): List<View> =
        if (root is ViewGroup && root !is CustomTextField && root !is CustomCheckbox) (0 until root.childCount).flatMap { fields(root.getChildAt(it)) } else listOf(root)

    private fun open(flow: String = "normal"): RegistrationScreen {
        // The flow defaults to normal; the origin and site are fixed, and MLA is the site the
        // session is later expected to carry.
        return openByLink(RegistrationScreen::class.java, "meli://registration/?flow=$flow&origin=driver&site_id=MLA").also { controller = it }.get()
    }

    /**
     * Returns the account step only once its view exists, so waiting on it also waits for the
     * fragment to be created.
     */
    private fun form(screen: RegistrationScreen): StepFragmentScreen? =
        (screen.supportFragmentManager.findFragmentByTag("account") as StepFragmentScreen?)?.takeIf { it.view != null }

    /** Fills the form of the screen's account step for ana@example.com with this password, accepts the terms and creates the account. */
    private fun createAccount(screen: RegistrationScreen, password: String, firstName: String = "Ana") {
        waitFor { form(screen) != null }
        // After the wait the form is read again; if it never appeared, the error lists the
        // backend's requests to show how far loading got.
        val step = form(screen) ?: error("no form; the backend got " + backend.requests())
        val views = fields(step.requireView().findViewById<ViewGroup>(R.id.registration_screen_fragment_component_container))
        val texts = views.filterIsInstance<CustomTextField>().associateBy { it.fieldName }
        // The key set must match exactly: the form is expected to hold these four text fields and
        // no others.
        assertEquals(setOf("email", "password", "firstName", "country"), texts.keys)
        texts.getValue("email").setText("ana@example.com")
        texts.getValue("password").setText(password)
        texts.getValue("firstName").setText(firstName)
        val terms = views.filterIsInstance<CustomCheckbox>().single()
        terms.checkbox.performClick()
        terms.performClick()
        // single fails the test unless exactly one button carries this text.
        views.single { it is android.widget.Button && it.text == "Create account" }.performClick()
    }

    @Test
    fun theLinkOpensTheFormAndSavingItRegistersAndLogsTheUserIn() {
        createAccount(open(), "secret1")

        // Saving is asynchronous; the session appears once the login that follows the registration
        // completes.
        waitFor { SessionManager2.isLoggedIn() }
        val user = backend.registeredUser("ana@example.com")
        assertNotNull("not registered; the backend got " + backend.requests(), user)
        // The session's user id must equal the id the backend assigned, which ties the login to
        // this registration.
        assertEquals(user!!["id"], SessionManager2.getSession()?.userId)
        // The backend stores the saved fields under their form keys, so the first name is read by
        // its full key.
        assertEquals("Ana", user["user_registration-0.user.first_name"])
        assertEquals("MLA", SessionManager2.getSession()?.siteId)
    }

    /** A favourites link that carries no request body opens the form in the favourites flow. */
    @Test
    fun aFavouritesLinkWithoutItsBodyOpensTheForm() {
        // The link has no flow parameter; only the request path points at bookmarks, and the
        // configuration is expected to pick the favourite flow from it.
        val screen = openByLink(RegistrationScreen::class.java,
            "meli://registration/?origin=driver&site_id=MLA&request_path=/users/me/bookmarks").also { controller = it }.get()

        // The backend's requests serve as the failure message, showing what was fetched if the
        // form never appears.
        assertTrue(backend.requests().toString(), waitFor { form(screen) != null })
        assertEquals("favorite", ConfigurationParams.getInstance().flow)
    }

    /** The shield flow's form, once saved, updates the registered user instead of registering one. */
    @Test
    fun theShieldFlowsFormUpdatesTheRegisteredUser() {
        createAccount(open(), "secret1")
        assertTrue(waitFor { backend.registeredUser("ana@example.com") != null })
        // The first screen is torn down here because the next open replaces controller, and
        // tearDown would only finish the second screen.
        controller?.pause()?.stop()?.destroy()

        // Same email and password but a different first name, so the update shows as a changed
        // first_name on the same stored user.
        createAccount(open("shield"), "secret1", "Ana María")
        assertTrue(backend.requests().toString(),
            waitFor { backend.registeredUser("ana@example.com")!!["user_registration-0.user.first_name"] == "Ana María" })
    }

    /**
     * An email that already has an account gets the recovery step, whose main action opens the account recovery's landing
     * by its link and whose other action goes back to the form.
     */
    @Test
    fun aRegisteredEmailGetsTheRecoveryStep() {
        val first = open()
        createAccount(first, "secret1")
        assertTrue(waitFor { backend.registeredUser("ana@example.com") != null })
        controller?.pause()?.stop()?.destroy()
        // Robolectric keeps started activities in one shared queue, so clearing it here leaves
        // only what the second screen starts.
        shadowOf(first).clearNextStartedActivities()
        // The second screen starts without the session that the first registration created.
        SessionManager2.logout()

        // The invitation flow with the same email and a different password reaches the
        // already-registered case.
        val screen = open("invitation")
        createAccount(screen, "secret2")
        // The recovery view counts as ready only once its main action has text, since the fragment
        // can exist before its content is bound.
        fun recovery() = (screen.supportFragmentManager.findFragmentByTag("AccountRecoveryFragmentScreen") as AccountRecoveryFragmentScreen?)
            ?.view?.takeIf { it.findViewById<Button>(R.id.registration_account_recovery_main_action).text.isNotEmpty() }
        waitFor { recovery() != null }
        val step = recovery() ?: error("no recovery step; the backend got " + backend.requests())
        assertEquals("ana@example.com already has an account.",
            step.findViewById<TextView>(R.id.registration_account_recovery_message).text.toString())

        step.findViewById<Button>(R.id.registration_account_recovery_main_action).performClick()
        val opened = shadowOf(screen).nextStartedActivityForResult
        // The landing is started for a result with this request code and the email as an extra.
        assertEquals(4592, opened.requestCode)
        assertEquals("ana@example.com", opened.intent.getStringExtra("EMAIL"))
        // The link opens the recovery's landing for the email's user, which closes to the login.
        val landing = openByIntent(LandingActivity::class.java, opened.intent).get()
        assertEquals(backend.registeredUser("ana@example.com")!!["id"], landing.viewModel.dataModel.userId)
        assertEquals("meli://login", landing.viewModel.dataModel.closeCallback)
        assertNotNull(findText(landing.window.decorView, app.getString(R.string.accountrecovery_title_email_change_landing)))

        val other = step.findViewById<Button>(R.id.registration_account_recovery_optional_action)
        assertEquals("Use another email", other.text.toString())
        // Going back must resume the account step's form.
        other.performClick()
        assertTrue(waitFor { form(screen)?.isResumed == true })
    }

    @Test
    fun aPasswordThatTheServerRefusesShowsItsMessageUnderTheField() {
        val screen = open()
        createAccount(screen, "abc")

        // The refusal comes from the server, so its message is polled for among the window's
        // texts.
        assertTrue(waitFor { "The password must have at least 6 characters" in texts(screen.window.decorView) })
        assertEquals(null, backend.registeredUser("ana@example.com"))
    }

    /** The form's challenge opens its page before the save; the code of the page's callback goes with the save. */
    @Test
    fun aChallengeOnTheFormOpensItsPageWhoseCodeGoesWithTheSave() {
        // Must be set before the challenge page's web view is created.
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.android.webview" })
        // The backend attaches this challenge to the form; its callback URL is what the page later
        // intercepts.
        backend.putRegistrationChallenge("""{"type":"webview","configuration":{"url":"https://www.marketplace.example/registration/challenge",
            "callbackUrl":"meli://registration/challenge","title":"Check it is you"}}""")
        val screen = open()
        createAccount(screen, "secret1")

        // The save starts the challenge page for a result instead of saving; if nothing was
        // started, the error lists the requests.
        val opened = await { shadowOf(screen).nextStartedActivityForResult } ?: error("no challenge page; the backend got " + backend.requests())
        assertEquals(ChallengeWebViewActivity::class.java.name, opened.intent.component?.className)
        val challenge = Robolectric.buildActivity(ChallengeWebViewActivity::class.java, opened.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = challenge.webView.webView
        assertEquals("https://www.marketplace.example/registration/challenge", shadowOf(page).lastLoadedUrl)
        // A request to the callback URL carrying code 4821, handed to the page's client as if the
        // page had navigated there.
        val callback = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("meli://registration/challenge?code=4821")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The client handles the callback; the page is then expected to be finishing with its
        // result set.
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, callback)
        assertTrue(challenge.isFinishing)
        // Robolectric does not pass results between activities on its own, so the page's result is
        // fed back to the screen by hand.
        shadowOf(screen).receiveResult(opened.intent, shadowOf(challenge).resultCode, shadowOf(challenge).resultIntent)

        waitFor { SessionManager2.isLoggedIn() }
        // The code from the callback's query is saved under the challenge key.
        assertEquals("4821", backend.registeredUser("ana@example.com")?.get("user_registration-0.user.challenge"))
    }

    /** The terms that failed their check lose the error once accepted. */
    @Test
    fun theTermsLoseTheirErrorOnceAccepted() {
        val screen = open()
        waitFor { form(screen) != null }
        val views = fields(form(screen)?.requireView() ?: error("no form; the backend got " + backend.requests()))
        val create = views.single { it is android.widget.Button && it.text == "Create account" }
        val terms = views.filterIsInstance<CustomCheckbox>().single()
        // With the terms unchecked, the local check fails and marks the checkbox as an error.
        create.performClick()
        assertEquals(AndesCheckboxType.ERROR, terms.checkbox.type)

        terms.checkbox.performClick()
        terms.performClick()
        create.performClick()
        // After the terms are accepted, the same click brings the checkbox back to idle.
        assertEquals(AndesCheckboxType.IDLE, terms.checkbox.type)
    }

    @Test
    fun aFormThatFailsItsChecksSendsNothing() {
        val screen = open()
        waitFor { form(screen) != null }
        val step = form(screen) ?: error("no form; the backend got " + backend.requests())
        val views = fields(step.requireView())
        views.filterIsInstance<CustomTextField>().single { it.fieldName == "email" }.setText("ana@example.com")
        views.single { it is android.widget.Button && it.text == "Create account" }.performClick()
        // Idles the main looper twenty times with 50 ms sleeps, about a second, which gives any
        // background save time to reach the backend before the negatives are asserted.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }

        assertEquals(null, backend.registeredUser("ana@example.com"))
        // No request whose path contains /save reached the backend.
        assertEquals(false, backend.requests().any { it.contains("/save") })
        assertEquals(false, SessionManager2.isLoggedIn())
    }

    /** In the values dialog a value with several subvalues opens their list, and the subvalue picked there is the selection. */
    @Test
    fun aValueWithSubvaluesOpensThemInTheDialogAndThePickedOneIsTheSelection() {
        val screen = open()
        waitFor { form(screen) != null }
        // The first value has two subvalues and the second has none, so only the first row should
        // open a nested list.
        val values = GsonParser.getInstance().fromJson<List<Value>>("""[{"id":"AR","name":"Argentina","subvalues":[
            {"id":"BA","name":"Buenos Aires"},{"id":"CB","name":"Córdoba"}]},{"id":"UY","name":"Uruguay"}]""", object : TypeToken<List<Value>>() {}.type)
        val picked = mutableListOf<String>()
        // Records each callback as a string, so both the kind of selection and its ids can be
        // compared.
        val listener = object : ValuesListListener {
            override fun onValueSelected(value: Value?) { picked += "value ${value?.id}" }
            override fun onSubvalueSelected(parent: Value?, child: Subvalue?) { picked += "subvalue ${parent?.id} ${child?.id}" }
        }
        (screen.presenterDelegate.presenter as RegistrationPresenter).onEvent(ShowValuesDialogEvent(values, listener, "Province", null, null))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag("ValuesListMeliDialog") as ValuesListMeliDialog
        // The dialog's list is laid out again before each read, because its content changes after
        // a click.
        fun rows(): List<View> = dialog.recyclerView.run {
            measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            layout(0, 0, 480, 800)
            (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)!!.itemView }
        }
        fun names() = rows().map { it.findViewById<TextView>(R.id.registration_item_name).text.toString() }
        assertEquals(listOf("Argentina", "Uruguay"), names())

        rows()[0].performClick()
        // Tapping a value with subvalues selects nothing yet; it replaces the rows with its
        // subvalues.
        assertEquals(emptyList<String>(), picked)
        assertEquals(listOf("Buenos Aires", "Córdoba"), names())
        rows()[1].performClick()
        // Picking the second subvalue reports it together with its parent, and onValueSelected is
        // never called.
        assertEquals(listOf("subvalue AR CB"), picked)
    }

    /** A selector input built from its context alone makes its own selector button and text field, which take its text. */
    @Test
    fun aSelectorInputBuiltFromItsContextHoldsItsSelectorAndField() {
        // Built with a null attribute set and style 0, the input creates its children itself.
        val input = CompositeSelectorInput(open(), null, 0)
        // The children are expected in this order: the selector button, then the text field.
        assertEquals(listOf<View>(input.selectorButton, input.textField), (0 until input.childCount).map { input.getChildAt(it) })
        input.setText("4821")
        assertEquals("4821", input.text)
    }
}
