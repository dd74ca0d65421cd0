/*
 * Configures and starts the Bugsnag SDK for the app. A single Configuration is built lazily on
 * first use and then shared. configure fills it with the user, metadata, release stages, project
 * packages, enabled error types and an error mapper. start hands that same object to
 * Bugsnag.start, so configure must run first for its settings to apply. After starting, start
 * registers a session tracker with the observability session manager and adds a callback that
 * notifies that manager's providers on each new Bugsnag session.
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.bugsnag;

import android.content.Context;

import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Configuration;
import com.bugsnag.android.ErrorTypes;
import com.quanerex.android.app_monitoring.setup.features.attributes.AttributesValues;
import com.quanerex.android.app_monitoring.setup.features.featureManager.FeatureManager2;
import com.quanerex.android.app_monitoring.setup.features.sdkActivator.bugsnag.mapper.ErrorEventMapper;
import com.quanerex.android.app_monitoring.setup.features.sdkActivator.bugsnag.session.BugsnagSessionTracker;
import com.quanerex.android.app_monitoring.setup.features.session.FrontendSessionManager;
import com.quanerex.android.app_monitoring.setup.features.session.ObservabilitySessionManager;
import com.quanerex.android.app_monitoring.setup.features.session.SessionObserver;
import com.quanerex.android.app_monitoring.setup.infra.activator.FeatureActivator;
import com.quanerex.android.app_monitoring.setup.infra.featureEnabler.FeatureEnabler;
import com.quanerex.android.app_monitoring.setup.utils.UtilsKt;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;

public final class BugsnagSdkSetup extends FeatureActivator {
    public final Context applicationContext;
    public final BugsnagCredentials credentials;
    public final AttributesValues attributes;
    public final FrontendSessionManager sessionStore;
    public final SessionObserver sessionListener;
    /**
     * Created by BugsnagConfigurationProvider on the first getValue, so configure and start see
     * the same Configuration instance.
     */
    public final Lazy configuration;

    public BugsnagSdkSetup(Context applicationContext, BugsnagCredentials credentials, AttributesValues attributes, FrontendSessionManager sessionStore, FeatureManager2 featureFlags, SessionObserver sessionListener) {
        super (featureFlags);
        this.applicationContext = applicationContext;
        this.credentials = credentials;
        this.attributes = attributes;
        this.sessionStore = sessionStore;
        this.sessionListener = sessionListener;
        Lazy c = LazyKt.lazy(new BugsnagConfigurationProvider(this));
        this.configuration = c;
    }

    @Override
    public final void configure() {
        Configuration configuration = (Configuration) this.configuration.getValue ();
        configuration.setAutoTrackSessions (true);
        String id = this.attributes.getUserId ();
        // Falls back to the uid when no user id is set. The result can still be null if both are
        // null.
        if (id == null) {
            id = this.attributes.getUid ();
        }
        AttributesValues attributes = this.attributes;
        configuration.setUser (id, null, null);
        Pair[] pairs = new Pair[2];
        pairs[0] = new Pair ("site id", attributes.getSiteId ());
        pairs[1] = new Pair ("uid", this.attributes.getUid ());
        Map map = MapsKt.mapOf(pairs);
        // Attaches the site id and uid to every report under a single metadata tab.
        configuration.addMetadata ("GLOBAL DATA", map);
        Set set = com.facebook.appevents.integrity.a.N(new String[]{"release", "debug", "mds"});
        // Reports are sent only when the release stage set on the next line, taken from the build
        // type, is one of these three.
        configuration.setEnabledReleaseStages (set);
        configuration.setReleaseStage (UtilsKt.getBuildType (this.attributes.context));
        List list = this.credentials.projectPackages;
        // A null package list becomes an empty set, so the configuration always receives a Set.
        Set projectPackages = list != null ? CollectionsKt.toSet(list) : null;
        if (projectPackages == null) {
            projectPackages = EmptySet.INSTANCE;
        }
        configuration.setProjectPackages (projectPackages);
        Lazy featureAnr = LazyKt.lazy(BugsnagAnrFeatureProvider.INSTANCE);
        ErrorTypes types = new ErrorTypes();
        // ANR capture follows a lazily resolved feature enabler, while native crash capture is
        // always off.
        types.setAnrs (((FeatureEnabler) featureAnr.getValue ()).isEnabled ());
        types.setNdkCrashes (false);
        configuration.setEnabledErrorTypes (types);
        BugsnagCredentials current = this.credentials;
        // The mapper gets the same package list and denylist as the configuration, plus the
        // attributes and session store. It runs as an onError callback for each error event.
        ErrorEventMapper buildInfo = new ErrorEventMapper (current.projectPackages, current.denylist, this.attributes, this.sessionStore);
        configuration.addOnError (buildInfo);
    }

    @Override
    public final void start() {
        Bugsnag.start (this.applicationContext, (Configuration) this.configuration.getValue ());
        SessionObserver sessionObserver = this.sessionListener;
        // Requires sessionListener to be an ObservabilitySessionManager, because both this method
        // and BugsnagSessionListener cast it to that type.
        BugsnagSessionTracker bugsnagSessionTracker = new BugsnagSessionTracker (0);
        ((ObservabilitySessionManager) sessionObserver).addProvider (bugsnagSessionTracker);
        BugsnagSessionListener sessionListener = new BugsnagSessionListener (this);
        // Each new Bugsnag session triggers BugsnagSessionListener, which notifies the providers,
        // including the tracker registered just above.
        Bugsnag.addOnSession (sessionListener);
    }

    /**
     * Empty: this activator does nothing on stop, so a started Bugsnag client is left as it is.
     */
    @Override
    public final void stop() {
    }
}
