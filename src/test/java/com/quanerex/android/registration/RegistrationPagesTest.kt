package com.quanerex.android.registration

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebResourceRequest
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quanerex.android.mlwebkit.landing.LandingViewUtils
import com.quanerex.android.registration.core.model.ChallengeResponse
import com.quanerex.android.registration.core.model.Value
import com.quanerex.android.registration.core.view.values_list.fullscreen_list.ValuesListActivity
import com.quanerex.android.registration.core.view.webview.ChallengeWebViewActivity
import com.quanerex.android.registration.core.view.webview.TyCWebViewActivity
import com.tortadex.driver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/** Job J2, the form's own pages: the full-screen values list, the terms page and the challenge page. */
@RunWith(RobolectricTestRunner::class)
class RegistrationPagesTest {

    private val app = RuntimeEnvironment.getApplication()

    init {
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.android.webview" })
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theValuesListGivesBackTheValueTapped() {
        val intent = Intent(app, ValuesListActivity::class.java)
            .putExtra("values_list", arrayListOf(Value("AR", "Argentina"), Value("BR", "Brasil")))
            .putExtra("values_title", "Country")
        val list = Robolectric.buildActivity(ValuesListActivity::class.java, intent).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.registration_values_recycleview)
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 2000)

        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        assertTrue(list.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        assertEquals(Value("BR", "Brasil"), shadowOf(list).resultIntent.getSerializableExtra("selected_value"))
    }

    @Test
    fun aTermsLinkOpensTheTermsPage() {
        val text = TextView(app)
        LandingViewUtils.applyHtmlLinks(app, text, "I accept the <a href=\"https://www.example.com/terms\">terms</a>")
        val spanned = text.text as Spanned
        spanned.getSpans(0, spanned.length, ClickableSpan::class.java).single().onClick(text)

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(TyCWebViewActivity::class.java.name, opened.component!!.className)
        val terms = Robolectric.buildActivity(TyCWebViewActivity::class.java, opened).setup().get()
        idle()
        assertEquals("https://www.example.com/terms", shadowOf(terms.webView.webView).lastLoadedUrl)
    }

    @Test
    fun theChallengePageAnswersWithTheCodeOfItsCallback() {
        val intent = Intent(app, ChallengeWebViewActivity::class.java)
            .putExtra("url", "https://www.example.com/challenge")
            .putExtra("callback_url", "meli://registration/challenge")
            .putExtra("title", "Check it is you")
        val challenge = Robolectric.buildActivity(ChallengeWebViewActivity::class.java, intent).setup().get()
        idle()
        val page = challenge.webView.webView
        assertEquals("https://www.example.com/challenge", shadowOf(page).lastLoadedUrl)

        val callback = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("meli://registration/challenge?code=4821")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, callback)

        assertTrue(challenge.isFinishing)
        val response = shadowOf(challenge).resultIntent.getSerializableExtra("challenge_response") as ChallengeResponse
        assertEquals("4821", response.response)
    }
}
