/*
 * Abstract tracking layer that adds four permission event paths (ask, fallback, denied, accepted)
 * beneath basePath. It has no methods of its own; CustomCameraTracking inherits these paths
 * together with ActionTracking's events.
 */
package com.quanerex.android.remedies.tracking;

import java.util.Map;

import unnamed.CameraOptionsHelper;

/**
 * Permission tracking events
 */
public abstract class PermissionsTracking extends ActionTracking {

    public final String permissionsAskPath;

    public final String permissionsFallbackPath;

    public final String permissionsDeniedPath;

    public final String permissionsAcceptedPath;

    public PermissionsTracking(final String basePath, final Map commonParams) {
        super(basePath, commonParams);
        // basePath is already final here, set by BaseTracking, so the permission paths share the
        // prefix of the executed-action paths.
        this.permissionsAskPath = CameraOptionsHelper.appendStrings(
            new StringBuilder(),
            this.basePath,
            "permissions/ask");
        this.permissionsFallbackPath = CameraOptionsHelper.appendStrings(
            new StringBuilder(),
            this.basePath,
            "permissions/fallback");
        this.permissionsDeniedPath = CameraOptionsHelper.appendStrings(
            new StringBuilder(),
            this.basePath,
            "permissions/denied");
        this.permissionsAcceptedPath = CameraOptionsHelper.appendStrings(
            new StringBuilder(),
            this.basePath,
            "permissions/accepted");
    }
}
