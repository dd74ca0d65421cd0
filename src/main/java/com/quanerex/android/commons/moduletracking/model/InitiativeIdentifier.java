/*
 * Model wrapping a single key string, with equality and hashing taken from that key alone.
 */
package com.quanerex.android.commons.moduletracking.model;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
public final class InitiativeIdentifier {
    private String key;

    public InitiativeIdentifier(String str) {
        // The key is checked through LandingUtils before it is stored; hashCode calls
        // key.hashCode() directly.
        LandingUtils.checkParameterNotNull(str, "key");
        this.key = str;
    }

    @Override
    public String toString() {
        return CameraOptionsHelper.concatThreeStrings("InitiativeIdentifier(key=", this.key, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InitiativeIdentifier)) {
            return false;
        }
        if (LandingUtils.equalsNullSafe(this.key, ((InitiativeIdentifier) obj).key)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Identifiers with the same key string get the same hash, for example "abc".hashCode() for
        // both.
        return this.key.hashCode();
    }
}
