package com.quanerex.android.registration.core.view

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import backend.Backend
import com.quanerex.android.accountrecovery.ui.landing.activity.LandingActivity
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.registration.core.model.RegistrationFlow
import com.quanerex.android.registration.core.networking.CommandListener
import com.quanerex.android.registration.core.networking.GetStepsCommand
import com.quanerex.android.registration.core.networking.RegisterUserCommand
import com.quanerex.android.registration.core.networking.dtos.DeviceProfileData
import com.quanerex.android.registration.core.networking.dtos.FlowParamsDTO
import com.quanerex.android.registration.core.networking.dtos.SessionDataBuilder
import com.quanerex.android.registration.core.networking.dtos.SyncDTO
import com.quanerex.android.registration.core.view.account_recovery.AccountRecoveryFragmentScreen
import com.quanerex.android.registration.core.view.custom.CustomCheckbox
import com.quanerex.android.registration.core.view.custom.CustomTextField
import com.quanerex.android.registration.core.view.default_step.StepFragmentScreen
import com.quanerex.android.user_blocker.utils.UserBlockerStatus
import com.tortadex.driver.R
import com.tortadex.driver.findText
import com.tortadex.driver.openByIntent
import com.tortadex.driver.openByLink
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Job J2, the account recovery step: an email that already has an account gets the recovery step,
 * whose main action opens the account recovery's landing by its link and whose other action goes back to the form.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationAccountRecoveryTest {

    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()
    private var controller: ActivityController<RegistrationScreen>? = null

    @Before
    fun setUp() {
        UserBlockerStatus.instance?.let { it.asyncEnabled = false; it.reset() }
        SessionManager2.logout()
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        SessionManager2.logout()
        backend.close()
    }

    /** Registers the email through the backend, as an earlier sign-up did. */
    private fun registerEarlier(email: String) {
        var flow: RegistrationFlow? = null
        var done = false
        val listener = object : CommandListener {
            override fun onSuccess(result: Any?) { flow = result as RegistrationFlow; done = true }
            override fun onError(errorCode: Any?) { done = true }
            override fun release() { done = true }
        }
        GetStepsCommand(app, "normal", FlowParamsDTO("MLA", SessionDataBuilder(DeviceProfileData()).build())).start(listener)
        waitFor { done }
        done = false
        val data = mapOf("user_registration-0.user.email" to email, "user_registration-0.user.password" to "secret1")
        RegisterUserCommand(app, "normal", SyncDTO(flow!!.sessionId, "MLA", "user_registration", data, "ml",
            "native_mobile", "android", listOf("account"), emptyMap())).start(listener)
        waitFor { done }
    }

    private fun fields(root: View): List<View> =
        if (root is ViewGroup && root !is CustomTextField && root !is CustomCheckbox) (0 until root.childCount).flatMap { fields(root.getChildAt(it)) } else listOf(root)

    private fun form(screen: RegistrationScreen): StepFragmentScreen? =
        (screen.supportFragmentManager.findFragmentByTag("account") as StepFragmentScreen?)?.takeIf { it.isResumed && it.view != null }

    @Test
    fun aRegisteredEmailGetsTheRecoveryStep() {
        registerEarlier("ana@example.com")
        controller = openByLink(RegistrationScreen::class.java, "meli://registration/?flow=invitation&origin=driver&site_id=MLA")
        val screen = controller!!.get()
        waitFor { form(screen) != null }
        val views = fields(form(screen)?.requireView() ?: error("no form; the backend got " + backend.requests()))
        val texts = views.filterIsInstance<CustomTextField>().associateBy { it.fieldName }
        texts.getValue("email").setText("ana@example.com")
        texts.getValue("password").setText("secret2")
        views.filterIsInstance<CustomCheckbox>().single().let { it.checkbox.performClick(); it.performClick() }
        views.single { it is Button && it.text == "Create account" }.performClick()

        fun recovery() = (screen.supportFragmentManager.findFragmentByTag("AccountRecoveryFragmentScreen") as AccountRecoveryFragmentScreen?)
            ?.view?.takeIf { it.findViewById<Button>(R.id.registration_account_recovery_main_action).text.isNotEmpty() }
        waitFor { recovery() != null }
        val step = recovery() ?: error("no recovery step; the backend got " + backend.requests())
        assertEquals("ana@example.com already has an account.",
            step.findViewById<TextView>(R.id.registration_account_recovery_message).text.toString())

        step.findViewById<Button>(R.id.registration_account_recovery_main_action).performClick()
        val opened = shadowOf(screen).nextStartedActivityForResult
        assertEquals(4592, opened.requestCode)
        assertEquals("ana@example.com", opened.intent.getStringExtra("EMAIL"))
        // The link opens the recovery's landing for the email's user, which closes to the login.
        val landing = openByIntent(LandingActivity::class.java, opened.intent).get()
        assertEquals(backend.registeredUser("ana@example.com")!!["id"], landing.viewModel.dataModel.userId)
        assertEquals("meli://login", landing.viewModel.dataModel.closeCallback)
        assertNotNull(findText(landing.window.decorView, app.getString(R.string.accountrecovery_title_email_change_landing)))

        val other = step.findViewById<Button>(R.id.registration_account_recovery_optional_action)
        assertEquals("Use another email", other.text.toString())
        other.performClick()
        waitFor { form(screen) != null }
        assertEquals(true, form(screen) != null)
    }
}
