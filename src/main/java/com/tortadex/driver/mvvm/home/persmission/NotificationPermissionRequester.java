/*
 * Contract for requesting notification permission through a host activity and handling the result.
 * Each call receives the PermissionManager it should work through.
 */
package com.tortadex.driver.mvvm.home.persmission;

import androidx.fragment.app.FragmentActivity;

import com.quanerex.android.notifications_helpers.notifications_permissions.PermissionManager;

public interface NotificationPermissionRequester {
    void onRequestNotificationPermissionsResultHelper(int requestCode, String[] permissions, int[] grantResults, FragmentActivity host, PermissionManager permissionManager);

    void requestNotificationPermission(FragmentActivity host, PermissionManager permissionManager);
}
