package com.tortadex.android.fiscalization.mvvm;

import android.Manifest;
import android.app.Activity;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Camera permission result of the two fiscalization activities (the fiscalization role of the
 * merged PermissionResultCallback): {@code classId} 0 is FiscalizationFlowActivity, 1
 * FiscalizationScannerActivity.
 */
public final class CameraPermissionResultCallback implements ActivityResultCallback {
    public final int classId;
    public final Object context;

    public CameraPermissionResultCallback(Object context, int classId) {
        this.classId = classId;
        this.context = context;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        Boolean granted = (Boolean) obj;
        // A null result throws here instead of counting as a denial.
        LandingUtils.checkNotNullValue(granted, "it");
        if (granted.booleanValue()) {
            return;
        }
        Activity activity = (Activity) this.context;
        // Once the system no longer offers the dialog (denied for good), the view model gets
        // ALWAYS_DENY_PERMISSION and no further request is made.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            if (this.classId == 0) {
                ((FiscalizationFlowActivity) activity).getViewModel().navigate("ALWAYS_DENY_PERMISSION", null);
            } else {
                ((FiscalizationScannerActivity) activity).getViewModel().navigate("ALWAYS_DENY_PERMISSION", null);
            }
            return;
        }
        // Otherwise the same launcher asks again, and its result comes back through this callback.
        ActivityResultLauncher launcher = this.classId == 0
                ? ((FiscalizationFlowActivity) activity).permissionLauncher
                : ((FiscalizationScannerActivity) activity).permissionLauncher;
        if (launcher != null) {
            launcher.launch(Manifest.permission.CAMERA);
        } else {
            LandingUtils.throwUninitialized("permissionLauncher");
            throw null;
        }
    }
}
