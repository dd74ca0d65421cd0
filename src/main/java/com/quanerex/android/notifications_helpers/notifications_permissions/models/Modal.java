/*
 * Holds the string resource ids for the permission modal's accept and not-now button labels; an
 * instance carries only these two constant ids.
 */
package com.quanerex.android.notifications_helpers.notifications_permissions.models;

import androidx.annotation.StringRes;

import com.tortadex.driver.R;

/**
 * The class that configures the permission modal's buttons.
 */
public final class Modal {
    @StringRes
    public final int textToAcceptHeader = R.string.notifications_helpers_notifications_permissions_btnAccept;
    @StringRes
    public final int textToCancelHeader = R.string.notifications_helpers_notifications_permissions_btnNotNow;
}
