/*
 * Runs the registration workflow as a graph of view steps. addStep registers source steps and the
 * target each reaches through a URI, keeping only the newest instance of each step. start orders
 * the current step's components, applies the step to the presenter and updates the history stack.
 * goToNext follows a connection from the current step and starts its target. start throws
 * IllegalStateException until a current step has been set, and reset clears the shared current
 * step, sources, connections and history.
 */
package com.quanerex.android.registration.core.view.view_steps;

import com.quanerex.android.registration.core.model.constraints.ConstraintMapper;

import com.quanerex.android.registration.core.model.BaseDataComponent;
import com.quanerex.android.registration.core.model.Component;
import com.quanerex.android.registration.core.model.Step;
import com.quanerex.android.registration.core.model.Subvalue;
import com.quanerex.android.registration.core.model.Value;
import com.quanerex.android.registration.core.view.RegistrationPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class WorkFlowManager2 {

    /**
     * Keyed by (source step id, URI); a value may be a step with no Step, such as a command step.
     */
    public final HashMap<ViewStepConnection, ViewStep> connectionsMap = new HashMap<>();
    /**
     * Holds at most one entry per ViewStep equality (class plus step id), with the latest
     * registered instance at the end.
     */
    public final ArrayList<ViewStep> sourceViewSteps = new ArrayList<>();
    public final HistoryManager historyManager = new HistoryManager();
    public ViewStep currentViewStep;

    public WorkFlowManager2() {}

    public void addStep(final ViewStep sourceViewStep, final String uriTarget, final ViewStep targetViewStep) {

        // Set before the null-Step check, so even a command step passed first becomes the current
        // step.
        if (currentViewStep == null) {
            currentViewStep = sourceViewStep; // The first step is the current step.
        }

        if (sourceViewStep.getStep() == null) {
            return; // We don't save null steps.
        }

        if (uriTarget != null && targetViewStep != null) {
            // For example, a source with id email and URI /next stores the key (email, /next)
            // pointing at the target.
            connectionsMap.put(createConnection(sourceViewStep, uriTarget), targetViewStep);
        }

        // Connections whose target equals the incoming source (same class and id) now point at
        // this newer instance, so goToNext lands on it.
        for (Map.Entry<ViewStepConnection, ViewStep> connection : connectionsMap.entrySet()) {
            if (sourceViewStep.equals(connection.getValue())) {
                connection.setValue(sourceViewStep); // Update the steps in connectionMaps
            }
        }

        for (ViewStep viewStep : sourceViewSteps) {
            if (sourceViewStep.equals(viewStep)) {
                sourceViewSteps.remove(viewStep); // Removing the old step with the same id.
                // Breaking right after the removal ends the iteration before the list's iterator
                // is used again, which would otherwise throw ConcurrentModificationException.
                break;
            }
        }
        sourceViewSteps.add(sourceViewStep); // Adding the new and updated step with the same id.
    }

    public void reset() {
        currentViewStep = null;
        sourceViewSteps.clear();
        connectionsMap.clear();
        historyManager.history.clear();
    }

    public void start(RegistrationPresenter presenter) {
        if (currentViewStep != null) {
            Step step = currentViewStep.getStep();
            if (step != null) {
                // Orders the step's components as its component order says and maps their constraints.
                ConstraintMapper componentOrderer = new ConstraintMapper();
                List<String> componentOrder = step.getDataStep().getComponentOrder();
                ArrayList components = new ArrayList<>(step.getComponents().values());
                // An empty order is filled in place with the ids in the component map's iteration
                // order, so every component is kept.
                if (componentOrder.isEmpty()) {
                    for (Component component : (ArrayList<Component>) components) {
                        componentOrder.add(component.getId());
                    }
                }
                // Built in componentOrder order; for example, order [b, a] over components a, b
                // and c yields b then a and drops c, while an id with no matching component throws
                // NoSuchElementException.
                Map<String, Component> sortedComponents = new LinkedHashMap<>();
                orderLoop:
                for (String componentId : componentOrder) {
                    for (Component component : (List<Component>) components) {
                        if (component.getId().equals(componentId)) {
                            // Constraints are remapped through ConstraintMapper at each level: the
                            // component's data, its subcomponents, their values and the values'
                            // subvalues.
                            if (component.getData() != null) {
                                BaseDataComponent data = component.getData();
                                if (data != null && data.getConstraints() != null) {
                                    data.setConstraints(componentOrderer.map(data.getConstraints()));
                                }
                                for (BaseDataComponent subComponent : component.getData().getSubComponents()) {
                                    if (subComponent != null && subComponent.getConstraints() != null) {
                                        subComponent.setConstraints(componentOrderer.map(subComponent.getConstraints()));
                                    }
                                    if (subComponent.getValues() != null) {
                                        for (Value value : subComponent.getValues()) {
                                            value.setConstraints(componentOrderer.map(value.getConstraints()));
                                            if (value.getSubvalues() != null) {
                                                for (Subvalue subvalue : value.getSubvalues()) {
                                                    subvalue.setConstraints(componentOrderer.map(subvalue.getConstraints()));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            sortedComponents.put(componentId, component);
                            continue orderLoop;
                        }
                    }
                    throw new NoSuchElementException();
                }
                step.setComponents(sortedComponents);
            }
            currentViewStep.apply(presenter);
            // Transient steps never enter the history; a step already there drops everything above it.
            ViewStep appliedViewStep = currentViewStep;
            if (!appliedViewStep.isTransient()) {
                if (historyManager.history.contains(appliedViewStep)) {
                    // The contains check guarantees an equal entry exists, so this loop ends; for
                    // example, history [A, B, C] with A applied again pops C and B and leaves the
                    // earlier A instance on top, not the new one.
                    for (ViewStep top = historyManager.history.peek(); !top.equals(appliedViewStep);
                            top = historyManager.history.peek()) {
                        historyManager.history.pop();
                    }
                } else {
                    historyManager.history.push(appliedViewStep);
                }
            }
        } else {
            throw new IllegalStateException("There is not step to start.");
        }
    }

    /**
     * A null step or a null Step gives a null source id, which ViewStepConnection compares
     * null-safely.
     */
    public ViewStepConnection createConnection(ViewStep viewStep, String uriTarget) {
        String sourceStepId = null;
        if (viewStep != null && viewStep.getStep() != null) {
            sourceStepId = viewStep.getStep().getId();
        }
        return new ViewStepConnection(sourceStepId, uriTarget);
    }

    public void goToNext(RegistrationPresenter presenter, String uriTarget) {
        // The key is built from the current step's id and the URI; a failed lookup throws
        // NotNextViewStepException and leaves the current step unchanged.
        final ViewStep targetViewStep = connectionsMap.get(createConnection(currentViewStep, uriTarget));
        if (targetViewStep != null) {
            currentViewStep = targetViewStep;
        } else {
            throw new NotNextViewStepException();
        }
        start(presenter);
    }

    /**
     * Points the current step at the stored source whose id matches the top of history, reading
     * the top without popping skip-history entries the way HistoryManager.getCurrentStepId does;
     * an empty history or an unknown id leaves the current step unchanged.
     */
    public void refreshCurrentStep() {
        String id = null;
        if (!historyManager.history.empty()) {
            ViewStep historyStep = historyManager.history.peek();
            if (historyStep != null && historyStep.getStep() != null) {
                id = historyStep.getStep().getId();
            }
        }
        ViewStep viewStep = findStepById(id);
        if (viewStep != null) {
            currentViewStep = viewStep;
        }
    }

    /**
     * Linear scan that returns the first source step, in insertion order, whose Step has this id;
     * a null id returns null.
     */
    public ViewStep findStepById(String id) {
        if (id != null) {
            for (ViewStep sourceStep : sourceViewSteps) {
                Step step = sourceStep.getStep();
                if (step != null && id.equals(step.getId())) {
                    return sourceStep;
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return new StringBuilder("WorkFlowManager{").append("currentViewStep=").append(currentViewStep)
                .append(", sourceViewSteps=").append(sourceViewSteps).append(", connectionsMap=").append(connectionsMap)
                .append(", historyManager=").append(historyManager).append('}').toString();
    }

}
