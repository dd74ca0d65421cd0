/*
 * Holds the use case for permission lookups; PermissionsBehaviour builds one per request.
 */
package com.quanerex.android.permission;

import androidx.lifecycle.ViewModel;

public final class PermissionsViewModel extends ViewModel {
    public final PermissionListCheckerUseCase source;

    public PermissionsViewModel(PermissionListCheckerUseCase permissionListCheckerUseCase) {
        this.source = permissionListCheckerUseCase;
    }
}
