package com.tortadex.android.listing

import android.app.Application
import android.content.Context
import com.quanerex.android.authentication.AuthenticationManager
import com.tortadex.driver.AndroidKeyStoreStandIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job E2 (listing): clearing the module's session on logout empties the listing's session cache and its step map. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListingSessionTest {

    @Test
    fun clearingTheSessionEmptiesTheListingCache() {
        val app = RuntimeEnvironment.getApplication()
        AndroidKeyStoreStandIn.install()
        AuthenticationManager.getInstance().init(app, "client")
        val cache = app.getSharedPreferences("STOPS-LISTINGsession-cache", Context.MODE_PRIVATE)
        cache.edit().putString("session_id", "s-1").commit()
        @Suppress("UNCHECKED_CAST")
        (ListingModule.stepMap as MutableMap<String, String>)["stop-1"] = "deliver"

        ListingModule.INSTANCE.clearSessionModuleData(app)

        assertTrue(cache.all.isEmpty())
        assertTrue(ListingModule.stepMap.isEmpty())
    }
}
