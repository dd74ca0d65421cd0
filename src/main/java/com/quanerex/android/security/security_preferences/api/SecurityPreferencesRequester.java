/*
 * Base for classes that call SecurityPreferencesApi. The constructor builds the HTTP client.
 * Subclasses register on the event bus before a call and unregister when the answer arrives,
 * always using the same standard requester id. It also offers a connectivity check.
 */
package com.quanerex.android.security.security_preferences.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quanerex.android.restclient.RestClient;
import com.quanerex.android.restclient.adapter.bus.EventBus;
import com.quanerex.android.restclient.adapter.bus.BusCallAdapterFactory;
import com.quanerex.android.restclient.adapter.bus.tag.RequesterId;
import com.quanerex.android.restclient.converter.ResponseConverterFactory;
import com.quanerex.android.restclient.RestClientBuilder;

public abstract class SecurityPreferencesRequester {

    /**
     * Every endpoint path in SecurityPreferencesApi is resolved against this root.
     */
    private static final String BASE_URL = "https://api.store.example/";

    public final SecurityPreferencesApi api;

    /**
     * Each instance builds its own client. Both factories are added before create, so the API
     * methods return PendingRequest and parse JSON with Gson.
     */
    public SecurityPreferencesRequester() {
        RestClientBuilder restClientBuilder = RestClient.builder(BASE_URL);
        restClientBuilder.addConverterFactory(ResponseConverterFactory.createGson());
        restClientBuilder.addCallAdapterFactory(new BusCallAdapterFactory());
        api = restClientBuilder.create(SecurityPreferencesApi.class);
    }

    /**
     * Retrieve network reachability information
     *
     * @param context the caller context
     * @return network reachability result (true if reachable)
     */
    public final boolean isNetworkAvailable(Context context) {
        // A null context, or a device with no connectivity service, counts as offline.
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // A network that is still connecting already counts as available. No active network
            // gives false.
            return (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting());
        }

        return false;
    }

    /**
     * register standard requester on the bus
     */
    public final void registerOnBus() {
        EventBus.register(this, RequesterId.standard());
    }

    /**
     * unregister standard requester from the bus
     */
    public final void unregisterFromBus() {
        // Must use the same requester id as registerOnBus so the registration is removed.
        EventBus.unregister(this, RequesterId.standard());
    }
}
