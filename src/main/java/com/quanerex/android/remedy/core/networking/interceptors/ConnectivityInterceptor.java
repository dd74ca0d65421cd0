/*
 * OkHttp interceptor that fails a request before sending it when the device reports no usable
 * network. On Android 10 and later it checks the active network for the internet capability, and
 * on older versions it checks the active network info for a connection. The request goes on down
 * the chain only when that check passes.
 */
package com.quanerex.android.remedy.core.networking.interceptors;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.portable_widget.core.networking.exceptions.NoConnectivityException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ConnectivityInterceptor implements Interceptor {

    public final ConnectivityManager connectivityManager;

    /**
     * The manager may be null; in that case every request fails with NoConnectivityException.
     */
    public ConnectivityInterceptor(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        LandingUtils.checkParameterNotNull(chain, "chain");
        boolean networkAvailable = false;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            ConnectivityManager connectivityManager = this.connectivityManager;
            Network network = connectivityManager == null ? null : connectivityManager.getActiveNetwork();

            ConnectivityManager connectivityManager2 = this.connectivityManager;
            NetworkCapabilities network_caps = connectivityManager2 == null ? null : connectivityManager2.getNetworkCapabilities(network);
            // Requires only the internet capability, so a network that claims internet access
            // passes even if it is not validated.
            networkAvailable = network_caps != null && network_caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        } else {
            ConnectivityManager connectivityManager = this.connectivityManager;
            if (connectivityManager != null) {
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                // A null NetworkInfo means there is no active network, so networkAvailable stays
                // false.
                if (info != null && info.isConnected()) {
                    networkAvailable = true;
                }
            }
        }

        if (!networkAvailable) {
            // Thrown before chain.proceed, so no request reaches the wire.
            throw new NoConnectivityException();
        }

        Response response = chain.proceed(chain.request());
        LandingUtils.checkNotNullExpressionValue(response,
                "{\n            chain.proc\u2026hain.request())\n        }");
        return response;
    }
}
