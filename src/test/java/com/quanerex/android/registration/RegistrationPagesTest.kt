package com.quanerex.android.registration

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quanerex.android.mlwebkit.landing.LandingViewUtils
import com.quanerex.android.registration.core.model.Value
import com.quanerex.android.registration.core.view.values_list.fullscreen_list.ValuesListActivity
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

/** Job J2, the form's own pages: the full-screen values list and the terms page (RegistrationScreenTest opens the challenge page). */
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
}
