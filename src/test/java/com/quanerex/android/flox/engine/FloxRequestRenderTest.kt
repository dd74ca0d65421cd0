package com.quanerex.android.flox.engine

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import backend.Backend
import com.quanerex.android.authentication.AuthenticationManager
import com.quanerex.android.authentication.localstorage.catalog.AuthPropertyCatalog
import com.quanerex.android.flox.engine.event_data_models.request.FloxRequestParameter
import com.quanerex.android.flox.engine.event_data_models.request.FloxRequestParameterBuilder
import com.quanerex.android.flox.engine.event_data_models.request.RequestEventData
import com.quanerex.android.flox.engine.event_data_models.request.RequestEventDataBuilder
import com.quanerex.android.flox.engine.flox_models.FloxEventBuilder
import com.quanerex.android.flox.engine.flox_models.HeaderBrickData
import com.quanerex.android.local.storage.catalog.ApplicationCatalog
import com.quanerex.android.local.storage.kvs.defaults.DefaultFileStorageFactory
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsStorageFactory
import com.tortadex.driver.AndroidKeyStoreStandIn
import com.tortadex.driver.R
import com.tortadex.driver.api.RestClientConfigurator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * A flox "request" event against the server: the screen it answers is registered and rendered in
 * a flox screen of its own, which is started for the container brick.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FloxRequestRenderTest {

    private fun param(key: String, value: String) =
        FloxRequestParameter(FloxRequestParameterBuilder().also { it.key = key; it.value = value })

    @Test
    fun requestRegistersAndRendersTheAnsweredScreen() {
        val app = RuntimeEnvironment.getApplication()
        // What the app's start sets up for its REST clients: storage, the authentication library, a network.
        AndroidKeyStoreStandIn.install()
        io.reactivex.internal.operators.observable.b.C(com.quanerex.android.local.storage.provider.Configuration(
            ApplicationCatalog(listOf(AuthPropertyCatalog(0), AuthPropertyCatalog(1))),
            DefaultKvsStorageFactory(app), DefaultFileStorageFactory(app)))
        AuthenticationManager.getInstance().init(app, "client")
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        Backend.start().use { backend ->
            RestClientConfigurator().configure(app)
            val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
            controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
            val host = controller.setup().get()
            val flox = FloxBuilder(host).build()
            val request = FloxEventBuilder().also {
                it.payload = RequestEventData(RequestEventDataBuilder().also { data ->
                    data.baseUrl = "https://api.marketplace.example/"
                    data.path = "addresses/middle_end/mobile/start"
                    data.method = "post"
                    data.queryParams = listOf(param("country", "AR"), param("zip_code", "1406"))
                })
            }.withPath("request")

            flox.performEvent(request)

            val until = System.currentTimeMillis() + 10_000
            while (flox.getBrick("address_form") == null && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            shadowOf(Looper.getMainLooper()).idle()
            val header = flox.getBrick("address_form_header").data as HeaderBrickData
            assertEquals("Address in AR 1406", header.standardHeader.title)
            val started = shadowOf(host).nextStartedActivity
            assertEquals(MeliToolbarFloxActivity::class.java.name, started.component!!.className)
            assertEquals("address_form", started.getStringExtra("FLOX_CONTAINER_BRICK_KEY"))
            assertEquals(flox.id, started.getStringExtra("FLOX_ID"))
        }
    }
}
