/*
 * Activity that receives a completion link carrying a code and forwards that code into the email
 * validation flow. It inflates its layout, then checks the login flow's current activity. Only
 * when that activity is an EmailValidationWebViewActivity and the incoming URI has a code query
 * parameter does it open an internal deep link with the same code. Every other case opens
 * EVMagicLinkErrorActivity. Both paths finish this activity right away, so it is not kept on the
 * back stack.
 */
package com.quanerex.android.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.tortadex.driver.R;
import com.quanerex.android.commons.utils.intent.SafeIntent;
import com.quanerex.android.login.shared.deeplink.DeepLinkBuilder;

import java.util.Objects;

public final class CompletionCodeListenerActivity extends AppCompatActivity {

    public final LoginFlowManager loginState = LoginFlowManager.getInstance();

    public final DeepLinkBuilder deepLinkBuilder = new DeepLinkBuilder();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.login_completion_code_listener_activity, null, false);
        CoordinatorLayout layout = (CoordinatorLayout) view;
        // The layout must contain login_user_content, and a null lookup aborts creation with that
        // resource name.
        if (com.facebook.imagepipeline.nativecode.b.p(view, R.id.login_user_content) == null) {
            String resourceName = view.getResources().getResourceName(R.id.login_user_content);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        setContentView(layout);
        LoginFlowManager loginFlowManager = loginState;
        // An empty activity stack gives null, which fails the instanceof check below and falls
        // through to the error screen.
        ContentLoader contentLoader = loginFlowManager.activityStack.isEmpty() ? null : loginFlowManager.getCurrentActivity();
        if (contentLoader instanceof EmailValidationWebViewActivity) {
            Uri data = getIntent().getData();
            if (data != null) {
                String queryParameter = data.getQueryParameter("code");
                if (queryParameter != null) {
                    Objects.requireNonNull(deepLinkBuilder);
                    Uri sendTo = Uri.parse("meli://lgn/email_validation/email_flow_blocker")
                            .buildUpon()
                            .appendQueryParameter("code", queryParameter)
                            .build();
                    startActivity(new SafeIntent(this, sendTo));
                    finish();
                    return;
                }
            }
        }
        startActivity(new Intent(this, EVMagicLinkErrorActivity.class));
        finish();
    }
}
