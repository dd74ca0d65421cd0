/*
 * Builds the app's OpenTelemetry SDK when configure runs. After initialising local storage,
 * configure hands a creation lambda to OpenTelemetryContext startup. That lambda reads feature
 * flags, builds a tracer provider with flag-driven sampling, and adds propagators and an empty
 * logger provider. It then registers the SDK globally, passes it to a change-observable watcher
 * and attaches screen-load tracking.
 */
package com.quanerex.android.opentelemetry

import android.app.Application
import android.content.Context
import androidx.annotation.VisibleForTesting
import com.facebook.appevents.iap.k
import com.quanerex.android.configuration.manager.Configurable
import com.quanerex.android.opentelemetry.callback.ScreenLoadTracker
import com.quanerex.android.opentelemetry.cross.OpenTelemetryContext
import com.quanerex.android.opentelemetry.featureFlagService.FeatureFlag
import com.quanerex.android.opentelemetry.featureFlagService.LocalStorageServiceImp
import com.quanerex.android.opentelemetry.featureFlagService.OpenTelemetryFlags.IS_OTEL_NO_SAMPLING
import com.quanerex.android.opentelemetry.featureFlagService.OpenTelemetryFlags.NETWORKING_INSTRUMENTATION
import com.quanerex.android.opentelemetry.featureFlagService.flagManagers.B3FeatureFlagManager
import com.quanerex.android.opentelemetry.observable.Observables
import com.quanerex.android.opentelemetry.observers.ObservableWatcher
import com.quanerex.android.opentelemetry.processor.AttributesSpanProcessor
import com.quanerex.android.opentelemetry.processor.NewRelicSpanProcessor
import io.opentelemetry.api.common.AttributeKey
import io.opentelemetry.api.common.Attributes
import io.opentelemetry.sdk.OpenTelemetrySdk
import io.opentelemetry.sdk.OpenTelemetrySdkBuilder
import io.opentelemetry.sdk.logs.SdkLoggerProvider
import io.opentelemetry.sdk.resources.Resource
import io.opentelemetry.sdk.trace.SdkTracerProvider
import io.opentelemetry.sdk.trace.samplers.Sampler

class OpenTelemetryConfigurable : Configurable {

    /**
     * Lazy, so the default builder is created only when the creation lambda first reads it.
     */
    private val sdkBuilderLazy: Lazy<OpenTelemetrySdkBuilder>

    /**
     * Set only inside the creation lambda; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var noSamplingFlag : FeatureFlag

    constructor() {
        sdkBuilderLazy = lazy { OpenTelemetrySdk.builder() }
    }

    /**
     * Lets tests inject the builder that receives the propagators and providers.
     */
    @VisibleForTesting
    internal constructor(builder: OpenTelemetrySdkBuilder) {
        sdkBuilderLazy = lazy { builder }
    }

    override fun configure(context: Context) {
	 LocalStorageServiceImp.instance.init(context)
        val openTelemetryContext = OpenTelemetryContext(context)

        // Sampling: with the flag on, ratio 1.0 keeps every trace; off, 0.02 keeps about 2 of
        // every 100 trace IDs. Span processors run in the order added, and buildAndRegisterGlobal
        // throws if a global instance is already set, so this must run once.
        val createSdkFunction = {

            noSamplingFlag = FeatureFlag(
                context,
                IS_OTEL_NO_SAMPLING.flagName
            )
            val networkingInstrumentationFlag = FeatureFlag(
                context,
                NETWORKING_INSTRUMENTATION.flagName
            )

            val propagators = B3FeatureFlagManager.INSTANCE.getPropagators(context)

            val sdkBuilder = sdkBuilderLazy.value
            val tracerProvider = SdkTracerProvider.builder()
	            .setSampler(Sampler.traceIdRatioBased(if (noSamplingFlag.isEnabled()) 1.0 else 0.02))
		        .setResource(
                Resource.getDefault()
                    .merge(Resource.create(Attributes.builder().apply {
                        // merge lets these attributes override same-named default ones, such as
                        // the SDK's default service.name.
                        put(AttributeKey.stringKey("service.name"), "product-home")
                        put(AttributeKey.stringKey("service.namespace"), "com.quanerex.android.ml")
                    }.build())
                )
            )
                .addSpanProcessor(AttributesSpanProcessor(context))
                .addSpanProcessor(NewRelicSpanProcessor(context))
                .build()

            sdkBuilder.setPropagators(propagators)

            val loggerProvider = SdkLoggerProvider.builder()
                .build()

            val openTelemetrySdk = sdkBuilder
                .setTracerProvider(tracerProvider)
                .setLoggerProvider(loggerProvider)
                .buildAndRegisterGlobal()

            Observables.changeObservable.addObserver(ObservableWatcher(openTelemetrySdk))

            if (context is Application) {
                // Only an Application can register lifecycle callbacks, so other contexts get no
                // screen tracking.
                context.registerActivityLifecycleCallbacks(ScreenLoadTracker())
            }

            // Stores whether networking instrumentation is enabled
            k.d_2 = networkingInstrumentationFlag.isEnabled()
        }

        // SDK creation, and the assignment of noSamplingFlag, happens only when startup invokes
        // the first lambda; the second is empty.
        openTelemetryContext.openTelemetryStartup({createSdkFunction()}, {})
    }

    override fun getPriority(): Int = 7
}
