/*
 * Registers the stops-pickup feature module. It lazily builds and caches one configurator
 * describing the flow's endpoint, navigation steps, component layouts, event classes, validations
 * and row types. It also maps matching deep-link hosts to the pickup navigation graph and owns a
 * lazily created scanner wrapper. Both cached objects live in static fields shared by every
 * caller. Clearing the session resets the configurator before dropping it, so the next
 * getConfigurator call rebuilds it with the current site id.
 */
package com.tortadex.android.pickup;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.appevents.integrity.a;
import com.facebook.imagepipeline.bitmaps.c;
import com.tortadex.android.components.ui.BaseViewValidator;
import com.tortadex.android.echo_modules.FeatureModule;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.configuration.FluxClientFragmentConfiguration;
import com.tortadex.android.fluxclient.configuration.FragmentNavOption;
import com.tortadex.android.pickup.ui.ParagraphRowType;
import com.tortadex.android.pickup.ui.RadioButtonRowType;
import com.tortadex.android.pickup.ui.SelectableParagraphRowType;
import com.tortadex.android.pickup.ui.scanner.HandheldComponentLayout;
import com.tortadex.android.pickup.ui.selectform.SelectFormComponentLayout;
import com.tortadex.android.pickup.ui.validations.QRFormatValidationRunner;
import com.tortadex.android.pickup.ui.validations.WhiteListValidationRunner;
import com.tortadex.driver.R;
import com.tortadex.pickup.model.component.ShowErrorMessageEvent;
import com.tortadex.pickup.model.component.list.validations.QRFormatValidation;
import com.tortadex.pickup.model.component.list.validations.WhiteListValidation;
import com.tortadex.pickup.model.event.DeleteScanInStorageEvent;
import com.tortadex.pickup.model.event.DeleteScansInStorageEvent;
import com.tortadex.pickup.model.event.OpenAppConfigEvent;
import com.tortadex.pickup.model.event.PickupConnectionEvent;
import com.tortadex.pickup.model.event.RequestPermissionsEvent;
import com.tortadex.pickup.model.event.RestoreScansFromStorageEvent;
import com.tortadex.pickup.model.event.SaveScanInStorageEvent;
import com.tortadex.pickup.model.event.ScanCountBifurcationEvent;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import unnamed.CameraOptionsHelper;

public final class Pickup implements FeatureModule {
    /**
     * Shared instance; since the state is static, every instance sees the same configurator and
     * wrapper.
     */
    public static final Pickup instance = new Pickup();

    /**
     * Null until getConfigurator first builds it, and null again after clearSessionModuleData.
     */
    public static FluxClientConfigurator configuration;

    /**
     * Null until getEMDKWrapper creates it, and null again after releaseEmdkWrapper.
     */
    public static EMDKWrapper emdkWrapper;

    public final FluxClientConfigurator getConfigurator() {
        // Built once, then reused; later calls return the same configurator until the session
        // is cleared.
        if (configuration == null) {
            Object companion = FluxClientConfigurator.defaultConfig;

            // The site id is read only while building, so a different site takes effect only after
            // the cached configurator is cleared and rebuilt.
            String relativePath = CameraOptionsHelper.concatFourStrings(
                    c.x(this, "https://api.marketplace.example"),
                    "/shipping/",
                    SessionManager2.getSiteId(),
                    "/stops/pickup/mobile"
            );

            String additionalParams = c.v(this);
            List exclusionList = a.D(new Class[] {
                    ShowErrorMessageEvent.class
            });

            // Maps step names to navigation destinations; only the scanner step sets the boolean
            // flag to true.
            Map steps = MapsKt.mapOf(
                    new Pair(
                            "camera_layout",
                            new FragmentNavOption(R.id.pickup_camera_step, false)
                    ),
                    new Pair(
                            "scanner_step",
                            new FragmentNavOption(R.id.pickup_stop_scanner_fragment, true)
                    )
            );

            // Arguments go by position: step map, default destination, module name (the same
            // string getModuleName returns), version, path, additional params, component layouts,
            // event classes, validation types and then their runners in the same order, the
            // exclusion list, and row types.
            FluxClientFragmentConfiguration fragmentConfiguration = new FluxClientFragmentConfiguration(
                    steps,
                    new FragmentNavOption(R.id.pickup_flow_step, false),
                    "STOPS-PICKUP",
                    "3.0.0",
                    relativePath,
                    additionalParams,
                    a.D(new Class[] {
                            HandheldComponentLayout.class,
                            SelectFormComponentLayout.class
                    }),
                    a.D(new Class[] {
                            RequestPermissionsEvent.class,
                            OpenAppConfigEvent.class,
                            SaveScanInStorageEvent.class,
                            DeleteScansInStorageEvent.class,
                            RestoreScansFromStorageEvent.class,
                            ScanCountBifurcationEvent.class,
                            PickupConnectionEvent.class,
                            DeleteScanInStorageEvent.class
                    }),
                    a.v(new Class[] {
                            WhiteListValidation.class,
                            QRFormatValidation.class
                    }),
                    a.v(new BaseViewValidator[] {
                            new WhiteListValidationRunner(),
                            new QRFormatValidationRunner()
                    }),
                    exclusionList,
                    a.v(new Class[] {
                            SelectableParagraphRowType.class,
                            ParagraphRowType.class,
                            RadioButtonRowType.class
                    })
            );

            configuration = new FluxClientConfigurator(fragmentConfiguration, null);
        }

        // Once this point is reached, the branch above has filled the static field, so the
        // non-null check passes.
        FluxClientConfigurator result = configuration;
        LandingUtils.checkNotNull(result);
        return result;
    }

    @Override
    public void clearSessionModuleData(Application application) {
        LandingUtils.checkParameterNotNull(application, "application");

        Logger2.error("STOPS-PICKUP");
        // Order matters: resetSession runs on the current configurator, building one first if none
        // is cached, and only then is the cache dropped so the next call starts fresh.
        getConfigurator().resetSession(application);
        configuration = null;
    }

    /**
     * The context is used only for the first creation; later calls return the cached wrapper and
     * ignore their context until the wrapper is released.
     */
    public final EMDKWrapper getEMDKWrapper(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");

        if (emdkWrapper == null) {
            emdkWrapper = new EMDKWrapper(context);
        }

        EMDKWrapper result = emdkWrapper;
        LandingUtils.checkNotNull(result);
        return result;
    }

    @Override
    public Pair getFragmentNavigationForUri(Uri uri,
                                            Bundle bundle) {
        Pair result;

        LandingUtils.checkParameterNotNull(uri, "uri");
        LandingUtils.checkParameterNotNull(bundle, "bundle");

        // Only the hosts stops-pickup and stops-pickup-checkpoint map to the pickup graph, and the
        // bundle is passed through unchanged; any other host yields null.
        if (LandingUtils.equalsNullSafe(uri.getHost(), "stops-pickup") ||
                LandingUtils.equalsNullSafe(uri.getHost(), "stops-pickup-checkpoint")) {
            result = new Pair(R.id.pickup_navigation, bundle);
        } else {
            result = null;
        }

        return result;
    }

    @Override
    public String getModuleName() {
        return "STOPS-PICKUP";
    }

    /**
     * Teardown runs in order: release the scanner, remove the connection listener, clear the
     * barcode manager, then release and clear the EMDK manager. Nothing happens to the wrapper if
     * none was created.
     */
    public final void releaseEmdkWrapper() {
        EMDKWrapper wrapper = emdkWrapper;
        if (wrapper != null) {
            try {
                wrapper.releaseScanner();
                if (wrapper.barcodeManager != null) {
                    wrapper.barcodeManager.removeConnectionListener(wrapper);
                }
                wrapper.barcodeManager = null;
                if (wrapper.emdkManager != null) {
                    wrapper.emdkManager.release();
                }
                wrapper.emdkManager = null;
            } catch (Exception e) {
                // An exception skips the remaining teardown steps and is reported instead of
                // thrown. The static reference below is still cleared, so a later getEMDKWrapper
                // creates a new wrapper.
                CrashTracker.notifyWithMetadata(
                        "Error releasing zebra scanner manager on destroy",
                        "Error while trying to release the zebra scanner manager on destroy",
                        new TrackableException("releasing manager error", e)
                );
            }
        }

        emdkWrapper = null;
    }
}
