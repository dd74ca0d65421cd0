/*
 * Immutable record of one code event. It holds an id, a group, an operation, a code type, a long
 * timestamp and optional client and enrollment ids, and it always tags itself with the BUILD_CODE
 * path. The constructor runs id, operation and typeOfCode through checkParameterNotNull. equals,
 * hashCode and toString all cover the same seven constructor fields, so records that compare equal
 * also hash alike.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking.code;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security_two_fa.totpinapp.tracking.OperationCodeTrack;
import com.quanerex.android.security_two_fa.totpinapp.tracking.PathTrack;
import com.quanerex.android.security_two_fa.totpinapp.tracking.TypeOfCodeTrack;

public final class CodeTrack {

    public final String id;
    public final String groupId;
    public final OperationCodeTrack operation;
    public final TypeOfCodeTrack typeOfCode;
    public final long timeOfCode;
    public final String clientId;
    public final String enrollmentId;
    /**
     * There is no constructor argument for this field. It is fixed to PathTrack.BUILD_CODE for
     * every instance, which is why equals, hashCode and toString can leave it out without changing
     * their results.
     */
    public final PathTrack pathTrack;

    public CodeTrack(final String id, final String groupId, final OperationCodeTrack operation, final TypeOfCodeTrack typeOfCode, final long timeOfCode, final String clientId, final String enrollmentId) {
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(operation, "operation");
        LandingUtils.checkParameterNotNull(typeOfCode, "typeOfCode");
        this.id = id;
        this.groupId = groupId;
        this.operation = operation;
        this.typeOfCode = typeOfCode;
        this.timeOfCode = timeOfCode;
        this.clientId = clientId;
        this.enrollmentId = enrollmentId;
        this.pathTrack = PathTrack.BUILD_CODE;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof CodeTrack)) return false;

        final CodeTrack that = (CodeTrack) other;
        if (!LandingUtils.equalsNullSafe(this.id, that.id)) return false;
        if (!LandingUtils.equalsNullSafe(this.groupId, that.groupId)) return false;
        // operation and typeOfCode are enums, so comparing references is enough here.
        if (this.operation != that.operation) return false;
        if (this.typeOfCode != that.typeOfCode) return false;
        if (this.timeOfCode != that.timeOfCode) return false;
        if (!LandingUtils.equalsNullSafe(this.clientId, that.clientId)) return false;
        return LandingUtils.equalsNullSafe(this.enrollmentId, that.enrollmentId);
    }

    @Override
    public int hashCode() {
        // id passed the constructor check, so this first step works on a checked value. Each later
        // step adds one field and multiplies by 31, in declaration order.
        int result = this.id.hashCode() * 31;

        result = i.c(this.groupId, result, 31);
        result = (this.operation.hashCode() + result) * 31;
        result = (this.typeOfCode.hashCode() + result) * 31;
        // Folds the 64-bit time into an int by XORing its high and low halves. For 0x100000002,
        // the high half 1 XORed with the value gives 0x100000003, whose low 32 bits are 3.
        result = (result + (int) (this.timeOfCode ^ (this.timeOfCode >>> 32))) * 31;
        // A null clientId or enrollmentId adds 0 instead of calling hashCode on null.
        result = (result + (this.clientId == null ? 0 : clientId.hashCode())) * 31;
        // The last field is added without a final multiply by 31.
        return result + (this.enrollmentId == null ? 0 : enrollmentId.hashCode());
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();

        sb.append("CodeTrack(id=");
        sb.append(this.id);
        sb.append(", groupId=");
        sb.append(this.groupId);
        sb.append(", operation=");
        sb.append(this.operation);
        sb.append(", typeOfCode=");
        sb.append(this.typeOfCode);
        sb.append(", timeOfCode=");
        sb.append(this.timeOfCode);
        sb.append(", clientId=");
        sb.append(this.clientId);
        sb.append(", enrollmentId=");
        sb.append(this.enrollmentId);
        sb.append(')');

        return sb.toString();
    }
}
