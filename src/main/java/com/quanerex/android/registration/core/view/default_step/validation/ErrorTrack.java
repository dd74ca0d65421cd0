/*
 * Gson-serializable error record that pairs a field name with a code; the constructor takes only
 * the field, so every instance carries code 20.
 */
package com.quanerex.android.registration.core.view.default_step.validation;

import com.google.gson.annotations.SerializedName;

public final class ErrorTrack {

    @SerializedName("field")
    private final String field;
    @SerializedName("code")
    private final int code;

    public ErrorTrack(final String field) {
        this.field = field;
        this.code = 20;
    }

    @Override
    public String toString() {
        return "ErrorTrack{" +
            "field='" + field + '\'' +
            ", code=" + code +
            '}';
    }
}
