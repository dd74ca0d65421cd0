/*
 * Value record that ties a work spec id and generation number to an integer system id. The id is
 * checked for null when the object is built. Equality compares all three fields, and the hash
 * mixes them in the same order.
 */
package androidx.work.impl.model;

public final class SystemIdInfo {
    public final int generation;
    public final int systemId;
    public final String workSpecId;

    public SystemIdInfo(String workSpecId, int generation, int systemId) {
        // This rejects a null id before any field is set, and hashCode relies on that because it
        // calls workSpecId.hashCode() directly.
        com.quanerex.android.mlwebkit.landing.LandingUtils.checkParameterNotNull(workSpecId, "workSpecId");
        this.workSpecId = workSpecId;
        this.generation = generation;
        this.systemId = systemId;
    }

    public String toString() {
        StringBuilder builder = unnamed.CameraOptionsHelper.createStringBuilder("SystemIdInfo(workSpecId=");
        builder.append(this.workSpecId);
        builder.append(", generation=");
        builder.append(this.generation);
        builder.append(", systemId=");
        return androidx.camera.core.processing.i.j(builder, this.systemId, ')');
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SystemIdInfo)) {
            return false;
        }
        SystemIdInfo systemIdInfo = (SystemIdInfo) other;
        if (!com.quanerex.android.mlwebkit.landing.LandingUtils.equalsNullSafe(this.workSpecId, systemIdInfo.workSpecId)) {
            return false;
        }
        if (this.generation != systemIdInfo.generation) {
            return false;
        }
        return this.systemId == systemIdInfo.systemId;
    }

    public final int hashCode() {
        // The fields are chained with multiplier 31: an id hash h, generation 1 and systemId 5
        // give (h*31+1)*31+5.
        return (((this.workSpecId.hashCode() * 31) + this.generation) * 31) + this.systemId;
    }
}
