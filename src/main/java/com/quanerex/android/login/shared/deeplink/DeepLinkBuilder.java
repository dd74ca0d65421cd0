/*
 * Turns a challenge response into a completion deep link, a privacy URL into a webview deep link,
 * and a challenge's callback URL into a Uri. Each link starts from a fixed scheme and path and
 * gets its query parameters through Uri.Builder, which percent-encodes the values.
 */
package com.quanerex.android.login.shared.deeplink;

import android.net.Uri;

import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.login.api.data.Link;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

public final class DeepLinkBuilder {
    public final Uri buildCompleteChallengeUri(ChallengeResponseResource challengeResponseResource, ChallengeResponseResource.Challenge challenge) {
        String href;
        Link link;
        Map<String, Link> links = challengeResponseResource.links;
        Uri.Builder builder = Uri.parse("meli://lgn/complete_challenge").buildUpon();
        // Takes href from the self entry of the response's links. A missing map or a missing self
        // entry leaves href null.
        if (links == null || (link = links.get("self")) == null) {
            href = null;
        } else {
            href = link.href;
        }
        // registrationShown is always the string false here, and the parameters appear in the URI
        // in this append order.
        return builder.appendQueryParameter("href", href).appendQueryParameter(
            "registrationShown", String.valueOf(false)).appendQueryParameter(
            "challenge_code", challenge.code).appendQueryParameter(
            "tracking_id", challengeResponseResource.getTrackingId())
            .build();
    }

    public final Uri parseCallbackUri(ChallengeResponseResource.Challenge challenge) {
        // Uses a fixed default callback address when the challenge has none, so Uri.parse never
        // receives null.
        Uri uri = Uri.parse(
            challenge.callbackUrl != null ? challenge.callbackUrl : "https://www.marketplace.example/mobileCallback");
        LandingUtils.checkNotNullValue(uri, "parse(callbackUrl)");
        return uri;
    }

    public final Uri buildPrivacyWebviewUri(String urlPrivacy) {
        return Uri.parse("meli://lgn/privacy/webview")
            .buildUpon()
            .appendQueryParameter("url", urlPrivacy)
            .build();
    }
}
