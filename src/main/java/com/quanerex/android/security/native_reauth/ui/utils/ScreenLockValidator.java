package com.quanerex.android.security.native_reauth.ui.utils;

import android.app.Activity;
import android.content.Intent;

import com.quanerex.android.security.security_preferences.UserSessionData;
import com.quanerex.android.userbiometric.LockScreenActivity;

/**
 * Asks for the screen lock of a flow that needs no reauth: opens the device's lock screen with
 * the flow, whose result comes back under requestCode (the reauth role of the merged
 * RemedyDataRepository).
 */
public final class ScreenLockValidator {

    public final void requestValidation(Activity activity, UserSessionData flow, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LockScreenActivity.class).putExtra("transaction.information", flow), requestCode);
    }
}
