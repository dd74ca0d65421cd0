/*
 * A ReauthResult variant that holds a reauthId together with a reauthToken; equals, hashCode and
 * toString each cover both fields.
 */
package com.quanerex.android.security.native_reauth.data.utils;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import unnamed.CameraOptionsHelper;

public final class NoNeedReauth extends ReauthResult {
    public final String reauthId;
    public final String reauthToken;


    public NoNeedReauth(String reauthId, String reauthToken) {
        this.reauthId = reauthId;
        this.reauthToken = reauthToken;
    }

    public String toString() {
        return i.k(CameraOptionsHelper.createStringBuilder("NoNeedReauth(reauthId=").append(this.reauthId).append(", reauthToken="), this.reauthToken, ')');
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoNeedReauth)) {
            return false;
        }
        NoNeedReauth noNeedReauth = (NoNeedReauth) obj;
        // Both fields must match. Swapping id and token therefore gives an unequal object, even
        // though the same two strings are present.
        return LandingUtils.equalsNullSafe(this.reauthId, noNeedReauth.reauthId) && LandingUtils.equalsNullSafe(this.reauthToken, noNeedReauth.reauthToken);
    }

    public final int hashCode() {
        String id = this.reauthId;
        // hash = 31 * hash(reauthId) + hash(reauthToken), with null counted as 0; for example, a
        // null id and token "a" give 0 * 31 + 97 = 97.
        int result = (id == null ? 0 : id.hashCode()) * 31;
        String token = this.reauthToken;
        return result + (token == null ? 0 : token.hashCode());
    }
}
