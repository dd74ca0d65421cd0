/*
 * Holds one entry of a GrantSession: a token, a ttl and a GrantSessionApplication. Only token goes
 * through the constructor's null check. ttl is a boxed Long and application is an object
 * reference, so either may be null, and hashCode maps those nulls to 0 rather than dereferencing
 * them.
 */
package com.quanerex.android.login.sessions.domain.model;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;

import unnamed.CameraOptionsHelper;

@Model
public final class GrantSessionValue implements Serializable {
    private final String token;
    /**
     * Because this field is boxed it may be null, and unboxing getTtl() into a long then throws
     * NullPointerException.
     */
    private final Long ttl;
    private final GrantSessionApplication application;

    public GrantSessionValue(String token, Long ttl, GrantSessionApplication application) {
        LandingUtils.checkParameterNotNull(token, "token");
        this.token = token;
        this.ttl = ttl;
        this.application = application;
    }

    @Override
    public String toString() {
        return CameraOptionsHelper.createStringBuilder("GrantSessionValue(token=").append(getToken()).append(", ttl=").append(getTtl())
                .append(", application=").append(getApplication()).append(')').toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GrantSessionValue)) {
            return false;
        } else {
            GrantSessionValue otherGrantValue = (GrantSessionValue) other;
            if (!LandingUtils.equalsNullSafe(getToken(), otherGrantValue.getToken())) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(getTtl(), otherGrantValue.getTtl())) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(getApplication(), otherGrantValue.getApplication())) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final GrantSessionApplication getApplication() {
        return application;
    }

    public final String getToken() {
        return token;
    }

    public final Long getTtl() {
        return ttl;
    }

    /**
     * Scales the running total by 31 between token, ttl and application, counting a null ttl or
     * null application as 0. For example, a token with hash h and both other fields null gives h *
     * 961.
     */
    @Override
    public int hashCode() {
        return (((getToken().hashCode() * 31) + (getTtl() == null ? 0 : getTtl().hashCode())) * 31) + (
            getApplication() != null ? getApplication().hashCode() : 0);
    }
}
