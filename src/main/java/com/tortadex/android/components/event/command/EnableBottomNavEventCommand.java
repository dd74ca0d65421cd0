/*
 * Publishes an ENABLE_BOTTOM_NAV action on the shared events channel, the counterpart of
 * DisableBottomNavEventCommand. It is used as the single INSTANCE.
 */
package com.tortadex.android.components.event.command;

import com.tortadex.delta_components.model.event.step.EnableBottomNavEvent;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import androidx.core.os.BundleKt;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.Pair;

public final class EnableBottomNavEventCommand implements StepEventCommand {

    public static final EnableBottomNavEventCommand INSTANCE = new EnableBottomNavEventCommand();

    @Override
    public void execute(StepEvent event, Map<String, ?> map) {
        LandingUtils.checkParameterNotNull(event, "event");
        EnableBottomNavEvent enableEvent = (EnableBottomNavEvent) event;
        DispatcherRegistry.helper.publish("delta_channel_for_events", BundleKt.bundleOf(new Pair("action", "ENABLE_BOTTOM_NAV")));
    }

    private EnableBottomNavEventCommand() {
    }

}
