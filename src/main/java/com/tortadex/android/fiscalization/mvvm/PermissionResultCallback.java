/*
 * Routes the camera permission answer back to the screen that asked for it. The int passed at
 * construction picks one of nine branches: 0 and 1 for the two fiscalization activities, 2 to 7
 * for scanner fragments, and any other value for VehicleLoginScannerFragment. Every branch casts
 * the stored object to its screen type and ignores a granted result. On a denial it either
 * navigates that screen's view model to ALWAYS_DENY_PERMISSION or launches the camera request
 * again through the screen's own permissionLauncher, so one denial can lead straight to another
 * prompt.
 */
package com.tortadex.android.fiscalization.mvvm;

import android.Manifest;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.facebook.appevents.internal.d;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.its.mvvm.IntoStationScannerFragment;
import com.tortadex.android.listing.mvvm.StopListScannerFragment;
import com.tortadex.android.transferscan.mvvm.TransferScannerFragment;
import com.tortadex.helper_role.mvvm.HelperRoleScannerFragment;
import com.tortadex.scan.mvvm.ScanSelectorScannerFragment;
import com.tortadex.vehicle_login.mvvm.VehicleLoginScannerFragment;

/**
 * Camera permission result handler shared by several screens; {@code classId} selects the screen
 * type held in {@code context}.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    /**
     * Values 0 to 7 each pick a specific branch; anything else, negative numbers included, falls
     * to the default branch. It must agree with the real type of context, or the cast in
     * onActivityResult throws ClassCastException.
     */
    public final int classId;
    /**
     * Held as Object so one class can serve both activities and fragments. It keeps a strong
     * reference to that screen for as long as the callback lives.
     */
    public final Object context;

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Boolean obj) {
        // Example: a callback built with a scanner activity and id 1 that receives false takes
        // case 1. If d.B returns false, it calls launch again on that activity's launcher, and the
        // prompt reappears.
        switch (this.classId) {
            case 0:
                FiscalizationFlowActivity fiscalizationFlowActivity = (FiscalizationFlowActivity) this.context;
                Boolean bool = obj;
                int i = FiscalizationFlowActivity.REQUEST_CODE;
                LandingUtils.checkParameterNotNull(fiscalizationFlowActivity, "this$0");
                // The result must be non-null; a null Boolean fails here before any navigation or
                // relaunch.
                LandingUtils.checkNotNullValue(bool, "it");
                // A true result means the camera was granted, and the branch returns without doing
                // anything further.
                if (!bool.booleanValue()) {
                    // The activity branches go through d.B, while the fragment branches below use
                    // d.A. When it returns true, the screen moves to ALWAYS_DENY_PERMISSION
                    // instead of asking again.
                    if (d.B(fiscalizationFlowActivity, Manifest.permission.CAMERA)) {
                        fiscalizationFlowActivity.getViewModel().navigate("ALWAYS_DENY_PERMISSION", null);
                        return;
                    }
                    // The launcher is the activity's own field. If it is still null, the branch
                    // throws through throwUninitialized rather than silently skipping the request.
                    ActivityResultLauncher cVar = fiscalizationFlowActivity.permissionLauncher;
                    if (cVar != null) {
                        cVar.launch(Manifest.permission.CAMERA);
                        return;
                    } else {
                        LandingUtils.throwUninitialized("permissionLauncher");
                        throw null;
                    }
                }
                // Each case ends in return, which stops it from running into the next case's cast.
                return;
            case 1:
                // Same steps as case 0, but for FiscalizationScannerActivity, whose
                // permissionLauncher and view model are used.
                FiscalizationScannerActivity fiscalizationScannerActivity = (FiscalizationScannerActivity) this.context;
                Boolean bool2 = obj;
                int i2 = FiscalizationScannerActivity.REQUEST_CODE;
                LandingUtils.checkParameterNotNull(fiscalizationScannerActivity, "this$0");
                LandingUtils.checkNotNullValue(bool2, "it");
                if (!bool2.booleanValue()) {
                    if (d.B(fiscalizationScannerActivity, Manifest.permission.CAMERA)) {
                        fiscalizationScannerActivity.getViewModel().navigate("ALWAYS_DENY_PERMISSION", null);
                        return;
                    }
                    ActivityResultLauncher cVar2 = fiscalizationScannerActivity.permissionLauncher;
                    if (cVar2 != null) {
                        cVar2.launch(Manifest.permission.CAMERA);
                        return;
                    } else {
                        LandingUtils.throwUninitialized("permissionLauncher");
                        throw null;
                    }
                }
                return;
            case 2:
                // From here on, the context is a fragment, and the deny check passes the fragment
                // itself to d.A rather than an activity.
                IntoStationScannerFragment intoStationScannerFragment = (IntoStationScannerFragment) this.context;
                Boolean bool3 = obj;
                int i3 = IntoStationScannerFragment.DEFAULT_INDEX;
                LandingUtils.checkParameterNotNull(intoStationScannerFragment, "this$0");
                LandingUtils.checkNotNullValue(bool3, "it");
                if (!bool3.booleanValue()) {
                    if (d.A(intoStationScannerFragment, Manifest.permission.CAMERA)) {
                        intoStationScannerFragment.getViewModel().navigate("ALWAYS_DENY_PERMISSION", null);
                        return;
                    }
                    // The fragment's own permissionLauncher field is reused, so the relaunch
                    // reports back to whatever callback that launcher was registered with.
                    ActivityResultLauncher cVar3 = intoStationScannerFragment.permissionLauncher;
                    if (cVar3 != null) {
                        cVar3.launch(Manifest.permission.CAMERA);
                        return;
                    } else {
                        LandingUtils.throwUninitialized("permissionLauncher");
                        throw null;
                    }
                }
                return;
            case 3:
                // Case 3 expects the StopListScannerFragment from the listing package, and case 4
                // expects a different class with the same simple name. Passing the wrong one of
                // the two still throws on the cast.
                StopListScannerFragment stopListScannerFragment = (StopListScannerFragment) this.context;
                Boolean bool4 = obj;
                int i4 = StopListScannerFragment.REQUEST_CODE;
                LandingUtils.checkParameterNotNull(stopListScannerFragment, "this$0");
                LandingUtils.checkNotNullValue(bool4, "it");
                if (!bool4.booleanValue()) {
                    if (d.A(stopListScannerFragment, Manifest.permission.CAMERA)) {
                        stopListScannerFragment.getViewModel().navigate("ALWAYS_DENY_PERMISSION", null);
                        return;
                    }
                    ActivityResultLauncher cVar4 = stopListScannerFragment.permissionLauncher;
                    if (cVar4 != null) {
                        cVar4.launch(Manifest.permission.CAMERA);
                        return;
                    } else {
                        LandingUtils.throwUninitialized("permissionLauncher");
                        throw null;
                    }
                }
                return;
            case 4:
                // Fully qualified because the pickup fragment shares its simple name with the
                // listing fragment imported for case 3.
                com.tortadex.android.pickup.mvvm.StopListScannerFragment stopListScannerFragment2 = (com.tortadex.android.pickup.mvvm.StopListScannerFragment) this.context;
                Boolean bool5 = obj;
                int i5 = com.tortadex.android.pickup.mvvm.StopListScannerFragment.REQUEST_CODE;
                LandingUtils.checkParameterNotNull(stopListScannerFragment2, "this$0");
                LandingUtils.checkNotNullValue(bool5, "it");
                if (!bool5.booleanValue()) {
                    if (d.A(stopListScannerFragment2, Manifest.permission.CAMERA)) {
                        stopListScannerFragment2.getViewModel().navigate("ALWAYS_DENY_PERMISSION", null);
                        return;
                    }
                    ActivityResultLauncher cVar5 = stopListScannerFragment2.permissionLauncher;
                    if (cVar5 != null) {
                        cVar5.launch(Manifest.permission.CAMERA);
                        return;
                    } else {
                        LandingUtils.throwUninitialized("permissionLauncher");
                        throw null;
                    }
                }
                return;
            case 5:
                // Transfer scanner branch; its denial handling matches the other fragment cases.
                TransferScannerFragment transferScannerFragment = (TransferScannerFragment) this.context;
                Boolean bool6 = obj;
                int i6 = TransferScannerFragment.DEFAULT_RESULT_CODE;
                LandingUtils.checkParameterNotNull(transferScannerFragment, "this$0");
                LandingUtils.checkNotNullValue(bool6, "it");
                if (!bool6.booleanValue()) {
                    if (d.A(transferScannerFragment, Manifest.permission.CAMERA)) {
                        transferScannerFragment.getViewModel().navigate("ALWAYS_DENY_PERMISSION", null);
                        return;
                    }
                    ActivityResultLauncher cVar6 = transferScannerFragment.permissionLauncher;
                    if (cVar6 != null) {
                        cVar6.launch(Manifest.permission.CAMERA);
                        return;
                    } else {
                        LandingUtils.throwUninitialized("permissionLauncher");
                        throw null;
                    }
                }
                return;
            case 6:
                // Helper role scanner branch, with the same grant, deny and relaunch steps as the
                // other fragments.
                HelperRoleScannerFragment helperRoleScannerFragment = (HelperRoleScannerFragment) this.context;
                Boolean bool7 = obj;
                int i7 = HelperRoleScannerFragment.DEFAULT_VALUE;
                LandingUtils.checkParameterNotNull(helperRoleScannerFragment, "this$0");
                LandingUtils.checkNotNullValue(bool7, "it");
                if (!bool7.booleanValue()) {
                    if (d.A(helperRoleScannerFragment, Manifest.permission.CAMERA)) {
                        helperRoleScannerFragment.getViewModel().navigate("ALWAYS_DENY_PERMISSION", null);
                        return;
                    }
                    ActivityResultLauncher cVar7 = helperRoleScannerFragment.permissionLauncher;
                    if (cVar7 != null) {
                        cVar7.launch(Manifest.permission.CAMERA);
                        return;
                    } else {
                        LandingUtils.throwUninitialized("permissionLauncher");
                        throw null;
                    }
                }
                return;
            case 7:
                // Scan selector branch, again with d.A deciding between the ALWAYS_DENY_PERMISSION
                // route and another prompt.
                ScanSelectorScannerFragment scanSelectorScannerFragment = (ScanSelectorScannerFragment) this.context;
                Boolean bool8 = obj;
                int i8 = ScanSelectorScannerFragment.defaultValue;
                LandingUtils.checkParameterNotNull(scanSelectorScannerFragment, "this$0");
                LandingUtils.checkNotNullValue(bool8, "it");
                if (!bool8.booleanValue()) {
                    if (d.A(scanSelectorScannerFragment, Manifest.permission.CAMERA)) {
                        scanSelectorScannerFragment.getViewModel().navigate("ALWAYS_DENY_PERMISSION", null);
                        return;
                    }
                    ActivityResultLauncher cVar8 = scanSelectorScannerFragment.permissionLauncher;
                    if (cVar8 != null) {
                        cVar8.launch(Manifest.permission.CAMERA);
                        return;
                    } else {
                        LandingUtils.throwUninitialized("permissionLauncher");
                        throw null;
                    }
                }
                return;
            default:
                // Reached by any classId outside 0 to 7, so an unexpected id is cast to
                // VehicleLoginScannerFragment.
                VehicleLoginScannerFragment vehicleLoginScannerFragment = (VehicleLoginScannerFragment) this.context;
                Boolean bool9 = obj;
                int i9 = VehicleLoginScannerFragment.INITIAL_CODE;
                LandingUtils.checkParameterNotNull(vehicleLoginScannerFragment, "this$0");
                LandingUtils.checkNotNullValue(bool9, "it");
                if (!bool9.booleanValue()) {
                    if (d.A(vehicleLoginScannerFragment, Manifest.permission.CAMERA)) {
                        vehicleLoginScannerFragment.getViewModel().navigate("ALWAYS_DENY_PERMISSION", null);
                        return;
                    }
                    ActivityResultLauncher cVar9 = vehicleLoginScannerFragment.permissionLauncher;
                    if (cVar9 != null) {
                        cVar9.launch(Manifest.permission.CAMERA);
                        return;
                    } else {
                        LandingUtils.throwUninitialized("permissionLauncher");
                        throw null;
                    }
                }
                return;
        }
    }

    /**
     * Takes the screen first and its branch id second. Both fields are final, so one callback
     * always serves the same screen through the same branch.
     */
    public PermissionResultCallback(Object context, int classId) {
        this.classId = classId;
        this.context = context;
    }
}
