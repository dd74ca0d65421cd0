/*
 * Plugs the blockers' own flow into ReauthShieldActivity. The inherited activity calls createFlow
 * with its provider, tracker, operation id and remote config, and uses the ReauthBlocker that
 * comes back.
 */
package com.quanerex.android.security.security_ui.securityblocker;

import com.quanerex.android.security.native_reauth.ReauthProvider;
import com.quanerex.android.security.security_preferences.api.ReauthValidationPresenter;
import com.quanerex.android.security.security_preferences.api.ReauthView;
import com.quanerex.android.security.security_ui.OperationPreferences;
import com.quanerex.android.security.security_ui.ReauthShieldActivity;
import com.quanerex.android.security.security_ui.ReauthShieldPresenter;
import com.quanerex.android.security.security_ui.data.remote.RemoteConfig;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;
import com.quanerex.android.security.security_ui.track.SecurityUiTracker;

/**
 * The security blockers' reauth shield (security-ui://security-blocker-reauth-shield): a passed
 * reauth is confirmed to the server (ReauthBlocker) before the shield closes with RESULT_OK.
 */
public class SecurityBlockerReauthShieldActivity extends ReauthShieldActivity implements ReauthView {

    @Override
    public ReauthShieldPresenter createFlow(ScreenLockInformationProvider provider, SecurityUiTracker tracker, String operationId, RemoteConfig remoteConfig) {
        // Passes the OperationPreferences singleton, a new ReauthProvider and a
        // ReauthValidationPresenter that reports to this activity as its ReauthView. The eighth
        // argument is null.
        return new ReauthBlocker(this, provider, tracker, OperationPreferences.INSTANCE, new ReauthProvider(), operationId, remoteConfig, null, new ReauthValidationPresenter(this));
    }
}
