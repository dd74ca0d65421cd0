/*
 * The first test serves a profile flow whose identification step lists a `profile_image_row`. A
 * tap on it posts PICK, which runs `IMAGE_PICKER_EVENT`. The test then catches the chooser intent,
 * answers it with a 2048-byte file, and checks that the upload reached the backend and that the
 * image was set again. Fresco's controller id is compared before and after to detect the reload.
 * The second test clears the module's session data and signs in for each site in turn, checking
 * that the profile flow's base URL follows the site.
 */
package com.tortadex.android.userprofile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import backend.Backend
import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.quanerex.android.user_blocker.utils.UserBlockerStatus
import com.tortadex.android.fluxclient.configuration.FluxClientFragmentConfiguration
import com.tortadex.android.userprofile.mvvm.UserProfileIdentificationFragment
import com.tortadex.driver.openModuleTab
import com.tortadex.driver.signIn
import com.tortadex.driver.waitFor
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * User profile's photo: the profile's identification step shows the picture; tapping it asks for the
 * camera and media permissions, offers the gallery and the camera, and the picked picture is
 * uploaded to the profile picture API; on its answer the step loads the picture again.
 */
@RunWith(RobolectricTestRunner::class)
class UserProfilePictureTest {

    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun aPickedPictureIsUploaded() {
        // The user blocker is a shared instance, so it is made synchronous and reset before the
        // tab opens.
        UserBlockerStatus.Companion().instance.apply { asyncEnabled = false; reset() }
        // The permissions are granted beforehand, so the tap does not stop on a permission request
        // and the wait below can look straight for the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        backend.putFluxFlow("/shipping/MLB/user/profile/mobile", """{
            "photo": {"id": "photo", "ui_type": "identification_step", "component_order": ["list"],
              "components": {"list": {"id": "list", "ui_type": "list_component", "data": {"output": "row", "values": [
                {"id": "picture", "ui_type": "profile_image_row",
                 "data": {"image_url": "https://img.example/me.png", "postable_events": {"ON_CLICK": "PICK"}}}]}}},
              "data": {"observer_events": {"PICK": [{"event_type": "IMAGE_PICKER_EVENT"}]}}}}""", "photo")
        val host = openModuleTab("logistics://user-profile")
        val activity = host.requireActivity()
        // The row's image view is found by the tag `android_image_profile`, not by the component
        // id `picture`.
        waitFor { host.childFragmentManager.primaryNavigationFragment?.view?.findViewWithTag<View>("android_image_profile") != null }
        val step = host.childFragmentManager.primaryNavigationFragment!!
        assertEquals(UserProfileIdentificationFragment::class.java, step.javaClass)
        // This returns the drawee's current controller. A different controller id after the upload
        // shows the image was set again, not merely left in place.
        val picture = { step.requireView().findViewWithTag<SimpleDraweeView>("android_image_profile").controller as AbstractDraweeController<*, *>? }
        // The id is taken before the tap so the reload can be told apart from the first load.
        val shownBefore = picture()?.id

        step.requireView().findViewWithTag<View>("android_image_profile").performClick()
        var chooser: Intent? = null
        // `peek` waits without taking the intent, and the next line takes it.
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        chooser = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps an `ACTION_PICK` intent as its `EXTRA_INTENT`.
        assertEquals(Intent.ACTION_PICK, (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)

        // The 2048-byte size is what the upload's recorded `name:size` entry is matched against.
        val picked = File(activity.cacheDir, "picked.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        // The result is delivered against the chooser intent, as the activity's answer to it.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        waitFor { backend.uploadedPhotos().isNotEmpty() }

        // The uploaded name is `temp_file<digits>.jpg`, not `picked.jpg`, so the upload sends a
        // file under a new name. A size of 2048 shows every byte went.
        assertTrue(backend.uploadedPhotos().toString(), backend.uploadedPhotos().single().matches(Regex("temp_file\\d+\\.jpg:2048")))
        assertTrue(backend.requests().contains("POST /mpmobile/profile_picture/me"))
        // The upload's answer: the step loads its picture again.
        assertTrue(waitFor { picture()?.id != shownBefore && picture().toString().contains("img.example/me.png") })
    }

    /** A session's end drops the profile's flow configuration: the next driver's profile comes from the next one's site. */
    @Test
    fun theNextSessionsProfileIsFetchedFromItsOwnSite() {
        // This reads the configuration on each call because clearing and signing in replace it.
        val profileUrl = { (UserProfileModule.INSTANCE.fluxClientConfiguration.dataSource as FluxClientFragmentConfiguration).baseUrl }
        // MLC comes first, so the MLB pass proves the URL moved off the earlier site rather than
        // keeping it.
        for (site in listOf("MLC", "MLB")) {
            // Clearing comes before `signIn`, so the configuration read next is built for the new
            // site.
            UserProfileModule.INSTANCE.clearSessionModuleData(RuntimeEnvironment.getApplication())
            signIn(site)
            assertTrue(profileUrl(), profileUrl().endsWith("/shipping/$site/user/profile/mobile"))
        }
    }
}
