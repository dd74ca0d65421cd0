/*
 * Fires a step event's true branch only the first time its id is seen within a scope, and its
 * false branch after that. execute picks the session or installation key-value store by the
 * event's scope. checkAndSave then marks the id as seen in that store, and the result decides
 * which event key goes to the onEventPosted callback, with the bifurcation id as the source.
 * Because the stores outlive a single call, the outcome depends on earlier calls with the same id.
 */
package com.tortadex.android.components.event.command;

import androidx.annotation.NonNull;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.charlie_toolkit.storage.KeyValueStorage;
import com.tortadex.delta_components.model.event.step.OneTimeBifurcationEvent;
import com.tortadex.delta_components.model.event.step.StepEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function3;

/**
 * @see OneTimeBifurcationEvent
 */
public final class OneTimeBifurcationStepEventCommand implements StepEventCommand {

    @NonNull
    private final KeyValueStorage sessionKvsManager;

    @NonNull
    private final KeyValueStorage installationKvsManager;

    @NonNull
    private final Function3 onEventPosted;
    public OneTimeBifurcationStepEventCommand(
        @NotNull KeyValueStorage sessionKvsManager,
        @NotNull KeyValueStorage installationKvsManager,
        @NotNull Function3 onEventPosted) {

        LandingUtils.checkParameterNotNull(sessionKvsManager, "sessionKvsManager");
        LandingUtils.checkParameterNotNull(installationKvsManager, "installationKvsManager");
        LandingUtils.checkParameterNotNull(onEventPosted, "onEventPosted");
        this.sessionKvsManager = sessionKvsManager;
        this.installationKvsManager = installationKvsManager;
        this.onEventPosted = onEventPosted;
    }

    @Override
    public void execute(
        @NotNull StepEvent event,
        @Nullable Map<String, ? extends Object> outputs) {

        LandingUtils.checkParameterNotNull(event, "event");
        OneTimeBifurcationEvent e = (OneTimeBifurcationEvent) event;

        boolean validBifurcation;
        switch (e.getScope()) {
            case SESSION:
                validBifurcation = checkAndSave(e, sessionKvsManager);
                break;
            case INSTALL:
                validBifurcation = checkAndSave(e, installationKvsManager);
                break;
            default:
                // Thrown for any scope value other than SESSION or INSTALL.
                throw new NoWhenBranchMatchedException();
        }

        if (validBifurcation) {
            // Null is passed as the third argument, so none of the execute call's outputs are
            // forwarded.
            onEventPosted.invoke(e.getId(), e.getOnTrueEvent(), null);
        } else if (!(e.getOnFalseEvent() == null || e.getOnFalseEvent().length() == 0)) {
            onEventPosted.invoke(e.getId(), e.getOnFalseEvent(), null);
        }
    }

    private final boolean checkAndSave(
        OneTimeBifurcationEvent bifurcationEvent,
        KeyValueStorage keyValueStorage) {
        boolean validBifurcation;
        // Example: the first call with id X on a store without X writes X -> TRUE and returns
        // true; a second call finds X and returns false without writing. Only the key's presence
        // matters, and the stored value is never read.
        if (!keyValueStorage.contains(bifurcationEvent.getId())) {
            keyValueStorage.putValue(bifurcationEvent.getId(), Boolean.TRUE);

            validBifurcation = true;
        } else {
            validBifurcation = false;
        }
        return validBifurcation;
    }

}
