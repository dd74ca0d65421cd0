/*
 * Keeps the current flow response and a history of visited step ids, and answers step and
 * connection lookups against that flow. updateFlow is the entry point for new server responses.
 * The first response is stored as the flow, and later responses merge their steps into it and move
 * its current step. getStep and isConnectionEnabled only succeed after a response containing the
 * requested step has been stored.
 */
package com.tortadex.android.fluxclient.workflow;

import com.tortadex.android.fluxclient.entities.FluxBodyResponse;
import com.tortadex.android.fluxclient.entities.connection.FluxConnection;
import com.tortadex.android.fluxclient.entities.step.FluxStep;
import com.tortadex.android.fluxclient.exception.flow.NonExistingStepException;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import unnamed.CameraOptionsHelper;

import java.util.LinkedList;
import java.util.Map;

public final class FluxWorkflow {
    public FluxBodyResponse currentFlow;
    public String currentStepId;
    /**
     * Step ids in visit order; updateFlow clears it and then records the response's current step.
     */
    public final LinkedList stepHistory = new LinkedList();

    /**
     * Skips an id equal to the last entry, so consecutive repeats collapse: [a, b] plus b stays
     * [a, b], while plus a gives [a, b, a].
     */
    public final void addToHistory(String currentStepId) {
        LandingUtils.checkParameterNotNull(currentStepId, "currentStepId");
        if (!this.stepHistory.isEmpty() && LandingUtils.equalsNullSafe(currentStepId, this.stepHistory.getLast())) {
            return;
        }
        this.stepHistory.add(currentStepId);
    }

    /**
     * Throws NonExistingStepException, with message "Step ID <id> doesn't exist", when no flow is
     * stored, the flow has no steps map or the id is absent.
     */
    public final FluxStep getStep(String stepId) {
        Map steps;
        FluxStep fluxStep;
        LandingUtils.checkParameterNotNull(stepId, "stepId");
        FluxBodyResponse fluxBodyResponse = this.currentFlow;
        if (fluxBodyResponse != null && (steps = fluxBodyResponse.getSteps()) != null && (fluxStep = (FluxStep) steps.get(stepId)) != null) {
            return fluxStep;
        }
        throw new NonExistingStepException(CameraOptionsHelper.concatThreeStrings("Step ID ", stepId, " doesn't exist"));
    }

    /**
     * True only when the step has a connection with this id and that connection's forceSync flag
     * is set. An unknown step throws from getStep instead of returning false.
     */
    public final boolean isConnectionEnabled(String stepId, String connectionId) {
        FluxConnection fluxConnection;
        LandingUtils.checkParameterNotNull(stepId, "stepId");
        LandingUtils.checkParameterNotNull(connectionId, "connectionId");
        Map connections = getStep(stepId).getConnections();
        return connections != null && (fluxConnection = (FluxConnection) connections.get(connectionId)) != null && fluxConnection.getForceSync();
    }

    /**
     * The returned step is looked up in the incoming response's own steps, not in the merged map.
     * With stored steps {a, b} and a response of {b', c} with current step c, the stored map
     * becomes {a, b', c}, its current step becomes c, and history becomes [c].
     */
    public final FluxStep updateFlow(FluxBodyResponse updatedFlowDTO) {
        Map steps;
        LandingUtils.checkParameterNotNull(updatedFlowDTO, "updatedFlowDTO");
        // History is cleared even if the call later throws.
        this.stepHistory.clear();
        Map steps2 = updatedFlowDTO.getSteps();
        FluxStep fluxStep = steps2 == null ? null : (FluxStep) steps2.get(updatedFlowDTO.getCurrentStep());
        if (this.currentFlow == null) {
            // The first response is kept as the stored flow object itself, so later merges write
            // into its steps map.
            this.currentFlow = updatedFlowDTO;
        } else {
            Map steps3 = updatedFlowDTO.getSteps();
            // A response without a steps map neither merges nor moves the current step, and the
            // lookup above gives null, so the call throws below.
            if (steps3 != null) {
                FluxBodyResponse fluxBodyResponse2 = this.currentFlow;
                if (fluxBodyResponse2 != null && (steps = fluxBodyResponse2.getSteps()) != null) {
                    steps.putAll(steps3);
                }
                FluxBodyResponse fluxBodyResponse3 = this.currentFlow;
                if (fluxBodyResponse3 != null) {
                    fluxBodyResponse3.setCurrentStep(updatedFlowDTO.getCurrentStep());
                }
            }
        }
        if (fluxStep != null) {
            addToHistory(fluxStep.getId());
            return fluxStep;
        }
        // Reached when the current step is absent from the response. The history clear and any
        // merge above have already happened by then.
        throw new NonExistingStepException(CameraOptionsHelper.concatThreeStrings("Step ID ", updatedFlowDTO.getCurrentStep(), " sending in the response doesn't exist"));
    }
}
