package com.tortadex.android.deliver

import android.Manifest
import android.view.View
import backend.Backend
import com.tortadex.android.deliver.mvvm.CameraFragment
import com.tortadex.driver.R
import com.tortadex.driver.openModuleTab
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job E2, deliver's camera step: the deliver flow's `camera_layout` step is the camera screen, which asks the
 * platform for the storage permission that the photo needs.
 */
@RunWith(RobolectricTestRunner::class)
class DeliverCameraStepTest {

    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun theCameraStepAsksForTheStoragePermission() {
        backend.putFluxFlow("/shipping/MLB/stops/deliver/mobile", """{
            "photo": {"id": "photo", "ui_type": "camera_layout", "component_order": ["title"],
              "components": {"title": {"id": "title", "ui_type": "paragraph_component", "data": {"text": "Foto del paquete"}}}, "data": {}}}""", "photo")
        val host = openModuleTab("logistics://stops-deliver")
        val shown = { host.childFragmentManager.primaryNavigationFragment }
        waitFor { shown()?.view?.findViewWithTag<View>("title") != null }

        assertEquals(R.id.deliver_camera_step, host.navController.currentDestination?.id)
        assertEquals(CameraFragment::class.java, shown()!!.javaClass)
        val asked = shadowOf(host.requireActivity()).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), asked?.requestedPermissions?.toList())
    }
}
