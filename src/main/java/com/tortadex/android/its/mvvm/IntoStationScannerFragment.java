/*
 * Runs a scanner step of the flow with its own layout, and asks for the camera permission or opens
 * the app settings when the matching step events arrive. onCreate registers the permission
 * launcher and sendStepEvent uses it, so a RequestPermissionsEvent must come after onCreate. After
 * each screen state is applied, the flow navigates to DENY_PERMISSION whenever d.j returns false
 * for this fragment.
 */
package com.tortadex.android.its.mvvm;

import android.Manifest;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensionKt;
import com.tortadex.android.charlie_toolkit.model.ScreenInfoState;
import com.tortadex.android.fiscalization.mvvm.PermissionResultCallback;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.flow.FlowFragment;
import com.tortadex.android.golf.core.ViewConfiguration2;
import com.tortadex.android.its.IntoStationModule;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.driver.R;
import com.tortadex.its.model.event.OpenAppConfigEvent;
import com.tortadex.its.model.event.RequestPermissionsEvent;

import java.util.Map;

public final class IntoStationScannerFragment extends FlowFragment {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Assigned in onCreate; while it is still null, a RequestPermissionsEvent makes sendStepEvent
     * throw instead of launching.
     */
    public ActivityResultLauncher permissionLauncher;

    @NonNull
    public final FluxClientConfigurator configuration;

    public IntoStationScannerFragment() {
        configuration = IntoStationModule.instance.getFluxClientConfiguration();
    }

    @Override
    @NonNull
    public final FluxClientConfigurator getConfiguration() {
        return configuration;
    }

    @Override
    @NonNull
    public final ViewConfiguration2 createViewConfiguration() {
        // A new configuration is built on each call from the scanner step layout and the ids of
        // its parent container, content stub and header.
        return new ViewConfiguration2(
                R.layout.into_station_scanner_step,
                R.id.into_station_parent_container,
                R.id.into_station_content_stub,
                R.id.into_station_header_layout);
    }

    @Override
    public final void applyScreenState(@NonNull ScreenInfoState screenState) {
        LandingUtils.checkParameterIsNotNull(screenState, "screenState");
        // The base screen state is applied first, and the navigation check then runs on every
        // call, not only the first.
        super.applyScreenState(screenState);
        if (!com.facebook.appevents.internal.d.j(this)) {
            getViewModel().navigate("DENY_PERMISSION", null);
        }
    }

    @Override
    public final void sendStepEvent(@NonNull StepEvent event, Map params) {
        LandingUtils.checkParameterIsNotNull(event, "event");
        // Base handling runs for every event; only the two event types below add work here.
        super.sendStepEvent(event, params);

        if(event instanceof RequestPermissionsEvent) {
            ActivityResultLauncher permissionLauncher = this.permissionLauncher;
            if (permissionLauncher == null) {
                LandingUtils.throwUninitialized("permissionLauncher");
                // If throwUninitialized returns, throw null still stops the method with a
                // NullPointerException, so launch is never reached with a null launcher.
                throw null;
            }
            permissionLauncher.launch(Manifest.permission.CAMERA);
        } else if (event instanceof OpenAppConfigEvent) {
            ViewExtensionKt.openAppSettingsFromFragment(this);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AndroidX only allows registerForActivityResult before the fragment is started, so
        // registration sits in onCreate; each permission result goes to PermissionResultCallback.
        ActivityResultLauncher launcher = this.registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new PermissionResultCallback(this, 2)
        );
        LandingUtils.checkNotNullExpressionValue(launcher, "registerForActivityResul\u2026)\n            }\n        }");
        this.permissionLauncher = launcher;
    }
}
