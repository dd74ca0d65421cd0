package com.quanerex.android.device.register

import backend.Backend
import com.quanerex.android.authentication.Session
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession
import com.quanerex.android.notifications.commons.services.MeliFirebaseMessagingService
import com.tortadex.driver.await
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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
        val body = await(30_000) { backend.device(deviceId) }
        assertNotNull(body)
        assertTrue(body, body!!.contains("42") && body.contains("MLA") && body.contains("android"))
    }
}
