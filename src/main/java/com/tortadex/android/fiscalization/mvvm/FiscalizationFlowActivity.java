/*
 * Fiscalization flow screen that adds camera permission handling to BaseFlowActivity. Each
 * screen-state bind sends the view model to DENY_PERMISSION while the camera is not granted. A
 * RequestPermissionsEvent step launches the camera prompt, and an OpenAppConfigEvent step opens
 * the app settings. The prompt's launcher is registered in onCreate, and its answers go to a
 * callback given this activity and id 0.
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
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.fiscalization.model.event.OpenAppConfigEvent;
import com.tortadex.fiscalization.model.event.RequestPermissionsEvent;

import java.util.Map;

public final class FiscalizationFlowActivity extends BaseFlowActivity {
    public static final int REQUEST_CODE;
    /**
     * Captured once at construction. Clearing the module session later nulls the module's field,
     * but this activity keeps the old configurator.
     */
    public final FluxClientConfigurator configuration = FiscalizationModule.INSTANCE.getConfiguration();
    /**
     * Null until onCreate registers it, so a permission event arriving before that throws through
     * throwUninitialized.
     */
    public ActivityResultLauncher permissionLauncher;

    static {
        REQUEST_CODE = 0;
    }

    @Override
    public final void bindScreenState(ScreenInfoState screenInfoState) {
        LandingUtils.checkParameterNotNull(screenInfoState, "screenState");
        super.bindScreenState(screenInfoState);
        // Checked after super binds the state, and again on every bind, so the deny route repeats
        // for as long as the permission stays missing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            GolfBaseViewModel.navigateDefault(getViewModel(), "DENY_PERMISSION", null, 2, null);
        }
    }

    @Override
    public final void sendStepEvent(StepEvent stepEvent, Map map) {
        LandingUtils.checkParameterNotNull(stepEvent, "event");
        // The base class sees every event first; only the two permission-related types get extra
        // handling here.
        super.sendStepEvent(stepEvent, map);
        if (stepEvent instanceof RequestPermissionsEvent) {
            ActivityResultLauncher permissionLauncher2 = this.permissionLauncher;
            if (permissionLauncher2 != null) {
                permissionLauncher2.launch(Manifest.permission.CAMERA);
            } else {
                LandingUtils.throwUninitialized("permissionLauncher");
                // throw null keeps the branch from falling through even if throwUninitialized
                // returns.
                throw null;
            }
        } else if (stepEvent instanceof OpenAppConfigEvent) {
            ViewExtensionKt.openAppSettings(this);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered in onCreate because AndroidX requires registration before the activity is
        // started. Id 0 selects this activity's branch in CameraPermissionResultCallback.
        ActivityResultLauncher registerForActivityResult = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new CameraPermissionResultCallback(this, 0));
        LandingUtils.checkNotNullValue(registerForActivityResult, "registerForActivityResul\u2026)\n            }\n        }");
        this.permissionLauncher = registerForActivityResult;
    }

    @Override
    public final FluxClientConfigurator getConfiguration() {
        return this.configuration;
    }
}
