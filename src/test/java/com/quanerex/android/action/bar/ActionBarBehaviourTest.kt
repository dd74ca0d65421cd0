package com.quanerex.android.action.bar

import android.content.pm.PackageInfo
import android.net.Uri
import android.widget.ImageButton
import androidx.appcompat.app.ActionBar
import com.quanerex.android.action.bar.base.SupportToolbar
import com.quanerex.android.mlwebkit.landing.WebkitLandingActivity
import com.tortadex.driver.R
import com.tortadex.driver.openByLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowWebView

/** The BACK action bar, as the web landing that its link opens takes it (so do the flox and notification settings screens). */
@RunWith(RobolectricTestRunner::class)
class ActionBarBehaviourTest {

    @Test
    fun backBarWrapsTheScreenAndItsUpButtonClosesIt() {
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.android.webview" })
        val activity = openByLink(WebkitLandingActivity::class.java, "meli://webview/?url=" + Uri.encode("https://www.marketplace.example/help")).get()

        // The content now sits under an app bar whose toolbar is the support action bar.
        val toolbar = activity.findViewById<SupportToolbar>(R.id.ui_components_toolbar_actionbar)
        val bar = activity.getComponent(ActionBarController::class.java)!!
        assertSame(toolbar, bar.view)
        assertEquals("BACK", bar.item.label)
        assertTrue(activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)

        // The item has no listener, so the up button finishes the screen.
        assertFalse(activity.isFinishing)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
        assertTrue(activity.isFinishing)
    }
}
