/*
 * Runs a pre-check-in flow screen on the module-wide configurator and adds commands for the start
 * and stop real-time tracking events to the base command map. It also turns pushed notifications
 * into flow navigation. It listens on notification_arrive_topic only between onStart and onStop,
 * so it does not receive notifications that arrive while the screen is stopped. Each
 * notification's type string is handed to the view model's navigate call.
 */
package com.tortadex.android.checkin.mvvm;

import android.os.Bundle;

import com.tortadex.android.checkin.PreCheckInModule;
import com.tortadex.android.checkin.command.StartRealTimeTrackingCommand;
import com.tortadex.android.checkin.command.StopRealTimeTrackingCommand;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.flow.FlowFragment;
import com.tortadex.android.fluxclient.mvvm.flow.FlowScreenHelper;
import com.tortadex.android.golf.core.GolfHost;
import com.tortadex.android.golf.core.GolfViewCallbacks;
import com.tortadex.checkin.model.event.StartRealTimeTracking;
import com.tortadex.checkin.model.event.StopRealTimeTracking;
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import com.quanerex.android.data_dispatcher.core.Subscriber;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class PreCheckInFlowFragment extends FlowFragment implements Subscriber {

    public final FluxClientConfigurator configuration;

    /**
     * The configurator is captured once here. If the module's session is cleared later, this
     * instance keeps the old one while newly created fragments get the rebuilt one.
     */
    public PreCheckInFlowFragment() {
        this.configuration = PreCheckInModule.instance.getConfiguration();
    }

    @Override
    public final ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    @Override
    public final void onStart() {
        super.onStart();
        DispatcherRegistry.helper.subscribe("notification_arrive_topic", this);
    }

    @Override
    public final void onStop() {
        // Unsubscribing before super.onStop mirrors subscribing after super.onStart, so the
        // subscription spans only the started state.
        DispatcherRegistry.helper.unsubscribe("notification_arrive_topic", this);
        super.onStop();
    }

    @Override
    public final Map getFluxEventCommands(GolfHost viewStepBase,
                                         GolfViewCallbacks viewStepAction,
                                         Function1 registerForResult,
                                         final Function3 progressLineComponentCompanion2) {
        LandingUtils.checkParameterNotNull(viewStepBase, "viewStepBase");
        LandingUtils.checkParameterNotNull(viewStepAction, "viewStepAction");
        Map commands = FlowScreenHelper.getFluxEventCommands(this, viewStepBase, viewStepAction, registerForResult, progressLineComponentCompanion2);
        // Commands are keyed by event class. putAll replaces any base entries for these two
        // classes, so these instances always handle those events on this screen.
        commands.putAll(MapsKt.mapOf(
                new Pair<>(StartRealTimeTracking.class, StartRealTimeTrackingCommand.instance),
                new Pair<>(StopRealTimeTracking.class, StopRealTimeTrackingCommand.instance)));
        return commands;
    }

    @Override
    public void onEvent(Bundle data) {
        LandingUtils.checkParameterNotNull(data, "p0");
        String type = data.getString("type");
        // Forwards the received notification type to the flow
        getViewModel().navigate(type == null ? "" : type, null);
    }

    @Override
    public final FluxClientConfigurator getConfiguration() {
        return this.configuration;
    }

    @Override
    public final Class engineClass() {
        return EventDispatcher.class;
    }
}
