/*
 * Immutable record of a conformity event that can be turned into a string map with snake_case
 * keys. The constructor checks id and conformityType. Two bits of defaultsMask can blank out
 * typeOfError and action, and referrer is always null. toMap, equals, hashCode and toString all
 * cover the same six fields, so the map and the equality view stay in step.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking.conformity;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ConformityDataTrack {

    public final String id;
    public final String groupId;
    public final String conformityType;
    public final String referrer;
    public final String typeOfError;
    public final String action;

    /**
     * Only bits 0x10 and 0x20 of defaultsMask are read. With mask 0x30 both typeOfError and action
     * end up null. With 0x10 only typeOfError is dropped and action keeps its argument. With 0
     * both keep what was passed.
     */
    public ConformityDataTrack(final String id, final String groupId, final String conformityType, final String typeOfError, final String action, final int defaultsMask) {
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(conformityType, "conformityType");
        // Bits 0x10 and 0x20 leave typeOfError and action at their default (null)
        final String resolvedTypeOfError = (defaultsMask & 0x10) != 0 ? null : typeOfError;
        final String resolvedAction = (defaultsMask & 0x20) != 0 ? null : action;
        this.id = id;
        this.groupId = groupId;
        this.conformityType = conformityType;
        // referrer has no constructor parameter, so every instance carries null here and toMap
        // always emits a "referrer" entry with a null value.
        this.referrer = null;
        this.typeOfError = resolvedTypeOfError;
        this.action = resolvedAction;
    }

    /**
     * Some keys differ from the field names: groupId becomes "group_id", conformityType becomes
     * "flow" and typeOfError becomes "type_of_error". Kotlin's mapOf keeps the pairs in this
     * order, and fields that are null still appear as keys with null values.
     */
    public Map<String, String> toMap() {
        return MapsKt.mapOf(new Pair[] {
                new Pair<String, String>("id", id),
                new Pair<String, String>("group_id", groupId),
                new Pair<String, String>("flow", conformityType),
                new Pair<String, String>("referrer", referrer),
                new Pair<String, String>("type_of_error", typeOfError),
                new Pair<String, String>("action", action)
        });
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof ConformityDataTrack)) return false;

        final ConformityDataTrack that = (ConformityDataTrack) other;
        if (!LandingUtils.equalsNullSafe(this.id, that.id)) return false;
        if (!LandingUtils.equalsNullSafe(this.groupId, that.groupId)) return false;
        if (!LandingUtils.equalsNullSafe(this.conformityType, that.conformityType)) return false;
        if (!LandingUtils.equalsNullSafe(this.referrer, that.referrer)) return false;
        if (!LandingUtils.equalsNullSafe(this.typeOfError, that.typeOfError)) return false;
        return LandingUtils.equalsNullSafe(this.action, that.action);
    }

    @Override
    public int hashCode() {
        // id passed the constructor check. groupId and conformityType go through i.c. The nullable
        // referrer, typeOfError and action add 0 when null, and action is added last without a
        // multiply.
        int result = this.id.hashCode() * 31;

        result = i.c(this.groupId, result, 31);
        result = i.c(this.conformityType, result, 31);
        result = (result + (this.referrer == null ? 0 : referrer.hashCode())) * 31;
        result = (result + (this.typeOfError == null ? 0 : typeOfError.hashCode())) * 31;
        return result + (this.action == null ? 0 : action.hashCode());
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();

        // Labels use the Java field names, not the snake_case keys that toMap produces.
        sb.append("ConformityDataTrack(id=");
        sb.append(this.id);
        sb.append(", groupId=");
        sb.append(this.groupId);
        sb.append(", conformityType=");
        sb.append(this.conformityType);
        sb.append(", referrer=");
        sb.append(this.referrer);
        sb.append(", typeOfError=");
        sb.append(this.typeOfError);
        sb.append(", action=");
        sb.append(this.action);
        sb.append(')');

        return sb.toString();
    }
}
