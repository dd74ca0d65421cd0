package com.quanerex.android.remedy.core.activities

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import com.quanerex.android.remedy.core.utils.DeeplinkData
import com.quanerex.android.remedy.core.utils.Linkable
import com.quanerex.android.remedy.landing.RemedyLandingActivity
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

/**
 * Job F1 (in-flow web page): a KYC screen's "url" action opens its page in the KYC web view, and a
 * KYC link that the page opens goes back to the app instead of loading.
 */
@RunWith(RobolectricTestRunner::class)
class KycWebViewActivityTest {

    @Test
    fun urlActionOpensThePageAndKycLinksReturnToTheApp() {
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.android.webview" })
        val context = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("meli://remedy?process_id=p-1&callback=meli://done"))
        val kycScreen = Robolectric.buildActivity(RemedyLandingActivity::class.java, link)
            .also { it.get().setTheme(R.style.Theme_Driver) }.setup().get()
        shadowOf(kycScreen).nextStartedActivity

        val page = "https://www.marketplace.example/kyc/help"
        kycScreen.handleLinkable(Linkable(DeeplinkData("url", page)))
        val opened = shadowOf(kycScreen).nextStartedActivity
        assertEquals(KycWebViewActivity::class.java.name, opened.component?.className)

        val web = Robolectric.buildActivity(KycWebViewActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(page, shadowOf(web.webViewComponent.webView).lastLoadedUrl)

        assertTrue(web.shouldInterceptUrl(web.webViewComponent, "meli://kyc?initiative=seller"))
        assertEquals(Uri.parse("meli://kyc?initiative=seller"), shadowOf(web).nextStartedActivity.data)
    }
}
