/*
 * Runs the location-permission flow for one screen. If fine or coarse location is already granted,
 * it reports success at once. If the system says to show a rationale, it shows a warning modal.
 * Otherwise it asks for both permissions through the screen's permission component.
 * PermissionActionCallback objects bound to this presenter, each with a type code, bring results
 * back into notifySuccess, notifyDenied and showSnackbar, and results leave only through the
 * optional onGranted, onDenied and onError callbacks.
 */
package com.quanerex.android.permission.dataprivacy;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.quanerex.android.andesui.snackbar.Snackbar;
import com.quanerex.android.andesui.snackbar.action.SnackbarAction;
import com.quanerex.android.andesui.snackbar.duration.AndesSnackbarDuration;
import com.quanerex.android.andesui.snackbar.type.AndesSnackbarType;
import com.quanerex.android.commons.core.ComponentProvider;
import com.quanerex.android.permission.PermissionCallback;
import com.quanerex.android.permission.PermissionComponent;
import com.quanerex.android.permission.permissions.PrivacyPermissionChecker;
import com.tortadex.android.charlie_toolkit.ui.helper.ViewClickHelper;
import com.tortadex.driver.R;

public final class GeolocationPermissionPresenter {

    public PrivacyPermissionChecker permissionsChecker;

    /**
     * Master switch checked by showSnackbar; the constructor sets it to true.
     */
    public boolean snackbarsEnabled;

    /**
     * Starts false, so notifySuccess skips the success snackbar until the system-request branch or
     * a type 5 callback sets it to true.
     */
    public boolean successSnackbarEnabled;

    /**
     * These three callbacks may be null; every call site in the flow checks for null before
     * invoking one.
     */
    public PermissionCallback onGranted;

    public PermissionCallback onDenied;

    public PermissionCallback onError;

    public View anchorView;

    public FragmentActivity host;

    public LoadingIndicator loadingIndicator;

    /**
     * The LoadingIndicator throws UnsupportedOperationException for a null host, so a null host
     * fails here rather than later.
     */
    public GeolocationPermissionPresenter(FragmentActivity host, View anchorView, PermissionCallback onGranted,
        PermissionCallback onDenied, PermissionCallback errorAction) {
        PrivacyPermissionChecker permissionsChecker = new PrivacyPermissionChecker();
        LoadingIndicator loadingIndicator = new LoadingIndicator(host, anchorView);
        this.anchorView = anchorView;
        this.host = host;
        this.permissionsChecker = permissionsChecker;
        this.snackbarsEnabled = true;
        this.onGranted = onGranted;
        this.onDenied = onDenied;
        this.onError = errorAction;
        this.loadingIndicator = loadingIndicator;
    }

    public final void notifyDenied() {
        PermissionCallback callback = this.onDenied;
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * The snackbar is requested before onGranted runs, and showSnackbar still drops it when
     * snackbarsEnabled is false.
     */
    public final void notifySuccess() {
        if (this.successSnackbarEnabled) {
            showSnackbar(this.host.getString(R.string.ui_components_permissions_global_geoloc_success_snackbar), false);
        }
        PermissionCallback callback = this.onGranted;
        if (callback != null) {
            callback.onComplete();
        }
    }

    public final void requestLocationPermission() {
        // Either permission is enough: with only ACCESS_COARSE_LOCATION granted, the flow still
        // reports success.
        if (this.host.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            || this.host.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // This path does not set successSnackbarEnabled, so for an already granted permission
            // the success snackbar appears only if an earlier call set the flag.
            notifySuccess();
        } else if (this.host.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
            || this.host.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            FragmentActivity host2 = this.host;
            // Accepting opens the app's system settings page (type 3) and cancelling reports
            // denial (type 4).
            PermissionActionCallback acceptAction = new PermissionActionCallback(this, 3);
            PermissionActionCallback cancelAction = new PermissionActionCallback(this, 4);
            PermissionWarningModal dataPrivacyModal = new PermissionWarningModal(host2,
                host2.getString(R.string.ui_components_permissions_warning_title),
                host2.getString(R.string.ui_components_permissions_warning_content),
                host2.getString(R.string.ui_components_permissions_warning_accept),
                host2.getString(R.string.ui_components_permissions_warning_cancel), acceptAction, cancelAction);
            FragmentActivity context = this.host;
            dataPrivacyModal.modal.show(context);
        } else {
            this.successSnackbarEnabled = true;
            PermissionActionCallback grantedAction = new PermissionActionCallback(this, 5);
            // Type 6 has no case of its own in PermissionActionCallback and falls to its default
            // branch, which reports denial.
            PermissionActionCallback deniedAction = new PermissionActionCallback(this, 6);
            // reads the shared checker so that it is created before the request
            PrivacyPermissionChecker sharedChecker = PermissionsConfig.permissions;
            // The listener registers itself on the default EventBus in its constructor, so it has
            // to exist before the result event is posted.
            LocationPermissionListener listener = new LocationPermissionListener(grantedAction, deniedAction);
            Activity activity = this.host;
            if (activity != null) {
                // The request goes through the screen's permission component, whose result event
                // reaches the listener under request code 42451.
                activity.runOnUiThread(() -> ((ComponentProvider) activity).getComponent(PermissionComponent.class)
                    .doRequestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, 42451, null));
            }
        }
    }

    /**
     * Picks ERROR or SUCCESS styling from isError and always adds a close action; nothing is shown
     * while snackbarsEnabled is false.
     */
    public final void showSnackbar(String text, boolean isError) {
        if (this.snackbarsEnabled) {
            AndesSnackbarDuration duration = AndesSnackbarDuration.SHORT;
            AndesSnackbarType type;
            if (isError) {
                type = AndesSnackbarType.ERROR;
            } else {
                type = AndesSnackbarType.SUCCESS;
            }
            Snackbar snackbar = new Snackbar(this.host, this.anchorView, type, text, duration,
                new SnackbarAction(this.host.getString(R.string.ui_components_permissions_global_geoloc_close_snackbar),
                    ViewClickHelper.CLICK_LISTENER));
            snackbar.show();
        }
    }

}
