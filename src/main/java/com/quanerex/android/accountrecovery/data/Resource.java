/*
 * Wraps a result as a required Status, SUCCESS or ERROR, together with an int code, an optional
 * payload and an optional message. All four values sit in final fields. Equality and hashing cover
 * all four, so results with the same status, code, data and message compare equal and hash alike.
 */
package com.quanerex.android.accountrecovery.data;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class Resource<T> {

    public enum Status {
        SUCCESS,
        ERROR
    }

    public final int code;
    public final T data;
    public final String message;
    public final Status status;

    @Override
    public final boolean equals(Object obj) {
        // The same instance returns true at once. Otherwise the checks run in order: type, status,
        // code, data, then message, and the first mismatch returns false.
        if (this != obj) {
            if (obj instanceof Resource) {
                Resource<?> resource = (Resource<?>) obj;
                if (this.status != resource.status) {
                    return false;
                }
                if (this.code != resource.code) {
                    return false;
                }
                if (!LandingUtils.equalsNullSafe(this.data, resource.data)) {
                    return false;
                }
                if (!LandingUtils.equalsNullSafe(this.message, resource.message)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("Resource(status=");
        builder.append(this.status);
        builder.append(", code=");
        builder.append(this.code);
        builder.append(", data=");
        builder.append(this.data);
        builder.append(", message=");
        return i.k(builder, this.message, ')');
    }

    /**
     * Only status goes to the not-null check. Data and message may be null, and equals and
     * hashCode both allow for that.
     */
    public Resource(Status resource$Status, int i2, T obj, String str) {
        LandingUtils.checkParameterNotNull(resource$Status, "status");
        this.status = resource$Status;
        this.code = i2;
        this.data = obj;
        this.message = str;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31, and a null data or message adds 0. For example, a
        // status hash h, code 2 and both nulls give ((h*31+2)*31)*31.
        int hashCode = ((this.status.hashCode() * 31) + this.code) * 31;
        Object obj = this.data;
        int i2 = 0;
        int hashCode2 = (hashCode + (obj == null ? 0 : obj.hashCode())) * 31;
        String str = this.message;
        if (str != null) {
            i2 = str.hashCode();
        }
        return hashCode2 + i2;
    }
}
