/*
 * Base validation rule for form input. It carries an error message, a type string and a parameter
 * value, and subclasses override validate with the real check. A plain Constraint rejects every
 * text, since its validate returns false. Instances are Serializable, and Gson reads the message
 * under the key "errorMessage".
 */
package com.quanerex.android.registration.core.model.constraints;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

/**
 * Constraint
 */
@Model
public class Constraint implements Serializable {

    private static final long serialVersionUID = -8409282499420914669L;

    @SerializedName("errorMessage")
    private final String errorMessage;

    private final String type;

    /**
     * Parameter of the rule as a subclass passes it: a length, a Boolean, or an empty string.
     */
    private final Object value;

    public Constraint(final String errorMessage, final String constraintType,
                      final Object constraintValue) {
        this.errorMessage = errorMessage;
        type = constraintType;
        value = constraintValue;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder("Constraint{");
        builder.append("errorMessage='").append(errorMessage).append('\'');
        builder.append(", type='").append(type).append('\'');
        builder.append(", value='").append(value).append('\'');
        builder.append('}');
        return builder.toString();
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Validates if a given text abides the constraint
     *
     * @param text the string to validate
     * @return if the string abides the constraint
     */
    public boolean validate(final String text) {
        return false;
    }

}
