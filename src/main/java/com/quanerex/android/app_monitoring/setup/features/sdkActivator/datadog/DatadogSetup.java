package com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog;

import android.content.Context;

import androidx.biometric.u;
import androidx.camera.core.impl.b0;
import androidx.work.impl.model.l;

import com.datadog.android.core.internal.k;
import com.datadog.android.log.internal.LogsFeature;
import com.datadog.android.privacy.TrackingConsent;
import com.datadog.android.rum.internal.e;
import com.datadog.android.rum.internal.instrumentation.MainLooperLongTaskStrategy;
import com.datadog.android.rum.tracking.MixedViewTrackingStrategy;
import com.datadog.android.trace.internal.TracingFeature;
import com.facebook.imagepipeline.memory.y;
import com.tortadex.android.metricat.infrastructure.storage.dao.DeleteCallable;
import com.tortadex.android.rtt.storage.dao.LocationDao;
import com.quanerex.android.app_monitoring.setup.features.attributes.AttributesValues;
import com.quanerex.android.app_monitoring.setup.features.featureManager.FeatureFlagMapName;
import com.quanerex.android.app_monitoring.setup.features.featureManager.FeatureManager2;
import com.quanerex.android.app_monitoring.setup.features.sdkActivator.bugsnag.session.BugsnagSessionTracker;
import com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog.mapper.RumEventMapper;
import com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog.mapper.ViewEventMapper;
import com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog.predicate.ActivityFragmentPredicate;
import com.quanerex.android.app_monitoring.setup.features.session.ObservabilitySessionManager;
import com.quanerex.android.app_monitoring.setup.features.session.SessionObserver;
import com.quanerex.android.app_monitoring.setup.infra.activator.FeatureActivator;
import com.quanerex.android.app_monitoring.setup.infra.configuration.UserConfiguration;
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.FeatureEnabler;
import com.quanerex.android.app_monitoring.setup.utils.UtilsKt;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;

import io.opentracing.util.GlobalTracer;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Implements initialization for available Datadog features.
 */
public final class DatadogSetup extends FeatureActivator {

    public final DatadogCredentials params;

    public final DatadogConnector connector;

    public final UserConfiguration configuration;

    public final Context context;

    public final SessionObserver sessionProvider;

    public final DatadogSessionListener sessionListener;

    public final AttributesValues attributes;

    public final Map globalData;

    /**
     * Resolved on the first setupRum call, not when the object is constructed.
     */
    public final Lazy<FeatureEnabler> backgroundTracking = LazyKt.lazy(
            BackgroundTrackingFeatureProvider.INSTANCE
    );

    public DatadogSetup(
            Context context,
            DatadogCredentials params,
            AttributesValues attributes,
            DatadogConnector datadogConnector,
            UserConfiguration configuration,
            Map data,
            FeatureManager2 featureManager,
            SessionObserver sessionObserver
    ) {
        super(featureManager);
        // Built before the null checks, so an invalid argument still creates the listener before
        // the constructor throws.
        DatadogSessionListener sessionListener = new DatadogSessionListener(sessionObserver);
        // Only context, connector and data are checked here; params, attributes, configuration and
        // sessionObserver may be null.
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(datadogConnector, "datadogConnector");
        LandingUtils.checkParameterNotNull(data, "globalData");
        this.context = context;
        this.params = params;
        this.attributes = attributes;
        this.connector = datadogConnector;
        this.configuration = configuration;
        this.globalData = data;
        this.sessionProvider = sessionObserver;
        this.sessionListener = sessionListener;

    }

    @Override
    public void runAfterInit() {
        UserConfiguration userConfiguration = configuration;
        // The callback is always stored, so it can still run later if the user id is still unknown
        // now.
        DatadogAfterInitAction func = new DatadogAfterInitAction(this);
        // Throws NullPointerException right away if no configuration was given.
        userConfiguration.getClass();
        userConfiguration.getCallback().left = func;
        // Returns without running the callback when the user id equals "unknown"; otherwise it
        // runs now.
        if (!(!LandingUtils.equalsNullSafe(userConfiguration.attributes.getUserId(), "unknown"))) return;

        ((Function0) userConfiguration.getCallback().left).invoke();

        // Set only after the callback has run, which records that it has already fired.
        userConfiguration.getCallback().right = Boolean.TRUE;
    }

    @Override
    public void initSdk() {
        String clientToken = params.clientToken;
        String env = UtilsKt.getBuildType(context);
        String variant = "";
        LandingUtils.checkParameterNotNull(clientToken, "clientToken");
        LandingUtils.checkParameterNotNull(env, "env");
        LandingUtils.checkParameterNotNull(variant, "variant");
        Map additionalConfig = kotlin.collections.w.i0();
        com.datadog.android.core.configuration.e defaults = com.datadog.android.core.configuration.d.h;
        com.datadog.android.core.configuration.c coreConfig = com.datadog.android.core.configuration.d.i_2;
        // The error-tracking setting comes from the feature manager and is fixed when the core is
        // created.
        boolean errorTracking = featureManager.isConfigured(FeatureFlagMapName.ErrorTracking);

        com.datadog.android.core.configuration.d coreSdk = new com.datadog.android.core.configuration.d(
                coreConfig,
                clientToken,
                env,
                variant,
                null,
                errorTracking,
                additionalConfig
        );
        // Only debug builds change this value, and it is set before the SDK initialization below.
        if (UtilsKt.isDebug(context)) {
            com.datadog.android.a.c_2 = 4;
        }
        // Consent is granted at initialization, so data is collected from the start.
        com.datadog.android.a.c(context, coreSdk, TrackingConsent.GRANTED);
    }

    @Override
    public void setupLogs() {
        l holder = new l(5);
        String appName = (String) holder.a_3;
        com.datadog.android.event.a eventMapper = (com.datadog.android.event.a) holder.b_2;
        LandingUtils.checkParameterNotNull(eventMapper, "eventMapper");
        LogsFeature feature = null;
        // The core is fetched with a null argument here and in setupTracing, which gives the same
        // default instance in both.
        com.datadog.android.api.feature.d sdkCore = (com.datadog.android.api.feature.d) com.datadog.android.a.b(null);
        // The logs feature must be registered before the logger is built; otherwise the "logs"
        // lookup below finds nothing and feature stays null.
        sdkCore.n(new LogsFeature(sdkCore, appName, eventMapper));
        String serviceName = "[App Monitoring LOG]";

        DatadogConnector conn = connector;
        com.datadog.android.log.a logBuilder = new com.datadog.android.log.a();
        logBuilder.c = true;
        logBuilder.d = true;
        logBuilder.b = serviceName;
        String name = "logs";
        com.datadog.android.api.feature.c logsScope = logBuilder.a_3.m(name);
        if (logsScope != null) {
            k it = (k) logsScope;
            feature = (LogsFeature) it.b();
        }
        com.datadog.android.log.internal.logger.d logHandler;
        // Picks the handler from the sample rate and flag c: both give a composite of two
        // handlers, either one gives that single handler, and neither gives a fallback handler.
        float sampleRate = logBuilder.g;
        boolean flag = sampleRate > 0.0F;
        if (flag && logBuilder.c) {
            com.datadog.android.log.internal.logger.d[] arr = new com.datadog.android.log.internal.logger.d[2];
            arr[0] = logBuilder.a(logBuilder.a_3, feature);
            arr[1] = logBuilder.b(logBuilder.a_3);
            logHandler = new com.datadog.android.log.internal.logger.a(arr);
        } else if (flag) {
            logHandler = logBuilder.a(logBuilder.a_3, feature);
        } else if (logBuilder.c) {
            logHandler = logBuilder.b(logBuilder.a_3);
        } else {
            io.reactivex.internal.operators.observable.b bVar = new io.reactivex.internal.operators.observable.b();
            logHandler = bVar;
        }
        // Published on the shared connector so that DatadogLogForwarder can use it.
        conn.logger = new com.datadog.android.log.b(logHandler);
    }

    @Override
    public void setupRum() {
        // Throws NullPointerException early if the connector is null.
        connector.getClass();
        com.google.mlkit.common.internal.model.a holder = new com.google.mlkit.common.internal.model.a(params.applicationId, 5);
        // Each e.a call takes the current holder.b_2 and replaces it with the result, so every
        // step builds on the earlier ones.
        holder.b_2 = e.a((e) holder.b_2, 0.0F, kotlin.collections.l.Y0(new com.datadog.android.rum.internal.tracking.c[0]), new com.datadog.android.rum.internal.tracking.e(), null, null, null, null, null, null, null, false, null, 2097055);
        // Main-thread tasks are reported as long tasks from 100 ms.
        MainLooperLongTaskStrategy tracker = new MainLooperLongTaskStrategy(100L);
        holder.b_2 = e.a((e) holder.b_2, 0.0F, null, null, null, tracker, null, null, null, null, null, false, null, 2096895);
        MixedViewTrackingStrategy strategy = new MixedViewTrackingStrategy(new ActivityFragmentPredicate(0), new ActivityFragmentPredicate(1));
        holder.b_2 = e.a((e) holder.b_2, 0.0F, null, null, strategy, null, null, null, null, null, null, false, null, 2097023);
        // Reading the lazy value here evaluates it, only on the first call.
        boolean usesBackgroundTracking = backgroundTracking.getValue().isEnabled();
        holder.b_2 = e.a((e) holder.b_2, 0.0F, null, null, null, null, null, null, null, null, null, usesBackgroundTracking, null, 2064383);
        holder.b_2 = e.a((e) holder.b_2, 0.0F, null, null, null, null, new ViewEventMapper(), null, null, null, null, false, null, 2096639);
        holder.b_2 = e.a((e) holder.b_2, 0.0F, null, null, null, null, null, null, null, new RumEventMapper(0), null, false, null, 2093055);
        holder.b_2 = e.a((e) holder.b_2, 0.0F, null, null, null, null, null, new RumEventMapper(1), null, null, null, false, null, 2096127);
        holder.b_2 = e.a((e) holder.b_2, 0.0F, null, null, null, null, null, null, null, null, new RumEventMapper(2), false, null, 2088959);
        holder.b_2 = e.a((e) holder.b_2, 0.0F, null, null, null, null, null, null, new RumEventMapper(3), null, null, false, null, 2095103);
        DatadogSessionListener listener = sessionListener;
        LandingUtils.checkParameterNotNull(listener, "sessionListener");
        // After this step, every new RUM session calls the listener, which then notifies the
        // session providers.
        holder.b_2 = e.a((e) holder.b_2, 0.0F, null, null, null, null, null, null, null, null, null, false, listener, 1572863);
        // A numeric override in the additional config replaces the telemetry sample rate; if the
        // value is absent or not a Number, the config is left as it is.
        Object remote = ((e) holder.b_2).u.get("_dd.telemetry.configuration_sample_rate");
        Float f2 = null;
        if (remote != null && remote instanceof Number) {
            f2 = ((Number) remote).floatValue();
        }
        String applicationId = (String) holder.a_3;
        e sdkConfig = (e) holder.b_2;
        e rumConfig = (f2 != null)
                ? e.a(sdkConfig, f2.floatValue(), null, null, null, null, null, null, null, null, null, false, null, 2097143)
                : sdkConfig;
        com.datadog.android.rum.c.a(new com.datadog.android.rum.d(applicationId, rumConfig));
        SessionObserver observer = sessionProvider;
        // The cast requires the session observer to be an ObservabilitySessionManager; any other
        // type throws ClassCastException.
        BugsnagSessionTracker sessionTracker = new BugsnagSessionTracker(1);
        ((ObservabilitySessionManager) observer).addProvider(sessionTracker);
        LocationDao dao = new LocationDao();
        // The static FeatureFlags fields are changed only when this enabler is on; otherwise they
        // keep their earlier values.
        if (((FeatureEnabler) dao.featureEnabler).isEnabled()) {
            y memoryPool = (y) dao.tracker;
            CoroutineDispatcher coroutineScope = (CoroutineDispatcher) dao.dispatcher;
            LandingUtils.checkParameterNotNull(memoryPool, "tracker");
            LandingUtils.checkParameterNotNull(coroutineScope, "dispatcher");
            FeatureFlags.memoryPool = memoryPool;
            FeatureFlags.coroutineScope = coroutineScope;
        }
    }

    @Override
    public void setupTracing() {
        b0 tracesConfig = new b0(2);
        u tracingHelper = new u();
        tracesConfig.c = tracingHelper;
        String serviceName = (String) tracesConfig.b;
        boolean useQueue = tracesConfig.a_3;
        com.datadog.android.api.feature.d sdkCore = (com.datadog.android.api.feature.d) com.datadog.android.a.b(null);
        // Tracing must be registered on the core before the tracer is built from that same core.
        sdkCore.n(new TracingFeature(sdkCore, serviceName, tracingHelper, useQueue));
        com.datadog.android.api.c core = com.datadog.android.a.b(null);
        com.datadog.android.trace.b builder = new com.datadog.android.trace.b(core);
        com.datadog.android.trace.c tracer = builder.a();
        // Installs the tracer as the process-wide OpenTracing tracer while holding the
        // GlobalTracer class lock.
        synchronized (GlobalTracer.class) {
            GlobalTracer.a(new DeleteCallable(tracer, 1));
        }
    }
}
