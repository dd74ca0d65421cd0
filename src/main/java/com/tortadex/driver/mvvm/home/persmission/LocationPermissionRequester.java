package com.tortadex.driver.mvvm.home.persmission;

import androidx.fragment.app.z;

/**
 * Location permission steps; every call receives the host it acts on.
 */
public interface LocationPermissionRequester {
    void checkIfShowedExtendedPermissionDialog(z host);

    PermissionDialog getExtendedPermissionLocationDialog(z host);

    void onRequestPermissionsResultHelper(int requestCode, String[] permissions, int[] grantResults, z host);

    void requestLocationPermission(z host);
}
