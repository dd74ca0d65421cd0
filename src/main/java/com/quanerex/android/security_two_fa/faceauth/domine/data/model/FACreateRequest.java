/*
 * Pairs an optional attestation token with the FACreateRequestBody payload used to create a face
 * auth transaction. Unlike the body, it is not Parcelable and has no serialized names. It only
 * holds the two values and gives them value equality and a readable toString.
 */
package com.quanerex.android.security_two_fa.faceauth.domine.data.model;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

/**
 * Request to create a face auth transaction.
 *
 * @param attestationToken attestation token, may be null
 * @param body is the payload to create a face auth
 */
@Model
public final class FACreateRequest {
    private final String attestationToken;
    private final FACreateRequestBody body;

    public FACreateRequest(String attestationToken, FACreateRequestBody body) {
        // Only body goes through LandingUtils.checkNotNullParameter. attestationToken may be null,
        // and toString prints it as the text null.
        LandingUtils.checkNotNullParameter(body, "body");
        this.attestationToken = attestationToken;
        this.body = body;
    }

    @Override
    public String toString() {
        return CameraOptionsHelper.createStringBuilder("FACreateRequest(attestationToken=").append(this.attestationToken)
                .append(", body=").append(this.body).append(')').toString();
    }

    @Override
    public int hashCode() {
        // A null token counts as 0, so a request with no token hashes to body.hashCode(). With a
        // token hash of 3 and a body hash of 4, the result is 3 * 31 + 4 = 97.
        int result = (this.attestationToken == null ? 0 : this.attestationToken.hashCode()) * 31;
        return result + this.body.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FACreateRequest)) {
            return false;
        } else {
            FACreateRequest request = (FACreateRequest) other;
            // The token is compared first, then the body. These are the same two fields that
            // hashCode uses, which keeps equal requests hashing alike.
            if (!LandingUtils.areEqual(this.attestationToken, request.attestationToken)) {
                return false;
            } else {
                return !LandingUtils.areEqual(this.body, request.body) ? false : true;
            }
        }
    }

    public final String getAttestationToken() {
        return attestationToken;
    }

    public final FACreateRequestBody getBody() {
        return body;
    }
}
