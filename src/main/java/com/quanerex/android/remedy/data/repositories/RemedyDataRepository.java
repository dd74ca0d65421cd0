package com.quanerex.android.remedy.data.repositories;

import android.app.Activity;
import android.content.Intent;

import com.quanerex.android.security.security_preferences.ScreenLockActivity;
import com.quanerex.android.security.security_preferences.UserSessionData;

/**
 * The remedy data repository, of which the security screens use the flow launcher (kind 20): it
 * asks for the screen lock of a flow (ScreenLockActivity, which decides whether the flow needs it)
 * and the result comes back to the activity under requestCode.
 */
public final class RemedyDataRepository {

    public final int kind;

    public RemedyDataRepository(int kind) {
        this.kind = kind;
    }

    public void startForResult(Activity activity, UserSessionData flow, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ScreenLockActivity.class).putExtra("transaction.information", flow), requestCode);
    }
}
