package com.quanerex.android.cx.support.yoshi.widget

import android.net.Uri
import com.quanerex.android.commons.core.model.CountryConfig
import com.quanerex.android.commons.core.utils.CountryConfigManager
import com.quanerex.android.commons.serialization.GsonParser
import com.tortadex.driver.openByLink
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The support widget's link opens its screen, which asks the page container for the widget page of the site's support host, for the entities that the link names (a session-less link needs no login). */
@RunWith(RobolectricTestRunner::class)
class CxWidgetActWK2Test {

    @Test
    fun theWidgetLinkLoadsTheProblemsPageOfItsEntities() {
        CountryConfigManager.currentCountryConfig =
            GsonParser.getInstance().fromJson("""{"id":"MLA","support_widget_base_url":"cxwidget.example"}""", CountryConfig::class.java)
        try {
            val activity = openByLink(CxWidgetActWK2::class.java, "meli://support/widget?entities=order-42&sessionless=true").get()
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
