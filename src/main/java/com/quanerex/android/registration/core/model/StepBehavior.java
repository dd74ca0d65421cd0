/*
 * A step-level behaviour read from JSON, with the component id taken from the key component_id and
 * the other fields matched by name. It has no constructor arguments or setters, so its fields get
 * their values only from deserialization; Step reads action and uri to build next-step
 * connections.
 */
package com.quanerex.android.registration.core.model;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
public class StepBehavior implements Serializable {

    private static final long serialVersionUID = -7368617232045951988L;
    /**
     * Type value that marks an SMS retriever behaviour, for comparison with getType.
     */
    public static final String TYPE_SMS_RETRIEVER = "smsRetriever";

    @SerializedName("component_id")
    private String id;
    private String type;
    private String action;
    private String uri;
    private String output;

    @Override
    public String toString() {
        return "StepBehavior{"
            + "id='" + id + '\''
            + ", type='" + type + '\''
            + ", action='" + action + '\''
            + ", uri='" + uri + '\''
            + ", output='" + output + '\''
            + '}';
    }

    public String getAction() {
        return action;
    }

    public String getOutput() {
        return output;
    }

    public String getType() {
        return type;
    }

    public String getUri() {
        return uri;
    }
}
