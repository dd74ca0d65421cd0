/*
 * Connectivity callback that reports network changes to its owner's view model as NetworkCallback
 * events. The owner is a GolfActivity when ownerType is 0 and a GolfFragment otherwise.
 * onAvailable posts NETWORK_READY. onLost checks the system's current active network before
 * posting NETWORK_LOST and setting isLoading. Activity owners are reached directly, while fragment
 * owners are reached through weak references to their context and view model, and a cleared
 * reference silently skips the report.
 */
package com.tortadex.android.golf.mvvm;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class GolfNetworkCallback extends ConnectivityManager.NetworkCallback {
    // 0: owner is a GolfActivity, otherwise a GolfFragment
    public final int ownerType;
    /**
     * Cast to GolfActivity or GolfFragment on each callback according to ownerType; a mismatched
     * pair throws ClassCastException.
     */
    public final Object owner;

    public GolfNetworkCallback(Object owner, int ownerType) {
        super();
        this.ownerType = ownerType;
        this.owner = owner;
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onAvailable(Network network) {
        switch (this.ownerType) {
            case 0:
                LandingUtils.checkParameterNotNull(network, "network");
                super.onAvailable(network);
                ((GolfActivity) this.owner).getViewModel().onEventPosted("NetworkCallback", "NETWORK_READY", null);
                return;
            default:
                LandingUtils.checkParameterNotNull(network, "network");
                super.onAvailable(network);
                Reference reference = ((GolfFragment) this.owner).viewModelRef;
                // A missing or cleared view model reference drops the NETWORK_READY report without
                // error.
                if (reference != null) {
                    GolfViewModel golfViewModel = (GolfViewModel) reference.get();
                    if (golfViewModel != null) {
                        golfViewModel.onEventPosted("NetworkCallback", "NETWORK_READY", null);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    // The connection counts as lost when no network is active, or when the lost
    // network was the active one or the active one is not validated.
    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onLost(Network network) {
        GolfViewModel viewModel = null;
        switch (this.ownerType) {
            case 0: {
                LandingUtils.checkParameterNotNull(network, "network");
                super.onLost(network);
                // Resolves the activity through its lazily created weak reference. If the activity
                // has been collected, the connectivity manager and active network stay null and
                // the loss is reported as total.
                Context context = (GolfActivity) ((WeakReference) ((GolfActivity) this.owner).weakContext.getValue()).get();
                ConnectivityManager connectivityManager;
                if (context != null) {
                    connectivityManager = context.getSystemService(ConnectivityManager.class);
                } else {
                    connectivityManager = null;
                }
                Network activeNetwork;
                if (connectivityManager != null) {
                    activeNetwork = connectivityManager.getActiveNetwork();
                } else {
                    activeNetwork = null;
                }
                // With no active network left, the loss is reported without consulting
                // capabilities.
                if (activeNetwork == null) {
                    ((GolfActivity) this.owner).getViewModel().onEventPosted("NetworkCallback", "NETWORK_LOST", null);
                    ((GolfActivity) this.owner).getViewModel().isLoading = true;
                } else {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                    // A null capabilities result for the active network suppresses the report
                    // entirely.
                    if (networkCapabilities != null) {
                        GolfScreen screen = (GolfActivity) this.owner;
                        // Example: losing Wi-Fi while a validated cellular network is active
                        // produces no report. Losing the active network itself, or having an
                        // unvalidated active one, does produce a report.
                        if (LandingUtils.areEqual(activeNetwork, network)
                                || !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                            screen.getViewModel().onEventPosted("NetworkCallback", "NETWORK_LOST", null);
                            screen.getViewModel().isLoading = true;
                        }
                    }
                }
                return;
            }
            default: {
                LandingUtils.checkParameterNotNull(network, "network");
                super.onLost(network);
                // The fragment's context is held weakly, and its application context supplies the
                // connectivity service. A collected context leaves activeNetwork null, so the loss
                // counts as total.
                Context context = (Context) ((GolfFragment) this.owner).contextRef.get();
                Context applicationContext;
                ConnectivityManager connectivityManager;
                if (context != null && (applicationContext = context.getApplicationContext()) != null) {
                    connectivityManager = applicationContext.getSystemService(ConnectivityManager.class);
                } else {
                    connectivityManager = null;
                }
                Network activeNetwork;
                if (connectivityManager != null) {
                    activeNetwork = connectivityManager.getActiveNetwork();
                } else {
                    activeNetwork = null;
                }
                if (activeNetwork == null) {
                    Reference reference = ((GolfFragment) this.owner).viewModelRef;
                    if (reference != null) {
                        GolfViewModel lostViewModel = (GolfViewModel) reference.get();
                        if (lostViewModel != null) {
                            lostViewModel.onEventPosted("NetworkCallback", "NETWORK_LOST", null);
                        }
                    }
                    // The view model reference is read again for isLoading, so the event and the
                    // flag are each skipped independently if the reference has been cleared.
                    Reference loadingReference = ((GolfFragment) this.owner).viewModelRef;
                    if (loadingReference != null) {
                        viewModel = (GolfViewModel) loadingReference.get();
                    }
                    if (viewModel != null) {
                        viewModel.isLoading = true;
                    }
                } else {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                    // Applies the same rule as the activity branch, but the report and the
                    // isLoading flag both go through the fragment's weak view model reference.
                    if (networkCapabilities != null) {
                        GolfFragment fragment = (GolfFragment) this.owner;
                        if (LandingUtils.areEqual(activeNetwork, network)
                                || !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                            Reference reference = fragment.viewModelRef;
                            if (reference != null) {
                                GolfViewModel lostViewModel = (GolfViewModel) reference.get();
                                if (lostViewModel != null) {
                                    lostViewModel.onEventPosted("NetworkCallback", "NETWORK_LOST", null);
                                }
                            }
                            Reference loadingReference = fragment.viewModelRef;
                            if (loadingReference != null) {
                                viewModel = (GolfViewModel) loadingReference.get();
                            }
                            if (viewModel != null) {
                                viewModel.isLoading = true;
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
