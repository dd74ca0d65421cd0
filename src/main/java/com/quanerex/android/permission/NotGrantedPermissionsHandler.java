/*
 * Receives, asynchronously, the list of permissions still missing for one request. It was built
 * with the behaviour, the full permission array and the request code, so it can act when the list
 * arrives.
 */
package com.quanerex.android.permission;

import androidx.core.app.ActivityCompat;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class NotGrantedPermissionsHandler implements Function1 {
    public final PermissionsBehaviour behaviour;
    public final String[] permissions;
    public final int requestCode;

    public NotGrantedPermissionsHandler(PermissionsBehaviour permissionsBehaviour, String[] strArr, int i) {
        this.behaviour = permissionsBehaviour;
        this.permissions = strArr;
        this.requestCode = i;
    }

    @Override
    public final Object invoke(Object obj) {
        PermissionsBehaviour permissionsBehaviour = this.behaviour;
        String[] strArr = this.permissions;
        int i = this.requestCode;
        List list = (List) obj;
        Objects.requireNonNull(permissionsBehaviour);
        // Nothing is missing, so the full array is rechecked and dispatched as granted without a
        // system prompt.
        if (list.isEmpty()) {
            permissionsBehaviour.checkAndDispatch(strArr, i);
        } else {
            // Only the missing permissions are requested, under the original request code.
            ActivityCompat.requestPermissions(permissionsBehaviour.getActivity(), (String[]) list.toArray(new String[0]), i);
        }
        return null;
    }
}
