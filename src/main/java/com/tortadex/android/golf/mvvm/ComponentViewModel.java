/*
 * Base view model that turns screen event keys into step events for the UI. handleEvent always
 * publishes the raw key and extras on pendingEvents. When componentEventsByKey holds a non-empty
 * list for the key, it also converts each entry through stepEventManager and publishes the batch
 * on pendingCommands. navigate posts the key asynchronously in the view model scope, and refresh
 * sends CREATE_STEP at most once per instance.
 */
package com.tortadex.android.golf.mvvm;

import android.app.Application;

import androidx.lifecycle.ViewModelKt;

import com.tortadex.android.components.event.StepEventManager;
import com.tortadex.android.components.model.component.Component;
import com.tortadex.delta_components.model.event.step.ActionEventsForComponents;
import com.tortadex.delta_components.model.event.step.ActionEventsForStep;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public abstract class ComponentViewModel extends GolfBaseViewModel {
    public Map componentEventsByKey;
    public Map componentsById;
    public final StepEventManager stepEventManager;
    public boolean stepCreated;

    public ComponentViewModel(StepEventManager stepEventManager, Function2 requestPerformer, Application application) {
        super(stepEventManager, requestPerformer, application);
        LandingUtils.checkParameterNotNull(stepEventManager, "stepEventManager");
        LandingUtils.checkParameterNotNull(application, "application");
        this.stepEventManager = stepEventManager;
    }

    /**
     * Looks up each id and keeps the found components in list order, skipping unknown ids. A null
     * or empty list or map yields an empty list. Example: ids [a, x] with only a mapped give
     * [component a].
     */
    public final List resolveComponents(List list, Map map) {
        List components = new ArrayList<>();
        if (list != null && !list.isEmpty() && map != null && !map.isEmpty()) {
            for (String id : (List<String>) list) {
                Component component = (Component) map.get(id);
                if (component != null) {
                    components.add(component);
                }
            }
        }
        return components;
    }

    @Override // com.tortadex.android.golf.mvvm.GolfBaseViewModel
    public final void refresh() {
        // The flag is set before posting, so later refresh calls, which renderScreenInfo makes on
        // every render, never resend CREATE_STEP.
        if (!this.stepCreated) {
            this.stepCreated = true;
            GolfViewModel.navigateDefault(this, "CREATE_STEP", null, 2, null);
        }
    }

    @Override // com.tortadex.android.golf.mvvm.GolfBaseViewModel
    public final void navigate(String str, Map map) {
        LandingUtils.checkParameterNotNull(str, "eventKey");
        Objects.toString(map);
        // Returns before the event is posted, because the work runs in a coroutine in the view
        // model scope.
        LandingUtils.startCoroutineAsync(ViewModelKt.getViewModelScope(this), null, null, (scope, c) -> StepEventPostedKt.stepEventPosted((CoroutineScope) scope, this, str, map, (Continuation) c), 3);
    }

    @Override // com.tortadex.android.golf.mvvm.GolfBaseViewModel
    public final void handleEvent(String str, Map map) {
        Objects.toString(map);
        pendingEvents.postValue(new ActionEventsForComponents(str, map));
        Map eventsByKey = this.componentEventsByKey;
        List list;
        if (eventsByKey != null) {
            list = (List) eventsByKey.get(str);
        } else {
            list = null;
        }
        if (list != null && !list.isEmpty()) {
            ArrayList arrayList = new ArrayList<>();
            for (Map eventMap : (List<Map>) list) {
                // Entries the manager cannot turn into a step event are dropped; the batch is
                // still posted even if this leaves it empty.
                StepEvent stepEvent = this.stepEventManager.getStepEvent(eventMap);
                if (stepEvent != null) {
                    arrayList.add(stepEvent);
                }
            }
            pendingCommands.postValue(new ActionEventsForStep(arrayList, map));
        }
    }
}
