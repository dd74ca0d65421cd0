/*
 * Ends the permission requester's flow when its geolocation check coroutine fails with an uncaught
 * exception. kotlinx.coroutines calls handleException through the coroutine context. When the
 * data-privacy flag is on, the handler first rewrites the target activity's permissionsToCheck and
 * permissionsGranted through the activity's arrayHelper and sets permissionsDenied to the two
 * location permissions. It then calls finishOrShowModal in every case. All the state it changes
 * lives on the activity, reached through target.
 */
package com.quanerex.android.mobile_permissions.permissions.ui.activities;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mobile_permissions.permissions.Permission;
import com.quanerex.android.mobile_permissions.permissions.PermissionBase;

import java.util.Objects;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * The error handler of the requester's geolocation check (the permissions role of the merged
 * errorhandler ErrorCoroutineExceptionHandler, kind 2).
 */
public final class GeolocationFlowExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    /**
     * The assignments of this field to AbstractPermissionsRequesterActivity variables below
     * compile only because TransparentPermissionsRequesterActivity extends that class.
     */
    public final TransparentPermissionsRequesterActivity target;

    public GeolocationFlowExceptionHandler(TransparentPermissionsRequesterActivity transparentPermissionsRequesterActivity) {
        // Registering under this Key is what lets a coroutine find the handler in its context; a
        // context holds one element per key, so a handler added later with plus replaces this one.
        super(CoroutineExceptionHandler.Key);
        this.target = transparentPermissionsRequesterActivity;
    }

    /**
     * The exception and context are not inspected, so every failure takes the same path.
     */
    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        // Only with this flag on are the permission lists rewritten before finishing.
        // finishOrShowModal runs in both cases.
        if (this.target.getGeolocationFlow().featureFlags.isFlagEnabled("should_data_privacy_block_applications_as_default")) {
            AbstractPermissionsRequesterActivity abstractPermissionsRequesterActivity = this.target;
            // If arrayHelper removes location the way LocationPermissionFilter does, a list [P,
            // AccessFineLocation, AccessCoarseLocation] becomes [P], and the other entries keep
            // their order.
            PermissionBase[] permissionsToCheck = abstractPermissionsRequesterActivity.arrayHelper.filterPermissions(abstractPermissionsRequesterActivity.permissionsToCheck);
            LandingUtils.checkParameterNotNull(permissionsToCheck, "<set-?>");
            abstractPermissionsRequesterActivity.permissionsToCheck = permissionsToCheck;
            AbstractPermissionsRequesterActivity abstractPermissionsRequesterActivity2 = this.target;
            // The granted list is filtered the same way, so a location permission granted earlier
            // is no longer reported as granted.
            PermissionBase[] permissionsGranted = abstractPermissionsRequesterActivity2.arrayHelper.filterPermissions(abstractPermissionsRequesterActivity2.permissionsGranted);
            LandingUtils.checkParameterNotNull(permissionsGranted, "<set-?>");
            abstractPermissionsRequesterActivity2.permissionsGranted = permissionsGranted;
            AbstractPermissionsRequesterActivity abstractPermissionsRequesterActivity3 = this.target;
            Objects.requireNonNull(abstractPermissionsRequesterActivity3.arrayHelper);
            // Replaces the denied list outright with fine and coarse location, dropping
            // any earlier entries.
            abstractPermissionsRequesterActivity3.permissionsDenied = new PermissionBase[]{Permission.AccessFineLocation.INSTANCE, Permission.AccessCoarseLocation.INSTANCE};
        }
        // Runs after the rewrite, so any read of these fields that it makes sees the new arrays.
        this.target.finishOrShowModal();
    }
}
