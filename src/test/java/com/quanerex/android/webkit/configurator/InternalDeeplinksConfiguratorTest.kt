package com.quanerex.android.webkit.configurator

import android.view.View
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import backend.Backend
import com.quanerex.android.mlwebkit.configurator.internaldeeplinks.InternalDeeplinksManagerProvider
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction
import com.quanerex.android.local.storage.result.Success
import com.quanerex.android.mlwebkit.internaldeeplinks.model.DeeplinkLocalStorage
import com.quanerex.android.mlwebkit.internaldeeplinks.storage.DeeplinksStorageKeys
import com.quanerex.android.mlwebkit.page.ui.WebkitPageActivity
import com.tortadex.driver.R
import com.tortadex.driver.await
import com.tortadex.driver.findText
import com.tortadex.driver.mvvm.countryselector.CountrySelectorActivity
import com.tortadex.driver.openByLink
import io.reactivex.internal.operators.observable.b
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's start publishes the process's start on the "lifecycle" topic, and the web configurators then follow the
 * country: choosing one fetches that site's internal-deeplinks config and stores it, and a page that it configures
 * opens with its default query params (here the title of its bar).
 */
@RunWith(RobolectricTestRunner::class)
class InternalDeeplinksConfiguratorTest {

    /** One case: the process's start is published once a run (later cases of the run would not see it again). */
    @Test
    fun aCountryChoiceFetchesTheSiteConfigAndAConfiguredPageGetsItsParams() {
        val app = RuntimeEnvironment.getApplication()
        // The host's part: the process lifecycle, which the manifest's androidx.startup provider starts on a device.
        AppInitializer.getInstance(app).initializeComponent(ProcessLifecycleInitializer::class.java)
        val backend = Backend.start()
        backend.putDeeplinks("production", "ML", "MLB", listOf(mapOf(
            "path" to "/help", "params" to mapOf("bar_title" to "Help center"), "alias" to "help", "subdomain" to "www")))

        val selector = Robolectric.buildActivity(CountrySelectorActivity::class.java,
            CountrySelectorActivity.getIntent(app, listOf("MLA", "MLB"))).setup().get()
        val list = selector.findViewById<RecyclerView>(R.id.melidriver_recyclerview)
        await { list.findViewHolderForAdapterPosition(1) }!!.itemView.performClick()
        selector.findViewById<View>(R.id.melidriver_confirm_button).performClick()

        val stored = await {
            val transaction = (b.H(DeeplinksStorageKeys.configDeeplinks, DeeplinksStorageKeys.webkitAndroidCatalog) as Success).value
            ((transaction as DefaultKvsTransaction).read() as? Success)?.value as DeeplinkLocalStorage?
        }
        assertEquals("GET /deeplinks/production/v1/ML-MLB.json", backend.requests().first { it.contains("deeplinks") })
        val config = stored!!.configs.single()
        assertEquals(listOf("www", "/help", "Help center"), listOf(config.subdomain, config.path, config.params["bar_title"]))

        // The page's own store gets the config too: its page then opens with the configured title.
        val pageStore = InternalDeeplinksManagerProvider.INSTANCE.getInternalDeeplinksManager(app).repository
        assertNotNull(await { pageStore.get()?.configs?.takeIf { it.isNotEmpty() } })
        val page = openByLink(WebkitPageActivity::class.java, "meli://webview2/?url=https%3A%2F%2Fwww.marketplace.example%2Fhelp").get()
        assertNotNull(await { findText(page.window.decorView, "Help center") })
        backend.close()
    }
}
