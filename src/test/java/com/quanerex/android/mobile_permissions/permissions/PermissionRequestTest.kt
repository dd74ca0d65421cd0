package com.quanerex.android.mobile_permissions.permissions

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import backend.Backend
import com.airbnb.lottie.LottieAnimationView
import com.quanerex.android.mobile_permissions.permissions.ui.activities.ForcedModalPermissionsRequesterActivity
import com.quanerex.android.mobile_permissions.permissions.ui.activities.TransparentPermissionsRequesterActivity
import com.quanerex.android.notifications_helpers.notifications_permissions.ModalViewBuilder
import com.quanerex.android.notifications_helpers.typed_modal.models.TypedModal
import com.quanerex.android.notifications_helpers.typed_modal.utils.ModalViewType
import com.tortadex.driver.R
import com.tortadex.driver.findText
import com.tortadex.driver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job B6, runtime permissions: the notification modal's accept asks for the permission through the
 * requester screen; the granted result is published and closes both the requester and the modal.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionRequestTest {

    /** Opens the notification modal as the center does, taps accept and returns the modal and the requester. */
    private fun acceptOnTheModal(): Pair<Activity, Activity> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val opened = Intent(app, ModalViewBuilder::class.java).putExtra("modal", TypedModal("main", ModalViewType.DEFAULT, 7, 3, false))
        val modal = Robolectric.buildActivity(ModalViewBuilder::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        findText(modal.window.decorView, modal.getString(R.string.notifications_helpers_notifications_permissions_btnAccept))!!.performClick()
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

    /** The geolocation consent modal's accept saves the choice under the loading overlay, which goes once the save has answered. */
    @Test
    fun acceptingTheGeolocationModalTakesTheLoadingOverlayAway() {
        val (_, requester) = acceptOnTheModal()
        (requester as TransparentPermissionsRequesterActivity).showGlobalPermissionModal()
        shadowOf(Looper.getMainLooper()).idle()
        val modal = requester.supportFragmentManager.findFragmentByTag("ModalCardDialogFragment") as DialogFragment
        assertFalse(requester.isFinishing)
        findText(modal.dialog!!.window!!.decorView, requester.getString(R.string.data_privacy_helper_libdataprivacy_global_geoloc_accept))!!.performClick()
        // The save answers, as it does without a signed-in driver, and the requester goes on and finishes.
        assertTrue(waitFor(Duration.ofMillis(100)) { requester.isFinishing && requester.findViewById<View>(R.id.data_privacy_progress_bar) == null })
    }

    /** An interrupted request, which the system answers with no permissions, is not taken as granted. */
    @Test
    fun anInterruptedRequestOpensTheForcedModal() {
        val (_, requester) = acceptOnTheModal()
        requester.onRequestPermissionsResult(shadowOf(requester).lastRequestedPermission!!.requestCode, emptyArray(), IntArray(0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ForcedModalPermissionsRequesterActivity::class.java.name, shadowOf(requester).nextStartedActivity?.component?.className)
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
        waitFor { animation.composition != null }
        assertNotNull(animation.composition)
        assertEquals(View.VISIBLE, animation.visibility)
        assertTrue(backend.requests().any { it.contains("remote_resources/json/notification-permission-force") })
        backend.close()
    }
}
