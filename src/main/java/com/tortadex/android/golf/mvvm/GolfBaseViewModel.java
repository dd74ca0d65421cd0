package com.tortadex.android.golf.mvvm;

import android.app.Application;

import com.tortadex.android.components.event.StepEventManager;

import kotlin.jvm.functions.Function2;

/**
 * The name that flow and component view models extend: it is GolfViewModel, whose members they
 * use (navigate, onEventPosted, pendingEvents, pendingCommands, handleError).
 */
public abstract class GolfBaseViewModel extends GolfViewModel {
    public GolfBaseViewModel(StepEventManager stepEventManager, Function2 dispatcher, Application application) {
        super(stepEventManager, dispatcher, application);
    }
}
