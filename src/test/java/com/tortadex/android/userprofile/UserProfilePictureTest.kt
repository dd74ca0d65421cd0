package com.tortadex.android.userprofile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import com.quanerex.android.authentication.AuthenticationManager
import com.quanerex.android.authentication.Session
import com.quanerex.android.user_blocker.utils.UserBlockerStatus
import com.tortadex.android.userprofile.mvvm.UserProfileIdentificationFragment
import com.tortadex.driver.R
import com.tortadex.driver.manager.nav.TabConfiguration
import com.tortadex.driver.mvvm.home.FragmentTabPageAdapter
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * User profile's photo: the profile's identification step shows the picture; tapping it asks for the
 * camera and media permissions, offers the gallery and the camera, and the picked picture is
 * uploaded to the profile picture API.
 */
@RunWith(RobolectricTestRunner::class)
class UserProfilePictureTest {

    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun aPickedPictureIsUploaded() {
        UserBlockerStatus.Companion().instance.apply { asyncEnabled = false; reset() }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        backend.putFluxFlow("/shipping/MLB/user/profile/mobile", """{
            "photo": {"id": "photo", "ui_type": "identification_step", "component_order": ["list"],
              "components": {"list": {"id": "list", "ui_type": "list_component", "data": {"output": "row", "values": [
                {"id": "picture", "ui_type": "profile_image_row",
                 "data": {"image_url": "https://img.example/me.png", "postable_events": {"ON_CLICK": "PICK"}}}]}}},
              "data": {"observer_events": {"PICK": [{"event_type": "IMAGE_PICKER_EVENT"}]}}}}""", "photo")
        AuthenticationManager.getInstance().saveSession(Session("42", "driver", "MLB", null, "token", null, null, null, null, null, null, null))
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val tab = FragmentTabPageAdapter(activity, listOf(TabConfiguration("tab", "logistics://user-profile", "", "", emptyList()))).createFragment(0)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val host = tab.childFragmentManager.findFragmentById(R.id.logistics_fragment_container) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment?.view?.findViewWithTag<View>("android_image_profile") != null }
        val step = host.childFragmentManager.primaryNavigationFragment!!
        assertEquals(UserProfileIdentificationFragment::class.java, step.javaClass)

        step.requireView().findViewWithTag<View>("android_image_profile").performClick()
        var chooser: Intent? = null
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        chooser = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_PICK, (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)

        val picked = File(activity.cacheDir, "picked.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        waitFor { backend.uploadedPhotos().isNotEmpty() }

        assertTrue(backend.uploadedPhotos().toString(), backend.uploadedPhotos().single().matches(Regex("temp_file\\d+\\.jpg:2048")))
        assertTrue(backend.requests().contains("POST /mpmobile/profile_picture/me"))
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
