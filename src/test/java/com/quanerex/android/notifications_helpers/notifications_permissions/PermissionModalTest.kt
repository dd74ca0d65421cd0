/*
 * Robolectric tests of the notification helpers' permission modal from three entry points.
 * openCenter sets remote-config defaults, turns notifications off, opens the notifications center
 * tab and waits for the center fragment with its edit item. The first test follows that item into
 * ModalViewBuilder and taps "Not now". The second taps "Not now" on the center's banner. The third
 * round-trips NotificationsHelpersBehaviour through a Parcel and calls onCreate three times on a
 * plain activity to see which run starts the modal.
 */
package com.quanerex.android.notifications_helpers.notifications_permissions

import android.app.Activity
import android.app.NotificationManager
import android.os.Looper
import android.os.Parcel
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import backend.Backend
import com.quanerex.android.notifications_helpers.typed_modal.models.TypedModal
import com.quanerex.android.notifications_helpers.typed_modal.utils.ModalViewType
import com.quanerex.notificationcenter.mvp.view.NotifCenterFragment
import com.tortadex.driver.R
import com.tortadex.driver.await
import com.tortadex.driver.findText
import com.tortadex.driver.openModuleTab
import com.tortadex.driver.texts
import com.tortadex.driver.util.RemoteConfigHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The notification center's permission modal: with the helpers' flow switched on in remote config
 * and notifications off, the center's edit entry opens the modal, which asks for notifications;
 * "Not now" closes it.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionModalTest {

    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    private fun openCenter(flags: Map<String, Any>): Pair<FragmentActivity, NotifCenterFragment> {
        // The given flags become the remote-config defaults, so each test chooses which helper
        // flow is on.
        RemoteConfigHelper.getInstance().setDefaultValues(flags)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val host = openModuleTab("logistics://notifications-center", "MLA")
        val activity = host.requireActivity()
        // The await polls until the lambda yields a value, and takeIf holds back a center fragment
        // whose toolbar menu does not yet have the edit item, which the first test needs.
        val center = await { host.childFragmentManager.fragments.filterIsInstance<NotifCenterFragment>().firstOrNull()?.takeIf { it.toolbar?.menu?.findItem(R.id.notification_center_edit) != null } }
        // The !! fails the test if no such fragment turned up.
        return activity to center!!
    }

    @Test
    fun editEntryOpensTheModalAndNotNowClosesIt() {
        val (activity, center) = openCenter(mapOf<String, Any>("notification_helpers_flow_enabled" to true))
        // performIdentifierAction runs the menu handler as a tap on the edit item would.
        center.toolbar.menu.performIdentifierAction(R.id.notification_center_edit, 0)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ModalViewBuilder::class.java.name, opened.component!!.className)

        @Suppress("UNCHECKED_CAST")
        val modal = Robolectric.buildActivity(Class.forName(opened.component!!.className) as Class<Activity>, opened).setup().get()
        // Idling lets the modal finish laying out before its texts are searched.
        shadowOf(Looper.getMainLooper()).idle()
        val root = modal.window.decorView
        assertTrue(texts(root).contains(modal.getString(R.string.notifications_helpers_typed_modal_titleModal)))

        findText(root, modal.getString(R.string.notifications_helpers_notifications_permissions_btnNotNow))!!.performClick()
        // isFinishing shows "Not now" ended the modal rather than only hiding a view.
        assertTrue(modal.isFinishing)
    }

    /** "Not now" on the center's banner is kept in the helpers' storage: the banner waits its days before it shows again. */
    @Test
    fun bannerNotNowIsKeptForTheWait() {
        val (activity, center) = openCenter(mapOf<String, Any>("is_banner_enabled" to true))
        val banner = center.requireView().findViewById<View>(R.id.bannerContainer)
        // The banner shows only because is_banner_enabled is set in openCenter's defaults.
        assertEquals(View.VISIBLE, banner.visibility)
        banner.findViewById<View>(R.id.btnNotNow).performClick()
        assertEquals(View.GONE, banner.visibility)
        // A fresh BannerBuilder reads the stored choice, so false here shows "Not now" was kept,
        // not just applied to the view.
        assertFalse(BannerBuilder(center).mustShowBanner(activity))
    }

    /** The behaviour, as its parcel creator rebuilds it: the first run only stores the flag, the next opens the modal, then the modal waits. */
    @Test
    fun behaviourOpensTheModalFromTheSecondRun() {
        val parcel = Parcel.obtain()
        NotificationsHelpersBehaviour(TypedModal("main", ModalViewType.DEFAULT, 7, 3, false)).writeToParcel(parcel, 0)
        // Rewinds the parcel; without it, createFromParcel would read from the end of the written
        // data.
        parcel.setDataPosition(0)
        val behaviour = NotificationsHelpersBehaviour.CREATOR.createFromParcel(parcel)
        // A bare AppCompatActivity host means any started activity can only come from the
        // behaviour.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        shadowOf(activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        behaviour.attach(activity)
        behaviour.onCreate(null)
        // nextStartedActivity removes the intent it returns, so each check sees only what the
        // preceding onCreate started.
        assertNull(shadowOf(activity).nextStartedActivity)
        behaviour.onCreate(null)
        assertEquals(ModalViewBuilder::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        behaviour.onCreate(null)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
