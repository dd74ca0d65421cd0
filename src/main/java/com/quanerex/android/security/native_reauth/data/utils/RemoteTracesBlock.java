/*
 * A ReauthResult variant with the same shape as NeedBlock: a single reauthId. Because equals
 * requires a RemoteTracesBlock, an instance never equals a NeedBlock that holds the same id.
 */
package com.quanerex.android.security.native_reauth.data.utils;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class RemoteTracesBlock extends ReauthResult {
    public final String reauthId;


    public RemoteTracesBlock(String reauthId) {
        this.reauthId = reauthId;
    }

    @Override
    public String toString() {
        return i.k(new StringBuilder().append("RemoteTracesBlock(blockResponse=")
                .append((Object) null)
                .append(", reauthId="), this.reauthId, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteTracesBlock)) {
            return false;
        }
        RemoteTracesBlock remoteTracesBlock = (RemoteTracesBlock) obj;
        return LandingUtils.equalsNullSafe(null, null) && LandingUtils.equalsNullSafe(this.reauthId, remoteTracesBlock.reauthId);
    }

    @Override
    public final int hashCode() {
        // The hash is the reauthId's hash, or 0 for a null id. It can match a NeedBlock's hash for
        // the same id, and equals still tells the two apart by type.
        String id = this.reauthId;
        return 0 + (id == null ? 0 : id.hashCode());
    }
}
