/*
 * Posts one of two follow-up events depending on whether the device has an active network. The
 * application context is held weakly and the ConnectivityManager is looked up on each call. When
 * there is no network, the command also sets the network-lost flag to true through
 * notifyNetworkLostAtSomePoint. ConnectivityManager.getActiveNetworkInfo returning null means no
 * active network.
 */
package com.tortadex.android.components.event.command;

import android.app.Application;
import android.net.ConnectivityManager;

import androidx.core.content.ContextCompat;

import com.tortadex.delta_components.model.event.step.CheckNetworkEvent;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class CheckNetworkEventCommand implements StepEventCommand {

    private final Function3 onEventPosted;
    private final WeakReference<Application> weakContext;
    private final Function1<Boolean, Unit> notifyNetworkLostAtSomePoint;

    @Override
    public void execute(StepEvent event, Map<String, ?> map) {
        LandingUtils.checkParameterNotNull(event, "event");
        CheckNetworkEvent checkNetworkEvent = (CheckNetworkEvent) event;
        try {
            Application context = weakContext.get();
            ConnectivityManager connectivityManager = context != null ? ContextCompat.getSystemService(context, ConnectivityManager.class) : null;
            // A collected context or a missing ConnectivityManager leaves null here, so those
            // cases count as no network.
            if ((connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null) == null) {
                Function3 onEventPosted = this.onEventPosted;
                String eventWithNoNetwork = ((CheckNetworkEvent) event).getEventWithNoNetwork();
                // The event's own name is used when set, else "NETWORK_LOST". No extras map is
                // passed on.
                onEventPosted.invoke("CheckNetworkEvent", eventWithNoNetwork != null ? eventWithNoNetwork : "NETWORK_LOST", null);
                // This records that the network was lost. ConnectionLostBifurcationEventCommand
                // takes a callback with the same name and uses it to clear the flag.
                notifyNetworkLostAtSomePoint.invoke(Boolean.TRUE);
            } else {
                Function3 onEventPosted = this.onEventPosted;
                String eventWithNetwork = ((CheckNetworkEvent) event).getEventWithNetwork();
                // The event's own name is used when set, else "NETWORK_READY". The lost flag is
                // left as it is here.
                onEventPosted.invoke("CheckNetworkEvent", eventWithNetwork != null ? eventWithNetwork : "NETWORK_READY", null);
            }
        } catch (Exception e) {
            // Network state could not be read; no event is posted.
        }
    }

    public CheckNetworkEventCommand(Application application, Function3 onEventPosted, Function1<? super Boolean, Unit> notifyNetworkLostAtSomePoint) {
        LandingUtils.checkParameterNotNull(application, "application");
        LandingUtils.checkParameterNotNull(onEventPosted, "onEventPosted");
        LandingUtils.checkParameterNotNull(notifyNetworkLostAtSomePoint, "notifyNetworkLostAtSomePoint");
        this.onEventPosted = onEventPosted;
        this.notifyNetworkLostAtSomePoint = (Function1<Boolean, Unit>) notifyNetworkLostAtSomePoint;
        this.weakContext = new WeakReference<>(application);
    }

}
