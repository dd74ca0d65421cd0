/*
 * Describes an application attached to a grant value: a numeric client id, a signature and a
 * package name. Gson maps the JSON keys client_id and package onto the renamed fields. The
 * constructor checks nothing, so signature and packageName may be null, and hashCode counts a null
 * as 0 so that such instances can still be hashed.
 */
package com.quanerex.android.login.sessions.domain.model;

import androidx.camera.core.processing.i;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;

import unnamed.CameraOptionsHelper;

@Model
public final class GrantSessionApplication implements Serializable {
    @SerializedName("client_id")
    private final long clientId;
    private final String signature;
    @SerializedName("package")
    private final String packageName;

    public GrantSessionApplication(long clientId, String signature, String packageName) {
        this.clientId = clientId;
        this.signature = signature;
        this.packageName = packageName;
    }

    @Override public String toString() {
        return i.k(CameraOptionsHelper.createStringBuilder("GrantSessionApplication(clientId=").append(getClientId())
                .append(", signature=").append(getSignature()).append(", packageName="), getPackageName(), ')');
    }

    /**
     * Compares the primitive clientId with != first, then signature, then packageName, and stops
     * at the first difference.
     */
    @Override public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GrantSessionApplication)) {
            return false;
        } else {
            GrantSessionApplication otherGrantSessionApplication = (GrantSessionApplication) other;
            if (getClientId() != otherGrantSessionApplication.getClientId()) {
                return false;
            } else if (LandingUtils.equalsNullSafe(getSignature(), otherGrantSessionApplication.getSignature())) {
                return LandingUtils.equalsNullSafe(getPackageName(), otherGrantSessionApplication.getPackageName());
            } else {
                return false;
            }
        }
    }

    public final long getClientId() {
        return clientId;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final String getSignature() {
        return signature;
    }

    /**
     * Folds the long id into an int by XORing its high and low 32-bit halves, which is the same
     * rule as Long.hashCode. For example, clientId 4294967297 has halves 1 and 1, which gives 0.
     * The running total is then scaled by 31 before each of the other two fields is added.
     */
    @Override public int hashCode() {
        return ((((((int) (clientId ^ (clientId >>> 32))) * 31) + (getSignature() == null ? 0 : getSignature().hashCode())) * 31) + (
            getPackageName() != null ? getPackageName().hashCode() : 0));
    }
}
