/*
 * Landing screen for auth challenge web pages. It builds its page configuration with a
 * transparent-container action, a page interceptor and a back-button action for transparent
 * headers, and it uses a slide-right transition when finishing.
 */
package com.quanerex.android.authchallenges.commons.webview;

import com.tortadex.driver.R;
import com.quanerex.android.accountrecovery.ui.webview.WebViewPageInterceptor;
import com.quanerex.android.authchallenges.commons.webview.actions.BackButtonForTransparentHeaderAction;
import com.quanerex.android.authchallenges.commons.webview.actions.ContainerTransparentAction;
import com.quanerex.android.mlwebkit.page.config.WebkitPageConfig;
import com.quanerex.android.mlwebkit.page.config.WebkitPageInterceptors;

import kotlin.collections.CollectionsKt;

public class ChallengesWebViewLandingActivity extends ChallengesWebViewAbstractActivity {
    /**
     * One instance is shared by every configuration that getPageConfig returns.
     */
    public final BackButtonForTransparentHeaderAction backButtonAction = new BackButtonForTransparentHeaderAction();

    @Override
    public final void finish() {
        // The slide-in-from-left and slide-out-to-right animations are set just before the
        // activity finishes.
        overridePendingTransition(R.anim.authchallenges_slide_in_from_left, R.anim.authchallenges_slide_out_to_right);
        super.finish();
    }

    @Override
    public WebkitPageConfig getPageConfig() {
        WebkitPageConfig webkitPageConfig = new WebkitPageConfig(com.facebook.appevents.integrity.a.u(new ContainerTransparentAction()), new WebkitPageInterceptors(null, null, null, null, com.facebook.appevents.integrity.a.u(new WebViewPageInterceptor(1)), 63));
        // The back-button action is added after the configuration's existing native actions, so
        // the transparent-container action keeps its first position.
        webkitPageConfig.nativeActions = CollectionsKt.plus(webkitPageConfig.nativeActions, com.facebook.appevents.integrity.a.u(this.backButtonAction));
        return webkitPageConfig;
    }
}
