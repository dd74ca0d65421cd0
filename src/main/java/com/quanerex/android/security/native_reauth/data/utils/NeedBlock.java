/*
 * A ReauthResult variant that carries only a reauthId. Equality and hashing depend on reauthId
 * alone, and equals accepts only other NeedBlock objects.
 */
package com.quanerex.android.security.native_reauth.data.utils;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class NeedBlock extends ReauthResult {
    public final String reauthId;

    public NeedBlock(String reauthId) {
        this.reauthId = reauthId;
    }

    @Override
    public String toString() {
        return i.k(new StringBuilder().append("NeedBlock(blockResponse=")
                .append((Object) null)
                .append(", reauthId="), this.reauthId, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NeedBlock)) {
            return false;
        }
        NeedBlock needBlock = (NeedBlock) obj;
        return LandingUtils.equalsNullSafe(null, null) && LandingUtils.equalsNullSafe(this.reauthId, needBlock.reauthId);
    }

    @Override
    public final int hashCode() {
        // A null reauthId hashes to 0; otherwise the hash is exactly the id string's hash, for
        // example 97 for "a".
        String id = this.reauthId;
        return 0 + (id == null ? 0 : id.hashCode());
    }
}
