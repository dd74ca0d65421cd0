/*
 * Adapts one presenter action to PermissionCallback. The integer type chooses what onComplete
 * does, so modal buttons and the result listener can pass control back to
 * GeolocationPermissionPresenter.
 */
package com.quanerex.android.permission.dataprivacy;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.quanerex.android.permission.PermissionCallback;
import com.tortadex.driver.R;

public final class PermissionActionCallback implements PermissionCallback {

    private final int type;
    private final GeolocationPermissionPresenter presenter;

    public PermissionActionCallback(final GeolocationPermissionPresenter presenter, final int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public final void onComplete() {
        // Types 2 and 4, and any value without a case such as 6, all report denial.
        switch (type) {
            case 0:
                presenter.requestLocationPermission();
                break;
            case 1:
                // The error snackbar is requested before onError runs.
                presenter.showSnackbar(presenter.host.getString(R.string.ui_components_permissions_global_geoloc_error_snackbar), true);
                final PermissionCallback onError = presenter.onError;
                if (onError != null) {
                    onError.onComplete();
                }
                break;
            case 2:
                presenter.notifyDenied();
                break;
            case 3: {
                // opens the app's system settings screen
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI points the intent at this app's own details page; nothing is
                // requested afterwards unless a type 0 callback calls requestLocationPermission
                // again.
                intent.setData(Uri.fromParts("package", presenter.host.getPackageName(), null));
                presenter.host.startActivity(intent);
                break;
            }
            case 4:
                presenter.notifyDenied();
                break;
            case 5:
                // Setting the flag first makes notifySuccess show the success snackbar even when
                // the presenter started with it off.
                presenter.successSnackbarEnabled = true;
                presenter.notifySuccess();
                break;
            default:
                presenter.notifyDenied();
                break;
        }
    }
}
