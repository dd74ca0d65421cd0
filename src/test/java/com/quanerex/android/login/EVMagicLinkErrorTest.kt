/*
 * Opens the magic-link error screen directly with Robolectric and checks two things: its toolbar
 * has a navigation icon, and clicking the toolbar's navigation button finishes the screen.
 */
package com.quanerex.android.login

import com.quanerex.android.uicomponents.toolbar.MeliToolbar
import com.tortadex.driver.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job J1, magic link: the "link not listened" screen shows its toolbar, whose back arrow leaves it. */
@RunWith(RobolectricTestRunner::class)
class EVMagicLinkErrorTest {

    @Test
    fun theBackArrowLeavesTheErrorScreen() {
        val screen = Robolectric.buildActivity(EVMagicLinkErrorActivity::class.java).setup().get()
        val toolbar = screen.findViewById<MeliToolbar>(R.id.ev_magic_link_error_toolbar)
        assertNotNull(toolbar.navigationIcon)

        findNavigationButton(toolbar).performClick()

        assertTrue(screen.isFinishing)
    }

    private fun findNavigationButton(toolbar: MeliToolbar): android.view.View =
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }
}
