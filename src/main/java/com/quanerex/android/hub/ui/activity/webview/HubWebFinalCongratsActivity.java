/*
 * Last congrats page. It adds an AuthorizationInterceptor carrying the app access token to the
 * inherited interceptors, and returns result code 3 with a slide transition when it finishes.
 */
package com.quanerex.android.hub.ui.activity.webview;

import android.os.Bundle;

import com.facebook.imagepipeline.bitmaps.c;
import com.tortadex.driver.R;
import com.quanerex.android.hub.data.model.SessionResource;
import com.quanerex.android.hub.ui.activity.webview.interceptors.AuthorizationInterceptor;
import com.quanerex.android.mlwebkit.page.config.WebkitPageConfig;
import com.quanerex.android.mlwebkit.page.config.WebkitPageInterceptors;

public final class HubWebFinalCongratsActivity extends HubWebCongratsActivity {

    @Override
    public final WebkitPageConfig getPageConfig() {
        WebkitPageConfig pageConfig = super.getPageConfig();
        WebkitPageInterceptors interceptors = pageConfig.interceptors;
        SessionResource sessionResource = c.f_2;
        String appAccessToken = sessionResource != null ? sessionResource.getAppAccessToken() : null;
        // Without a session or token, a message is passed to com.google.firebase.a.r and the
        // interceptor is built with an empty token.
        if (appAccessToken == null) {
            com.google.firebase.a.r("Hub: Unable to obtain Access Token in Final Congrats.");
            appAccessToken = "";
        }
        pageConfig.interceptors = interceptors.merge(new WebkitPageInterceptors(null, null, null, com.facebook.appevents.integrity.a.u(new AuthorizationInterceptor(appAccessToken)), null, 111));
        return pageConfig;
    }

    @Override
    public final void finish() {
        setResult(3);
        overridePendingTransition(R.anim.hub_slide_in_from_right, R.anim.hub_slide_out_to_left);
        super.finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Zero enter and exit animations replace the default transition when this screen opens.
        overridePendingTransition(0, 0);
    }
}
