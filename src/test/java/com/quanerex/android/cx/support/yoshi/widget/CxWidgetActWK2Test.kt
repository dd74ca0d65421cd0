package com.quanerex.android.cx.support.yoshi.widget

import android.content.Intent
import android.net.Uri
import com.quanerex.android.commons.core.model.CountryConfig
import com.quanerex.android.commons.core.utils.CountryConfigManager
import com.quanerex.android.commons.serialization.GsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The support widget's link opens its screen, which asks the page container for the widget page of the site's support host, for the entities that the link names (a session-less link needs no login). */
@RunWith(RobolectricTestRunner::class)
class CxWidgetActWK2Test {

    @Test
    fun theWidgetLinkLoadsTheProblemsPageOfItsEntities() {
        CountryConfigManager.currentCountryConfig =
            GsonParser.getInstance().fromJson("""{"id":"MLA","support_widget_base_url":"cxwidget.example"}""", CountryConfig::class.java)
        try {
            val app = RuntimeEnvironment.getApplication()
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("meli://support/widget?entities=order-42&sessionless=true")).setPackage(app.packageName)
            assertEquals(CxWidgetActWK2::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)

            val activity = Robolectric.buildActivity(CxWidgetActWK2::class.java, intent).setup().get()
            // The page container is asked for the widget page (CxPortalActWK2Test shows the container loading its url).
            val page = Uri.parse(activity.pageUri!!.getQueryParameter("url"))
            assertEquals("cxwidget.example", page.host)
            assertEquals("/content/entity/problems", page.path)
            assertEquals("order-42", page.getQueryParameter("entities"))
            assertEquals("optional", activity.pageUri!!.getQueryParameter("authentication_mode"))
        } finally {
            CountryConfigManager.currentCountryConfig = null
        }
    }
}
