/*
 * Receives the outcome of a permission request, with a context for the follow-up work.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.commands;

import android.content.Context;

public interface PermissionsCallback {

    void onPermissionsGranted(final Context context);

    void onPermissionsNotGranted(final Context context);
}
