/*
 * Walks the user through camera, fine-location and, on Android Q or later, background-location
 * permissions before a step is shown. showStep stores the step and either requests the missing
 * permissions or hands the step to the parent. Each result goes through processPermissionsResults,
 * which chains camera to location and, once location is granted, shows the stored step. Denials
 * lead to an explanation dialog tagged PERMISSION_TAG or to an extended dialog, and closing the
 * explanation dialog asks again for the permission stored as its key. currentPermission and
 * isShowingPermissionExplanation hold back new requests and survive recreation through the saved
 * state bundle.
 */
package com.tortadex.driver.step.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.tortadex.driver.R;
import com.tortadex.driver.modal.MeliDriverDialog;
import com.tortadex.driver.model.modal.ModalContentBuilder;
import com.tortadex.driver.model.modal.ModalContentData;
import com.quanerex.android.permission.permissions.PermissionResult;
import com.tortadex.driver.model.step.StepDTO;
import com.tortadex.driver.model.tracks.TrackDTO;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowActivity;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowPresenter;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowView;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowViewDelegate;
import com.tortadex.driver.tracking.FlowTracker;
import com.tortadex.driver.tracking.TrackBuilder;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

import java.util.List;

import unnamed.CameraOptionsHelper;

public abstract class DriverPermissionBaseActivity<V extends MeliDriverFlowView, P extends MeliDriverFlowPresenter<V>,
        Z extends MeliDriverFlowViewDelegate> extends MeliDriverFlowActivity<V, P, Z> {

    /**
     * Fragment tag of the explanation dialog; onCreate and onEvent find or match the dialog by it.
     */
    public static final String PERMISSION_TAG = "PERMISSION_TAG";
    private static final String SHOWING_PERMISSION_EXPLANATION = "SHOWING_PERMISSION_EXPLANATION";
    private static final String CURRENT_PERMISSION = "CURRENT_PERMISSION";
    /**
     * True while an explanation dialog is up; it holds back requests from onStart and showStep
     * until the dialog closes or a result arrives.
     */
    public boolean isShowingPermissionExplanation;
    /**
     * Permission whose result was last handled; while non-empty it defers showStep, and it becomes
     * the key of the explanation dialog so closing it asks for the same permission.
     */
    public String currentPermission;
    /**
     * Last step given to showStep, shown again once location is granted.
     */
    public StepDTO stepDTO;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are restored before the dialog check below, otherwise a restored explanation
        // dialog would be dismissed.
        if (savedInstanceState != null) {
            isShowingPermissionExplanation = savedInstanceState.getBoolean(SHOWING_PERMISSION_EXPLANATION,
                    false);
            currentPermission = savedInstanceState.getString(CURRENT_PERMISSION);
        }
        DialogFragment dialogFragment = (DialogFragment) getSupportFragmentManager()
                .findFragmentByTag(PERMISSION_TAG);
        // A PERMISSION_TAG dialog restored by the fragment manager is dismissed unless the
        // restored flag says an explanation is showing.
        if (!isShowingPermissionExplanation && dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(SHOWING_PERMISSION_EXPLANATION, isShowingPermissionExplanation);
        outState.putString(CURRENT_PERMISSION, currentPermission);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Asks only for CAMERA; its result then chains to fine location through
        // onCameraPermissionUpdate.
        if (!isRequestingPermission() && !isShowingPermissionExplanation &&
                requestPermissionsWhenNeeded()) {
            doRequestPermissions(new String[]{Manifest.permission.CAMERA});
        }
    }

    @Override
    public void onStop() {
        hideExtendedPermission();
        super.onStop();
    }

    /**
     * On Q and later background location is added, since there it is a separate permission; new
     * arrays are built on each call.
     */
    public String[] getPermissionsRequired() {
        final String[] camera = {
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION,
        };
        final String[] cameraBackground = {
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return cameraBackground;
        } else {
            return camera;
        }
    }

    @Override
    public boolean requestPermissionsWhenNeeded() {
        // Both must hold: the parent wants requests, and at least one of camera, fine location or,
        // on Q and later, background location is missing.
        return super.requestPermissionsWhenNeeded() && !requiredPermissionsAreGiven();
    }

    private boolean requiredPermissionsAreGiven() {
        return isPermissionGranted(Manifest.permission.CAMERA) &&
                isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION) &&
                isBackgroundLocationGranted();
    }

    private boolean isPermissionGranted(String androidPermissionTint) {
        return ContextCompat.checkSelfPermission(this,
                androidPermissionTint) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Below Q there is no separate background permission, so it counts as granted.
     */
    private boolean isBackgroundLocationGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return isPermissionGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        } else {
            return true;
        }
    }

    @Override
    public void processPermissionsResults(@NonNull List<PermissionResult> results) {
        // Only the first result is used; an empty list changes nothing, not even the explanation
        // flag.
        if (!results.isEmpty()) {
            PermissionResult result = results.get(0);
            isShowingPermissionExplanation = false;
            String permission = result.getPermission();
            boolean isCamera = Manifest.permission.CAMERA.equals(permission);
            boolean isAccessFineLocation = Manifest.permission.ACCESS_FINE_LOCATION.equals(permission);
            boolean isBackgroundLocation = false;
            // Below Q a background-location result is never treated as one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isBackgroundLocation = Manifest.permission.ACCESS_BACKGROUND_LOCATION.equals(result.getPermission());
            }
            // Example: a single CAMERA result sets currentPermission to CAMERA and then asks for
            // fine location; a result for any other permission, such as READ_PHONE_STATE, leaves
            // currentPermission unchanged here.
            if (isCamera) {
                currentPermission = Manifest.permission.CAMERA;
                onCameraPermissionUpdate(results.get(0));
            } else if (isAccessFineLocation || isBackgroundLocation) {
                currentPermission = isAccessFineLocation ? Manifest.permission.ACCESS_FINE_LOCATION :
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION;
                onLocationPermissionUpdate(results.get(0), isBackgroundLocation);
            }
        }
    }

    public void onCameraPermissionUpdate(PermissionResult permissionResult) {
        boolean permissionIsGranted = permissionResult.isGranted();
        // When the camera needs its extended dialog, location is still requested next; the camera
        // message can then appear from onLocationPermissionUpdate.
        if (permissionIsGranted || shouldShowExtendedDialog(Manifest.permission.CAMERA)) {
            doRequestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        } else {
            showPermissionExplanationDialog(ModalContentBuilder
                    .createCameraPermissionModalData(this));
        }
    }

    /**
     * On a grant the step is shown unless the camera needs its extended dialog. On a denial the
     * order is: location extended dialog (with camera folded in), then the background extended
     * dialog on Q and later, then the background explanation when the result was for background
     * location, and last the fine-location explanation.
     */
    public void onLocationPermissionUpdate(PermissionResult permissionResult, boolean showBackgroundLocationWarning) {
        boolean shouldShowCameraExtendedDialog = shouldShowExtendedDialog(Manifest.permission.CAMERA);
        boolean shouldShowLocationExtendedDialog = shouldShowExtendedDialog(Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionResult.isGranted()) {
            if (shouldShowCameraExtendedDialog) {
                showExtendedDialog(false, true);
            } else {
                // Cleared so showStep is no longer held back by a pending permission.
                currentPermission = null;
                showStep(stepDTO);
            }
        } else if (shouldShowLocationExtendedDialog) {
            showExtendedDialog(true, shouldShowCameraExtendedDialog);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && shouldShowExtendedDialog(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            showPermissionsExtendedDialog(null,
                    getResources().getString(R.string.melidriver_permissions_extended_gps_background_message));
        } else if (showBackgroundLocationWarning) {
            showPermissionExplanationDialog(ModalContentBuilder.createPermissionModalData(this,
                    R.string.melidriver_permissions_warning_background_location_title));
        } else {
            showPermissionExplanationDialog(ModalContentBuilder
                    .createLocationPermissionModalData(this));
        }
    }

    /**
     * Both true gives the combined message, location alone the GPS message, and any other mix,
     * including both false, the camera message.
     */
    public void showExtendedDialog(boolean shouldShowLocationExtendedDialog,
                                   boolean shouldShowCameraExtendedDialog) {

        showPermissionsExtendedDialog(null, (shouldShowLocationExtendedDialog
                && shouldShowCameraExtendedDialog) ?
                getResources().getString(R.string.melidriver_permissions_extended_both_message) :
                shouldShowLocationExtendedDialog ? getResources()
                        .getString(R.string.melidriver_permissions_extended_gps_message) :
                        getResources().getString(R.string.melidriver_permissions_extended_camera_message));
    }

    @Override
    public void onEvent(Bundle data) {
        super.onEvent(data);
        String event = data.getString("EVENT");
        // Only a dialog tagged PERMISSION_TAG starts a new request, for the key it was created
        // with, which was currentPermission at that time.
        if ("ON_DIALOG_CLOSED".equals(event)) {
            MeliDriverDialog.OnDialogClosedEvent eventData = data.getParcelable("DATA");
            if (PERMISSION_TAG.equals(eventData.getDialogTag())) {
                isShowingPermissionExplanation = false;
                doRequestPermissions(new String[]{eventData.getMeliDialogKey()});
            }
        }
    }

    @Override
    public void permissionRequested(String permission) {
        // Example: CAMERA gives the path /logistics/package/start/ask_camera; for a permission
        // getPermissionType does not map, such as background location, its null result is
        // appended.
        String path = CameraOptionsHelper.createStringBuilder("/logistics/package/start/")
                .append(getPermissionType(permission))
                .toString();
        TrackDTO trackDTO = TrackBuilder.createPageTrack(path, null, null);
        FlowTracker.getTrackerInstance().trackPage(this, trackDTO);
    }

    @Nullable
    public String getPermissionType(String permission) {
        switch (permission) {
            case Manifest.permission.READ_PHONE_STATE:
                return "ask_phone";
            case Manifest.permission.CAMERA:
                return "ask_camera";
            case Manifest.permission.ACCESS_FINE_LOCATION:
                return "ask_geolocation";
            default:
                return null;
        }
    }

    @Override
    public boolean extendedDialogIsCancellable() {
        return false;
    }

    @Override
    public boolean shouldRecreateExtendedDialog() {
        return false;
    }

    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    @Override
    public Class engineClass() {
        return EventDispatcher.class;
    }

    /**
     * The flag is set first so onStart and showStep hold back requests while the dialog is up;
     * commitAllowingStateLoss lets the dialog be added even after state was saved, though it may
     * then be lost on recreation.
     */
    public void showPermissionExplanationDialog(ModalContentData modalContentData) {
        isShowingPermissionExplanation = true;
        MeliDriverDialog meliDriverDialog = MeliDriverDialog
                .newInstance(modalContentData, currentPermission);

        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(meliDriverDialog, PERMISSION_TAG);
        transaction.commitAllowingStateLoss();
    }

    public StepDTO getStepDTO() {
        return stepDTO;
    }

    @Override
    public void showStep(StepDTO stepDTO) {
        this.stepDTO = stepDTO;
        // A permission in progress or a visible explanation defers the step; it stays in stepDTO
        // and is shown once location is granted.
        if (TextUtils.isEmpty(currentPermission) && !isShowingPermissionExplanation) {
            if (requestPermissionsWhenNeeded()) {
                doRequestPermissions(getPermissionsRequired());
            } else {
                super.showStep(stepDTO);
            }
        }
    }
}
