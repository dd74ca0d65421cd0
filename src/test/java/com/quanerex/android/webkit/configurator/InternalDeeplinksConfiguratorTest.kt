package com.quanerex.android.webkit.configurator

import backend.Backend
import com.quanerex.android.commons.core.model.SiteId
import com.quanerex.android.commons.core.utils.CountryUpdatedEvent
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction
import com.quanerex.android.local.storage.result.Success
import com.quanerex.android.mlwebkit.internaldeeplinks.model.DeeplinkLocalStorage
import com.quanerex.android.mlwebkit.internaldeeplinks.storage.DeeplinksStorageKeys
import com.quanerex.android.webkit.configurator.di.WebkitConfiguratorProvider
import com.tortadex.driver.AppStartSetup
import io.reactivex.internal.operators.observable.b
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A country change makes the web configurator fetch that site's internal-deeplinks config and store it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InternalDeeplinksConfiguratorTest {

    @Test
    fun countryChangeFetchesAndStoresTheSiteConfig() {
        val context = RuntimeEnvironment.getApplication()
        AppStartSetup.storage(context, listOf(DeeplinksStorageKeys.defaultConfig))
        val backend = Backend.start()
        backend.putDeeplinks("production", "ML", "MLB", listOf(mapOf(
            "path" to "/help", "params" to mapOf("from" to "app"), "alias" to "help", "subdomain" to "www")))

        WebkitConfiguratorProvider.getConfiguratorV1(context).configurator.onEvent(CountryUpdatedEvent(SiteId.MLB))

        val end = System.currentTimeMillis() + 10_000
        var stored: DeeplinkLocalStorage? = null
        while (stored == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            val transaction = (b.H(DeeplinksStorageKeys.configDeeplinks, DeeplinksStorageKeys.webkitAndroidCatalog) as Success).value
            stored = ((transaction as DefaultKvsTransaction).read() as? Success)?.value as DeeplinkLocalStorage?
        }
        backend.close()
        assertEquals("GET /deeplinks/production/v1/ML-MLB.json", backend.requests().single())
        val config = stored!!.configs.single()
        assertEquals(listOf("www", "/help", "app"), listOf(config.subdomain, config.path, config.params["from"]))
    }
}
