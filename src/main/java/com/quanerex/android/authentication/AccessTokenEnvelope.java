/*
 * Serializable holder pairing an access token with the application package and signature it was
 * issued for. The three-argument constructor and each setter reject null or empty strings with
 * IllegalArgumentException, so a set field can only be replaced by a non-empty value. The
 * no-argument constructor leaves all three fields null, so getters return null until the setters
 * run or a deserializer fills the fields.
 */
package com.quanerex.android.authentication;

import android.text.TextUtils;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
public class AccessTokenEnvelope implements Serializable {

    /**
     * The setters and the constructor share these messages, so the same bad argument reports the
     * same text on either path.
     */
    private static final String ACCESS_TOKEN_ERROR = "'accessToken' argument cannot be null or empty";
    private static final String APPLICATION_PACKAGE_ERROR = "'applicationPackage' argument cannot be null or empty";
    private static final String APPLICATION_SIGNATURE_ERROR = "'applicationSignature' argument cannot be null or empty";

    private static final long serialVersionUID = -8455605571964803281L;

    private String accessToken;
    private String applicationPackage;
    private String applicationSignature;

    /**
     * Leaves every field null, so callers must set all three before relying on the getters.
     */
    public AccessTokenEnvelope() {
        // purposely empty
    }

    public void setAccessToken(final String accessToken) {
        if (TextUtils.isEmpty(accessToken)) {
            throw new IllegalArgumentException(ACCESS_TOKEN_ERROR);
        }
        this.accessToken = accessToken;
    }

    public void setApplicationPackage(final String applicationPackage) {
        if (TextUtils.isEmpty(applicationPackage)) {
            throw new IllegalArgumentException(APPLICATION_PACKAGE_ERROR);
        }
        this.applicationPackage = applicationPackage;
    }

    public void setApplicationSignature(final String applicationSignature) {
        if (TextUtils.isEmpty(applicationSignature)) {
            throw new IllegalArgumentException(APPLICATION_SIGNATURE_ERROR);
        }
        this.applicationSignature = applicationSignature;
    }

    /**
     * All three checks run before any field is assigned, so a failing argument leaves nothing
     * half-built. Checks run in the order token, package, signature, so when two arguments are bad
     * the first in that order is the one reported.
     */
    public AccessTokenEnvelope(final String accessToken, final String applicationPackage,
                               final String applicationSignature) {
        if (TextUtils.isEmpty(accessToken)) {
            throw new IllegalArgumentException(ACCESS_TOKEN_ERROR);
        }
        if (TextUtils.isEmpty(applicationPackage)) {
            throw new IllegalArgumentException(APPLICATION_PACKAGE_ERROR);
        }
        if (TextUtils.isEmpty(applicationSignature)) {
            throw new IllegalArgumentException(APPLICATION_SIGNATURE_ERROR);
        }
        this.accessToken = accessToken;
        this.applicationPackage = applicationPackage;
        this.applicationSignature = applicationSignature;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getApplicationPackage() {
        return applicationPackage;
    }

    public String getApplicationSignature() {
        return applicationSignature;
    }
}
