package com.quanerex.android.devices_sdk.devices

import android.content.Intent
import backend.Backend
import com.tortadex.driver.await
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job I5 (device fingerprint): the app's start (DeviceUidConfigurator) stores the device uid and registers the
 * checkout receiver; a checkout start then sends the device profile (FeaturesFactory's probes) with that uid.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceFingerprintTest {

    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun checkoutStartSendsTheProfileWithTheStoredUid() {
        val app = RuntimeEnvironment.getApplication()
        val uid = MobileDeviceProfileSession.getDeviceId(app)
        assertFalse(uid.isNullOrEmpty())
        assertNotNull(await(30_000) { shadowOf(app).registeredReceivers.find { it.broadcastReceiver.javaClass.simpleName == "CheckoutBroadcastReceiver" } })

        app.sendBroadcast(Intent("com.mercadopago.android.px.action.INIT_CHECKOUT").setPackage(app.packageName))

        val profile = await(30_000) { backend.device("mobile_device_profiles") }
        assertNotNull(profile)
        assertTrue(profile, profile!!.contains("fsuuid") && profile.contains(uid))
        assertTrue(backend.requests().any { it.contains("mobile_device_profiles") && it.contains("section=checkout") })
    }
}
