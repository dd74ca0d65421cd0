/*
 * Runs one flow step's view logic. It posts step and component events to the inherited
 * pendingCommands and pendingEvents holders and launches coroutines in the view-model scope that
 * hand loading, navigating and step changes to FlowViewModelCoroutinesKt. refresh and showStep
 * choose between sending a navigation event and loading the step, depending on whether the
 * navigation already holds a current step. stepCreated keeps CREATE_STEP from being sent again
 * once it has been sent.
 */
package com.tortadex.android.fluxclient.mvvm.flow;

import android.app.Application;

import androidx.lifecycle.ViewModelKt;

import com.tortadex.android.components.event.StepEventManager;
import com.tortadex.android.fluxclient.configuration.StepViewManager;
import com.tortadex.android.golf.core.GolfRequestExecutor;
import com.tortadex.android.golf.mvvm.GolfBaseViewModel;
import com.tortadex.delta_components.model.event.step.ActionEventsForComponents;
import com.tortadex.delta_components.model.event.step.ActionEventsForStep;
import com.tortadex.delta_components.model.event.step.StepEvent;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class FlowViewModel extends GolfBaseViewModel {
    public final StepEventManager stepEventManager;
    /**
     * Typed as GolfRequestExecutor, but handleEvent, refresh and showStep cast it to
     * FluxStepNavigation, so any other implementation causes a ClassCastException there.
     */
    public final GolfRequestExecutor stepNavigation;
    public final Function1 onStepShown;
    /**
     * Set to true only in refresh, once a current step exists; nothing shown here resets it.
     */
    public boolean stepCreated;
    public String stepId;

    public FlowViewModel(String stepId, StepEventManager stepEventManager, StepViewManager stepViewManager, GolfRequestExecutor stepNavigation, Function1 onStepShown, Function2 eventHandler, Application application) {
        super(stepEventManager, eventHandler, application);
        LandingUtils.checkParameterNotNull(stepId, "stepId");
        LandingUtils.checkParameterNotNull(stepViewManager, "stepViewManager");
        LandingUtils.checkParameterNotNull(stepNavigation, "stepNavigation");
        this.stepId = stepId;
        this.stepEventManager = stepEventManager;
        this.stepNavigation = stepNavigation;
        this.onStepShown = onStepShown;
    }

    public final void dispatchStepEvent(ActionEventsForStep actionEventsForStep) {
        LandingUtils.checkParameterNotNull(actionEventsForStep, "actionEventsForStep");
        pendingCommands.postValue(actionEventsForStep);
    }

    @Override
    public final void navigate(String stepEvent, Map outputs) {
        LandingUtils.checkParameterNotNull(stepEvent, "eventKey");
        // outputs may be null, since refresh and showStep both pass null; only the event key is
        // checked.
        LandingUtils.startCoroutineAsync(ViewModelKt.getViewModelScope(this), null, null, (scope, c) -> FlowViewModelCoroutinesKt.runStepEventPosted(this, stepEvent, outputs, (Continuation) c), 3);
    }

    @Override
    public final void handleEvent(String event, Map data) {
        List list;
        Objects.toString(data);
        // Every component event is posted first, whether or not step events are configured for it.
        pendingEvents.postValue(new ActionEventsForComponents(event, data));
        // Step events configured for the component that emitted this event
        Map eventsByKey = ((FluxStepNavigation) this.stepNavigation).getCurrentStep().getStepData().getObserverEvents();
        // When either the observer map or the entry for this event is missing, no step events are
        // dispatched.
        if (eventsByKey != null) {
            list = (List) eventsByKey.get(event);
        } else {
            list = null;
        }
        if (list != null && !list.isEmpty()) {
            ArrayList arrayList = new ArrayList();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                // Each configured entry is a map that the step event manager resolves to a
                // StepEvent. Entries it cannot resolve (null) are dropped.
                StepEvent stepEvent = this.stepEventManager.getStepEvent((Map) it.next());
                if (stepEvent != null) {
                    arrayList.add(stepEvent);
                }
            }
            // The step events are dispatched even if every entry was dropped, giving an empty
            // list. For example, "click" with two entries, one unresolvable, yields one StepEvent
            // together with the original data.
            dispatchStepEvent(new ActionEventsForStep(arrayList, data));
        }
    }

    public final void goToStep(String connectionId, boolean isHistoryProcess, Map inputOutput) {
        LandingUtils.checkParameterNotNull(connectionId, "connectionId");
        LandingUtils.checkParameterNotNull(inputOutput, "outputs");
        LandingUtils.startCoroutineAsync(ViewModelKt.getViewModelScope(this), null, null, (scope, c) -> FlowViewModelCoroutinesKt.runGoToStep(this, connectionId, inputOutput, isHistoryProcess, (Continuation) c), 3);
    }

    public final void loadStep() {
        LandingUtils.startCoroutineAsync(ViewModelKt.getViewModelScope(this), null, null, (scope, c) -> FlowViewModelCoroutinesKt.runLoadStep(this, (Continuation) c), 3);
    }

    @Override
    public final void refresh() {
        if (!this.stepCreated) {
            // Without a current step, loadStep runs and stepCreated stays false, so a later
            // refresh can still send CREATE_STEP.
            if (((FluxStepNavigation) this.stepNavigation).currentStepOrNull() != null) {
                this.stepCreated = true;
                navigate("CREATE_STEP", null);
                return;
            }
            loadStep();
        }
    }

    @Override
    public final void showStep() {
        if (((FluxStepNavigation) this.stepNavigation).currentStepOrNull() != null) {
            // onStepShown receives the step id only on this path; when the step has to be loaded,
            // it is not called.
            navigate("SHOW_STEP", null);
            this.onStepShown.invoke(this.stepId);
            return;
        }
        loadStep();
    }
}
