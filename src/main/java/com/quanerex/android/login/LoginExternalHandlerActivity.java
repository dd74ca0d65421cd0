/*
 * Registers with the login flow manager, then either finishes at once (no callback URI, or a
 * cancel) or passes the callback to the external challenge handler as a login input. It shows
 * nothing of its own. Login errors only close it, and on destroy it tells the manager it is gone
 * or just removes itself, depending on whether it is finishing.
 */
package com.quanerex.android.login;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.login.api.LoginExceptionCode;
import com.quanerex.android.login.api.LoginRequestException;

/**
 * Landing of an external challenge's callbacks: meli://login/complete_challenge (or
 * meli://login_planner/complete_challenge) answers the challenge through ExternalChallengeHandler;
 * meli://login/cancel closes the external step. It stays on the login's stack until the next step
 * opens, which finishes it.
 */
public final class LoginExternalHandlerActivity extends AppCompatActivity implements ContentLoader {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before any early finish, so every path through onDestroy has a
        // matching registration to remove.
        LoginFlowManager.getInstance().registerActivity(this);
        Uri data = getIntent().getData();
        // A null URI and a path of exactly "/cancel" both end here, so the challenge is never
        // answered on a cancel.
        if (data == null || "/cancel".equals(data.getPath())) {
            finish();
            return;
        }
        // Only the first creation handles the link. After a recreation savedInstanceState is
        // non-null, so the same callback is not submitted twice.
        if (savedInstanceState == null) {
            try {
                new ExternalChallengeHandler(getApplication()).handleDeepLink(new LoginInput(data.toString()));
            } catch (TrackableException e) {
                // A handling failure is reported and turned into a login error with
                // EXTERNAL_INTENT_RESOURCE_NOT_FOUND and the exception's message.
                CrashTracker.notifyException(e);
                LoginFlowManager.getInstance().handleLoginError(new LoginRequestException(LoginExceptionCode.EXTERNAL_INTENT_RESOURCE_NOT_FOUND, e.getMessage()));
            }
        }
    }

    @Override
    public void onDestroy() {
        // A real close is reported as a destroyed activity; a destroy without finishing, such as a
        // configuration change, only removes the registration.
        if (isFinishing()) {
            LoginFlowManager.getInstance().onActivityDestroyed(this);
        } else {
            LoginFlowManager.getInstance().removeActivity(this);
        }
        super.onDestroy();
    }

    @Override
    public void onAttemptStart() {
    }

    @Override
    public void onLoginError(LoginRequestException loginRequestException) {
        // Any login error just closes this screen.
        finish();
    }

    @Override
    public void showContent() {
    }
}
