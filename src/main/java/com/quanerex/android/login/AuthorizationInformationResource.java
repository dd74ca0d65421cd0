/*
 * Immutable Gson model that pairs an authorization type with its token and gives value equality
 * over both fields.
 */
package com.quanerex.android.login;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.login.api.data.Resource;

import java.util.Objects;

public final class AuthorizationInformationResource extends Resource {

    @SerializedName("type")
    private final String type;

    @SerializedName("token")
    private final String token;

    /**
     * The no-arg form sets both fields to empty strings, so an instance built without arguments
     * holds no null field.
     */
    public AuthorizationInformationResource() {
        this("", "");
    }

    public AuthorizationInformationResource(String type, String token) {
        this.type = type;
        this.token = token;
    }

    @Override
    public String toString() {
        return "AuthorizationInformationResource(type=" + type + ", token=" + token + ')';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AuthorizationInformationResource)) {
            return false;
        }
        AuthorizationInformationResource other = (AuthorizationInformationResource) o;
        // Objects.equals lets two null types or two null tokens compare equal instead of throwing.
        if (!Objects.equals(type, other.type)) {
            return false;
        }
        if (!Objects.equals(token, other.token)) {
            return false;
        }
        return true;
    }

    public final String getToken() {
        return token;
    }

    public final String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return token.hashCode() + type.hashCode() * 31;
    }
}
