/*
 * Exercises the address form under Robolectric, against a backend created with each test instance,
 * and reads results off the activity shadows. The form tests open AddressesFormActivity by link
 * and keep its controller, so tearDown can pause, stop and destroy it before closing the backend.
 * They wait for the served texts to appear, then save the form, retry after a failure set up
 * through failWith, or walk the zip code finder. The finder runs from the form button to the
 * DeepLinkForResultActivity host, to the finder web view, to its JavaScript bridge message, and
 * back through the host to the form. The last test round-trips both families of location models
 * through Java serialization.
 */
package com.quanerex.android.addresses

import android.app.Activity
import android.content.pm.PackageInfo
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import backend.Backend
import com.quanerex.android.addresses.commons.models.ExtendedAttributes
import com.quanerex.android.addresses.commons.models.Location
import com.quanerex.android.addresses.commons.models.LocationNode
import com.quanerex.android.addresses.commons.models.ZipCodeType
import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlow
import com.quanerex.android.addresses.core.presentation.view.DeepLinkForResultActivity
import com.quanerex.android.addresses.core.presentation.view.form.AddressesFormActivity
import com.quanerex.android.addresses.core.presentation.widgets.AndesTextFieldFloxWrapper
import com.quanerex.android.addresses.zipcode.views.ZipCodeFinderWebViewActivity
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.andesui.textfield.AndesTextfield
import com.quanerex.android.commons.core.model.SiteId
import com.quanerex.android.commons.core.utils.CountryConfigManager
import com.tortadex.driver.openByLink
import com.tortadex.driver.texts
import com.tortadex.driver.views
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowWebView
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import com.quanerex.android.addresses.core.commons.ExtendedAttributes as CoreExtendedAttributes
import com.quanerex.android.addresses.core.commons.Location as CoreLocation
import com.quanerex.android.addresses.core.commons.LocationNode as CoreLocationNode
import com.quanerex.android.addresses.core.commons.ZipCodeType as CoreZipCodeType

/**
 * The address form: its link opens the flox form that the backend serves; saving it sends the street and returns the address;
 * a failed start shows the error screen, whose retry starts the form again; its zip code finder fills in the found zip code,
 * and a location with its places survives Java serialization.
 */
@RunWith(RobolectricTestRunner::class)
class AddressFormTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own backend, started before
     * the test body runs.
     */
    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Stays null unless open runs, so tearDown skips the lifecycle calls for the finder and
     * serialization tests.
     */
    private var controller: ActivityController<AddressesFormActivity>? = null

    @After
    fun tearDown() {
        // The lifecycle is unwound in the order pause, stop, destroy before the backend goes away.
        controller?.pause()?.stop()?.destroy()
        backend.close()
    }

    /**
     * The query is appended to the form link; for example, "country=AR&zip_code=1425" leads to the
     * served title "Address in AR 1425" that the tests wait for.
     */
    private fun open(query: String): AddressesFormActivity =
        openByLink(AddressesFormActivity::class.java, "meli://addresses.example/addresses/v2/address?$query").also { controller = it }.get()

    @Test
    fun theLinkOpensTheFormAndSavingItReturnsTheAddress() {
        val activity = open("country=AR&zip_code=1425")
        val root = activity.window.decorView
        waitFor { "Address in AR 1425" in texts(root) }
        // There must be exactly one street field; if there is none, the error lists the backend's
        // requests for diagnosis.
        val street = views(root).filterIsInstance<AndesTextFieldFloxWrapper>().singleOrNull() ?: error("no form; the backend got " + backend.requests())

        // The text is set on the AndesTextfield inside the flox wrapper, which is what the save
        // reads.
        views(street).filterIsInstance<AndesTextfield>().single().text = "Av. Siempre Viva 742"
        views(root).filterIsInstance<AndesButton>().single { it.text.toString() == "Save" }.performClick()
        waitFor { activity.isFinishing }

        // The backend must have stored exactly one address, whose street_name is the typed text.
        assertEquals(listOf("Av. Siempre Viva 742"), backend.savedAddresses().map { it["street_name"] })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val response = shadowOf(activity).resultIntent.getSerializableExtra("ADDRESSES_FORM_FLOW_ADDRESSES_RESPONSE_EXTRA") as AddressesFloxFlow.Response
        assertEquals("Av. Siempre Viva 742", response.address.streetName)
    }

    @Test
    fun aFailedStartShowsTheErrorScreenWhoseRetryOpensTheForm() {
        // Failing is switched on before the form opens, so the very first start fails with 500.
        backend.failWith(500)
        val root = open("country=AR&zip_code=1425").window.decorView
        waitFor { "Something went wrong" in texts(root) }
        assertEquals(false, "Address in AR 1425" in texts(root))

        // failWith(0) is set before the retry; after it the form's title is expected and the error
        // text must be gone.
        backend.failWith(0)
        views(root).filterIsInstance<TextView>().single { it.text.toString() == "Try again" }.performClick()
        waitFor { "Address in AR 1425" in texts(root) }
        assertEquals(false, "Something went wrong" in texts(root))
    }

    /**
     * The finder needs a web view package set on ShadowWebView and the country set to SiteId.MLA
     * before it is built.
     */
    private fun onArgentinaWithAWebView() {
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.android.webview" })
        CountryConfigManager.updateCountry(SiteId.MLA, app)
    }

    /**
     * Sends the bridge a js_request for retrieve_zip_code carrying the zip code, then waits for
     * the finder to finish with its result.
     */
    private fun lookUp(finder: ZipCodeFinderWebViewActivity, zipCode: String) {
        finder.webViewComponent.executeNative("""{"message_type":"js_request","method":"retrieve_zip_code","callback_msg":"1","args":{"zip_code":"$zipCode"}}""")
        waitFor { finder.isFinishing }
    }

    @Test
    fun theZipCodeFinderFillsInTheZipCodeThatThePageLooksUp() {
        onArgentinaWithAWebView()
        // The backend learns zip code 1425 for AR, with its state and city, so the lookup of 1425
        // succeeds.
        backend.putZipCode("AR", "1425", "Capital Federal", "Palermo")
        // Only the country is given, so the title is "Address in AR" until the found zip code
        // fills it in.
        val root = open("country=AR").window.decorView
        waitFor { "Address in AR" in texts(root) }

        views(root).filterIsInstance<AndesButton>().single { it.text.toString() == "Find my zip code" }.performClick()
        // Idling the main looper lets the click start its activity before the application shadow
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        val forResult = shadowOf(app).nextStartedActivity
        assertEquals(DeepLinkForResultActivity::class.java.name, forResult.component?.className)
        // The host is built with the form's intent, and it starts the finder link for a result.
        val host = Robolectric.buildActivity(DeepLinkForResultActivity::class.java, forResult).setup().get()
        val finderLink = shadowOf(host).nextStartedActivityForResult.intent
        // The finder link resolves through the package manager to ZipCodeFinderWebViewActivity.
        assertEquals(ZipCodeFinderWebViewActivity::class.java.name, app.packageManager.resolveActivity(finderLink, 0)?.activityInfo?.name)

        // The finder's page hands the zip code that the user looked up to the bridge.
        val finder = Robolectric.buildActivity(ZipCodeFinderWebViewActivity::class.java, Intent(finderLink)).setup().get()
        lookUp(finder, "1425")
        assertEquals(Activity.RESULT_OK, shadowOf(finder).resultCode)

        // The two activities were built separately, so the finder's result code and intent are
        // handed to the host by hand.
        shadowOf(host).receiveResult(finderLink, shadowOf(finder).resultCode, shadowOf(finder).resultIntent)
        waitFor { "Address in AR 1425" in texts(root) }
        // The host finishes once it has passed the result on.
        assertEquals(true, host.isFinishing)
    }

    @Test
    fun aZipCodeThatTheLookupDoesNotKnowClosesTheFinderWithItsError() {
        onArgentinaWithAWebView()
        // Opens the finder straight from its link, with no form or host behind it.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("meli://addresses.example/addresses/zip_code_finder")).setPackage(app.packageName)
        val finder = Robolectric.buildActivity(ZipCodeFinderWebViewActivity::class.java, link).setup().get()
        // 9999 was never put into the backend, so the lookup fails with a 404 and the finder
        // finishes as cancelled with an error extra.
        lookUp(finder, "9999")
        assertEquals(Activity.RESULT_CANCELED, shadowOf(finder).resultCode)
        val error = shadowOf(finder).resultIntent.getStringExtra("error")
        // The error string is the assertion's message, so a failure shows what the finder
        // reported.
        assertTrue(error, error!!.contains("status=404"))
    }

    @Test
    fun aLocationWithItsPlacesSurvivesJavaSerialization() {
        // One location from each model family, built with the same values.
        val locations = listOf(
            Location("1425", LocationNode("AR-C", "Capital Federal"), LocationNode("1", "Palermo"), LocationNode("AR", "Argentina"),
                ExtendedAttributes(zipCodeType = ZipCodeType("urban", "Urban"))),
            CoreLocation("1425", CoreLocationNode("AR-C", "Capital Federal"), CoreLocationNode("1", "Palermo"), CoreLocationNode("AR", "Argentina"),
                CoreExtendedAttributes(zipCodeType = CoreZipCodeType("urban", "Urban"))),
        )
        for (location in locations) {
            // use closes the ObjectOutputStream, which flushes it, before toByteArray reads the
            // bytes.
            val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(location) } }.toByteArray()
            // The check passes only if the read copy equals the original by value, including its
            // nested nodes and attributes.
            assertEquals(location, ObjectInputStream(ByteArrayInputStream(bytes)).readObject())
        }
    }
}
