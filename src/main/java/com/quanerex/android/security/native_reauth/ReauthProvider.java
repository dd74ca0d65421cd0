package com.quanerex.android.security.native_reauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security.native_reauth.domain.OperationInformation;
import com.quanerex.android.security.native_reauth.ui.ReauthActivity;

public final class ReauthProvider {
    /**
     * Only builds an explicit intent for ReauthActivity. The caller must start it.
     */
    public final Intent getIntent(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return new Intent(context, ReauthActivity.class);
    }

    /**
     * Starts the reauth of the operation for a result under requestCode (the reauth role of the
     * merged ProxyHolder, kind 29).
     */
    public final void startReauth(Activity activity, OperationInformation operationInformation, int requestCode) {
        LandingUtils.checkParameterNotNull(activity, "activity");
        LandingUtils.checkParameterNotNull(operationInformation, "operationInformation");
        // An existing instance of the activity is
        // brought forward instead of stacking a new one. The result comes back under requestCode.
        Intent intent = getIntent(activity).putExtra("operation.information", operationInformation).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(intent, requestCode);
    }
}
