/*
 * Branches only when a network loss has been recorded. It reads the flag through
 * checkNetworkLostAtSomePoint. If the flag is true, it clears the flag and posts the event's
 * connection-lost event. Otherwise nothing happens.
 */
package com.tortadex.android.components.event.command;

import com.tortadex.delta_components.model.event.step.ConnectionLostBifurcationEvent;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ConnectionLostBifurcationEventCommand implements StepEventCommand {

    private final Function3 onEventPosted;
    private final Function0<Boolean> checkNetworkLostAtSomePoint;
    private final Function1<Boolean, Unit> notifyNetworkLostAtSomePoint;

    @Override
    public void execute(StepEvent event, Map<String, ?> map) {
        LandingUtils.checkParameterNotNull(event, "event");
        ConnectionLostBifurcationEvent bifurcationEvent = (ConnectionLostBifurcationEvent) event;
        Boolean networkLost = checkNetworkLostAtSomePoint.invoke();
        if (networkLost.booleanValue()) {
            // The flag is cleared before posting. That way the same loss cannot trigger this
            // branch again, even if the posted event leads back here.
            notifyNetworkLostAtSomePoint.invoke(Boolean.FALSE);
            // The incoming map is forwarded unchanged, so extras survive the bifurcation.
            onEventPosted.invoke("connectionLostBifurcation", ((ConnectionLostBifurcationEvent) event).getEventIfConnectionLost(), map);
        }
    }

    public ConnectionLostBifurcationEventCommand(Function3 onEventPosted, Function1<? super Boolean, Unit> notifyNetworkLostAtSomePoint, Function0<Boolean> checkNetworkLostAtSomePoint) {
        LandingUtils.checkParameterNotNull(onEventPosted, "onEventPosted");
        LandingUtils.checkParameterNotNull(notifyNetworkLostAtSomePoint, "notifyNetworkLostAtSomePoint");
        LandingUtils.checkParameterNotNull(checkNetworkLostAtSomePoint, "checkNetworkLostAtSomePoint");
        this.onEventPosted = onEventPosted;
        this.notifyNetworkLostAtSomePoint = (Function1<Boolean, Unit>) notifyNetworkLostAtSomePoint;
        this.checkNetworkLostAtSomePoint = checkNetworkLostAtSomePoint;
    }

}
