/*
 * An immutable value holds a non-null crop rect, a rotation in degrees and a target rotation, with
 * equality, hashing and text over all three fields.
 */
package androidx.camera.core;

import android.graphics.Rect;

import java.util.Objects;

import unnamed.CameraOptionsHelper;

public final class i {
    public final Rect a_3;
    public final int b;
    public final int c;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof i) {
            i other = (i) obj;
            if (this.a_3.equals(other.a_3) && this.b == other.b && this.c == other.c) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The three fields are folded in order, each step XORing in a field and multiplying by
        // 1000003, so swapping b and c usually changes the hash.
        return ((((this.a_3.hashCode() ^ 1000003) * 1000003) ^ this.b) * 1000003) ^ this.c;
    }

    @Override
    public final String toString() {
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("TransformationInfo{cropRect=");
        builder.append(this.a_3);
        builder.append(", rotationDegrees=");
        builder.append(this.b);
        builder.append(", targetRotation=");
        // The helper appends c and the closing brace, then returns the finished string.
        return CameraOptionsHelper.appendIntAndString(builder, this.c, "}");
    }

    public i(Rect cropRect, int rotationDegrees, int targetRotation) {
        // A null crop rect throws "Null cropRect", which keeps equals and hashCode free of null
        // checks.
        Objects.requireNonNull(cropRect, "Null cropRect");
        this.a_3 = cropRect;
        this.b = rotationDegrees;
        this.c = targetRotation;
    }
}
