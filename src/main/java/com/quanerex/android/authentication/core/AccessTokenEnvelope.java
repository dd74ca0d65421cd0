/*
 * Serializable holder for an access token together with the application package and signature it
 * belongs to. The empty constructor and setters let it be filled field by field, while the
 * three-argument constructor sets everything at once. No value is checked, so any field may be
 * null.
 */
package com.quanerex.android.authentication.core;

import java.io.Serializable;

public class AccessTokenEnvelope implements Serializable {
    private String accessToken;
    private String applicationPackage;
    private String applicationSignature;

    public AccessTokenEnvelope() {
    }

    public AccessTokenEnvelope(String accessToken, String applicationPackage, String applicationSignature) {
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

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setApplicationPackage(String applicationPackage) {
        this.applicationPackage = applicationPackage;
    }

    public void setApplicationSignature(String applicationSignature) {
        this.applicationSignature = applicationSignature;
    }
}
