/*
 * Immutable Gson model for a grant code and its optional authorization details, with value
 * equality over both fields.
 */
package com.quanerex.android.login;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.login.api.data.Resource;

import java.util.Objects;

public final class GrantCodeResource extends Resource {

    @SerializedName("code")
    private final String code;

    @SerializedName("authorization")
    private final AuthorizationInformationResource authorizationInformationResource;

    public GrantCodeResource() {
        // The no-arg form gives an empty code and no authorization, so the authorization may be
        // null while the code is not.
        this("", null);
    }

    public GrantCodeResource(String code, AuthorizationInformationResource authorizationInformationResource) {
        this.code = code;
        this.authorizationInformationResource = authorizationInformationResource;
    }

    @Override
    public String toString() {
        return "GrantCodeResource(code=" + code + ", authorizationInformationResource=" + authorizationInformationResource + ')';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GrantCodeResource)) {
            return false;
        }
        GrantCodeResource other = (GrantCodeResource) o;
        if (!Objects.equals(code, other.code)) {
            return false;
        }
        // Delegates to AuthorizationInformationResource.equals, which compares type and token, and
        // two null authorizations count as equal.
        if (!Objects.equals(authorizationInformationResource, other.authorizationInformationResource)) {
            return false;
        }
        return true;
    }

    public final AuthorizationInformationResource getAuthorizationInformationResource() {
        return authorizationInformationResource;
    }

    public final String getCode() {
        return code;
    }

    @Override
    public int hashCode() {
        // A null authorization adds 0. For example, code "a" (hash 97) with no authorization gives
        // 97 * 31 = 3007.
        int result = code.hashCode() * 31;
        AuthorizationInformationResource authorization = authorizationInformationResource;
        return result + (authorization == null ? 0 : authorization.hashCode());
    }
}
