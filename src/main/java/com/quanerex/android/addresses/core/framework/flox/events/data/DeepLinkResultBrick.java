/*
 * Holds two Strings, hiddenBrickId and dataKey, as a Serializable object. The constructor passes
 * both to LandingUtils.checkNotNull before storing them. equals compares both, and hashCode calls
 * their hashCode with no null guard.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data;

import androidx.camera.core.processing.i;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;

@Model
public final class DeepLinkResultBrick implements Serializable {

    private final String hiddenBrickId;

    private final String dataKey;

    /**
     * The checks run before assignment, so fields are set only after both arguments have gone
     * through LandingUtils.checkNotNull.
     */
    public DeepLinkResultBrick(String hiddenBrickId, String dataKey) {
        LandingUtils.checkNotNull(hiddenBrickId, "hiddenBrickId");
        LandingUtils.checkNotNull(dataKey, "dataKey");
        this.hiddenBrickId = hiddenBrickId;
        this.dataKey = dataKey;
    }

    @Override
    public String toString() {
        String hiddenBrickId = this.hiddenBrickId;
        String dataKey = this.dataKey;

        return i.i("DeepLinkResultBrick(hiddenBrickId=", hiddenBrickId, ", dataKey=", dataKey, ")");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeepLinkResultBrick)) {
            return false;
        }
        DeepLinkResultBrick deepLinkResultBrick = (DeepLinkResultBrick) obj;
        if (!LandingUtils.equalsNullSafe(this.hiddenBrickId, deepLinkResultBrick.hiddenBrickId)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.dataKey, deepLinkResultBrick.dataKey)) {
            return false;
        }
        return true;
    }

    public final String getDataKey() {
        return this.dataKey;
    }

    public final String getHiddenBrickId() {
        return this.hiddenBrickId;
    }

    /**
     * Computes hiddenBrickId hash * 31 + dataKey hash, so order matters. With "a" (97) and "b"
     * (98) the result is 97 * 31 + 98 = 3105, while swapping them gives 98 * 31 + 97 = 3135.
     */
    @Override
    public int hashCode() {
        int hiddenBrickIdHash = this.hiddenBrickId.hashCode();

        return this.dataKey.hashCode() + (hiddenBrickIdHash * 31);
    }
}
