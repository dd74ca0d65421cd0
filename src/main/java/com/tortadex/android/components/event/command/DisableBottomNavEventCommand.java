/*
 * Publishes a DISABLE_BOTTOM_NAV action on the shared events channel. It is used as the single
 * INSTANCE. The cast only checks the event type, and an event of another type fails with
 * ClassCastException.
 */
package com.tortadex.android.components.event.command;

import com.tortadex.delta_components.model.event.step.DisableBottomNavEvent;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import androidx.core.os.BundleKt;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.Pair;

public final class DisableBottomNavEventCommand implements StepEventCommand {

    public static final DisableBottomNavEventCommand INSTANCE = new DisableBottomNavEventCommand();

    @Override
    public void execute(StepEvent event, Map<String, ?> map) {
        LandingUtils.checkParameterNotNull(event, "event");
        DisableBottomNavEvent disableEvent = (DisableBottomNavEvent) event;
        DispatcherRegistry.helper.publish("delta_channel_for_events", BundleKt.bundleOf(new Pair("action", "DISABLE_BOTTOM_NAV")));
    }

    private DisableBottomNavEventCommand() {
    }

}
