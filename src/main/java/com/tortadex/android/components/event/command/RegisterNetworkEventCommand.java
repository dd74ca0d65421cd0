/*
 * Registers a network callback for internet-capable Wi-Fi or cellular networks, and reports
 * NETWORK_LOST at once when no network is active. The application is held only weakly. If it has
 * been collected, no registration happens, the connectivity manager stays null, and NETWORK_LOST
 * is still posted. The caller-supplied callback receives later network changes; this command only
 * reports the state at the time of the call.
 */
package com.tortadex.android.components.event.command;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.delta_components.model.event.step.RegisterNetworkEvents;
import com.tortadex.delta_components.model.event.step.StepEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.ref.WeakReference;
import java.util.Map;

import kotlin.jvm.functions.Function3;

/**
 * @see RegisterNetworkEvents
 */
public final class RegisterNetworkEventCommand implements StepEventCommand {

    @NonNull
    private final Function3 onEventPosted;

    /**
     * Weak, so this command does not by itself keep the application reachable.
     */
    @NonNull
    private final WeakReference<Application> weakContext;

    @NonNull
    private final ConnectivityManager.NetworkCallback networkCallback;

    public RegisterNetworkEventCommand(
        @NotNull Application application,
        @NotNull ConnectivityManager.NetworkCallback networkCallback,
        @NotNull Function3 onEventPosted) {

        LandingUtils.checkParameterNotNull(application, "application");
        LandingUtils.checkParameterNotNull(networkCallback, "networkCallback");
        LandingUtils.checkParameterNotNull(onEventPosted, "onEventPosted");
        this.networkCallback = networkCallback;
        this.onEventPosted = onEventPosted;
        this.weakContext = new WeakReference<>(application);
    }

    @Override
    public void execute(
        @NotNull StepEvent event,
        @Nullable Map<String, ? extends Object> inputs) {
        LandingUtils.checkParameterNotNull(event, "event");
        // The cast sits outside the try block, so an event of another type throws
        // ClassCastException out of execute.
        RegisterNetworkEvents e = (RegisterNetworkEvents) event;

        // Everything below runs inside a catch-all, so a failure while building the request,
        // registering or posting the event is dropped without notice.
        try {
            // Transport types added together match a network using either Wi-Fi or cellular, and
            // that network must also offer internet capability.
            NetworkRequest request = (new NetworkRequest.Builder()).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).addTransportType(NetworkCapabilities.TRANSPORT_WIFI).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build();

            Application application = this.weakContext.get();
            ConnectivityManager connectivityManager;
            if (application != null) {
                connectivityManager = ContextCompat.getSystemService(application, ConnectivityManager.class);
            } else {
                connectivityManager = null;
            }
            if (connectivityManager != null) {
                // The same callback instance is registered once; later executes keep the existing
                // registration, and this class never unregisters it.
                try {
                    connectivityManager.registerNetworkCallback(request, networkCallback);
                } catch (IllegalArgumentException alreadyRegistered) {
                }
            }

            // Checked after registration. A null active network, or no connectivity manager at
            // all, posts NETWORK_LOST with the caller's inputs.
            if ((connectivityManager != null ? connectivityManager.getActiveNetwork() : null) == null) {
                this.onEventPosted.invoke("NetworkCallback", "NETWORK_LOST", inputs);

            }
        } catch (Exception ex) {
        }
    }

}
