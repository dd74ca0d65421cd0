package com.quanerex.android.login;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quanerex.android.commons.utils.intent.SafeIntent;
import com.quanerex.android.login.api.LoginRequestException;

/**
 * External challenge: opens the challenge's own link (with the login's complete and cancel
 * callbacks that RouteIntentBuilder appended) and stays on the login's stack until the answer
 * comes back through LoginExternalHandlerActivity.
 */
public final class LoginExternalLauncherActivity extends AppCompatActivity implements ContentLoader {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginFlowManager.getInstance().registerActivity(this);
        if (savedInstanceState == null) {
            Uri deeplink = getIntent().getParcelableExtra("deeplink");
            startActivity(new SafeIntent(this, deeplink));
        }
    }

    @Override
    public void onDestroy() {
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
        finish();
    }

    @Override
    public void showContent() {
    }
}
