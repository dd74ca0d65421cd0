/*
 * Web landing page activity that adds a back-button action for the transparent header, returns
 * result code 2 on back, and starts other activities without animation.
 */
package com.quanerex.android.hub.ui.activity.webview;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;

import com.quanerex.android.hub.ui.activity.webview.actions.BackButtonForTransparentHeaderAction;
import com.quanerex.android.mlwebkit.page.config.WebkitPageConfig;

import kotlin.collections.CollectionsKt;

public final class HubWebLandingActivity extends HubAbstractWebViewActivity {
    public final BackButtonForTransparentHeaderAction backButtonAction = new BackButtonForTransparentHeaderAction();

    @Override
    public final WebkitPageConfig getPageConfig() {
        WebkitPageConfig webkitPageConfig = super.getPageConfig();
        webkitPageConfig.nativeActions = CollectionsKt.plus(webkitPageConfig.nativeActions, com.facebook.appevents.integrity.a.u(backButtonAction));
        return webkitPageConfig;
    }

    @Override
    public final void onBackPressed() {
        setResult(2);
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        overridePendingTransition(0, 0);
    }

    @Override
    public final void startActivity(Intent intent) {
        // A null intent is ignored, with no start and no error reported.
        if (intent != null) {
            // The two-argument overload is not overridden, so this call does not loop back.
            startActivity(intent, ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle());
        }
    }
}
