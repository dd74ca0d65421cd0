package com.quanerex.android.portable_widget

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.quanerex.android.andesui.textview.AndesTextView
import com.quanerex.android.portable_widget.ui.main.PortableWidgetMainActivity
import com.tortadex.driver.R
import com.tortadex.driver.api.RestClientConfigurator
import com.tortadex.driver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job H3, account widget screen: it shows the server's widget and performs its rows' actions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PortableWidgetMainActivityTest {

    @Test
    fun showsTheServersWidgetAndARowClosesIt() {
        withWidget("""{"user_id":"u1","header":{"title":"Ana"},"menu":[
            {"type":"simple","properties":{"id":"help","title":"Help"},"action":{"id":"help","type":"close"}},
            {"type":"divider"}],"footer":[]}""") { activity, list, _ ->
            assertEquals("Ana", activity.findViewById<AndesTextView>(R.id.portable_widget_title).text.toString())
            val row = list.findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals("Help", row.findViewById<AndesTextView>(R.id.portableWidgetMenuItemTitle).text.toString())
            row.findViewById<View>(R.id.portableWidgetLayoutMenuItem).performClick()
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun anExpandedRowsAccountIsUnlinked() {
        withWidget("""{"user_id":"u1","header":{"title":"Ana"},"menu":[{"type":"expandable","properties":{"id":"accounts",
            "title":"Accounts","is_expanded":true,"rows":[{"type":"simple","properties":{"id":"u2","title":"Bruno"},
            "action":{"id":"unlink_u2","type":"unlink","user_to_switch":"u2"}}]}}],"footer":[]}""") { _, list, backend ->
            val row = list.findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals("Accounts", row.findViewById<AndesTextView>(R.id.portableWidgetMenuItemTitle).text.toString())
            val accounts = row.findViewById<RecyclerView>(R.id.portableWidgetIMenuItemSubMenu)
            accounts.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.portableWidgetLayoutMenuItem).performClick()
            waitFor { backend.unlinkedAccounts().isNotEmpty() }
            assertEquals(listOf("u2"), backend.unlinkedAccounts())
        }
    }

    private fun withWidget(widget: String, check: (PortableWidgetMainActivity, RecyclerView, Backend) -> Unit) {
        val app = RuntimeEnvironment.getApplication()
        PortableWidgetTestSetup.start(app)
        Backend.start().use { backend ->
            RestClientConfigurator().configure(app)
            backend.putPortableWidget(widget)
            val activity = Robolectric.buildActivity(PortableWidgetMainActivity::class.java).setup().get()
            val list = activity.findViewById<RecyclerView>(R.id.portable_widget_items_list)
            waitFor { list.adapter!!.itemCount > 0 }
            // Two passes: the first binds the rows, the second lays out the lists that they fill.
            repeat(2) {
                val root = activity.window.decorView
                root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
                root.layout(0, 0, 480, 800)
            }
            check(activity, list, backend)
        }
    }
}
