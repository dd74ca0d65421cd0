/*
 * Adds the phone-state permission to the camera and location flow of its base activity. Phone
 * state is appended to the full permission list and also forces a request when it is missing. When
 * a result for it arrives, a grant starts a new request with only the base permissions, while a
 * denial shows an extended dialog with the phone message. Event dispatching runs on the caller
 * thread.
 */
package com.tortadex.driver.step.base;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;
import com.quanerex.android.permission.permissions.PermissionResult;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowPresenter;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowView;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowViewDelegate;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class DriverPermissionActivity<V extends MeliDriverFlowView, P extends MeliDriverFlowPresenter<V>,
        Z extends MeliDriverFlowViewDelegate> extends DriverPermissionBaseActivity<V, P, Z> {

    @Override
    public String[] getPermissionsRequired() {
        // Copied into an ArrayList because Arrays.asList is fixed-size and add would throw; on Q
        // and later the result is camera, fine location, background location, then phone state.
        List<String> permissions = new ArrayList<>(Arrays.asList(super.getPermissionsRequired()));
        permissions.add(Manifest.permission.READ_PHONE_STATE);
        return permissions.toArray(new String[0]);
    }

    @Override
    public boolean requestPermissionsWhenNeeded() {
        // True whenever the base wants a request or phone state alone is missing, so a granted
        // camera and location set still triggers a request without it.
        return super.requestPermissionsWhenNeeded()
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void processPermissionsResults(@NonNull List<PermissionResult> results) {
        // The base runs first, clearing isShowingPermissionExplanation and handling camera or
        // location; as there, only the first result is examined.
        super.processPermissionsResults(results);
        if (!results.isEmpty()) {
            PermissionResult result = results.get(0);
            String permission = result.getPermission();
            if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                currentPermission = Manifest.permission.READ_PHONE_STATE;
                onPhonePermissionUpdate(results.get(0));
            }
        }
    }

    private void onPhonePermissionUpdate(PermissionResult permissionResult) {
        if (permissionResult.isGranted()) {
            // Requests only the base list, so phone state is not asked for again.
            doRequestPermissions(super.getPermissionsRequired());
        } else {
            showPermissionsExtendedDialog(null, getResources()
                    .getString(R.string.melidriver_permissions_extended_status_phone_message));
        }
    }

    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    @Override
    public Class engineClass() {
        return EventDispatcher.class;
    }

}
