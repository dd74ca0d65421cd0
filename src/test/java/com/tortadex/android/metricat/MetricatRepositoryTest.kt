package com.tortadex.android.metricat

import android.app.Application
import com.tortadex.android.metricat.domain.MetricatData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Metrics are queued in the Room database until sent, and only the sent ones are removed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MetricatRepositoryTest {

    @Test
    fun storedMetricsComeBackWithTheirTagsUntilDeleted() = runBlocking {
        val repository = Metricat.LibContainer(RuntimeEnvironment.getApplication()).getRepository()
        val shown = MetricatData("error_screen", listOf(MetricatData.Tag("type", "network")), 1000L)
        val other = MetricatData("error_screen", listOf(MetricatData.Tag("type", "server")), 2000L)
        repository.saveMetric(shown).getOrThrow()
        repository.saveMetric(other).getOrThrow()

        assertEquals(listOf(shown, other), repository.getAllMetrics().getOrThrow().sortedBy { it.occurrenceTime })

        repository.deleteMetricsByTimestamps(listOf(1000L)).getOrThrow()
        assertEquals(listOf(other), repository.getAllMetrics().getOrThrow())
        repository.deleteAllMetrics().getOrThrow()
        assertEquals(emptyList<MetricatData>(), repository.getAllMetrics().getOrThrow())
    }
}
