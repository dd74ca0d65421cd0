/*
 * An OkHttp interceptor that stops a request before it is sent when the active network lacks
 * internet capability. It reads the capabilities of the active network from the
 * ConnectivityManager given at construction, then either throws NoConnectivityException or passes
 * the unchanged request down the chain.
 */
package com.quanerex.android.portable_widget.core.networking.interceptors;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.quanerex.android.portable_widget.core.networking.exceptions.NoConnectivityException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Interceptor that checks connectivity.
 */
public final class ConnectivityInterceptor implements Interceptor {

    /**
     * May be null, and a null manager counts as no network, so every request then fails.
     */
    public final ConnectivityManager connectivityManager;

    @Override
    public final Response intercept(Chain chain) throws IOException {
        final boolean hasNetwork;
        final ConnectivityManager manager = connectivityManager;
        NetworkCapabilities capabilities;
        if (manager != null) {
            capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        } else {
            capabilities = null;
        }
        // 12 is NetworkCapabilities.NET_CAPABILITY_INTERNET
        hasNetwork = capabilities != null && capabilities.hasCapability(12);
        // Failing here means later interceptors and the network call never run for this request.
        if (!hasNetwork) {
            throw new NoConnectivityException();
        } else {
            return chain.proceed(chain.request());
        }
    }

    public ConnectivityInterceptor(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }
}
