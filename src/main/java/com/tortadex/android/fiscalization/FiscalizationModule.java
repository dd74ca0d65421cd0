/*
 * Fiscalization feature module that lazily builds one FluxClientConfigurator and shares it with
 * the fiscalization screens, each of which reads it when constructed. clearSessionModuleData
 * resets that configurator's session and then drops it, so the next getConfiguration call builds a
 * fresh one. The URI navigation lookup returns null, and the module name is FISCALIZATION.
 */
package com.tortadex.android.fiscalization;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.echo_modules.FeatureModule;
import com.tortadex.android.fiscalization.mvvm.FiscalizationScannerActivity;
import com.tortadex.android.fiscalization.ui.DocumentationRowType;
import com.tortadex.android.fiscalization.ui.ParagraphRowType;
import com.tortadex.android.fluxclient.configuration.FluxClientActivityConfiguration;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.fiscalization.model.event.OpenAppConfigEvent;
import com.tortadex.fiscalization.model.event.RequestPermissionsEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.EmptyList;

public final class FiscalizationModule implements FeatureModule {
    public static final FiscalizationModule INSTANCE = new FiscalizationModule();
    /**
     * Shared by every fiscalization screen once built. It is built only inside
     * getConfiguration and dropped when the session is cleared.
     */
    public static FluxClientConfigurator configuration;

    /**
     * Builds the configurator on the first call and returns that same instance until the session
     * is cleared. The site id in the base URL is therefore the one read when it was built.
     */
    public final FluxClientConfigurator getConfiguration() {
        if (configuration == null) {
            Object companion = FluxClientConfigurator.defaultConfig;
            // Built from a fixed prefix, the site id that SessionManager2 returns now, and a fixed
            // suffix.
            String baseUrl = unnamed.CameraOptionsHelper.concat("https://api.shipping.example/shipping/", SessionManager2.getSiteId(), "/fiscalization/audit/mobile");
            String clientName = com.facebook.imagepipeline.bitmaps.c.v(this);
            ArrayList list = new ArrayList<>();
            // Pairs the step name scanner_step with FiscalizationScannerActivity.
            Map steps = com.facebook.appevents.integrity.a.z(new Pair<>("scanner_step",
                    FiscalizationScannerActivity.class));
            // These two event types are the ones both fiscalization activities react to in
            // sendStepEvent, with the camera prompt or the settings screen.
            List events = com.facebook.appevents.integrity.a.D(new Class[]{RequestPermissionsEvent.class,
                    OpenAppConfigEvent.class});
            EmptyList emptyList = EmptyList.INSTANCE;
            List rowTypes = com.facebook.appevents.integrity.a.v(new Class[]{DocumentationRowType.class,
                    ParagraphRowType.class});
            // Argument order matters: step map, base URL, client name, the empty list, event
            // types, the fresh ArrayList, then row types.
            FluxClientActivityConfiguration activityConfiguration = new FluxClientActivityConfiguration(steps,
                    baseUrl, clientName, emptyList, events, list, rowTypes);
            configuration = new FluxClientConfigurator(activityConfiguration, null);
        }
        FluxClientConfigurator current = configuration;
        // On a single thread this passes, since the field was either already set or was assigned
        // just above.
        LandingUtils.checkNotNull(current);
        return current;
    }

    /**
     * getConfiguration is called before the reset, so clearing a session that never built a
     * configurator first builds one and then resets it.
     */
    @Override // com.tortadex.android.echo_modules.FeatureModule
    public final void clearSessionModuleData(Application application) {
        LandingUtils.checkParameterNotNull(application, "application");
        Logger2.error("FISCALIZATION");
        getConfiguration().resetSession(application);
        configuration = null;
    }

    /**
     * The non-null checks run, and then null is returned for every URI and bundle.
     */
    @Override // com.tortadex.android.echo_modules.FeatureModule
    public final Pair getFragmentNavigationForUri(Uri uri, Bundle bundle) {
        LandingUtils.checkParameterNotNull(uri, "uri");
        LandingUtils.checkParameterNotNull(bundle, "bundle");
        return null;
    }

    @Override // com.tortadex.android.echo_modules.FeatureModule
    public final String getModuleName() {
        return "FISCALIZATION";
    }
}
