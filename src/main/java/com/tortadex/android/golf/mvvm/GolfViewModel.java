/*
 * Serves as the abstract base for screen view models. Subclasses supply handleEvent, refresh and
 * navigate, while this class holds the shared step-event manager and the holders the screen reads
 * from. handleError turns an error into a UI state and sets it on uiState. A posted component
 * event has its ids checked, then runs in a coroutine on the view model's own scope, which ends
 * with the view model. On clearing, the event manager is cleared before the base teardown runs.
 */
package com.tortadex.android.golf.mvvm;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import com.tortadex.android.charlie_toolkit.model.ErrorState2;
import com.tortadex.android.charlie_toolkit.model.NetworkError;
import com.tortadex.android.charlie_toolkit.model.NetworkErrorState;
import com.tortadex.android.charlie_toolkit.model.QueueLiveEvent;
import com.tortadex.android.charlie_toolkit.model.RequestError;
import com.tortadex.android.charlie_toolkit.model.ServiceErrorState;
import com.tortadex.android.charlie_toolkit.model.SingleEventLiveData;
import com.tortadex.android.components.event.StepEventManager;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public abstract class GolfViewModel extends AndroidViewModel {

    /**
     * Shared with the subclasses; addCustomEventDecorators adds to it and onCleared clears it.
     */
    public final StepEventManager eventManager;
    public boolean isLoading;

    public final Function2 dispatcher;
    public final SingleEventLiveData uiState;

    public final QueueLiveEvent pendingEvents;

    public final QueueLiveEvent pendingCommands;

    /**
     * Null until setParameters runs, and then it is the caller's own map, since assignment shares
     * the reference.
     */
    public Map parameters;

    public GolfViewModel(StepEventManager stepEventManager, Function2 dispatcher, Application application) {
        super(application);

        LandingUtils.checkParameterNotNull(stepEventManager, "stepEventManager");
        LandingUtils.checkParameterNotNull(application, "application");

        this.eventManager = stepEventManager;
        this.dispatcher = dispatcher;

        this.uiState = new SingleEventLiveData();

        this.pendingEvents = new QueueLiveEvent();
        this.pendingCommands = new QueueLiveEvent();
    }

    public void handleError(ErrorState2 error) {
        LandingUtils.checkParameterNotNull(error, "error");

        error.getOriginalException().getMessage();
        error.getOriginalException();

        // The instanceof tests run in this order, so an error of both types takes the NetworkError
        // branch; any other ErrorState2 falls to the last branch with the fixed code 2.
        if (error instanceof NetworkError) {
            uiState.setValue((Object) NetworkErrorState.instance);
        } else if (error instanceof RequestError) {
            RequestError requestError = (RequestError) error;
            uiState.setValue((Object) new ServiceErrorState(error.getStatusCode(), requestError.errorCode));
        } else {
            uiState.setValue((Object) new ServiceErrorState(error.getStatusCode(), 2));
        }
    }

    public abstract void handleEvent(String componentId, Map<String, ? extends Object> params);

    public abstract void refresh();

    public abstract void navigate(String route, Map<String, ? extends Object> params);

    public void showStep() {
        // Sends the SHOW_STEP route with no params to the subclass's navigate.
        navigateDefault(GolfViewModel.this, "SHOW_STEP", null, 2, null);
    }

    @Override
    public final void onCleared() {
        eventManager.clear();
        super.onCleared();
    }

    public static void navigateDefault(GolfViewModel viewModel, String defaultId, Map params, int mask, Object marker) {
        viewModel.navigate(defaultId, (Map<String, ?>) null);
    }

    public final void addCustomEventDecorators(Map customEventDecorators) {
        LandingUtils.checkParameterNotNull(customEventDecorators, "customEventDecorators");
        eventManager.addCustomStepEventCommands(customEventDecorators);
    }

    public static void onEventPostedDefault(GolfViewModel viewModel, String id, String eventId, Map map, int i, Object obj) {
        viewModel.onEventPosted(id, eventId, null);
    }

    public final void onEventPosted(String componentId, String eventId, Map<String, ? extends Object> params) {
        LandingUtils.checkParameterNotNull(componentId, "componentId");
        LandingUtils.checkParameterNotNull(eventId, "eventId");

        // Returns at once; handlePostedEvent runs later on viewModelScope and is cancelled if the
        // view model is cleared first, and params may be null.
        LandingUtils.startCoroutineAsync(ViewModelKt.getViewModelScope(this), null, null, (scope, c) -> GolfBaseViewModelPostedEventKt.handlePostedEvent(this, componentId, eventId, (Map) params, (Continuation) c), 3);
    }

    public final void setParameters(Map parameters) {
        this.parameters = parameters;
    }
}
