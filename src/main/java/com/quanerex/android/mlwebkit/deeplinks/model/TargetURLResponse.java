/*
 * Immutable response model that carries a single deeplink string, possibly null; equality and
 * hashing depend only on that string, so two responses with the same deeplink are interchangeable
 * as map keys.
 */
package com.quanerex.android.mlwebkit.deeplinks.model;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
public final class TargetURLResponse {

    private final String deeplink;

    public TargetURLResponse(String str) {
        this.deeplink = str;
    }

    @Override
    public String toString() {
        return CameraOptionsHelper.concatStringObjectString("TargetURLResponse(deeplink=", this.deeplink, ")");
    }

    public final String getDeeplink() {
        return this.deeplink;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TargetURLResponse)) {
            return false;
        }
        TargetURLResponse targetURLResponse = (TargetURLResponse) obj;
        if (!LandingUtils.equalsNullSafe(this.deeplink, targetURLResponse.deeplink)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.deeplink;
        // A null deeplink hashes to 0, which agrees with equals treating two null deeplinks as
        // equal.
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }
}
