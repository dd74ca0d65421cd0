package com.quanerex.android.authchallenges.emailvalidation

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.activity.t
import com.quanerex.android.authchallenges.emailvalidation.capabilities.EVCompletionCodeListener
import com.quanerex.android.authchallenges.emailvalidation.ui.EVMagicLinkErrorActivity
import com.quanerex.android.authchallenges.emailvalidation.ui.EVWebViewActivity
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.tortadex.driver.R
import com.tortadex.driver.ask
import com.tortadex.driver.openByLink
import com.tortadex.driver.viewIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job F4 (email validation): the challenge's link opens its web page with the bridge and
 * transparent-container defaults; once the page has attached its code listener and the bridge, the
 * magic link from the email hands the code to that page (the screen comes back to front and the
 * listener is used up); a magic link with no page listening opens the error screen.
 */
@RunWith(RobolectricTestRunner::class)
class EmailValidationScreenTest {

    @After
    fun clear() {
        t.M = null
    }

    @Test
    fun magicLinkHandsTheCodeToTheWaitingPage() {
        val page = openByLink(EVWebViewActivity::class.java, "marketapp://email_validation/webview?url=https%3A%2F%2Fauth.example%2Femail", R.style.Theme_Driver).get()
        val data = page.intent.data!!
        assertEquals("https://auth.example/email", data.getQueryParameter("url"))
        assertEquals("true", data.getQueryParameter("bridge_webview"))
        assertEquals("true", data.getQueryParameter("container_transparent"))
        val actions = (page.pageConfig.nativeActions as List<PageNativeAction>).map { it.action }
        assertTrue(actions.containsAll(listOf("attach_code_listener", "open_mail_app", "show_modal", "bridge_webview", "back_button_for_transparent_header")))

        // What the page's script asks for, through the page's bridge, once it has loaded.
        shadowOf(Looper.getMainLooper()).idle()
        val webView = viewIn<WebView>(page.window.decorView)!!
        ask(webView, "attach_code_listener", "{}")
        ask(webView, "bridge_webview", """{"bridge_webview":true}""")
        assertSame(page, t.M?.get())

        val listener = openByLink(EVCompletionCodeListener::class.java, "marketapp://email_validation/magic_link?code=482913&template_version=2", R.style.Theme_Driver).get()
        assertTrue(listener.isFinishing)
        val next = shadowOf(listener).nextStartedActivity
        assertEquals(EVWebViewActivity::class.java.name, next.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_SINGLE_TOP, next.flags)
        assertNull(t.M)
    }

    @Test
    fun magicLinkWithNoPageListeningOpensTheErrorScreen() {
        val listener = openByLink(EVCompletionCodeListener::class.java, "marketapp://email_validation/magic_link?code=482913", R.style.Theme_Driver).get()
        assertTrue(listener.isFinishing)
        val next = shadowOf(listener).nextStartedActivity
        assertEquals(EVMagicLinkErrorActivity::class.java.name, next.component?.className)
        Robolectric.buildActivity(EVMagicLinkErrorActivity::class.java, next).also { it.get().setTheme(R.style.Theme_Driver) }.setup()
    }
}
