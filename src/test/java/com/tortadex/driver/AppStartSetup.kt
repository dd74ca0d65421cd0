package com.tortadex.driver

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import androidx.work.Configuration as WorkConfiguration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import java.util.concurrent.Executors

/** The host's part that tests set up: a network, WorkManager in the app's process, Play services. */
object AppStartSetup {

    /** A connected Wi-Fi network with internet (and, when asked, validated, as WorkManager's network constraint waits for). */
    @JvmStatic
    @JvmOverloads
    fun connect(app: Context, validated: Boolean = false) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            if (validated) shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
    }

    /**
     * WorkManager as it runs work at once: in the app's own process, on one background thread (in place of one that the
     * app's start made, which runs no work under the host).
     */
    @JvmStatic
    fun workManager(app: Application) {
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        val background = Executors.newSingleThreadExecutor()
        ShadowApplication.setProcessName(app.packageName)
        WorkManager.initialize(app, WorkConfiguration.Builder().setDefaultProcessName(app.packageName)
            .setExecutor(background).setTaskExecutor(background).build())
    }

    /** The device's Play services, present (the host has none): a test class's shadow, @Config(shadows = [PlayServicesPresent::class]). */
    @Implements(GoogleApiAvailability::class)
    class PlayServicesPresent {
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
    }
}
