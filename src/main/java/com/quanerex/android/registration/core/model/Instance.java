/*
 * Wraps one instance record of a component: a validation error text, an output string and a
 * free-form data map whose values are plain Objects. getMargin reads a numeric entry from that map
 * whether it is stored as an Integer or as a Double.
 */
package com.quanerex.android.registration.core.model;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;
import java.util.Map;

@Model
public class Instance implements Serializable {

    private static final long serialVersionUID = 1845424228231365307L;
    private final Map<String, Object> data;
    private final String output;

    @SerializedName("validation_error")
    private final String validationError;

    public Instance(final String validationError, final String output, final Map<String, Object> data) {
        this.validationError = validationError;
        this.output = output;
        this.data = data;
    }

    /**
     * Returns null when data is null, the key is absent or the value is neither Integer nor
     * Double. Doubles are truncated toward zero by intValue, so 12.9 gives 12 and -3.7 gives -3.
     * Gson's default handling of untyped JSON numbers produces Double, which this branch covers.
     */
    public Integer getMargin(final String key) {
        Integer margin = null;
        final Object value = getData() == null ? null : getData().get(key);
        if (value != null) {
            if (value instanceof Integer) {
                margin = (Integer) value;
            } else if (value instanceof Double) {
                margin = ((Double) value).intValue();
            }
        }
        return margin;
    }

    @Override
    public String toString() {
        return "Instance{"
            + "validationError='" + validationError + '\''
            + ", output='" + output + '\''
            + ", data=" + data
            + '}';
    }

    public Map<String, Object> getData() {
        return data;
    }

    public String getOutput() {
        return output;
    }

    public String getValidationError() {
        return validationError;
    }
}
