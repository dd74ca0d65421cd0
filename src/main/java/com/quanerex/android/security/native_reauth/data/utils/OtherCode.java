/*
 * A ReauthResult variant that wraps a bare int code and is compared and hashed by that value
 * alone.
 */
package com.quanerex.android.security.native_reauth.data.utils;

import androidx.camera.core.processing.i;

import unnamed.CameraOptionsHelper;

public final class OtherCode extends ReauthResult {
    public final int code;

    public String toString() {
        return i.j(CameraOptionsHelper.createStringBuilder("OtherCode(code="), this.code, ')');
    }

    public OtherCode(int code) {
        this.code = code;
    }

    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof OtherCode) && this.code == ((OtherCode) obj).code);
    }

    public final int hashCode() {
        // The code itself is the hash, so OtherCode(500) hashes to 500 and equals any other
        // OtherCode(500).
        return this.code;
    }
}
