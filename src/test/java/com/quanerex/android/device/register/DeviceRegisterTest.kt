package com.quanerex.android.device.register

import android.os.Looper
import backend.Backend
import com.quanerex.android.authentication.Session
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession
import com.quanerex.android.notifications.commons.services.MeliFirebaseMessagingService
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job I5 (push device registration): with a driver logged in, a new push token reaches the app's messaging
 * service, and the device-register handler that the app's notification configuration added to the providers
 * registers the device: PUT devices/{device uid} with the driver's data.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceRegisterTest {

    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun newPushTokenRegistersTheLoggedInDevice() {
        val app = RuntimeEnvironment.getApplication()
        SessionManager2.setSession(Session("42", "driver", "MLA", "device", "token", null, null, null, emptySet(), emptyList(), null, null))

        Robolectric.setupService(MeliFirebaseMessagingService::class.java).onNewToken("new-token")

        val deviceId = MobileDeviceProfileSession.getDeviceId(app)
        val end = System.currentTimeMillis() + 30_000
        while (backend.device(deviceId) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val body = backend.device(deviceId)
        assertNotNull(body)
        assertTrue(body, body!!.contains("42") && body.contains("MLA") && body.contains("android"))
    }
}
