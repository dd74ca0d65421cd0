package com.tortadex.driver.presenterview.permission;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;
import com.quanerex.android.permission.permissions.PermissionResult;
import com.tortadex.driver.presenterview.MeliDriverGenericActivity;
import com.tortadex.driver.presenterview.MeliDriverGenericPresenter;
import com.tortadex.driver.presenterview.MeliDriverGenericView;
import com.tortadex.driver.util.ViewUtils;
import com.quanerex.android.data_dispatcher.core.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Base activity that requests runtime permissions, turns the outcome into a list of
 * PermissionResult delivered to processPermissionsResults, and keeps the extended dialog alive
 * across recreation.
 */
public abstract class AbstractPermissionActivity<V extends MeliDriverGenericView, T extends MeliDriverGenericPresenter<V>>
        extends MeliDriverGenericActivity<V, T> {

    /**
     * Saved instance state keys. onSaveInstanceState writes them only while the extended dialog is
     * showing, and onCreate reads them back.
     */
    private static final String PERMISSIONS_DIALOG_KEY = "PERMISSIONS_DIALOG_KEY";
    private static final String PERMISSIONS_DIALOG_TITLE_KEY = "PERMISSIONS_DIALOG_TITLE_KEY";
    private static final String PERMISSIONS_DIALOG_MSG_KEY = "PERMISSIONS_DIALOG_MSG_KEY";
    /**
     * The permissions dialog title.
     */
    public String permissionsDialogTitle;
    /**
     * The permissions dialog msg.
     */
    public String permissionsDialogMsg;
    /**
     * The alert dialog.
     */
    public AlertDialog alertDialog;
    /**
     * The requesting permission.
     */
    private boolean requestingPermission;

    /**
     * Requests the permissions that are not granted, or reports their current
     * state when requesting is disabled.
     *
     * @param permissions the permissions
     */
    public void doRequestPermissions(String[] permissions) {
        // This is always true here. A subclass returning false gets the current grant state
        // reported without any system prompt.
        if (requestPermissionsWhenNeeded()) {
            requestNotGrantedPermissions(permissions);
        } else {
            createPermissionsResultsCheckingGranted(permissions);
        }
    }

    /**
     * Creates the permissions result.
     *
     * @param permissions  the permissions
     * @param grantResults the grant results
     */
    public void createPermissionsResults(
            String[] permissions, int[] grantResults) {

        List<PermissionResult> permissionResults = new ArrayList<>();

        // Each grant result is paired with the permission at the same index, so grantResults must
        // be at least as long as permissions. An empty array still produces a call with an empty
        // list.
        for (int i = 0; i < permissions.length; i++) {
            PermissionResult permissionResult = new PermissionResult(permissions[i],
                    grantResults[i] == PackageManager.PERMISSION_GRANTED);
            permissionResults.add(permissionResult);
        }

        processPermissionsResults(permissionResults);
    }

    /**
     * Creates the permissions result.
     */
    public void createPermissionsResultsCheckingGranted(String[] permissions) {
        // Grant states are read directly rather than requested, so every permission passed in is
        // reported, granted or not.
        int[] grantResults = new int[permissions.length];

        for (int i = 0; i < permissions.length; i++) {
            int checkPermission = checkPermission(this, permissions[i]);
            grantResults[i] = checkPermission;
        }
        createPermissionsResults(permissions, grantResults);

    }

    /**
     * Override this method to be notified when a permission result is ready.
     *
     * @param permissionsResults the permissions results
     */
    public void processPermissionsResults(List<PermissionResult> permissionsResults) {
    }

    /**
     * Hide extended permission.
     */
    public void hideExtendedPermission() {
        if (alertDialog != null) {
            alertDialog.cancel();
        }
    }

    /**
     * The method that handles the permissions request action
     *
     * @param permissions the permissions
     */
    public void requestNotGrantedPermissions(String[] permissions) {
        // Only permissions not yet granted are asked for. The system callback therefore reports
        // only those. For example, asking for camera and location with camera already granted
        // reports only location.
        List<String> permissionsToRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (checkPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }

        // When everything is already granted, no prompt is shown and every permission is reported
        // as granted right away.
        if (permissionsToRequest.isEmpty()) {
            createPermissionsResultsCheckingGranted(permissions);
        } else {
            // Request code 0 is always used, and onRequestPermissionsResult does not look at the
            // code.
            ActivityCompat.requestPermissions(this, permissionsToRequest.toArray(new String[permissionsToRequest.size()]),
                    0);
            requestingPermission = true;
            // Only the first permission actually requested is passed to the hook.
            permissionRequested(permissionsToRequest.get(0));
        }
    }

    /**
     * Override to do something else before or after a request.
     *
     * @param permission the permission to request
     */
    public void permissionRequested(String permission) {
    }

    /**
     * Verify if should show the extended dialog.
     *
     * @param permission the permission
     * @return true, if successful
     */
    public boolean shouldShowExtendedDialog(String permission) {
        // This is true whenever the permission is missing and the system offers no rationale. That
        // covers both the state before the first request and the "don't ask again" state, which it
        // does not tell apart.
        return (checkPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                && (!(shouldShowRequestPermissionRationale(permission)));
    }

    /**
     * Shows the extended dialog to show the permissions explanation.
     *
     * @param title the title
     * @param msg   the msg
     */
    public void showPermissionsExtendedDialog(String title, String msg) {

        // The dialog is skipped only when both texts are empty. If just one is empty, the dialog
        // is still shown.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(msg)) {
            return;
        }

        View dialogLayout = LayoutInflater.from(this).inflate(R.layout.melidriver_permissions_extended, null);

        alertDialog = new AlertDialog.Builder(this, R.style.melidriver_dialog_alert_permissions)
                .setView(dialogLayout)
                .setPositiveButton(getResources().getString(R.string.melidriver_permissions_dialog_settings), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The settings button opens this app's details page, so the user can grant
                        // the permission by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        dialog.cancel();
                    }
                }).setCancelable(extendedDialogIsCancellable()).create();


        TextView titleTv = dialogLayout.findViewById(R.id.melidriver_dialog_permissions_title);
        titleTv.setTextColor(ContextCompat.getColor(titleTv.getContext(), R.color.ui_meli_black));
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ui_fontsize_xlarge));
        titleTv.setGravity(Gravity.CENTER_HORIZONTAL);
        ViewUtils.setText(titleTv, title);
        TextView msgTv = dialogLayout.findViewById(R.id.melidriver_dialog_permissions_message);
        msgTv.setTextColor(ContextCompat.getColor(titleTv.getContext(), R.color.ui_meli_dark_grey));
        msgTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ui_fontsize_medium));
        msgTv.setGravity(Gravity.CENTER_HORIZONTAL);
        ViewUtils.setText(msgTv, msg);

        // The dialog must be shown before getButton, because AlertDialog creates its buttons on
        // show. The cast assumes the buttons sit in a LinearLayout.
        alertDialog.show();
        Button btnPositive = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btnPositive.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        btnPositive.setLayoutParams(layoutParams);

        // Title and message are kept so onSaveInstanceState can recreate the same dialog.
        permissionsDialogTitle = title;
        permissionsDialogMsg = msg;
    }

    /**
     * Check permission.
     *
     * @param context    the context
     * @param permission the permission
     * @return the int
     */
    public int checkPermission(Context context, String permission) {
        // This is overridable, and every grant check in this class goes through it.
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * Used to know if this activity will request the permissions
     * when needed. Returns always true.
     *
     * @return true or false
     */
    public boolean requestPermissionsWhenNeeded() {
        return true;
    }

    /**
     * Returns if the extended dialog is cancellable or not.
     *
     * @return true or false
     */
    public boolean extendedDialogIsCancellable() {
        return true;
    }

    /**
     * Returns if the extended dialog should be recreated.
     *
     * @return true or false
     */
    public boolean shouldRecreateExtendedDialog() {
        return true;
    }

    /**
     * Returns the threadmode this activity will run.
     * By default is the caller thread but this can be override
     * in the sub-classes.
     *
     * @return the thread mode.
     */
    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    /**
     * Returns the engine used to dispatch the events.
     * This can be overridden in the sub-classes.
     *
     * @return the engine class
     */
    @Override
    public Class engineClass() {
        return com.quanerex.android.data_dispatcher.core.base.EventDispatcher.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is recreated only if it was showing when state was saved and recreation is
        // still allowed.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean(PERMISSIONS_DIALOG_KEY, false) && shouldRecreateExtendedDialog()) {
                showPermissionsExtendedDialog(savedInstanceState.getString(PERMISSIONS_DIALOG_TITLE_KEY),
                        savedInstanceState.getString(PERMISSIONS_DIALOG_MSG_KEY));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A dialog that is dismissed, or was never created, saves nothing, so it is not recreated.
        if (alertDialog != null && alertDialog.isShowing() && shouldRecreateExtendedDialog()) {
            outState.putBoolean(PERMISSIONS_DIALOG_KEY, true);
            outState.putString(PERMISSIONS_DIALOG_TITLE_KEY, permissionsDialogTitle);
            outState.putString(PERMISSIONS_DIALOG_MSG_KEY, permissionsDialogMsg);
        }
    }

    @Override
    public void onDestroy() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Return if this activity is requesting a permission.
     *
     * @return true or false
     */
    public boolean isRequestingPermission() {
        return requestingPermission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are delivered before the flag is cleared, so isRequestingPermission still reads
        // true inside processPermissionsResults.
        createPermissionsResults(permissions, grantResults);
        requestingPermission = false;
    }

    @Override
    public abstract void onEvent(Bundle data);

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AbstractPermissionActivity{");
        sb.append("permissionsDialogTitle='").append(permissionsDialogTitle).append('\'');
        sb.append(", permissionsDialogMsg='").append(permissionsDialogMsg).append('\'');
        sb.append(", alertDialog=").append(alertDialog);
        sb.append("} ");
        return sb.toString();
    }
}
