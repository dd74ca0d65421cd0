package com.quanerex.android.login.scoped.domain;

import android.app.Activity;
import android.os.Bundle;

import com.quanerex.android.commons.data.dispatcher.ThreadMode;
import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine;
import com.quanerex.android.commons.data.dispatcher.Subscriber;
import com.quanerex.android.login.LoginDeepLinkActivity;
import com.quanerex.android.login.shared.domain.interfaces.LoginActionHandler;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * This class subscribes to the scoped auth event and finishes the deep link activity with an OK or cancelled result.
 */
public final class ScopedAuthEventListener implements Subscriber {

    public final LoginActionHandler listener;

    public ScopedAuthEventListener(LoginActionHandler listener) {

        LandingUtils.checkParameterNotNull(listener, "listener");
        this.listener = listener;
    }

    @Override
    public void onEvent(Bundle bundle) {

        LandingUtils.checkParameterNotNull(bundle, "bundle");

        // Only an event_type of exactly scoped_auth_success counts as success; any other value
        // finishes the activity as cancelled.
        if (LandingUtils.equalsNullSafe(bundle.getString("event_type"), "scoped_auth_success")) {
            // The listener must be a LoginDeepLinkActivity, otherwise this cast throws
            // ClassCastException.
            LoginDeepLinkActivity loginDeepLinkActivity = (LoginDeepLinkActivity)this.listener;
            // The activity's own intent is returned as the result
            // data.
            loginDeepLinkActivity.setResult(Activity.RESULT_OK, loginDeepLinkActivity.getIntent());
            loginDeepLinkActivity.finishWithSlideOut();
        }
        else
        {
            LoginDeepLinkActivity loginDeepLinkActivity = (LoginDeepLinkActivity)listener;
            // A cancel fades out, while a success slides out.
            loginDeepLinkActivity.setResult(Activity.RESULT_CANCELED, loginDeepLinkActivity.getIntent());
            loginDeepLinkActivity.finishWithFadeOut();
        }
    }

    @Override
    public final Class engineClass() {
        return ThreadedDispatchEngine.class;
    }

    @Override
    public final ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }
}
