/*
 * Tracks a driver's progress through a server-driven flow by holding the FlowDTO of steps, the id
 * of the step on screen and a navigation history of step ids. Server responses enter through
 * onSyncCompleted, which resets the history, merges the steps and emits a next-step event. A
 * selected connection enters through showNextStep, which follows that connection of the current
 * step. Callers report the step on screen through setShowingStepId, which feeds the history that
 * buildFlowSyncDTO sends back. History, flow and request source type survive parceling, so
 * writeToParcel and the parcel constructor must keep the same field order.
 */
package com.tortadex.driver;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.tortadex.driver.model.FlowDTO;
import com.tortadex.driver.model.FlowSyncDTO;
import com.tortadex.driver.model.event.FlowNextStepEvent;
import com.tortadex.driver.model.list.ModalDTO;
import com.tortadex.driver.model.step.BaseStepDTO;
import com.tortadex.driver.model.step.ConnectionDTO;
import com.tortadex.driver.model.step.StepDTO;
import com.tortadex.driver.util.DispatcherLegacyFlowHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedList;

public final class WorkFlowManager
        implements Parcelable
{

    /**
     * Rebuilds an instance through the parcel constructor, which reads queue size, queue entries,
     * flow and request source type in the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<WorkFlowManager> CREATOR =
            new Parcelable.Creator<WorkFlowManager>()
            {
                public WorkFlowManager createFromParcel(Parcel pc)
                {
                    return new WorkFlowManager(pc);
                }


                public WorkFlowManager[] newArray(int size)
                {
                    return new WorkFlowManager[size];
                }
            };
    public static final String WORKFLOWKEY = "workflow_manager_key";

    /**
     * Navigation history with the oldest id first; getQueue exposes this same object, so outside
     * changes alter what is synced and parcelled.
     */
    private final LinkedList<String>  queue = new LinkedList<>();
    private       String           currentStepId;
    private       FlowDTO          flowDTO;
    @RequestSourceStepType
    private int requestSourceStepType;

    /**
     * Null when no step is current or when the current step has no connection with this id.
     */
    @Nullable
    private ConnectionDTO getCurrentConnectionById(final String connectionId)
    {
        final BaseStepDTO currentStep = getCurrentStep();
        if (currentStep != null) {
            return currentStep.getConnections().get(connectionId);
        }
        return null;
    }

    /**
     * Steps with the same id are overwritten and others are kept; the session id and other fields
     * of the stored flow stay as they were.
     */
    private void updateSteps(final FlowDTO flowResponse)
    {
        flowDTO.getSteps().putAll(flowResponse.getSteps());
        flowDTO.setCurrentStepId(flowResponse.getCurrentStepId());
    }

    public FlowSyncDTO buildFlowSyncDTO()
    {
        // The session id stays unset when no flow is loaded, and navigation is given the queue
        // object itself.
        final FlowSyncDTO flowSyncDTO = new FlowSyncDTO();
        if (flowDTO != null) {
            flowSyncDTO.setSessionId(flowDTO.getSessionId());
        }
        flowSyncDTO.setNavigation(queue);
        return flowSyncDTO;
    }

    public void clear()
    {
        // currentStepId and the request source type are left as they are, but getCurrentStep still
        // returns null because the flow is gone.
        setFlowDTO(null);
        queue.clear();
    }

    public StepDTO getCurrentStep()
    {
        return flowDTO == null || TextUtils.isEmpty(currentStepId) ? null : flowDTO.getSteps().get(currentStepId);
    }

    public StepDTO getStep(final String stepId)
    {
        return (TextUtils.isEmpty(stepId) || getFlowDTO() == null) ? null : getFlowDTO().getSteps().get(stepId);
    }

    /**
     * Navigates backwards a step in the flow.
     */
    public void navigateBack()
    {
        if (!queue.isEmpty()) {
            // Only the history shrinks; currentStepId is not changed here.
            queue.removeLast();
        }
    }

    /**
     * @param nextStep The step that must be shown
     * @param isReload indicates that the step is the one currently shown.
     */
    public void navigateToStep(final StepDTO nextStep, final boolean isReload,
            final ModalDTO modal)
    {
        // The event's third argument is the inverse of isReload, and nextStep must not be null.
        DispatcherLegacyFlowHelper.INSTANCE.flowNextStep(
                new FlowNextStepEvent(nextStep.getId(), nextStep.getUiType(), !isReload, modal));
    }

    /**
     * @param flowResponse           The flow request response.
     * @param shouldSessionBeExpired indicates if the session expired modal should be shown.
     */
    public void onSyncCompleted(final FlowDTO flowResponse, final boolean shouldSessionBeExpired)
    {
        // History restarts with each sync result; later setShowingStepId calls rebuild it.
        queue.clear();
        final StepDTO nextStep = flowResponse.getSteps().get(flowResponse.getCurrentStepId());
        // Compared against the step on screen before the merge; on the first sync flowDTO is still
        // null, so this is false. The response's current step id must exist in its steps, since a
        // null step fails here.
        final boolean isReload = isCurrentStep(nextStep);
        if (flowDTO == null) {
            setFlowDTO(flowResponse);
        } else {
            updateSteps(flowResponse);
        }
        // The session expired modal is attached only when requested and the merged flow has a
        // session config.
        if (shouldSessionBeExpired && flowDTO.getSessionConfig() != null) {
            navigateToStep(nextStep, isReload, flowDTO.getSessionConfig().getSessionExpiredModal());
        } else {
            navigateToStep(nextStep, isReload, null);
        }
    }

    public void setShowingStepId(final String stepId)
    {
        currentStepId = stepId;
        // Consecutive repeats are dropped: with history [A, B], showing B leaves it unchanged and
        // showing A gives [A, B, A]. A null id clears the current step without touching history.
        if (stepId != null && (queue.isEmpty() || !stepId.equals(queue.getLast()))) {
            queue.add(stepId);
        }
    }

    /**
     * Takes the ConnectionDTO whose Id matches the one received in order to get the next step.
     *
     * @param connectionId The connection Id that was selected.
     */
    public void showNextStep(final String connectionId)
    {
        final ConnectionDTO conn = getCurrentConnectionById(connectionId);
        if (conn == null) {
            return;
        }

        // Returns silently when the connection has no next step or when that id is missing from
        // the flow; getFlowDTO is non-null here because a current step was found.
        if (!TextUtils.isEmpty(conn.getNextStep())) {
            final StepDTO nextStep = getFlowDTO().getSteps().get(conn.getNextStep());
            if (nextStep != null) {
                navigateToStep(nextStep, isCurrentStep(nextStep), null);
            }
        }
    }

    @Override
    public String toString()
    {
        return "WorkFlowManager{ flowDTO=" + flowDTO + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Entries are written newest first so that the constructor's push calls restore the order:
        // [A, B, C] is written as C, B, A and pushed back into [A, B, C].
        dest.writeInt(queue.size());
        for (final Iterator<String> iterator = queue.descendingIterator(); iterator.hasNext(); ) {
            dest.writeString(iterator.next());
        }
        dest.writeParcelable(flowDTO, flags);
        dest.writeInt(requestSourceStepType);
    }

    private boolean isCurrentStep(final StepDTO stepDTO)
    {
        // Always false while no flow is loaded.
        return flowDTO != null && stepDTO.getId().equals(currentStepId);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public FlowDTO getFlowDTO()
    {
        return flowDTO;
    }

    public void setFlowDTO(final FlowDTO flowDTO)
    {
        this.flowDTO = flowDTO;
    }

    public Deque<String> getQueue()
    {
        return queue;
    }

    @RequestSourceStepType
    public int getRequestSourceStepType()
    {
        return requestSourceStepType;
    }

    public void setRequestSourceStepType(@RequestSourceStepType final int type)
    {
        requestSourceStepType = type;
    }

    /**
     * Values accepted for the request source type, which this class only stores, returns and
     * parcels.
     */
    @IntDef({RequestSourceStepType.REQUEST_SOURCE_STEP_DEFAULT, RequestSourceStepType
            .REQUEST_SOURCE_STEP_CONGRATS_OK, RequestSourceStepType.REQUEST_SOURCE_STEP_CONGRATS_FAIL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RequestSourceStepType
    {
        int REQUEST_SOURCE_STEP_DEFAULT = 0;
        int REQUEST_SOURCE_STEP_CONGRATS_OK = 1;
        int REQUEST_SOURCE_STEP_CONGRATS_FAIL = 2;
    }

    public WorkFlowManager()
    {
    }

    public WorkFlowManager(final Parcel pc)
    {
        // The queue was written in reverse order, so pushing restores the original order
        for (int i = 0, size = pc.readInt(); i < size; i++) {
            queue.push(pc.readString());
        }
        flowDTO = pc.readParcelable(FlowDTO.class.getClassLoader());
        requestSourceStepType = pc.readInt();
    }
}
