/*
 * Launch-and-leave activity: when it has a data URI, it wraps the url query parameter in a
 * url-type BlockerModel, asks BlockerIntentFactory for an intent and starts that intent, then
 * always finishes itself.
 */
package com.quanerex.android.user_blocker.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.quanerex.android.commons.core.BehaviourActivity;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.user_blocker.models.BlockerModel;
import com.quanerex.android.user_blocker.utils.BlockerIntentFactory;

public final class WebViewActivity extends BehaviourActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getData() != null) {
            Uri data = getIntent().getData();
            String url;
            // A missing url parameter becomes an empty string, so the model is still built and the
            // factory decides how to handle it.
            if (data == null || (url = data.getQueryParameter("url")) == null) {
                url = "";
            }
            // No flags and all booleans false, unlike the deeplink model built in LogOutActivity.
            BlockerModel blockerModel = new BlockerModel("url", url, false, false, false, 0, null);
            BlockerIntentFactory blockerIntentFactory = BlockerIntentFactory.instance;
            Context applicationContext = getApplicationContext();
            LandingUtils.checkNotNullExpressionValue(applicationContext, "applicationContext");
            Intent intent = blockerIntentFactory.createIntent(applicationContext, blockerModel);
            // The factory may return null, and then nothing is started.
            if (intent != null) {
                startActivity(intent);
            }
        }
        // Finishes whether or not anything was launched, so this screen never stays on the back
        // stack.
        finish();
    }
}
