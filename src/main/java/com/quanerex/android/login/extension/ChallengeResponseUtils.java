/*
 * Stateless static helpers that read a ChallengeResponseResource. They look up challenge data,
 * detect a recaptcha challenge, decide whether phone validation should show, pick the login
 * version, and walk the embedded login tree for navigation and user. The navigation, user and
 * challenge-value lookups return null when any step of their path is absent. Two helpers map a
 * challenge data value into a typed resource through the shared GsonParser.
 */
package com.quanerex.android.login.extension;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.login.api.data.LoginTransactionResource;
import com.quanerex.android.login.api.data.LoginVersionResource;
import com.quanerex.android.login.api.data.PhoneValidationMapper;
import com.quanerex.android.login.api.data.PhoneValidationResource;
import com.quanerex.android.login.api.data.SupportDeeplinkResource;
import com.quanerex.android.login.api.data.UserResource;
import com.quanerex.android.login.experience.domain.LoginVersion;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class ChallengeResponseUtils {
    /**
     * Returns the value stored under dataKey in the data of the challenge whose code matches. The
     * result is null when no such challenge exists, when it has no data, or when the JsonObject
     * has no member with that key.
     */
    public static final JsonElement getChallengeValue(ChallengeResponseResource challengeResponseResource, String challengeCode, String dataKey) {
        ChallengeResponseResource.Challenge challengeWithCode = challengeResponseResource.getChallengeWithCode(challengeCode);
        if (challengeWithCode == null) {
            return null;
        }
        JsonObject data = challengeWithCode.data;
        if (data != null) {
            return data.get(dataKey);
        }
        return null;
    }

    public static final boolean hasRecaptchaChallenge(ChallengeResponseResource challengeResponseResource) {
        boolean found;
        Set<ChallengeResponseResource.Challenge> set = challengeResponseResource.challenges;
        if (set == null || set.isEmpty()) {
            return false;
        }
        Iterator<ChallengeResponseResource.Challenge> it = set.iterator();
        while (true) {
            if (!it.hasNext()) {
                found = false;
                break;
            } else if (com.quanerex.android.mlwebkit.landing.LandingUtils.equalsNullSafe(it.next().code, "recaptcha")) {
                found = true;
                break;
            }
        }
        if (!found) {
            return false;
        }
        return true;
    }

    // True when phone data is present without errors, or whenever there are errors.
    public static final boolean shouldShowPhoneValidation(ChallengeResponseResource challengeResponseResource) {
        boolean hasPhoneData;
        boolean canValidate;
        boolean hasErrors;
        PhoneValidationResource parsePhoneValidation = PhoneValidationMapper.parsePhoneValidation(challengeResponseResource);
        boolean showErrors = false;
        // Phone data counts as present only when both phone and animation were parsed; if either
        // is missing, it is absent.
        if (parsePhoneValidation.phone == null || parsePhoneValidation.animation == null) {
            hasPhoneData = false;
        } else {
            hasPhoneData = true;
        }
        if (!hasPhoneData || (challengeResponseResource.errors != null && !challengeResponseResource.errors.isEmpty())) {
            canValidate = false;
        } else {
            canValidate = true;
        }
        Collection errors = challengeResponseResource.errors;
        if (errors == null || errors.isEmpty()) {
            hasErrors = false;
        } else {
            hasErrors = true;
        }
        if (hasErrors) {
            showErrors = true;
        }
        // Example: phone and animation set with no errors gives true; phone set but animation null
        // with an empty error list gives false; any non-empty error list gives true regardless of
        // phone data.
        if (canValidate || showErrors) {
            return true;
        }
        return false;
    }

    public static final boolean isLoginVersionV1(ChallengeResponseResource challengeResponseResource) {
        // The content_configuration value is mapped into a LoginVersionResource. V1 is the
        // default, and V2 is chosen only when the parsed version string equals V2's.
        JsonElement valueByChallengeDataKey = challengeResponseResource.getValueByChallengeDataKey("content_configuration");
        LoginVersionResource loginVersionResource = (LoginVersionResource) GsonParser.getInstance().fromJsonTree(valueByChallengeDataKey, LoginVersionResource.class);
        LoginVersion loginVersion = LoginVersion.V1;
        if (loginVersionResource != null) {
            if (com.quanerex.android.mlwebkit.landing.LandingUtils.equalsNullSafe(loginVersionResource.getLoginVersion(), LoginVersion.V2.getVersion())) {
                loginVersion = LoginVersion.V2;
            }
            if (loginVersion == null) {
                loginVersion = LoginVersion.V1;
            }
        }
        // So the result is false only for an explicit V2 version; a null resource or any other
        // version string yields true.
        return com.quanerex.android.mlwebkit.landing.LandingUtils.equalsNullSafe(loginVersion.getVersion(), LoginVersion.V1.getVersion());
    }

    public static final LoginTransactionResource.Navigation getNavigation(ChallengeResponseResource challengeResponseResource) {
        LoginTransactionResource login;
        LoginTransactionResource.Navigation navigation;
        ChallengeResponseResource.Embedded embedded = challengeResponseResource.embedded;
        // Each link of embedded, login and navigation is checked in turn, and the first null ends
        // the walk with null.
        if (embedded == null || (login = embedded.login) == null || (navigation = login.navigation) == null) {
            return null;
        }
        return navigation;
    }

    public static final SupportDeeplinkResource getSupportDeeplink(ChallengeResponseResource challengeResponseResource) {
        // Maps the _links challenge data value into a SupportDeeplinkResource and passes back
        // whatever the parser returns, unchanged.
        JsonElement valueByChallengeDataKey = challengeResponseResource.getValueByChallengeDataKey("_links");
        return (SupportDeeplinkResource) GsonParser.getInstance().fromJsonTree(valueByChallengeDataKey, SupportDeeplinkResource.class);
    }

    public static final UserResource getUser(ChallengeResponseResource challengeResponseResource) {
        // Follows embedded, then login, then the login's own embedded block to its user, returning
        // null at any missing step.
        ChallengeResponseResource.Embedded embedded = challengeResponseResource.embedded;
        if (embedded != null) {
            LoginTransactionResource login = embedded.login;
            if (login != null) {
                LoginTransactionResource.Embedded loginEmbedded = login.embedded;
                if (loginEmbedded != null) {
                    return loginEmbedded.user;
                }
            }
        }
        return null;
    }
}
