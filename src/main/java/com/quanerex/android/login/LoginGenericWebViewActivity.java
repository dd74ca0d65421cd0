/*
 * Gives the shared web login activity its callback URI, the challenge response and the page URL.
 * It shows the error screen when the response or the URL is missing.
 */
package com.quanerex.android.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.quanerex.android.login.api.LoginExceptionCode;
import com.quanerex.android.login.api.LoginRequestException;
import com.quanerex.android.login.api.data.ChallengeResponseResource;

/**
 * Web challenge for every challenge type that has no screen of its own: the server's page, ending
 * on the login's complete_challenge link.
 */
public final class LoginGenericWebViewActivity extends AbstractWebLoginActivity {

    @Override
    public final Uri getCallbackUrl(ChallengeResponseResource challengeResource, ChallengeResponseResource.Challenge challengeData) {
        return deeplinkHelper.buildCompleteChallengeUri(challengeResource, challengeData);
    }

    @Override
    public final void setUpContent(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String response = getResponseFromIntent(intent);
        // The response in the intent wins; the saved state is read only when the intent carries
        // none.
        if (response == null && savedInstanceState != null) {
            response = getResponseFromBundle(savedInstanceState);
        }
        if (response != null) {
            parseChallengeResponse(response);
        } else {
            // With no response from either source there is no challenge to parse, so the screen
            // goes straight to the error.
            showErrorScreen(new LoginRequestException(LoginExceptionCode.WEBVIEW_RESOURCE_NOT_FOUND));
        }
    }

    @Override
    public final String getPageName() {
        String challengeUrl = buildChallengeUrl();
        if (challengeUrl == null) {
            showErrorScreen(new LoginRequestException(LoginExceptionCode.WEBVIEW_RESOURCE_NOT_FOUND));
            // Returns an empty string rather than null after the error screen has been requested,
            // so callers still get a string.
            return "";
        }
        return challengeUrl;
    }
}
