/*
 * Scanner exception for failed permissions. The message joins a fixed prefix with the permission
 * exception type, and the type is also kept in its own field.
 */
package com.quanerex.android.scanner.base.internal.exception;

import unnamed.CameraOptionsHelper;

public final class PermissionException extends ScannerException {
    private static final long serialVersionUID = -6007468016649073234L;
    private final String permissionExceptionType;

    public PermissionException(String currentState, String permissionExceptionType) {
        super(CameraOptionsHelper.concatStrings("permissions are failed - ", permissionExceptionType), currentState);
        this.permissionExceptionType = permissionExceptionType;
    }
}
