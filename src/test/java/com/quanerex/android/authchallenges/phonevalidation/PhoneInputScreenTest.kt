/*
 * Each test starts a backend, sets the country to MLA and gives the app's package a signing
 * certificate, then opens the phone input form by deep link. submit types a number into the field,
 * taps the SMS button, waits until the validation request reaches the backend, and then runs the
 * main looper so the reply is handled on the UI. The success test reads both the intent that was
 * started and the request the backend stored under pv-1. The refusal test checks that nothing
 * started, that nothing was stored, and that the field is in error.
 */
package com.quanerex.android.authchallenges.phonevalidation

import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import android.view.View
import backend.Backend
import com.quanerex.android.andesui.textfield.AndesTextfield
import com.quanerex.android.andesui.textfield.state.AndesTextfieldState
import com.quanerex.android.authchallenges.phonevalidation.ui.activity.PVPhoneInputActivity
import com.quanerex.android.commons.core.model.SiteId
import com.quanerex.android.commons.core.utils.CountryConfigManager
import com.tortadex.driver.R
import com.tortadex.driver.openByLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSigningInfo

/**
 * Job F4 (phone validation, phone input): the phone input link opens the form; a submitted number
 * opens a validation on the server, and the code screen's link follows with its id; a number that
 * the server refuses keeps the form with an error.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneInputScreenTest {

    private lateinit var backend: Backend
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        backend = Backend.start()
        // The site sets the country code sent with the number: with MLA the request carries "54",
        // as the success test asserts.
        CountryConfigManager.updateCountry(SiteId.MLA, context)
        // An installed app is signed: its signature's hash goes to the server with the number.
        val signing = Shadow.newInstanceOf(SigningInfo::class.java)
        // The shadow SigningInfo is attached to the package info that the package manager returns
        // for this app, so the app hash can be computed from a signature.
        Shadow.extract<ShadowSigningInfo>(signing).setSignatures(arrayOf(Signature("0123456789abcdef")))
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).signingInfo = signing
    }

    @After
    fun stop() = backend.close()

    private fun openForm(): PVPhoneInputActivity {
        return openByLink(PVPhoneInputActivity::class.java,
            "marketapp://phone_validation/phone_input?callback=marketapp%3A%2F%2Fdone&transaction_id=tx-1&contextual=normal&entity=pf",
            R.style.Theme_Driver).get()
    }

    private fun submit(screen: PVPhoneInputActivity, number: String) {
        screen.findViewById<AndesTextfield>(R.id.phoneNumberTextField).setText(number)
        screen.findViewById<View>(R.id.sendCodeViaSMSAndesButton).performClick()
        // Polls every 20 ms for up to 10 seconds until a request ending in
        // authenticators/phone_validation is recorded; on timeout it just falls through, and the
        // later assertions fail.
        val end = System.currentTimeMillis() + 10_000
        while (backend.requests().none { it.endsWith("authenticators/phone_validation") } && System.currentTimeMillis() < end) {
            Thread.sleep(20)
        }
        // The reply can come after the request is recorded, so for half a second the main looper
        // is idled over and over, letting callbacks posted to it run before the assertions.
        val settle = System.currentTimeMillis() + 500
        while (System.currentTimeMillis() < settle) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun submittedNumberOpensAValidationAndTheCodeScreen() {
        val screen = openForm()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.pvPhoneValidationNestedScrollView).visibility)

        submit(screen, "1123456789")

        val opened = shadowOf(screen).nextStartedActivity
        assertEquals("phone_validation", opened.data?.host)
        assertEquals("/code_validation", opened.data?.path)
        assertEquals("pv-1", opened.data?.getQueryParameter("phone_validation_id"))
        // The number comes back formatted with the site's "+54" prefix and a space before the
        // local digits.
        assertEquals("+54 1123456789", opened.data?.getQueryParameter("phone_intl_fmt"))
        assertEquals("6", opened.data?.getQueryParameter("code_length"))
        assertEquals("marketapp://done", opened.data?.getQueryParameter("callback"))
        val request = backend.phoneValidation("pv-1")
        assertEquals("registration_v3", request["flow"].asString)
        assertEquals("54", request["phone"].asJsonObject["country_code"].asString)
        assertEquals("1123456789", request["phone"].asJsonObject["number"].asString)
        assertEquals("tx-1", request["transaction_id"].asString)
        assertEquals("MLA", request["navigation"].asJsonObject["site_id"].asString)
        // Only the hash's length is checked: 11 characters, derived from the signature set in
        // start.
        assertEquals(11, request["navigation"].asJsonObject["app_hash"].asString.length)
    }

    @Test
    fun numberTheServerRefusesKeepsTheFormWithAnError() {
        val screen = openForm()

        // "12" is too short to be accepted, so no validation is stored under pv-1, and the button
        // stays enabled for another try.
        submit(screen, "12")

        assertNull(shadowOf(screen).nextStartedActivity)
        assertNull(backend.phoneValidation("pv-1"))
        assertEquals(AndesTextfieldState.ERROR, screen.findViewById<AndesTextfield>(R.id.phoneNumberTextField).state)
        assertEquals(true, screen.findViewById<View>(R.id.sendCodeViaSMSAndesButton).isEnabled)
    }
}
