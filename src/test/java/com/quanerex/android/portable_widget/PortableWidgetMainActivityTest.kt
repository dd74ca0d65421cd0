/*
 * Drives the account widget end to end against the backend inherited from BackendAtStart. One test
 * signs in and reads the prefetched widget from the repository's cache, along with the headers the
 * backend recorded. The other tests seed a widget JSON, open the screen by its link and act on the
 * rows of its list. The driver user is put on the backend once for the whole class, so every
 * sign-in uses the same credentials, while the network and WorkManager are set up again before
 * each test. withWidget does the shared opening and layout, then hands the activity and its list
 * to each test's checks.
 */
package com.quanerex.android.portable_widget

import android.app.KeyguardManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quanerex.android.andesui.textview.AndesTextView
import com.quanerex.android.portable_widget.models.PortableWidgetData
import com.quanerex.android.portable_widget.ui.adapters.MenuAdapter
import com.quanerex.android.portable_widget.ui.main.PortableWidgetMainActivity
import com.quanerex.android.scanner.base.behaviour.RepositoryProvider
import com.quanerex.android.security.security_preferences.SecurityPreferencesManager
import com.tortadex.driver.BackendAtStart
import com.tortadex.driver.AppStartSetup
import com.tortadex.driver.R
import com.tortadex.driver.openByLink
import com.tortadex.driver.signInByLogin
import com.tortadex.driver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job H3, the account widget: a sign-in through the app's login prefetches it into its cache (PortableWidgetWorker,
 * with the device headers); its link opens the screen, which shows the server's widget, whose rows close it or
 * unlink an account.
 */
@RunWith(RobolectricTestRunner::class)
class PortableWidgetMainActivityTest : BackendAtStart() {

    companion object {
        @JvmStatic
        @BeforeClass
        fun putTheDriver() = backend.putLoginUser(42L, "driver", "driver@example.com", "Ana", "secret")
    }

    private val app = RuntimeEnvironment.getApplication()

    /** The host's part: a network, and WorkManager running work in the app's process. */
    @Before
    fun host() {
        AppStartSetup.connect(app)
        AppStartSetup.workManager(app)
    }

    @Test
    fun aSignInPrefetchesTheWidgetIntoItsCache() {
        // The widget is seeded before the sign-in so the prefetch made at login finds it; an empty
        // menu and footer are enough, since only the header title is checked.
        backend.putPortableWidget("""{"user_id":"u1","header":{"title":"Ana"},"menu":[],"footer":[]}""")
        signInByLogin("driver", "secret")

        // A repository built for PortableWidgetData reads the same cache that the prefetch filled.
        val cache = RepositoryProvider.createRepository(app, PortableWidgetData("test"))
        // The prefetch runs as background work, so the cache is polled; asserting waitFor's result
        // makes a timeout fail here rather than as a null dereference on the next line.
        assertTrue(waitFor { cache.getCachedWidget() != null })
        assertEquals("Ana", cache.getCachedWidget()!!.header!!.title)
        // The backend records the headers of the widget request, and the trigger header marks this
        // fetch as the one made at login.
        assertEquals("from_login", backend.portableWidgetHeader("x-request-trigger"))
        // The device headers: a user without the app's security set up is scenario 10.
        assertEquals("10", backend.portableWidgetHeader("x-device-security-level-scenario"))
        assertEquals("android", backend.portableWidgetHeader("X-Platform"))
    }

    @Test
    fun theLinkShowsTheServersWidgetAndARowClosesIt() {
        val widget = """{"user_id":"u1","header":{"title":"Ana"},"menu":[
            {"type":"simple","properties":{"id":"help","title":"Help"},"action":{"id":"help","type":"close"}},
            {"type":"divider"}],"footer":[]}"""
        backend.putPortableWidget(widget)
        signInByLogin("driver", "secret")
        // Lets the login's prefetch finish before the security settings change below, so the only
        // request made under the new settings is the one the screen sends.
        waitFor { RepositoryProvider.createRepository(app, PortableWidgetData("test")).getCachedWidget() != null }
        // An app-lock user on a locked device without a fingerprint.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        // With the device secure and the app enrolled, the screen's fetch is expected to send
        // scenario 7 instead of the 10 sent at login.
        SecurityPreferencesManager.instance.setAppEnrolled(true)
        withWidget(widget) { activity, list ->
            assertTrue(waitFor { backend.portableWidgetHeader("x-device-security-level-scenario") == "7" })
            assertEquals("Ana", activity.findViewById<AndesTextView>(R.id.portable_widget_title).text.toString())
            // Position 0 is the simple row; the divider at position 1 is not touched.
            val row = list.findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals("Help", row.findViewById<AndesTextView>(R.id.portableWidgetMenuItemTitle).text.toString())
            // The row's action has type close, so the click is expected to finish the activity at
            // once, with no wait before the check.
            row.findViewById<View>(R.id.portableWidgetLayoutMenuItem).performClick()
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun anExpandedRowsAccountIsUnlinked() {
        // The expandable row arrives with is_expanded true, so its nested list of accounts is
        // already bound and laid out after withWidget's two passes.
        withWidget("""{"user_id":"u1","header":{"title":"Ana"},"menu":[{"type":"expandable","properties":{"id":"accounts",
            "title":"Accounts","is_expanded":true,"rows":[{"type":"simple","properties":{"id":"u2","title":"Bruno"},
            "action":{"id":"unlink_u2","type":"unlink","user_to_switch":"u2"}}]}}],"footer":[]}""") { _, list ->
            val row = list.findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals("Accounts", row.findViewById<AndesTextView>(R.id.portableWidgetMenuItemTitle).text.toString())
            // The nested accounts list sits inside the outer row; its first row carries the unlink
            // action for u2.
            val accounts = row.findViewById<RecyclerView>(R.id.portableWidgetIMenuItemSubMenu)
            accounts.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.portableWidgetLayoutMenuItem).performClick()
            // The unlink reaches the backend asynchronously; the exact list is then asserted, so a
            // duplicate or a wrong id fails.
            waitFor { backend.unlinkedAccounts().isNotEmpty() }
            assertEquals(listOf("u2"), backend.unlinkedAccounts())
        }
    }

    /** A row rebound to a row without a subtitle hides the old subtitle and gives its title back its lines. */
    @Test
    fun aReboundRowWithoutASubtitleShowsNoneAndFreesItsTitle() {
        // The first row has a subtitle and the second has none, so binding position 1 into the
        // holder of position 0 reuses a view that showed a subtitle.
        withWidget("""{"user_id":"u1","header":{"title":"Ana"},"menu":[
            {"type":"simple","properties":{"id":"cards","title":"Cards","subtitle":"2 linked"}},
            {"type":"simple","properties":{"id":"help","title":"Help"}}],"footer":[]}""") { _, list ->
            val holder = list.findViewHolderForAdapterPosition(0)!!
            val title = holder.itemView.findViewById<AndesTextView>(R.id.portableWidgetMenuItemTitle)
            // While a subtitle is shown, the title is held to a single line.
            assertEquals(1, title.maxLines)

            (list.adapter as MenuAdapter).onBindViewHolder(holder, 1)
            assertEquals("Help", title.text.toString())
            assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.portableWidgetMenuItemSubTitle).visibility)
            // Integer.MAX_VALUE is TextView's no-limit value for maxLines.
            assertEquals(Integer.MAX_VALUE, title.maxLines)
        }
    }

    /**
     * Seeds the widget, opens the screen by its link and waits until the adapter has rows, because
     * the screen fills its list asynchronously. It then lays the window out at a fixed 480 by 800,
     * because findViewHolderForAdapterPosition only returns holders for rows that have been laid
     * out.
     */
    private fun withWidget(widget: String, check: (PortableWidgetMainActivity, RecyclerView) -> Unit) {
        backend.putPortableWidget(widget)
        val activity = openByLink(PortableWidgetMainActivity::class.java, "meli://portable_widget").get()
        val list = activity.findViewById<RecyclerView>(R.id.portable_widget_items_list)
        waitFor { list.adapter!!.itemCount > 0 }
        // Two passes: the first binds the rows, the second lays out the lists that they fill.
        repeat(2) {
            val root = activity.window.decorView
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 480, 800)
        }
        check(activity, list)
    }
}
