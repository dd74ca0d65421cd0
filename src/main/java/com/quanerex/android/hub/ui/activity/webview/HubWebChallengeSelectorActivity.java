/*
 * Web page activity that adds a back-button action for the transparent header and returns result
 * code 2 on finish or back. It can also reload its page when the user comes back to it.
 */
package com.quanerex.android.hub.ui.activity.webview;

import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tortadex.driver.R;
import com.quanerex.android.hub.ui.activity.webview.actions.BackButtonForTransparentHeaderAction;
import com.quanerex.android.mlwebkit.page.config.WebkitPageConfig;
import com.quanerex.android.mlwebkit.page.ui.WebkitPageFragment;

import kotlin.collections.CollectionsKt;

public final class HubWebChallengeSelectorActivity extends HubAbstractWebViewActivity {
    public boolean autoReload;
    public final BackButtonForTransparentHeaderAction backButtonAction = new BackButtonForTransparentHeaderAction();

    @Override
    public final WebkitPageConfig getPageConfig() {
        WebkitPageConfig webkitPageConfig = super.getPageConfig();
        webkitPageConfig.nativeActions = CollectionsKt.plus(webkitPageConfig.nativeActions, com.facebook.appevents.integrity.a.u(backButtonAction));
        return webkitPageConfig;
    }

    @Override
    public final void finish() {
        setResult(2);
        super.finish();
    }

    @Override
    public final void onBackPressed() {
        setResult(2);
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Uri data = getIntent().getData();
        // Boolean.parseBoolean is true only for a case-insensitive "true", so a missing
        // auto_reload parameter or missing data gives false.
        this.autoReload = Boolean.parseBoolean(data != null ? data.getQueryParameter("auto_reload") : null);
        super.onCreate(bundle);
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // This runs when the activity returns from a stopped state, for example after an activity
        // started from here finishes; only then is the page URL loaded again.
        if (autoReload) {
            ((WebkitPageFragment) webKitPageFragment.getValue()).loadPageUrl();
        }
    }

    @Override
    public final void startActivity(Intent intent) {
        // One-argument starts go through the two-argument overload with slide animations. That
        // overload is not overridden here, so the call does not recurse.
        startActivity(intent, ActivityOptions.makeCustomAnimation(this, R.anim.hub_slide_in_from_right, R.anim.hub_slide_out_to_left).toBundle());
    }
}
