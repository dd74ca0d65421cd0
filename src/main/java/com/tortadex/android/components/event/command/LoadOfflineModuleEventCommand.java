/*
 * Turns a load step event into one dispatch per listed offline module. The stateless singleton
 * casts the event, copies each module's string parameters into a nested Bundle, and publishes a
 * payload on the OFFLINE_TOPIC_NAME topic. Each payload carries the module name, a LOAD action,
 * the event-wide force-reload flag and those parameters.
 */
package com.tortadex.android.components.event.command;

import android.os.Bundle;

import com.quanerex.android.data_dispatcher.core.DataDispatcher;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.delta_components.model.event.step.LoadOfflineModuleEvent;
import com.tortadex.delta_components.model.event.step.StepEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;
import java.util.Map;

public final class LoadOfflineModuleEventCommand implements StepEventCommand {

    public static final LoadOfflineModuleEventCommand INSTANCE = new LoadOfflineModuleEventCommand();
    public static final String OFFLINE_TOPIC_NAME = "OFFLINE_TOPIC_NAME";
    public static final String MODULE_NAME = "MODULE_NAME";
    public static final String ACTION_TYPE = "ACTION_TYPE";
    public static final String LOAD = "LOAD";
    public static final String FORCE_RELOAD = "FORCE_RELOAD";
    public static final String PARAMS = "params";

    private LoadOfflineModuleEventCommand() {
        // No operation
    }
    @Override
    public void execute(
        @NotNull StepEvent event,
        @Nullable Map<String, ? extends Object> outputs) {

        LandingUtils.checkParameterNotNull(event, "event");
        // A step event of any other type throws ClassCastException here, and the outputs map is
        // never read.
        LoadOfflineModuleEvent loadEvent = (LoadOfflineModuleEvent) event;
        List<? extends LoadOfflineModuleEvent.OfflineModule> modules = loadEvent.getModules();
        for(LoadOfflineModuleEvent.OfflineModule module: modules){
            Bundle params = new Bundle();
            // Each params entry is stored as a string under its own key, so an empty map gives an
            // empty nested Bundle.
            module.getParams().forEach(params::putString);

            Bundle payload = new Bundle();
            payload.putString(MODULE_NAME, module.getName());
            payload.putString(ACTION_TYPE, LOAD);
            // The flag is read from the event rather than the module, so every module dispatched
            // in one call gets the same value.
            payload.putBoolean(FORCE_RELOAD, loadEvent.getForceReload());
            payload.putBundle(PARAMS, params);
            // An empty module list dispatches nothing.
            DataDispatcher.INSTANCE.dispatch(OFFLINE_TOPIC_NAME, payload);
        }
    }

}
