/*
 * Fiscalization scanner step screen, the activity paired with scanner_step in the module's step
 * map. It inflates its own scanner layout and, like the flow screen, routes to DENY_PERMISSION on
 * any bind without camera permission. It launches the camera prompt on RequestPermissionsEvent and
 * opens the app settings on OpenAppConfigEvent. Its launcher is registered in onCreate with a
 * callback given this activity and id 1.
 */
package com.tortadex.android.fiscalization.mvvm;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensionKt;
import com.tortadex.android.charlie_toolkit.model.ScreenInfoState;
import com.tortadex.android.fiscalization.FiscalizationModule;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.flow.BaseFlowActivity;
import com.tortadex.android.golf.mvvm.GolfBaseViewModel;
import com.tortadex.android.golf.core.ViewConfiguration2;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.driver.R;
import com.tortadex.fiscalization.model.event.OpenAppConfigEvent;
import com.tortadex.fiscalization.model.event.RequestPermissionsEvent;

import java.util.Map;

public final class FiscalizationScannerActivity extends BaseFlowActivity {
    public static final int REQUEST_CODE;
    /**
     * Read from the module singleton when the activity is constructed, so it stays the
     * configurator built at that moment even after a session clear.
     */
    public final FluxClientConfigurator configuration = FiscalizationModule.INSTANCE.getConfiguration();
    /**
     * Assigned only in onCreate; until then, a RequestPermissionsEvent ends in throwUninitialized.
     */
    public ActivityResultLauncher permissionLauncher;

    static {
        REQUEST_CODE = 0;
    }

    @Override
    public final FluxClientConfigurator getConfiguration() {
        return this.configuration;
    }

    @Override
    public final ViewConfiguration2 createViewConfiguration() {
        // The layout fiscalization_scanner_step, followed in order by the ids of its parent
        // container, content stub and header layout.
        return new ViewConfiguration2(R.layout.fiscalization_scanner_step, R.id.fiscalization_parent_container, R.id.fiscalization_content_stub, R.id.fiscalization_header_layout);
    }

    @Override
    public final void bindScreenState(ScreenInfoState screenInfoState) {
        LandingUtils.checkParameterNotNull(screenInfoState, "screenState");
        super.bindScreenState(screenInfoState);
        // Runs after the base bind on every state update, so a revoked camera permission is caught
        // on the next bind.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            GolfBaseViewModel.navigateDefault(getViewModel(), "DENY_PERMISSION", null, 2, null);
        }
    }

    @Override
    public final void sendStepEvent(StepEvent stepEvent, Map map) {
        LandingUtils.checkParameterNotNull(stepEvent, "event");
        // Base handling runs first for all events, and other event types stop there.
        super.sendStepEvent(stepEvent, map);
        if (stepEvent instanceof RequestPermissionsEvent) {
            ActivityResultLauncher permissionLauncher2 = this.permissionLauncher;
            if (permissionLauncher2 != null) {
                permissionLauncher2.launch(Manifest.permission.CAMERA);
            } else {
                LandingUtils.throwUninitialized("permissionLauncher");
                // throw null makes sure the branch ends even if throwUninitialized returns
                // normally.
                throw null;
            }
        } else if (stepEvent instanceof OpenAppConfigEvent) {
            ViewExtensionKt.openAppSettings(this);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered before start, as AndroidX requires. Id 1 selects the scanner-activity branch
        // in CameraPermissionResultCallback; reusing 0 here would cast this activity to
        // FiscalizationFlowActivity and throw.
        ActivityResultLauncher registerForActivityResult = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new CameraPermissionResultCallback(this, 1));
        LandingUtils.checkNotNullValue(registerForActivityResult, "registerForActivityResul\u2026)\n            }\n        }");
        this.permissionLauncher = registerForActivityResult;
    }
}
