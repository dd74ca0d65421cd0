package com.quanerex.notificationcenter.mvp.view.viewholders

import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import backend.Backend
import com.quanerex.android.shippingtrackingbar.view.ShippingTrackingBarView
import com.quanerex.notificationcenter.mvp.view.NotifCenterFragment
import com.tortadex.driver.await
import com.tortadex.driver.openModuleTab
import com.tortadex.driver.views
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job B5 (notification center): an order's row shows its text, bullets and tracking bar, whose segments are placed by their positions. */
@RunWith(RobolectricTestRunner::class)
class NotifOrderRowTest {

    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun anOrderRowPlacesItsTrackingSegmentsAlongTheBar() {
        backend.putNews("""{"newsgroup_id": "o1", "type": "order", "content_data": {"title": {"value": "Your parcel is on its way"},
            "text": {"value": "Arrives tomorrow"}, "bullets": [{"text": {"value": "2 items", "lines": 1}}],
            "shipping_tracking": [{"type": "node_circle", "position": 0, "color": "#FF00A650", "label": "Sent"},
              {"type": "bar", "position": 0, "length": 50, "color": "#FF00A650"},
              {"type": "node_dot", "position": 100, "label": "Delivered"}]}}""")
        val host = openModuleTab("logistics://notifications-center", "MLA")
        val center = await { host.childFragmentManager.fragments.filterIsInstance<NotifCenterFragment>().firstOrNull()?.takeIf { it.getNotifAdapter()?.itemCount == 1 } }

        val list = center!!.recyclerView
        shadowOf(Looper.getMainLooper()).idle()
        if (list.childCount == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
        }
        val row = list.getChildAt(0)
        val texts = views(row).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
        assertTrue(texts.toString(), texts.containsAll(listOf("Your parcel is on its way", "Arrives tomorrow", "2 items", "Sent", "Delivered")))

        val bar = views(row).filterIsInstance<ShippingTrackingBarView>().single()
        // The bar's pre-draw listener places the segments once, at the bar's laid-out width.
        bar.viewTreeObserver.dispatchOnPreDraw()
        val track = bar.width - 2 * bar.minMargin
        val segments = (0 until bar.childCount).map { bar.getChildAt(it) }.filter { it !is TextView }
        val barSegment = segments.first()
        val circle = segments[1]
        val dot = segments[2]
        assertEquals(track / 2, barSegment.layoutParams.width)
        assertEquals(bar.minMargin, (barSegment.layoutParams as RelativeLayout.LayoutParams).leftMargin)
        assertEquals(bar.minMargin - circle.layoutParams.width / 2, (circle.layoutParams as RelativeLayout.LayoutParams).leftMargin)
        assertEquals(bar.minMargin + track - dot.layoutParams.width / 2, (dot.layoutParams as RelativeLayout.LayoutParams).leftMargin)
    }
}
