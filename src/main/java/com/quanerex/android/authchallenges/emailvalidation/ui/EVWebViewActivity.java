/*
 * Extends the challenges web view landing screen with four page native actions and a
 * finished-loading interceptor, all created once per activity instance. getPageConfig appends the
 * actions to the inherited config and merges in the interceptor, and applyDefaultParams adds the
 * bridge_webview intent parameter. The interceptor and the registered native actions share one
 * BridgeWebViewAction, so both work with the same captured call API once the page runs that
 * action.
 */
package com.quanerex.android.authchallenges.emailvalidation.ui;

import androidx.activity.t;

import com.quanerex.android.authchallenges.commons.webview.ChallengesWebViewLandingActivity;
import com.quanerex.android.authchallenges.commons.webview.interceptors.WebViewFinishedLoadingInterceptor;
import com.quanerex.android.authchallenges.emailvalidation.actions.email.OpenEmailAppAction;
import com.quanerex.android.authchallenges.emailvalidation.actions.listener.AttachCodeListenerAction;
import com.quanerex.android.authchallenges.emailvalidation.actions.modal.EVShowModalAction;
import com.quanerex.android.authchallenges.emailvalidation.capabilities.BridgeWebViewAction;
import com.quanerex.android.authchallenges.emailvalidation.capabilities.EmailValidationCapability;
import com.quanerex.android.mlwebkit.page.config.WebkitPageConfig;
import com.quanerex.android.mlwebkit.page.config.WebkitPageInterceptors;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;

import kotlin.collections.CollectionsKt;

public final class EVWebViewActivity extends ChallengesWebViewLandingActivity implements EmailValidationCapability {

    public final AttachCodeListenerAction listenerAction;
    public final EVShowModalAction modalAction;
    public final OpenEmailAppAction emailAction;
    public final BridgeWebViewAction bridgeAction;
    public final WebViewFinishedLoadingInterceptor webViewInterceptor;
    /**
     * bridgeAction is assigned before the interceptor is built because the interceptor takes that
     * same instance, which getPageConfig also registers as a native action.
     */
    public EVWebViewActivity() {
        this.listenerAction = new AttachCodeListenerAction(this);
        this.modalAction = new EVShowModalAction(this);
        this.emailAction = new OpenEmailAppAction();
        this.bridgeAction = new BridgeWebViewAction();
        this.webViewInterceptor = new WebViewFinishedLoadingInterceptor(this.bridgeAction);
    }
    @Override
    public final WebkitPageConfig getPageConfig() {
        WebkitPageConfig pageConfig = super.getPageConfig();
        // plus builds a new list that keeps the parent's native actions and adds these four after
        // them.
        pageConfig.nativeActions = CollectionsKt.plus(pageConfig.nativeActions, com.facebook.appevents.integrity.a.v(new PageNativeAction[]{
                this.listenerAction,
                this.emailAction,
                this.modalAction,
                this.bridgeAction
        }));
        // The interceptor goes into the third constructor slot with the other slots null, and the
        // result is merged with the interceptors the parent config already has.
        pageConfig.interceptors = pageConfig.interceptors.merge(new WebkitPageInterceptors(null, null, com.facebook.appevents.integrity.a.u(this.webViewInterceptor), null, null, 119));
        return pageConfig;
    }

    @Override
    public final void applyDefaultParams() {
        super.applyDefaultParams();
        // Runs after the parent's defaults, and uses the same key name that BridgeWebViewAction
        // looks up in its request arguments.
        putIntentParam("bridge_webview", "true");
    }
    @Override
    public final void onDestroy() {
        t.M = null;
        super.onDestroy();
    }
}
