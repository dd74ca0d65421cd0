/*
 * Immutable pair of an authorization type and token, with value-based equality. equals compares
 * both fields through LandingUtils.areEqual, and hashCode combines the same two fields, so equal
 * objects hash alike.
 */
package com.quanerex.android.login;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class AuthorizationInformation {
    public final String type;
    public final String token;

    public AuthorizationInformation(String type, String token) {
        this.type = type;
        this.token = token;
    }

    @Override
    public String toString() {
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("AuthorizationInformation(type=");
        builder.append(this.type);
        builder.append(", token=");
        return androidx.camera.core.processing.i.k(builder, this.token, ')');
    }

    @Override
    public final int hashCode() {
        // Type's hash is weighted by 31 before adding the token's hash, e.g. type hash 2 and token
        // hash 5 give 67.
        return (this.type.hashCode() * 31) + this.token.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthorizationInformation)) {
            return false;
        }
        AuthorizationInformation authorizationInformation = (AuthorizationInformation) obj;
        // The type is checked first; the token is compared only when the types match.
        if (!LandingUtils.areEqual(this.type, authorizationInformation.type)) {
            return false;
        }
        return LandingUtils.areEqual(this.token, authorizationInformation.token);
    }
}
