/*
 * Exercises two pages outside the form itself. The full-screen values list is reached by tapping
 * the form's country selector and returns the tapped value as an activity result; the terms web
 * page is reached through a link span in HTML text. Robolectric records started activities without
 * launching them, so each page is built from the intent the previous screen started.
 */
package com.quanerex.android.registration

import android.app.Activity
import android.content.pm.PackageInfo
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.quanerex.android.mlwebkit.landing.LandingViewUtils
import com.quanerex.android.registration.core.model.Value
import com.quanerex.android.registration.core.view.RegistrationScreen
import com.quanerex.android.registration.core.view.custom.SelectorButton
import com.quanerex.android.registration.core.view.values_list.fullscreen_list.ValuesListActivity
import com.quanerex.android.registration.core.view.webview.TyCWebViewActivity
import com.quanerex.android.user_blocker.utils.UserBlockerStatus
import com.tortadex.driver.R
import com.tortadex.driver.await
import com.tortadex.driver.openByLink
import com.tortadex.driver.viewIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/** Job J2, the form's own pages: the full-screen values list and the terms page (RegistrationScreenTest opens the challenge page). */
@RunWith(RobolectricTestRunner::class)
class RegistrationPagesTest {

    private val app = RuntimeEnvironment.getApplication()

    init {
        // Robolectric reports no WebView package by default; setting one lets the web-view pages
        // below create their view.
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.android.webview" })
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The form's country selector opens the list (the backend's values for MLA: Argentina, Brasil, México). */
    @Test
    fun theValuesListGivesBackTheValueTapped() {
        val backend = Backend.start()
        // The user blocker's async mode is turned off and the blocker reset before the screen
        // opens, so each run starts from the same blocker state.
        UserBlockerStatus.instance?.let { it.asyncEnabled = false; it.reset() }
        val screen = openByLink(RegistrationScreen::class.java, "meli://registration/?flow=normal&origin=driver&site_id=MLA").get()
        val selector = await { screen.supportFragmentManager.findFragmentByTag("account")?.view?.let { viewIn<SelectorButton>(it) } }
        // The backend is needed only to build the form; it is closed as soon as the selector is
        // found, and the rest of the test runs without it.
        backend.close()
        viewIn<EditText>(selector!!)!!.performClick()
        // The list is started for a result, so it is read from the activities started for result,
        // polled because the click may post its work.
        val opened = await { shadowOf(screen).nextStartedActivityForResult }!!
        assertEquals(ValuesListActivity::class.java.name, opened.intent.component!!.className)
        val list = Robolectric.buildActivity(ValuesListActivity::class.java, opened.intent).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.registration_values_recycleview)
        // The list is measured and laid out by hand at 1000 by 2000 so its rows get view holders;
        // position 1 is the second value in the backend's order.
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 2000)

        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        assertTrue(list.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        // The chosen value comes back in the selected_value extra of the result intent.
        assertEquals(Value("BR", "Brasil"), shadowOf(list).resultIntent.getSerializableExtra("selected_value"))
    }

    @Test
    fun aTermsLinkOpensTheTermsPage() {
        val text = TextView(app)
        LandingViewUtils.applyHtmlLinks(app, text, "I accept the <a href=\"https://www.example.com/terms\">terms</a>")
        val spanned = text.text as Spanned
        // single() fails the test if the HTML yields no link span or more than one.
        spanned.getSpans(0, spanned.length, ClickableSpan::class.java).single().onClick(text)

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(TyCWebViewActivity::class.java.name, opened.component!!.className)
        val terms = Robolectric.buildActivity(TyCWebViewActivity::class.java, opened).setup().get()
        // Idling the main looper runs any tasks the page posted during setup before its last
        // loaded URL is read.
        idle()
        assertEquals("https://www.example.com/terms", shadowOf(terms.webView.webView).lastLoadedUrl)
    }
}
