/*
 * Starts the Datadog core SDK, then enables its logs, RUM and trace features and links them to the
 * shared connector and session manager. initSdk calls Datadog.initialize, which the library needs
 * before any feature can be enabled. That makes it come before setupLogs, setupRum and
 * setupTracing. setupLogs stores the built logger in the connector. setupRum adds a session
 * provider and installs the listener that notifies it on each new RUM session. runAfterInit
 * handles the user-configuration callback separately.
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog;

import android.content.Context;

import com.datadog.android.Datadog;
import com.datadog.android.core.configuration.Configuration;
import com.datadog.android.log.Logger;
import com.datadog.android.log.Logs;
import com.datadog.android.log.LogsConfiguration;
import com.datadog.android.privacy.TrackingConsent;
import com.datadog.android.rum.Rum;
import com.datadog.android.rum.RumConfiguration;
import com.datadog.android.rum.tracking.MixedViewTrackingStrategy;
import com.datadog.android.trace.Trace;
import com.datadog.android.trace.TraceConfiguration;
import com.facebook.imagepipeline.memory.y;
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
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.AppMonitoringFlags;
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.FeatureEnabler;
import com.quanerex.android.app_monitoring.setup.utils.UtilsKt;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Dispatchers;

/**
 * Implements initialization for available Datadog features.
 */
public final class DatadogSetup extends FeatureActivator {

    /**
     * clientToken feeds the core configuration; applicationId feeds the RUM configuration.
     */
    public final DatadogSDKCredentials params;

    public final DatadogConnector connector;

    public final UserConfiguration configuration;

    public final Context context;

    /**
     * Cast to ObservabilitySessionManager in setupRum, and the listener casts it the same way.
     */
    public final SessionObserver sessionProvider;

    public final DatadogSessionListener sessionListener;

    public final AttributesValues attributes;

    /**
     * Only null-checked and stored in the shown code.
     */
    public final Map globalData;

    /**
     * Evaluated lazily, so the feature check first runs when setupRum reads getValue.
     */
    public final Lazy<FeatureEnabler> backgroundTracking = LazyKt.lazy(
            BackgroundTrackingFeatureProvider.INSTANCE
    );

    public DatadogSetup(
            Context context,
            DatadogSDKCredentials params,
            AttributesValues attributes,
            DatadogConnector datadogConnector,
            UserConfiguration configuration,
            Map data,
            FeatureManager2 featureManager,
            SessionObserver sessionObserver
    ) {
        super(featureManager);
        // Built before the null checks and wraps sessionObserver, which is itself never
        // null-checked.
        DatadogSessionListener sessionListener = new DatadogSessionListener(sessionObserver);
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

    /**
     * Stores a DatadogAfterInitAction as the callback's left value. If the user id equals
     * "unknown" (compared null-safely), it returns and leaves that action for later. Otherwise it
     * invokes the action at once and sets right to TRUE. Example: with user id "42" the action
     * runs now and right becomes TRUE; with "unknown" nothing runs.
     */
    @Override
    public void runAfterInit() {
        UserConfiguration userConfiguration = configuration;
        DatadogAfterInitAction func = new DatadogAfterInitAction(this);
        // Throws NullPointerException when configuration is null, before the callback is touched.
        userConfiguration.getClass();
        userConfiguration.getCallback().left = func;
        if (!(!LandingUtils.equalsNullSafe(userConfiguration.attributes.getUserId(), "unknown"))) return;

        ((Function0) userConfiguration.getCallback().left).invoke();

        userConfiguration.getCallback().right = Boolean.TRUE;
    }

    @Override
    public void initSdk() {
        String clientToken = params.clientToken;
        // The build type of the host app becomes the Datadog environment name.
        String env = UtilsKt.getBuildType(context);
        String variant = "";
        LandingUtils.checkParameterNotNull(clientToken, "clientToken");
        LandingUtils.checkParameterNotNull(env, "env");
        LandingUtils.checkParameterNotNull(variant, "variant");
        // Crash reporting is enabled only when the error-tracking feature is configured, so the
        // core SDK matches the feature manager's settings.
        boolean errorTracking = featureManager.isConfigured(FeatureFlagMapName.ErrorTracking);

        Configuration coreSdk = new Configuration.Builder(clientToken, env, variant)
                .setCrashReportsEnabled(errorTracking)
                .build();
        // Extra SDK log output is enabled only in debug builds.
        if (UtilsKt.isDebug(context)) {
            Datadog.setVerbosity(4);
        }
        // Consent is granted at startup, so Datadog does not hold data waiting for a consent
        // change.
        Datadog.initialize(context, coreSdk, TrackingConsent.GRANTED);
    }

    @Override
    public void setupLogs() {
        // The logs feature must be enabled before the logger is built.
        Logs.enable(new LogsConfiguration.Builder().build());
        // Every log line from this logger carries this service name.
        String serviceName = "[App Monitoring LOG]";
        // Assigned into the connector that the activator passes to the log forwarder; before this
        // call that field is unset.
        connector.logger = new Logger.Builder()
                .setNetworkInfoEnabled(true)
                .setLogcatLogsEnabled(true)
                .setService(serviceName)
                .build();
    }

    @Override
    public void setupRum() {
        connector.getClass();
        DatadogSessionListener listener = sessionListener;
        LandingUtils.checkParameterNotNull(listener, "sessionListener");
        // This first read triggers the lazy feature check.
        boolean usesBackgroundTracking = backgroundTracking.getValue().isEnabled();
        // Long tasks are reported from a 100 ms threshold. Views come from both activities and
        // fragments, each filtered by its own predicate. Each RUM event kind gets its own mapper
        // instance (0 to 3).
        RumConfiguration rumConfig = new RumConfiguration.Builder(params.applicationId)
                .trackLongTasks(100L)
                .useViewTrackingStrategy(new MixedViewTrackingStrategy(true, new ActivityFragmentPredicate<>(0), new ActivityFragmentPredicate<>(1)))
                .trackBackgroundEvents(usesBackgroundTracking)
                .setViewEventMapper(new ViewEventMapper())
                .setActionEventMapper(new RumEventMapper<>(0))
                .setErrorEventMapper(new RumEventMapper<>(1))
                .setLongTaskEventMapper(new RumEventMapper<>(2))
                .setResourceEventMapper(new RumEventMapper<>(3))
                // Every new RUM session calls the listener, which then notifies the session
                // providers.
                .setSessionListener(listener)
                .build();
        // Rum.enable relies on initSdk having already run Datadog.initialize.
        Rum.enable(rumConfig);
        SessionObserver observer = sessionProvider;
        // Registered with the session manager, so the listener's notifyProviders calls reach this
        // tracker on every new RUM session.
        BugsnagSessionTracker sessionTracker = new BugsnagSessionTracker(1);
        ((ObservabilitySessionManager) observer).addProvider(sessionTracker);
        // The shared FeatureFlags memory pool and IO coroutine scope are set only when RUM
        // feature-flag tracking is enabled; otherwise those statics are left untouched.
        FeatureEnabler featureFlagTracking = new FeatureEnabler(AppMonitoringFlags.RUM_FEATURE_FLAG_TRACKING);
        if (featureFlagTracking.isEnabled()) {
            FeatureFlags.memoryPool = new y();
            FeatureFlags.coroutineScope = Dispatchers.getIO();
        }
    }

    /**
     * Uses the default trace configuration; like the other features, it requires the core SDK to
     * be initialized first.
     */
    @Override
    public void setupTracing() {
        // Spans are built on OpenTracing's global tracer (see DatadogTracerService).
        Trace.enable(new TraceConfiguration.Builder().build());
    }
}
