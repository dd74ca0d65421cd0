/*
 * Declares one no-argument completion callback.
 */
package com.quanerex.android.permission;

public interface PermissionCallback {
    void onComplete();
}
