/*
 * Immutable wrapper for a single login version string read from the JSON key "layout_view_mode",
 * with value equality and a hashCode taken straight from that string.
 */
package com.quanerex.android.login.api.data;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class LoginVersionResource {

    @SerializedName(value = "layout_view_mode")
    private final String loginVersion;

    /**
     * The argument passes through checkParameterNotNull; hashCode calls loginVersion.hashCode()
     * directly and so relies on a non-null value.
     */
    public LoginVersionResource(String loginVersion) {
        LandingUtils.checkParameterNotNull(loginVersion, "loginVersion");
        this.loginVersion = loginVersion;
    }

    @Override
    public String toString() {
        return "LoginVersionResource(loginVersion=" + this.loginVersion + ')';
    }

    @Override
    public final int hashCode() {
        return this.loginVersion.hashCode();
    }

    /**
     * Equal exactly when the other object is a LoginVersionResource with an equal version string.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LoginVersionResource)) {
            return false;
        } else {
            LoginVersionResource that = (LoginVersionResource) other;
            if (!LandingUtils.equalsNullSafe(this.loginVersion, that.loginVersion)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final String getLoginVersion() {
        return this.loginVersion;
    }
}
