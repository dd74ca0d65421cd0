/*
 * An immutable value pairs a result code with a surface, and equality, hashing and text all use
 * both fields.
 */
package androidx.camera.core;

import android.view.Surface;

import java.util.Objects;

import unnamed.CameraOptionsHelper;

public final class h {
    public final Surface b;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof h) {
            h other = (h) obj;
            if (this.a_3 == other.a_3 && this.b.equals(other.b)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same multiply-by-1000003 mixing as i, so equal code and surface always give
        // equal hashes.
        return ((this.a_3 ^ 1000003) * 1000003) ^ this.b.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("Result{resultCode=");
        builder.append(this.a_3);
        builder.append(", surface=");
        builder.append(this.b);
        builder.append("}");
        return builder.toString();
    }

    public h(int resultCode, Surface surface) {
        this.a_3 = resultCode;
        // Rejecting a null surface here with "Null surface" is what lets equals and hashCode call
        // b without a null check.
        Objects.requireNonNull(surface, "Null surface");
        this.b = surface;
    }

    public final int a_3;
}
