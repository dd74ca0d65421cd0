/*
 * Keeps the latest reauthentication in a named shared-preferences file as three string entries,
 * writing them when reauthentication succeeds and removing them when it is dismissed.
 */
package com.quanerex.android.reauth_native_adapter.reauth_adapter.data.repository;

import android.content.Context;

import com.quanerex.android.commons.core.preferences.AbstractSharedPreferences;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.reauth_native_adapter.reauth_adapter.data.model.ReauthenticationModel;
import com.quanerex.android.reauth_native_adapter.reauth_adapter.interfaces.ReauthCallback;

public final class SharedPreferencesImpl extends AbstractSharedPreferences implements ReauthCallback {
    public SharedPreferencesImpl(Context context) {
        super(context, "_reauthmodel_preferences", 1);
        LandingUtils.checkParameterNotNull(context, "context");
    }

    @Override
    public final void onReauthDismissed() {
        // These three keys must stay identical to the ones written in onReauthenticated, or
        // dismissal leaves stale values behind.
        removeKey("reauth.id");
        removeKey("reauth.token");
        removeKey("reauth.operation_id");
    }

    @Override
    public final void onReauthenticated(ReauthenticationModel reauth) {
        // Each model field goes to its own key. The reauth parameter is used without a check, so a
        // null model throws NullPointerException.
        setString("reauth.id", reauth.getReauthId());
        setString("reauth.token", reauth.getReauthToken());
        setString("reauth.operation_id", reauth.getOperationId());
    }
}
