/*
 * One step of a registration flow, holding its id, node id and UI type, its components keyed by
 * name, its connections to following steps, and step-level data. getNextStepsConnections merges
 * component behaviours and step behaviours into a map from target to next step, using
 * putNextStepForAction to translate each action. getOnStartCongratsFeedback finds a success
 * component whose feedback shows at start and caches it in onStartCongratsFeedback, which
 * hasOnStartCongratsFeedback also reads. components is the only field that can be replaced after
 * construction, through setComponents.
 */
package com.quanerex.android.registration.core.model;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@Model
public class Step implements Serializable {

    private static final long serialVersionUID = 9146952286351683588L;
    private final String id;

    @SerializedName("node_id")
    private final String nodeId;

    @SerializedName("ui_type")
    private final String uiType;

    private Map<String, Component> components;
    private final Map<String, ComponentConnection> connections;

    @SerializedName("data")
    private final DataStep dataStep;

    /**
     * Cache filled on the first successful lookup in getOnStartCongratsFeedback; while it is null,
     * each call scans the components again.
     */
    private FeedbackConfiguration onStartCongratsFeedback;

    public Step(final String id, final String nodeId, final String uiType, final Map<String, Component> components, final Map<String, ComponentConnection> connections, final DataStep dataStep) {
        this.id = id;
        this.nodeId = nodeId;
        this.uiType = uiType;
        this.components = components;
        this.connections = connections;
        this.dataStep = dataStep;
    }

    /**
     * "render" looks the target up in the connections map and stores that connection's next step
     * id. Both sync actions store the literal "sync". "completeGoal" stores itself under its own
     * key whatever the target, so any number of such behaviours add one entry. Other actions,
     * "redirect" among them, add nothing, and a later call for the same target overwrites an
     * earlier one.
     */
    public final void putNextStepForAction(final Map<String, String> connectionsMap, final String action, final String target) {
        switch (action) {
        case "render":
            connectionsMap.put(target, getConnection().get(target).getIdNextStep());
            break;
        case "sync":
        case "syncWithoutValidation":
            connectionsMap.put(target, "sync");
            break;
        case "completeGoal":
            connectionsMap.put("completeGoal", "completeGoal");
            break;
        default:
            break;
        }
    }

    /**
     * Component behaviours are applied first and step behaviours second, so a step behaviour
     * overwrites a component entry with the same target. For example, a component with action
     * "sync" and target "next", followed by a step behaviour "render" with uri "next", leaves
     * "next" mapped to that connection's next step id.
     */
    public Map<String, String> getNextStepsConnections() {
        final Map<String, String> map = new HashMap<>();

        for (final Map.Entry<String, Component> component : components.entrySet()) {
            if (component.getValue().hasDefinedBehaviour()) {
                putNextStepForAction(map, component.getValue().getData().getBehaviour().getAction(), component.getValue().getData().getBehaviour().getTarget());
            }
        }

        if (getDataStep() != null && getDataStep().getStepBehaviors() != null) {
            for (final StepBehavior behavior : getDataStep().getStepBehaviors()) {
                putNextStepForAction(map, behavior.getAction(), behavior.getUri());
            }
        }
        return map;
    }

    /**
     * Returns the cached value when present. Otherwise it takes the first component with uiType
     * "success" whose feedback action is "onStart", sets that feedback's uiType to "success" and
     * caches it. This changes the same FeedbackConfiguration object that the component holds.
     */
    public FeedbackConfiguration getOnStartCongratsFeedback() {
        if (onStartCongratsFeedback != null) {
            return onStartCongratsFeedback;
        }

        if (onStartCongratsFeedback == null && getComponents() != null && !getComponents().isEmpty()) {
            for (final Component component : getComponents().values()) {
                if ("success".equals(component.getUiType()) && component.getData().getFeedbackConfiguration().showAtStart()) {
                    onStartCongratsFeedback = component.getData().getFeedbackConfiguration();
                    onStartCongratsFeedback.setUiType("success");
                    break;
                }
            }
        }
        return onStartCongratsFeedback;
    }

    /**
     * Counts only component behaviours and ignores step-level ones. "render", "redirect" and
     * "completeGoal" count, but the sync actions do not.
     */
    public boolean hasPossibleNextSteps() {
        boolean hasnextSteps = false;

        for (final Map.Entry<String, Component> component : components.entrySet()) {
            if (component.getValue().hasDefinedBehaviour()) {
                final String action = component.getValue().getData().getBehaviour().getAction();

                if ("render".equals(action) || "redirect".equals(action) || "completeGoal".equals(action)) {
                    hasnextSteps = true;
                }
            }
        }
        return hasnextSteps;
    }

    @Override
    public String toString() {
        return "Step{"
            + "id='" + id + '\''
            + ", nodeId='" + nodeId + '\''
            + ", uiType='" + uiType + '\''
            + ", components=" + components
            + ", connections=" + connections
            + ", dataStep=" + dataStep
            + '}';
    }

    public Map<String, Component> getComponents() {
        return components;
    }

    public Map<String, ComponentConnection> getConnection() {
        return connections;
    }

    public DataStep getDataStep() {
        return dataStep;
    }

    public String getId() {
        return id;
    }

    public String getUiType() {
        return uiType;
    }

    /**
     * Runs the lookup in getOnStartCongratsFeedback, so calling it also fills the cache when a
     * match exists.
     */
    public boolean hasOnStartCongratsFeedback() {
        return getOnStartCongratsFeedback() != null;
    }

    /**
     * False when there is no data step; otherwise it defers to the data step, as do
     * mustClearInputData and mustForwardResultOnEnd.
     */
    public boolean historyDisabled() {
        return getDataStep() != null && getDataStep().disableHistory();
    }

    public boolean mustClearInputData() {
        return dataStep != null && dataStep.mustClearInputData();
    }

    public boolean mustForwardResultOnEnd() {
        return dataStep != null && dataStep.mustForwardResultOnEnd();
    }

    public void setComponents(final Map<String, Component> components) {
        this.components = components;
    }
}
