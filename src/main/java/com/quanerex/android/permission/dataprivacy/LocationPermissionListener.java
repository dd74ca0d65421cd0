/*
 * Listens on the default EventBus for the result of the location request with code 42451 and turns
 * it into a single granted or denied callback.
 */
package com.quanerex.android.permission.dataprivacy;

import android.Manifest;
import com.quanerex.android.permission.PermissionCallback;
import com.quanerex.android.permission.permissions.PermissionsResultEvent;

import de.greenrobot.event.EventBus;

public final class LocationPermissionListener {

    public final PermissionCallback onGranted;
    public final PermissionCallback onDenied;

    public LocationPermissionListener(PermissionCallback onGranted, PermissionCallback onDenied) {
        this.onGranted = onGranted;
        this.onDenied = onDenied;
        EventBus.getDefault().register(this);
    }

    @SuppressWarnings({"UnusedDeclaration", "unused"})
    public void onEvent(PermissionsResultEvent event) {
        if (event == null) {
            return;
        }

        // Events for other requests are ignored and leave the listener registered.
        if (event.getRequestCode() != 42451) {
            return;
        }

        // Unregistering before the callbacks run means each instance reacts to at most one
        // matching event.
        EventBus.getDefault().unregister(this);

        // Because areGranted treats a permission absent from the results as granted, an event
        // without either location entry also takes the granted path.
        if (event.areGranted(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
            || event.areGranted(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})) {
            onGranted.onComplete();
        } else {
            onDenied.onComplete();
        }
    }

}
