/*
 * Handles a redirect URL returned while a login challenge is shown, by reading its query
 * parameters. Without a _restart parameter, the parameters become a challenge response that is
 * submitted. With one, the parameter is decoded into a navigation and merged over the navigation
 * of the current login transaction, and the login flow restarts with it. Both branches rely on
 * parseQueryParams for the parsing.
 */
package com.quanerex.android.login;

import android.net.Uri;
import android.text.TextUtils;

import com.quanerex.android.commons.serialization.Serializer;
import com.quanerex.android.commons.utils.logging.Logger2;
import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.login.api.data.LoginTransactionResource;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * This class is responsible for managing redirects in the redirect scheme.
 */
public abstract class LoginRedirectHandler extends LoginResponseHelper {

    public static void applyRestartNavigation(final ChallengeResponseResource challengeResponse,
        final LoginInput loginInput) {
        // An empty redirect has nothing to parse, so the challenge is neither answered nor
        // restarted.
        if (TextUtils.isEmpty(loginInput.input)) {
            return;
        }

        final Map<String, String> queryParams = parseQueryParams(loginInput.input);
        final String restart = queryParams.get("_restart");
        // A missing or empty _restart means the redirect answers the current challenge instead of
        // restarting the flow.
        if (TextUtils.isEmpty(restart)) {
            final ChallengeResponseResource.Response response = new ChallengeResponseResource.Response();
            final Map<String, String> map = parseQueryParams(loginInput.input);
            if (map.get("_remember") != null) {
                // Boolean.parseBoolean gives true only for "true" in any letter case, so "yes" or
                // "1" give false. When the key is absent, remember keeps the Response default.
                response.remember = Boolean.parseBoolean(map.get("_remember"));
            }

            applyResponseData(response, map);

            final String challengeType = challengeResponse.type;
            final boolean isRecaptchaChallenge =
                "email_or_nickname_with_recaptcha".equalsIgnoreCase(challengeType) ||
                    "enter_password_with_recaptcha".equalsIgnoreCase(challengeType) ||
                    "credentials_with_recaptcha".equalsIgnoreCase(challengeType) ||
                    "email_or_nickname_or_phone_with_recaptcha".equalsIgnoreCase(challengeType);

            // The four recaptcha challenge types, matched ignoring case, all answer with the
            // single code recaptcha. Any other type answers with its own name in lower case, so
            // ENTER_PASSWORD becomes enter_password.
            if (isRecaptchaChallenge) {
                response.code = "recaptcha";
            } else {
                response.code = challengeResponse.type.toLowerCase();
            }
            challengeResponse.addResponse(response);
            ChallengeHelper.submitChallenge(challengeResponse);
        } else {
            // decodeBase64 turns the _restart value into the serialized navigation text that the
            // Serializer reads next.
            final String navigationB64 = decodeBase64(restart);

            final LoginTransactionResource.Navigation redirectNavigation = new LoginTransactionResource.Navigation();
            try {
                final LoginTransactionResource.Navigation restartNavigation =
                    Serializer.getInstance()
                        .deserialize(navigationB64, LoginTransactionResource.Navigation.class);

                // Needs the current response to carry an embedded login with a navigation. A null
                // anywhere in that chain throws inside the try and is reported like a parse
                // failure.
                final LoginTransactionResource.Navigation initialNavigation =
                    challengeResponse.embedded.login.navigation;

                /* Merges both objects */
                if (restartNavigation.loginType == null) {
                    redirectNavigation.loginType = initialNavigation.loginType;
                } else {
                    redirectNavigation.loginType = restartNavigation.loginType;
                }
                if (restartNavigation.platformId == null) {
                    redirectNavigation.platformId = initialNavigation.platformId;
                } else {
                    redirectNavigation.platformId = restartNavigation.platformId;
                }
                if (restartNavigation.siteId == null) {
                    redirectNavigation.siteId = initialNavigation.siteId;
                } else {
                    redirectNavigation.siteId = restartNavigation.siteId;
                }
                if (restartNavigation.applicationId == null) {
                    redirectNavigation.applicationId = initialNavigation.applicationId;
                } else {
                    redirectNavigation.applicationId = restartNavigation.applicationId;
                }
                if (restartNavigation.userHint == null) {
                    redirectNavigation.userHint = initialNavigation.userHint;
                } else {
                    redirectNavigation.userHint = restartNavigation.userHint;
                }
                if (restartNavigation.parameters == null) {
                    redirectNavigation.parameters = initialNavigation.parameters;
                } else {
                    redirectNavigation.parameters = restartNavigation.parameters;
                }
                if (restartNavigation.authenticationId == null) {
                    redirectNavigation.authenticationId = initialNavigation.authenticationId;
                } else {
                    redirectNavigation.authenticationId = restartNavigation.authenticationId;
                }
                redirectNavigation.fastTrack = restartNavigation.fastTrack;
            } catch (Exception exception) {
                // On any failure the restart still goes ahead with whichever fields were merged
                // before the exception; the error is only reported.
                com.bugsnag.android.d.t("Login: Could not parse LoginTransactionResource.Navigation", exception);
            }

            final LoginFlowManager loginFlowManager = LoginFlowManager.getInstance();
            // userHint and otp are cleared after the merge, so neither the restart value nor the
            // original value of these two fields reaches the restarted flow.
            redirectNavigation.userHint = null;
            redirectNavigation.otp = null;
            loginFlowManager.restartWithNavigation(redirectNavigation);
        }
    }

    /**
     * Returns the decoded query parameters of a URL as a map. A later duplicate key overwrites an
     * earlier one, and input without a query gives an empty map.
     */
    public static Map<String, String> parseQueryParams(final String query) {
        final Map<String, String> queryParams = new HashMap<>();
        String queryUrl;
        try {
            queryUrl = new URL(query).getQuery();
        } catch (MalformedURLException e) {
            e.getMessage();
            Logger2.logError(LoginRedirectHandler.class);
            // java.net.URL rejects schemes it has no handler for, such as an app's custom scheme.
            // Such redirects are parsed with Android's Uri instead, which accepts any scheme.
            queryUrl = Uri.parse(query).getQuery();
        }

        try {
            if (!TextUtils.isEmpty(queryUrl)) {
                for (final String param : queryUrl.split("&")) {
                    // Splits on the first '=' only, so "a=b=c" gives key a with value "b=c", and a
                    // bare "flag" gives key flag with an empty value. URLDecoder turns '+' into a
                    // space and %XX escapes into characters. A malformed escape throws
                    // IllegalArgumentException, which this method does not catch.
                    final int indexEquals = param.indexOf("=");
                    if (indexEquals < 0) {
                        queryParams.put(URLDecoder.decode(param, "UTF-8"), "");
                        continue;
                    }
                    queryParams.put(URLDecoder.decode(param.substring(0, indexEquals), "UTF-8"),
                        URLDecoder.decode(param.substring(indexEquals + 1), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by Java, so this branch is not expected to run. If it did,
            // the parameters after the failing one would be dropped.
            e.getMessage();
            Logger2.logError(LoginRedirectHandler.class);
        }

        return queryParams;
    }
}
