/*
 * Immutable pair of an action string and a target string.
 */
package com.quanerex.android.registration.core.model;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
public class Behavior implements Serializable {

    private static final long serialVersionUID = -4525852060051698473L;

    private final String action;

    /**
     * Gson maps this field to the JSON key uri, so the Java name target differs from the wire
     * name; toString also prints it under the label Uri.
     */
    @SerializedName("uri")
    private final String target;

    public Behavior(final String action, final String target) {
        this.action = action;
        this.target = target;
    }

    public String getAction() {
        return action;
    }

    public String getTarget() {
        return target;
    }

    @Override
    public String toString() {
        return "Action: " + action +
                " Uri: " + target;
    }
}
