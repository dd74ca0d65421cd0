/*
 * Web view step for phone validation that also accepts SMS codes detected natively. On create it
 * subscribes to the "login_sms_retriever" dispatcher topic, and the first code that arrives is
 * passed into the page by calling "autodetect_code_sent" through the native action it adds to the
 * page config. The challenge JSON comes from the intent or, failing that, from saved state. The
 * page URL comes from the challenge or, failing that, from the intent.
 */
package com.quanerex.android.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.quanerex.android.commons.data.dispatcher.Dispatcher;
import com.quanerex.android.commons.data.dispatcher.Subscriber;
import com.quanerex.android.commons.data.dispatcher.ThreadMode;
import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine;
import com.quanerex.android.login.api.LoginExceptionCode;
import com.quanerex.android.login.api.LoginRequestException;
import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.login.tracker.MeliDataLoginTracker;
import com.quanerex.android.login.webview.action.CustomPageAction;
import com.quanerex.android.login.webview.data.WebViewNativeActionType;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackType;
import com.quanerex.android.mlwebkit.page.config.WebkitPageConfig;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class PhoneValidationWebViewActivity extends AbstractWebLoginActivity implements Subscriber {
    /**
     * Appended to the page's native actions in getPageConfig; its callApi is what onEvent uses to
     * reach the page.
     */
    public final CustomPageAction nativeAction = new CustomPageAction(WebViewNativeActionType.PHONE_VALIDATION.getType());
    public final MeliDataLoginTracker tracker2 = new MeliDataLoginTracker();

    @Override
    public final Class engineClass() {
        return ThreadedDispatchEngine.class;
    }

    @Override
    public final String getPageName() {
        // A null challenge URL means none could be built, so the URL carried by the launching
        // intent is loaded instead.
        String challengeUrl = buildChallengeUrl();
        if (challengeUrl == null) {
            Intent intent = getIntent();
            return getUrlFromIntent(intent);
        }
        return challengeUrl;
    }

    @Override
    public final WebkitPageConfig getPageConfig() {
        WebkitPageConfig pageConfig = super.getPageConfig();
        pageConfig.nativeActions = CollectionsKt.plus(pageConfig.nativeActions,
                com.facebook.appevents.integrity.a.u(this.nativeAction));
        return pageConfig;
    }

    @Override
    public final Uri getCallbackUrl(ChallengeResponseResource challengeResponse, ChallengeResponseResource.Challenge challenge) {
        Uri uri = this.deeplinkHelper.buildCompleteChallengeUri(challengeResponse, challenge);
        return uri;
    }

    @Override
    public final void setUpContent(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String responseFromIntent = getResponseFromIntent(intent);
        // Unlike the base challenge activity, the intent is checked first and saved state is only
        // a fallback.
        if (responseFromIntent == null && savedInstanceState != null) {
            responseFromIntent = getResponseFromBundle(savedInstanceState);
        }
        if (responseFromIntent != null) {
            parseChallengeResponse(responseFromIntent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the publish in SMSBroadcastReceiverHandler on the same topic, which sends a
        // Bundle holding "code".
        Dispatcher.subscribe("login_sms_retriever", this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Dispatcher.unsubscribe("login_sms_retriever", this);
    }

    @Override
    public final ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    @Override
    public void onEvent(Bundle smsRetrieverBundle) {
        // Unsubscribing first means only the first delivered bundle is handled; later messages are
        // ignored even if this one had no code.
        Dispatcher.unsubscribe("login_sms_retriever", this);
        String string = smsRetrieverBundle.getString("code");
        Unit unit = null;
        if (string != null) {
            this.tracker2.trackAutodetectCodeSuccess("web_view");
            com.quanerex.android.mlwebkit.core.action.api.WebViewCallApi webViewCallApi = this.nativeAction.callApi;
            // With no callApi the code never reaches the page, yet the event still counts as a
            // success and no error is shown.
            if (webViewCallApi != null) {
                webViewCallApi.callMethod("autodetect_code_sent",
                        kotlin.collections.MapsKt.hashMapOf(new Pair<String, String>("smsSubmitCode", string)));
            }
            unit = Unit.INSTANCE;
        }
        // unit stays null only when the bundle had no "code", which is tracked as a failure and
        // shown as an error.
        if (unit == null) {
            new TrackBuilder(TrackType.EVENT, "/login/auth/phone_validation/sms_detection/autodetect_code_failure").send();
            showErrorScreen(new LoginRequestException(LoginExceptionCode.AUTODETECT_SMS_RETRIEVER_NOT_FOUND));
        }
    }
}
