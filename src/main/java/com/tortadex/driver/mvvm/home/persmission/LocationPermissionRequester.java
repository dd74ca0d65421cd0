/*
 * Contract for getting location permission through a host activity: requesting it, showing an
 * extended-permission dialog, and handling the permission result.
 */
package com.tortadex.driver.mvvm.home.persmission;

import androidx.fragment.app.FragmentActivity;

public interface LocationPermissionRequester {
    void checkIfShowedExtendedPermissionDialog(FragmentActivity host);

    PermissionDialog getExtendedPermissionLocationDialog(FragmentActivity host);

    void onRequestPermissionsResultHelper(int requestCode, String[] permissions, int[] grantResults, FragmentActivity host);

    void requestLocationPermission(FragmentActivity host);
}
