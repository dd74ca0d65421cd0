/*
 * Turns a login result Bundle into the landing screen's next step. On login_success it reports
 * success to the pending callback and reloads the page; otherwise it reports a login_canceled
 * error, shows the error view with a login button and drops the callback. The listener must be a
 * WebkitLandingActivity, since both branches cast it.
 */
package com.quanerex.android.mlwebkit.landing;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;


import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.quanerex.android.mlwebkit.landing.interfaces.LandingTag;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;

public final class LoginResultHandler implements Function1 {

    public final LandingTag listener;
    /**
     * Optional and settable from outside; when it is null, results are acted on without being
     * reported.
     */
    public ResultCallback webkitCallback;

    public LoginResultHandler(LandingTag listener) {
        super();
        LandingUtils.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
    }

    public final void handleLoginResult(final Bundle bundle) {
        LandingUtils.checkParameterIsNotNull(bundle, "bundle");

        final Object obj = bundle.get("event_type");
        // A missing or non-String event type becomes null and takes the failure branch.
        final String eventType = obj instanceof String ? (String) obj : null;

        // Only the exact text login_success succeeds; an event type of login_failed, or none at
        // all, yields onResult(null, {cause=login_canceled}).
        if (!TextUtils.isEmpty(eventType) && LandingUtils.areEqual(eventType, "login_success")) {
            ResultCallback webkitCallback = this.webkitCallback;
            if (webkitCallback != null) {
                // The callback is notified before loadUrl and is kept, so a later result reaches
                // it again.
                webkitCallback.onResult("Success", null);
            }

            ((WebkitLandingActivity) listener).loadUrl();
        } else {
            Map<String, String> error = new HashMap<>();
            error.put("cause", "login_canceled");

            ResultCallback resultCallback = this.webkitCallback;
            if (resultCallback != null) {
                resultCallback.onResult(null, error);
            }

            // Hide the page and show the login error with a retry button
            final WebkitLandingActivity activity = (WebkitLandingActivity) listener;
            activity.webViewComponent.setVisibility(View.GONE);
            activity.errorView.setVisibility(View.VISIBLE);
            activity.errorView.setTitle(com.tortadex.driver.R.string.landing_error_title);
            activity.errorView.setSubtitle(com.tortadex.driver.R.string.landing_error_subtitle);
            activity.errorView.setImage(com.tortadex.driver.R.drawable.landing_error_view,
                activity.getBaseContext().getString(com.tortadex.driver.R.string.landing_error_title));
            activity.errorView.setButton(com.tortadex.driver.R.string.landing_login_button,
                view -> activity.navigateToLogin());
            this.webkitCallback = null;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        handleLoginResult((Bundle) obj);
        return Unit.INSTANCE;
    }
}
