/*
 * Builds the shared attribute, sampling and session objects once, then runs three activators one
 * after another. Each activator sets up the features its feature manager reports as configured,
 * then installs its finished services into the shared service slots. Slots that hold a single
 * service keep the first real service installed. The log and error-tracking slots instead collect
 * every registered service in a composite. The frontend session provider is attached to the
 * observability session manager only after every activator has run.
 */
package com.quanerex.android.app_monitoring.setup.features

import android.content.Context
import com.facebook.imagepipeline.cache.k
import com.facebook.internal.x0
import com.quanerex.android.app_monitoring.core.services.errortracking.CompositeErrorTracking
import com.quanerex.android.app_monitoring.core.services.errortracking.NoopErrorTracking
import com.quanerex.android.app_monitoring.core.services.logs.CompositeLog
import com.quanerex.android.app_monitoring.core.services.logs.NoopLog
import com.quanerex.android.app_monitoring.core.services.rum.NoopRum
import com.quanerex.android.app_monitoring.core.services.tracer.NoopTracer
import com.quanerex.android.app_monitoring.core.services.trackingdata.NoopTrackingData
import com.quanerex.android.app_monitoring.setup.features.attributes.AttributesValues
import com.quanerex.android.app_monitoring.setup.features.featureManager.FeatureFlagMapName
import com.quanerex.android.app_monitoring.setup.features.featureManager.FeatureManager2
import com.quanerex.android.app_monitoring.setup.features.sampling.InternalSamplerDecision
import com.quanerex.android.app_monitoring.setup.features.sampling.SamplingConfig
import com.quanerex.android.app_monitoring.setup.features.sdkActivator.bugsnag.BugsnagActivator
import com.quanerex.android.app_monitoring.setup.features.sdkActivator.bugsnag.BugsnagFeature
import com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog.DatadogFeatureManager
import com.quanerex.android.app_monitoring.setup.features.session.FrontendSessionManager
import com.quanerex.android.app_monitoring.setup.features.session.ObservabilitySessionManager
import com.quanerex.android.app_monitoring.setup.features.session.providers.SessionHeaderProvider
import com.quanerex.android.app_monitoring.setup.infra.activator.ActivatorMarker
import com.quanerex.android.app_monitoring.setup.infra.configuration.UserConfiguration
import com.quanerex.android.app_monitoring.setup.infra.credential.Credential
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.AppMonitoringFlags
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.FeatureEnabler
import com.quanerex.android.app_monitoring.setup.infra.moduleTracking.ModuleTrackingManager
import java.util.Objects

internal class AppMonitoringSetupStart2(
    private val context: Context,
    private val samplingManager: SamplingConfig,
    private val credential: List<Credential>,
    private val globalData: Map<String, Any>,
) : () -> Unit {
    override operator fun invoke() {
        // The flag is read once per run; module tracking is set up only when it is on, and the
        // rest of setup runs either way.
        val featureEnabler = FeatureEnabler(AppMonitoringFlags.RUM_MODULETRACKING_INSTRUMENTATION)

        if (featureEnabler.isEnabled()) {
            ModuleTrackingManager(context)
        }

        // One AttributesValues instance is passed to the user configuration, the sampler and every
        // activator, so they all read attributes from the same object.
        val atv = AttributesValues(
            context = context,

        )

        val userConfiguration =
            UserConfiguration(atv, null)

        // Every feature manager built below receives this same sampler instance, and so may the
        // shared sampling config.
        val sampler = InternalSamplerDecision(atv)

        val sessionManager = FrontendSessionManager(x0())

        // Wraps the frontend session manager; its session provider is added only after the loop,
        // once every activator has been set up.
        val observabilitySessionManager = ObservabilitySessionManager(sessionManager)

        // samplingManager must be a SamplingConfig or this cast throws. A sampler set
        // earlier is kept, so this one only fills an empty slot.
        val samplingConfig = samplingManager as SamplingConfig
        if (samplingConfig.sampler == null) {
            samplingConfig.sampler = sampler
        }

        // Unlike the other two activators, this one is built without credentials.
        val initialActivator = BugsnagActivator(context, BugsnagFeature(context, sampler, 1), atv, sessionManager)

        val errorTrackingFeature: FeatureManager2 = BugsnagFeature(context, sampler, 0)
        val errorTrackingEnabled = errorTrackingFeature.isConfigured(FeatureFlagMapName.ErrorTracking)

        // List order matters: activators run one at a time, composite services receive their
        // entries in this order, and for single-service slots the earliest registration wins.
        // Example: if the second and third activators both register RUM, the second's RUM is
        // installed and the third's is skipped, because the slot no longer holds NoopRum.
        listOfNotNull<ActivatorMarker>(
            initialActivator,
            BugsnagActivator(context, errorTrackingFeature, credential, atv, sessionManager, observabilitySessionManager),
            BugsnagActivator(context, DatadogFeatureManager(context, sampler), credential, atv, userConfiguration, globalData, observabilitySessionManager)
        ).forEach {
            // Every element is built as a BugsnagActivator, so this cast holds for the list as
            // written; an element of any other ActivatorMarker type would throw
            // ClassCastException.
            val activator = it as BugsnagActivator

            val setupActivator = activator.setupActivator
            // Per activator the order is: initialize, then enable each configured feature, then
            // complete; the registration below reads the services only after complete has run.
            setupActivator.initialize()
            if (setupActivator.featureManager.isConfigured(FeatureFlagMapName.RUM)) {
                setupActivator.enableRum()
            }
            if (setupActivator.featureManager.isConfigured(FeatureFlagMapName.Logs)) {
                setupActivator.enableLogs()
            }
            if (setupActivator.featureManager.isConfigured(FeatureFlagMapName.Traces)) {
                setupActivator.enableTraces()
            }
            if (setupActivator.featureManager.isConfigured(FeatureFlagMapName.ErrorTracking)) {
                setupActivator.enableErrorTracking()
            }
            if (setupActivator.featureManager.isConfigured(FeatureFlagMapName.TrackingData)) {
                setupActivator.enableTrackingData()
            }
            setupActivator.complete()

            // replace the no-op services with the ones provided by the activator
            val trackingActivator = activator.trackingActivator
            // Registration here checks isServiceRegistered, which is a separate call from the
            // isConfigured checks used for setup above. Both the created service and the flag
            // are needed.
            val logs = trackingActivator.logs
            if (logs != null && trackingActivator.featureManager.isServiceRegistered(FeatureFlagMapName.Logs)) {
                // Fails on a null monitoring core. The slots below are read
                // through k itself.
                Objects.requireNonNull(trackingActivator.monitoringCore)
                // Logs accumulate: the first activator to register swaps the NoopLog for a
                // CompositeLog, and every activator, that first one included, appends its logger
                // to it.
                if (k.j is NoopLog) {
                    k.j = CompositeLog()
                }
                (k.j as CompositeLog).loggers.add(logs)
            }
            val trackingData = trackingActivator.trackingData
            if (trackingData != null && trackingActivator.featureManager.isServiceRegistered(FeatureFlagMapName.TrackingData)) {
                Objects.requireNonNull(trackingActivator.monitoringCore)
                // Tracking data is not composed: only the first registered service replaces
                // NoopTrackingData, and later ones are dropped.
                if (k.k is NoopTrackingData) {
                    k.k = trackingData
                }
            }
            val rum = trackingActivator.rum
            if (rum != null && trackingActivator.featureManager.isServiceRegistered(FeatureFlagMapName.RUM)) {
                Objects.requireNonNull(trackingActivator.monitoringCore)
                // Same first-wins rule as tracking data; a later activator's RUM is never
                // installed once this slot is filled.
                if (k.l_2 is NoopRum) {
                    k.l_2 = rum
                }
            }
            val errorTracking = trackingActivator.errorTracking
            if (errorTracking != null && trackingActivator.featureManager.isServiceRegistered(FeatureFlagMapName.ErrorTracking)) {
                Objects.requireNonNull(trackingActivator.monitoringCore)
                // Error tracking composes like logs: each registering activator adds its tracker
                // to one CompositeErrorTracking, in list order.
                if (k.m is NoopErrorTracking) {
                    k.m = CompositeErrorTracking()
                }
                (k.m as CompositeErrorTracking).trackers.add(errorTracking)
            }
            val tracer = trackingActivator.tracer
            if (tracer != null && trackingActivator.featureManager.isServiceRegistered(FeatureFlagMapName.Traces)) {
                Objects.requireNonNull(trackingActivator.monitoringCore)
                // First-wins, like RUM and tracking data.
                if (k.n is NoopTracer) {
                    k.n = tracer
                }
            }
        }
        // Runs after the loop, so the provider is added only once all activators are set up; the
        // cast throws if the shared value is not a SessionHeaderProvider.
        val frontendSessionProvider = SessionHeaderProvider.sharedInstance.value as SessionHeaderProvider
        observabilitySessionManager.addProvider(frontendSessionProvider)
    }
}
