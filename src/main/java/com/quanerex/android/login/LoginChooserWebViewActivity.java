/*
 * Web login screen that shows the login chooser page built from a challenge response. Setup reads
 * the response from the launching intent, or else from saved state, and parses it. When neither
 * has a response, an error screen is shown with challengeErrorMessage. The page URL comes from the
 * parsed challenge, and a missing URL also shows an error and yields an empty page name.
 */
package com.quanerex.android.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.quanerex.android.login.api.LoginExceptionCode;
import com.quanerex.android.login.api.LoginRequestException;
import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.login.extension.ChallengeResponseExtensions;

public final class LoginChooserWebViewActivity extends AbstractWebLoginActivity {

    public final String challengeErrorMessage = "Challenge response resource was null when try to initialize the webview on LoginChooserWebViewActivity.";

    @Override
    public final Uri getCallbackUrl(ChallengeResponseResource challengeResource, ChallengeResponseResource.Challenge challengeData) {
        // Challenges marked for the callback URI return their own callback, and all others get a
        // built complete-challenge URI.
        if (ChallengeResponseExtensions.shouldUseCallbackUri(challengeResource)) {
            return deeplinkHelper.parseCallbackUri(challengeData);
        }
        return deeplinkHelper.buildCompleteChallengeUri(challengeResource, challengeData);
    }

    @Override
    public final void setUpContent(Bundle savedInstanceState) {
        String str;
        Intent intent = getIntent();
        String responseFromIntent = getResponseFromIntent(intent);
        if (responseFromIntent == null) {
            if (savedInstanceState != null) {
                str = getResponseFromBundle(savedInstanceState);
            } else {
                str = null;
            }
        } else {
            str = responseFromIntent;
        }
        if (str != null) {
            parseChallengeResponse(str);
        } else {
            showErrorScreen(new LoginRequestException(LoginExceptionCode.WEBVIEW_RESOURCE_NOT_FOUND, challengeErrorMessage));
        }
    }

    @Override
    public final String getPageName() {
        String challengeUrl = buildChallengeUrl();
        if (challengeUrl == null) {
            showErrorScreen(new LoginRequestException(LoginExceptionCode.CHOOSER_RESOURCE_NOT_FOUND));
            // Returns an empty name rather than null once the error screen is requested, so
            // callers always receive a string.
            return "";
        }
        return challengeUrl;
    }
}
