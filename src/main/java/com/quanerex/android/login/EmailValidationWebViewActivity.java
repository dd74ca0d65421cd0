/*
 * Web login screen for email validation that adds a native email-validation action to the page and
 * feeds it codes that arrive through new intents. The challenge response is read from the
 * launching intent, or else from saved state, and is parsed during setup. The page URL comes from
 * the parsed challenge, or else from the intent's URL. When a later intent brings a code query
 * parameter, the code goes to the page through the action's call API as magicLinkCodeSent and a
 * tracking event is sent. A missing code shows an error screen instead.
 */
package com.quanerex.android.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.quanerex.android.login.api.LoginExceptionCode;
import com.quanerex.android.login.api.LoginRequestException;
import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.login.magiclink.domain.tracker.MagicLinkTracker;
import com.quanerex.android.login.webview.action.CustomPageAction;
import com.quanerex.android.login.webview.data.WebViewNativeActionType;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackType;
import com.quanerex.android.mlwebkit.core.action.api.WebViewCallApi;
import com.quanerex.android.mlwebkit.page.config.WebkitPageConfig;

import java.util.HashMap;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class EmailValidationWebViewActivity extends AbstractWebLoginActivity {

    public final MagicLinkTracker magicLinkTracker = new MagicLinkTracker();

    /**
     * One action instance is shared: getPageConfig exposes it to the page, and onNewIntent calls
     * back through its callApi.
     */
    public final CustomPageAction emailValidationAction = new CustomPageAction(WebViewNativeActionType.EMAIL_VALIDATION.getType());

    @Override
    public final Uri getCallbackUrl(ChallengeResponseResource challengeResource, ChallengeResponseResource.Challenge challengeData) {
        // Always builds the complete-challenge URI, never the raw callback URI.
        Uri parseCallbackUrl = deeplinkHelper.buildCompleteChallengeUri(challengeResource, challengeData);
        return parseCallbackUrl;
    }

    @Override
    public final WebkitPageConfig getPageConfig() {
        WebkitPageConfig pageConfig = super.getPageConfig();
        // Appends this action to the inherited native actions rather than replacing them, so the
        // base actions stay available to the page.
        pageConfig.nativeActions = CollectionsKt.plus(pageConfig.nativeActions,
                com.facebook.appevents.integrity.a.u(emailValidationAction));
        return pageConfig;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri data = intent.getData();
        HashMap<String, String> emailCode = null;
        String queryParameter = data != null ? data.getQueryParameter("code") : null;
        // A missing intent URI and a URI without code both count as no code.
        if (queryParameter != null) {
            emailCode = kotlin.collections.MapsKt.hashMapOf(new Pair<>("code", queryParameter));
        } else {
            showErrorScreen(new LoginRequestException(LoginExceptionCode.EMAIL_CODE_RETRIEVER_NOT_FOUND));
        }
        if (emailCode != null) {
            CustomPageAction action = this.emailValidationAction;
            Objects.requireNonNull(action);
            WebViewCallApi webViewCallApi = action.callApi;
            // With no callApi bound the code is not sent, but the tracking event below still
            // fires.
            if (webViewCallApi != null) {
                webViewCallApi.callMethod("magicLinkCodeSent", emailCode);
            }
            Melidata2 melidata = magicLinkTracker.analytics;
            TrackType type = TrackType.EVENT;
            Objects.requireNonNull(melidata);
            new TrackBuilder(type, "/login/auth/magic_link/code_sended").send();
        }
    }

    @Override
    public final void setUpContent(Bundle savedInstanceState) {
        String str = null;
        Intent intent = getIntent();
        String responseFromIntent = getResponseFromIntent(intent);
        // Intent data takes precedence. Saved state is read only when the intent has no response,
        // and nothing is parsed if both lack one.
        if (responseFromIntent == null) {
            if (savedInstanceState != null) {
                str = getResponseFromBundle(savedInstanceState);
            }
        } else {
            str = responseFromIntent;
        }
        if (str != null) {
            parseChallengeResponse(str);
        }
    }

    @Override
    public final String getPageName() {
        String challengeUrl = buildChallengeUrl();
        // A null challenge URL falls back to the URL carried by the launching intent.
        if (challengeUrl == null) {
            Intent intent = getIntent();
            return getUrlFromIntent(intent);
        }
        return challengeUrl;
    }
}
