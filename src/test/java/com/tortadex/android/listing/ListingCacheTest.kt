package com.tortadex.android.listing

import backend.Backend
import com.tortadex.android.fluxclient.datasource.cache.getSteps
import com.tortadex.driver.signIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Job E2 (listing cache): the stop-list cache opens a session on the cache flow at the backend
 * stand-in (POST), updates it on the next call (PUT), and stores the answered steps under the
 * cache id for the listing screens to read.
 */
@RunWith(RobolectricTestRunner::class)
class ListingCacheTest {

    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun cacheCallsOpenThenUpdateTheSessionAndStoreTheSteps() = runBlocking {
        signIn("MLB")
        backend.putFluxFlow("/shipping/MLB/stops/listing/mobile/cache", """{"deliver": {"id": "deliver", "ui_type": "deliver_layout", "component_order": [],
            "components": {}, "data": {}}}""", "deliver")
        val app = RuntimeEnvironment.getApplication()
        val repository = ListingModule.getContainer(app).repository

        repeat(2) {
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                repository.getCacheStopList("route-7", listOf("stop-1", "stop-2"), "stop_list-continue", "MLB", continuation)
            }
        }

        val calls = backend.requests().filter { it.contains("/shipping/MLB/stops/listing/mobile/cache") }
        assertEquals(listOf("POST", "PUT"), calls.map { it.substringBefore(' ') })
        val cache = ListingModule.INSTANCE.configuration.getDependencies(app).stepCacheStore.getSteps("stop_list-continue")!!
        assertEquals("deliver", cache.currentStep)
        assertEquals(setOf("deliver"), cache.steps.keys)
    }
}
