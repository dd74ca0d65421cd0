package com.quanerex.android.opentelemetry

import android.content.Context
import backend.Backend
import com.quanerex.android.commons.gatekeeper.GateKeeper
import com.quanerex.android.opentelemetry.featureFlagService.OpenTelemetryFlags
import com.tortadex.driver.mvvm.splash.SplashActivity
import com.tortadex.driver.waitFor
import io.opentelemetry.api.GlobalOpenTelemetry
import io.opentelemetry.exporter.logging.LoggingSpanExporter
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Collections
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/**
 * Job B4, traces: the gatekeeper's flag, stored when its flags load, turns OpenTelemetry on at the
 * next start (the configuration manager's OpenTelemetryConfigurable); then the launcher's screen
 * load and its configuration fetch through the REST client are traced, and their spans reach the
 * exporter (the stand-in for New Relic writes them to the log).
 */
@RunWith(RobolectricTestRunner::class)
class OpenTelemetryTracesTest {

    private val backend = Backend.start()
    private val exported: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val exporterLog: Logger = Logger.getLogger(LoggingSpanExporter::class.java.name)
    private val handler = object : Handler() {
        override fun publish(record: LogRecord) { exported += record.message }
        override fun flush() {}
        override fun close() {}
    }

    @After
    fun tearDown() {
        exporterLog.removeHandler(handler)
        GlobalOpenTelemetry.resetForTest()
        backend.close()
    }

    @Test
    fun theFlagLoadedByTheGateKeeperTracesTheNextStart() {
        val app = RuntimeEnvironment.getApplication()
        val flags = app.getSharedPreferences("open_telemetry_flags", Context.MODE_PRIVATE)
        val enabled = OpenTelemetryFlags.OTEL_FLAG_NAME.flagName
        assertFalse(flags.getBoolean(enabled, false))

        GateKeeper.getInstance().updateFeatures(mapOf(enabled to true))
        assertTrue(waitFor { flags.getBoolean(enabled, false) })

        // What the flags of the SDK, once on, store from the gatekeeper: every trace kept, calls traced.
        flags.edit().putBoolean(OpenTelemetryFlags.IS_OTEL_NO_SAMPLING.flagName, true)
            .putBoolean(OpenTelemetryFlags.NETWORKING_INSTRUMENTATION.flagName, true).commit()
        exporterLog.addHandler(handler)
        OpenTelemetryConfigurable().configure(app)

        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertTrue(exported.toString(), waitFor {
            exported.any { "'ViewLoad'" in it && "SplashActivity" in it && "app.version.name" in it }
                && exported.any { "application/configuration/mobile" in it }
        })
    }
}
