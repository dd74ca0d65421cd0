package com.quanerex.android.registration.core.view.view_steps;

import java.util.Stack;

/**
 * Stack of applied, non-transient view steps with the newest on top.
 */
public final class HistoryManager {

    public final Stack<ViewStep> history = new Stack<>();

    /**
     * This can mutate history. Steps that skip history are popped until a recorded step is on top.
     * It returns null when history is empty or the top has no Step.
     */
    public String getCurrentStepId() {
        String stepId = null;
        if (!history.empty()) { // If the history is empty there is not currentStepId.
            final ViewStep historyStep = history.peek();
            if (historyStep != null && historyStep.getStep() != null) { // There is a current step in history.
                if (historyStep.skipsHistory()) {
                    history.pop(); // If current history step should be skipped we pop from history
                    stepId = getCurrentStepId();
                } else {
                    stepId = historyStep.getStep().getId();
                }
            }
        }
        return stepId;
    }

    @Override
    public String toString() {
        return new StringBuilder("HistoryManager{").append("history=").append(history).append('}').toString();
    }
}
