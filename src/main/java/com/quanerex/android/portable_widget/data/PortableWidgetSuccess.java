/*
 * The successful state of a widget result, holding data of type T. Equality and hashing follow
 * that data, and null data is allowed.
 */
package com.quanerex.android.portable_widget.data;

import java.util.Objects;

public final class PortableWidgetSuccess<T> extends PortableWidgetResult<T> {
    public final T data;

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PortableWidgetSuccess) {
                PortableWidgetSuccess that = (PortableWidgetSuccess) other;
                if (Objects.equals(this.data, that.data)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        Object data = this.data;
        // Null data hashes to 0, which agrees with equals treating two null values as equal.
        return data == null ? 0 : data.hashCode();
    }

    @Override
    public String toString() {
        return "Success(data=" + this.data + ")";
    }

    public PortableWidgetSuccess(T data) {
        this.data = data;
    }
}
