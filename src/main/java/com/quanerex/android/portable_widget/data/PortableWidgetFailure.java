/*
 * The failed state of a widget result, carrying an ErrorResponse. Two failures are equal when
 * their errors are equal.
 */
package com.quanerex.android.portable_widget.data;

import com.quanerex.android.portable_widget.dtos.responses.ErrorResponse;

import java.util.Objects;

public final class PortableWidgetFailure<T> extends PortableWidgetResult<T> {
    public final ErrorResponse error;

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // The check uses the raw type, so failures with equal errors match whatever T they
            // were declared with.
            if (other instanceof PortableWidgetFailure) {
                PortableWidgetFailure that = (PortableWidgetFailure) other;
                if (Objects.equals(this.error, that.error)) {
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
        return this.error.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(error=" + this.error + ")";
    }

    public PortableWidgetFailure(ErrorResponse error) {
        super();
        this.error = error;
    }
}
