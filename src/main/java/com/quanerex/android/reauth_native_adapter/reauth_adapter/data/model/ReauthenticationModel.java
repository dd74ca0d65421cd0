/*
 * Immutable, serializable value carrying the token, reauth id and operation id of a completed
 * reauthentication, passed from ReauthNativeAdapter to whichever storage backend is active.
 * Equality and hashing both read all three fields.
 */
package com.quanerex.android.reauth_native_adapter.reauth_adapter.data.model;

import androidx.camera.core.processing.i;

import com.bugsnag.android.d;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;

import unnamed.CameraOptionsHelper;

public final class ReauthenticationModel implements Serializable {
    private final String operationId;
    private final String reauthId;
    private final String reauthToken;

    /**
     * The argument order is token, reauthId, operationId. All three are Strings, so a call with
     * swapped arguments still compiles.
     */
    public ReauthenticationModel(String reauthToken, String reauthId, String operationId) {
        d.u(reauthToken, "reauthToken", reauthId, "reauthId", operationId, "operationId");
        this.reauthToken = reauthToken;
        this.reauthId = reauthId;
        this.operationId = operationId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReauthenticationModel)) {
            return false;
        }
        ReauthenticationModel reauthenticationModel = (ReauthenticationModel) obj;
        // Compares field by field through LandingUtils.areEqual, so two separate instances holding
        // the same three strings are equal.
        return LandingUtils.areEqual(this.reauthToken, reauthenticationModel.reauthToken) && LandingUtils.areEqual(this.reauthId, reauthenticationModel.reauthId) && LandingUtils.areEqual(this.operationId, reauthenticationModel.operationId);
    }

    public final String getOperationId() {
        return this.operationId;
    }

    public final String getReauthId() {
        return this.reauthId;
    }

    public final String getReauthToken() {
        return this.reauthToken;
    }

    @Override
    public int hashCode() {
        // Reads the same three fields that equals compares; a field added to one of the two
        // methods must be added to the other.
        return this.operationId.hashCode() + i.c(this.reauthId, this.reauthToken.hashCode() * 31, 31);
    }

    @Override
    public String toString() {
        return CameraOptionsHelper.concat(i.v("ReauthenticationModel(reauthToken=", this.reauthToken, ", reauthId=", this.reauthId, ", operationId="), this.operationId, ")");
    }
}
