package com.quanerex.notificationcenter

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import backend.Backend
import com.quanerex.notificationcenter.mvp.view.NotifCenterFragment
import com.quanerex.notificationcenter.service.SwipeToRefreshService
import com.tortadex.driver.R
import com.tortadex.driver.openModuleTab
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.concurrent.thread

/**
 * Job B5 (notification center): the home tab's notifications-center link opens the center, which
 * lists the driver's news from the backend stand-in; a swiped row leaves the list and, once its
 * undo time is over, its deletion reaches the backend.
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
}
