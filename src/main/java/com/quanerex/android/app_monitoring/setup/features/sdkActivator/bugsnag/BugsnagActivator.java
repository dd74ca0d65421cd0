/*
 * Bundles, for one monitoring backend, the credential, the setup activator and the tracking
 * activator that later activation steps read from final fields. Each constructor picks the backend
 * and records it in kind. The four-argument one wires tracking-data parts. The one taking a
 * FrontendSessionManager and a SessionObserver wires Bugsnag parts. The one taking a
 * UserConfiguration and a global data map wires Datadog parts. The two list-taking constructors
 * draw their credential from the caller's list and use a default instance when no entry of the
 * right type is present.
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.bugsnag;

import android.content.Context;

import com.quanerex.android.app_monitoring.setup.features.attributes.AttributesValues;
import com.quanerex.android.app_monitoring.setup.features.featureManager.FeatureManager2;
import com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog.DatadogActivator;
import com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog.DatadogConnector;
import com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog.DatadogSDKCredentials;
import com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog.DatadogSetup;
import com.quanerex.android.app_monitoring.setup.features.session.FrontendSessionManager;
import com.quanerex.android.app_monitoring.setup.features.session.SessionObserver;
import com.quanerex.android.app_monitoring.setup.infra.activator.ActivatorBase;
import com.quanerex.android.app_monitoring.setup.infra.activator.ActivatorMarker;
import com.quanerex.android.app_monitoring.setup.infra.activator.FeatureActivator;
import com.quanerex.android.app_monitoring.setup.infra.configuration.UserConfiguration;
import com.quanerex.android.app_monitoring.setup.infra.credential.Credential;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class BugsnagActivator extends ActivatorMarker {
    // 0: Bugsnag, 1: Datadog, 2: tracking data
    public final int kind;
    /**
     * A plain Object for kinds 0 and 2. For kind 1 it is the DatadogConnector passed to both
     * Datadog activators, so setup and tracking share one connector.
     */
    public final Object diskStore;
    public final Credential credential;
    public final FeatureActivator setupActivator;
    public final ActivatorBase trackingActivator;

    public BugsnagActivator(Context context, FeatureManager2 featureFlags, AttributesValues attributes, FrontendSessionManager sessionStore) {
        super ();
        this.kind = 2;
        Object diskStore = new Object ();
        this.diskStore = diskStore;
        // Kind 2 does no credential lookup and always gets a fresh TrackingDataCredential.
        com.quanerex.android.app_monitoring.setup.features.sdkActivator.trackingData.TrackingDataCredential credential = new com.quanerex.android.app_monitoring.setup.features.sdkActivator.trackingData.TrackingDataCredential ();
        this.credential = credential;
        com.quanerex.android.app_monitoring.setup.features.sdkActivator.trackingData.TrackingDataActivator2 setupActivator = new com.quanerex.android.app_monitoring.setup.features.sdkActivator.trackingData.TrackingDataActivator2 (context, featureFlags);
        this.setupActivator = setupActivator;
        com.quanerex.android.app_monitoring.setup.features.sdkActivator.trackingData.TrackingDataActivator trackingActivator = new com.quanerex.android.app_monitoring.setup.features.sdkActivator.trackingData.TrackingDataActivator (featureFlags, attributes, sessionStore);
        this.trackingActivator = trackingActivator;
    }

    public BugsnagActivator(Context context, FeatureManager2 featureFlags, List credentials, AttributesValues attributes, FrontendSessionManager sessionStore, SessionObserver sessionListener) {
        super ();
        this.kind = 0;
        Object diskStore = new Object ();
        this.diskStore = diskStore;
        // Takes the first BugsnagCredentials in list order and ignores any later ones. An empty
        // list, or one with no such entry, leaves match null. The list itself must not be null,
        // because iterator() is called on it.
        Object match = null;
        Iterator iterator = credentials.iterator ();
        while (iterator.hasNext ()) {
            Object object = iterator.next ();
            if (object instanceof BugsnagCredentials) {
                match = object;
                break;
            }
        }
        Credential credential = (Credential) match;
        // Falls back to default credentials, so the setup always receives a credential object
        // rather than null.
        if (credential == null) {
            credential = new BugsnagCredentials ();
        }
        BugsnagCredentials bugsnagCredentials = (BugsnagCredentials) credential;
        this.credential = bugsnagCredentials;
        // The setup gets the same credential object stored in this.credential, plus the session
        // store and listener it uses while configuring and starting Bugsnag.
        BugsnagSdkSetup setup = new BugsnagSdkSetup (context, bugsnagCredentials, attributes, sessionStore, featureFlags, sessionListener);
        this.setupActivator = setup;
        // For kind 0, error tracking comes only from this activator, which holds just the feature
        // flags.
        BugsnagErrorTrackingActivator bug = new BugsnagErrorTrackingActivator (featureFlags);
        this.trackingActivator = bug;
    }

    public BugsnagActivator(Context context, FeatureManager2 featureFlags, List credentials, AttributesValues attributes, UserConfiguration userConfiguration, Map globalData, SessionObserver sessionListener) {
        super ();
        this.kind = 1;
        DatadogConnector diskStore = new DatadogConnector ();
        this.diskStore = diskStore;
        Object match = null;
        Iterator iterator = credentials.iterator ();
        while (iterator.hasNext ()) {
            Object object = iterator.next ();
            if (object instanceof DatadogSDKCredentials) {
                match = object;
                break;
            }
        }
        Credential credential = (Credential) match;
        // Applies the same first-match-then-default rule as the Bugsnag constructor, here to
        // DatadogSDKCredentials.
        DatadogSDKCredentials sdkCredentials = credential != null ? (DatadogSDKCredentials) credential : new DatadogSDKCredentials ();
        this.credential = sdkCredentials;
        // Reads the connector back from the field so that the setup and tracking activators
        // receive the same instance.
        DatadogSetup setup = new DatadogSetup (context, sdkCredentials, attributes, (DatadogConnector) this.diskStore, userConfiguration, globalData, featureFlags, sessionListener);
        this.setupActivator = setup;
        DatadogActivator datadogActivator = new DatadogActivator ((DatadogConnector) this.diskStore, featureFlags);
        this.trackingActivator = datadogActivator;
    }
}
