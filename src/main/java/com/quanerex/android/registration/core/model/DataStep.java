/*
 * Describes one step: ordered component ids, step-level behaviors, a tracking record, a target
 * string, and boolean flags for success, clearing input, disabling history and forwarding the
 * result at the end. No constructor or setter writes the fields. A fresh instance therefore has
 * null references and false flags until deserialization fills them.
 */
package com.quanerex.android.registration.core.model;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.registration.core.tracking.model.Track;

import java.io.Serializable;
import java.util.List;

@Model
public class DataStep implements Serializable {

    private static final long serialVersionUID = 3403981455144066372L;

    /**
     * Bound to the JSON key component_order; stepBehaviors below likewise reads from behaviours.
     */
    @SerializedName("component_order")
    private List<String> componentOrder;

    @SerializedName("behaviours")
    private List<StepBehavior> stepBehaviors;

    private Track track;

    private String target;

    private boolean success;

    /**
     * The explicit camelCase key stays fixed even when Gson uses a naming policy such as the
     * snake_case one in Component.
     */
    @SerializedName("clearInputData")
    private boolean clearInputData;

    @SerializedName("historyDisabled")
    private boolean historyDisabled;

    @SerializedName("forwardResultOnEnd")
    private boolean forwardResultOnEnd;

    /**
     * The accessor names differ from the fields: disableHistory returns historyDisabled,
     * mustClearInputData returns clearInputData, and mustForwardResultOnEnd returns
     * forwardResultOnEnd.
     */
    public boolean disableHistory() {
        return historyDisabled;
    }

    public List<String> getComponentOrder() {
        return componentOrder;
    }

    public List<StepBehavior> getStepBehaviors() {
        return stepBehaviors;
    }

    public String getTarget() {
        return target;
    }

    public Track getTrack() {
        return track;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean mustClearInputData() {
        return clearInputData;
    }

    public boolean mustForwardResultOnEnd() {
        return forwardResultOnEnd;
    }

    @Override
    public String toString() {
        return "DataStep{" +
                "componentOrder=" + componentOrder +
                "stepBehaviors=" + stepBehaviors +
                ", track=" + track +
                ", target=" + target +
                ", success=" + success +
                ", clearInputData=" + clearInputData +
                ", historyDisabled=" + historyDisabled +
                ", forwardResultOnEnd=" + forwardResultOnEnd +
                '}';
    }

}
