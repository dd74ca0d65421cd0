package com.quanerex.notificationcenter

import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.quanerex.android.shippingtrackingbar.view.ShippingTrackingBarView
import com.quanerex.notificationcenter.mvp.view.NotifCenterFragment
import com.quanerex.notificationcenter.service.SwipeToRefreshService
import com.tortadex.driver.R
import com.tortadex.driver.await
import com.tortadex.driver.openModuleTab
import com.tortadex.driver.views
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.concurrent.thread

/**
 * Job B5 (notification center): the home tab's notifications-center link opens the center, which
 * lists the driver's news from the backend stand-in; a swiped row leaves the list and, once its
 * undo time is over, its deletion reaches the backend; a tapped row opens its link; an order's row
 * shows its tracking bar.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationCenterTest {

    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun linkListsTheNewsAndASwipeDeletesOne() {
        for (id in listOf("n1", "n2")) {
            backend.putNews("""{"newsgroup_id": "$id", "type": "standard", "deeplink": "logistics://my-account",
                "content_data": {"title": {"value": "Route $id ready", "lines": 1}, "text": {"value": "Pick it up"}}}""")
        }
        val host = openModuleTab("logistics://notifications-center", "MLA")
        lateinit var center: NotifCenterFragment
        waitFor {
            host.childFragmentManager.fragments.filterIsInstance<NotifCenterFragment>().firstOrNull()?.also { center = it }
                ?.getNotifAdapter()?.itemCount == 2
        }

        val list = center.recyclerView
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        assertEquals("Route n1 ready", list.getChildAt(0).findViewById<TextView>(R.id.notifcenter_title).text.toString())

        val touchHelper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().first()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(touchHelper) as ItemTouchHelper.Callback
        callback.onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(listOf("n2"), center.getNotifAdapter()!!.presenter.getNotifs().map { it.newsgroupId })

        // The swipe enqueued the delete work; the job scheduler hands it to the service.
        val service = Robolectric.setupService(SwipeToRefreshService::class.java)
        val work = thread { service.onHandleWork(Intent().putExtra("NEWS_ID", "n1")) }
        waitFor { !work.isAlive }
        assertEquals(listOf("n2"), backend.newsIds())
    }

    /** The center's list once it holds [count] news: the notifications-center link opened in a home tab. */
    private fun openCenterList(count: Int): RecyclerView {
        val host = openModuleTab("logistics://notifications-center", "MLA")
        val center = await { host.childFragmentManager.fragments.filterIsInstance<NotifCenterFragment>().firstOrNull()?.takeIf { it.getNotifAdapter()?.itemCount == count } }
        val list = center!!.recyclerView
        shadowOf(Looper.getMainLooper()).idle()
        // Laid out once only: an order row's tracking bar places its segments at its first laid-out width.
        if (list.childCount == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
        }
        return list
    }

    @Test
    fun aTappedNewsOpensItsLinkMarkedAsFromTheCenter() {
        backend.putNews("""{"newsgroup_id": "n1", "type": "standard", "deeplink": "logistics://my-account",
            "content_data": {"title": {"value": "Route ready", "lines": 1}, "text": {"value": "Pick it up"}}}""")
        val list = openCenterList(1)
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("logistics://my-account", opened.dataString)
        assertTrue(opened.getBooleanExtra("FROM_NOTIF_CENTER", false))
    }

    /**
     * An order's row shows its text, bullets and tracking bar: each stage drawn by its type (a circle's icon over its
     * colour, a colour that can't be read left out, an HTML label as text), bars in front of the nodes, and the
     * segments placed along the bar by their positions.
     */
    @Test
    fun anOrderRowDrawsItsTrackingStagesAlongTheBar() {
        backend.putNews("""{"newsgroup_id": "o1", "type": "order", "content_data": {"title": {"value": "Your parcel is on its way"},
            "text": {"value": "Arrives tomorrow"}, "bullets": [{"text": {"value": "2 items", "lines": 1}}],
            "shipping_tracking": [{"type": "node_circle", "position": 0, "color": "#FF00A650", "icon": "andes_selected", "label": "<b>Sent</b>"},
              {"type": "bar", "position": 0, "length": 50, "color": "#FF00A650"},
              {"type": "node_dot", "position": 100, "color": "not a colour", "label": "Delivered"}]}}""")
        val row = openCenterList(1).getChildAt(0)
        val texts = views(row).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
        assertTrue(texts.toString(), texts.containsAll(listOf("Your parcel is on its way", "Arrives tomorrow", "2 items", "Sent", "Delivered")))

        val bar = views(row).filterIsInstance<ShippingTrackingBarView>().single()
        // The bar's pre-draw listener places the segments once, at the bar's laid-out width.
        bar.viewTreeObserver.dispatchOnPreDraw()
        val track = bar.width - 2 * bar.minMargin
        val segments = (0 until bar.childCount).map { bar.getChildAt(it) }.filter { it !is TextView }
        val (barSegment, circle, dot) = segments
        assertTrue(barSegment.javaClass.simpleName.endsWith("SegmentBar"))
        assertNotNull(barSegment.background.colorFilter)
        assertTrue(circle.background is LayerDrawable)
        assertTrue(dot.javaClass.simpleName.endsWith("SegmentDot"))
        assertNull(dot.background.colorFilter)
        assertEquals(track / 2, barSegment.layoutParams.width)
        assertEquals(bar.minMargin, (barSegment.layoutParams as RelativeLayout.LayoutParams).leftMargin)
        assertEquals(bar.minMargin - circle.layoutParams.width / 2, (circle.layoutParams as RelativeLayout.LayoutParams).leftMargin)
        assertEquals(bar.minMargin + track - dot.layoutParams.width / 2, (dot.layoutParams as RelativeLayout.LayoutParams).leftMargin)
    }
}
