package com.quanerex.android.mobile_permissions.permissions

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import com.airbnb.lottie.LottieAnimationView
import com.quanerex.android.mobile_permissions.permissions.ui.activities.ForcedModalPermissionsRequesterActivity
import com.quanerex.android.mobile_permissions.permissions.ui.activities.TransparentPermissionsRequesterActivity
import com.quanerex.android.notifications_helpers.notifications_permissions.ModalViewBuilder
import com.quanerex.android.notifications_helpers.typed_modal.models.TypedModal
import com.quanerex.android.notifications_helpers.typed_modal.utils.ModalViewType
import com.tortadex.driver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job B6, runtime permissions: the notification modal's accept asks for the permission through the
 * requester screen; the granted result is published and closes both the requester and the modal.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionRequestTest {

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Opens the notification modal as the center does, taps accept and returns the modal and the requester. */
    private fun acceptOnTheModal(): Pair<Activity, Activity> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val opened = Intent(app, ModalViewBuilder::class.java).putExtra("modal", TypedModal("main", ModalViewType.DEFAULT, 7, 3, false))
        val modal = Robolectric.buildActivity(ModalViewBuilder::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        find(modal.window.decorView, modal.getString(R.string.notifications_helpers_notifications_permissions_btnAccept))!!.performClick()
        val request = shadowOf(modal).nextStartedActivity
        assertEquals(TransparentPermissionsRequesterActivity::class.java.name, request.component!!.className)
        return modal to Robolectric.buildActivity(TransparentPermissionsRequesterActivity::class.java, request).setup().get()
    }

    private fun answer(requester: Activity, result: Int) {
        val asked = shadowOf(requester).lastRequestedPermission!!
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
        requester.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { result })
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aGrantedRequestIsPublishedAndClosesTheModal() {
        val (modal, requester) = acceptOnTheModal()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        answer(requester, PackageManager.PERMISSION_GRANTED)
        assertTrue(requester.isFinishing)
        assertTrue(modal.isFinishing)
    }

    /**
     * A denied request of a forced modal hands the denied permission on to the forced modal screen,
     * which plays the modal's animation, fetched as a JSON on-demand resource (job G3).
     */
    @Test
    fun aDeniedRequestOpensTheForcedModal() {
        val backend = Backend.start()
        backend.putResource("json", "notification-permission-force",
            "{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":100,\"h\":100,\"layers\":[]}".toByteArray())
        val (_, requester) = acceptOnTheModal()
        answer(requester, PackageManager.PERMISSION_DENIED)
        val forced = shadowOf(requester).nextStartedActivity
        assertEquals(ForcedModalPermissionsRequesterActivity::class.java.name, forced.component!!.className)
        assertTrue(requester.isFinishing)

        val screen = Robolectric.buildActivity(ForcedModalPermissionsRequesterActivity::class.java, forced).setup().get()
        val animation = screen.findViewById<LottieAnimationView>(R.id.animation)
        val end = System.currentTimeMillis() + 10_000
        while (animation.composition == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNotNull(animation.composition)
        assertEquals(View.VISIBLE, animation.visibility)
        assertTrue(backend.requests().any { it.contains("remote_resources/json/notification-permission-force") })
        backend.close()
    }
}
