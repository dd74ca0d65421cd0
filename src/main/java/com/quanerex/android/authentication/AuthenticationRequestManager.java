/*
 * Keeps one lazily created shared instance and builds the body and address of a mobile
 * authentication request. getInstance creates that instance with the no-argument constructor,
 * which sets only a single-thread executor; the other constructor also stores the client id,
 * context and network client and creates a cache. updateTimestamp and updateDeviceProfile write
 * results into AuthenticationManager's session state, and both end by clearing its
 * sessionRefreshing flag. buildDeviceProfileJson and buildAuthenticationUrl produce the request
 * body and the address.
 */
package com.quanerex.android.authentication;

import android.content.Context;

import com.quanerex.android.authentication.networking.AuthNetworkClient;
import com.quanerex.android.commons.logging.Logger;

import java.io.Serializable;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AuthenticationRequestManager {

    public static AuthenticationRequestManager instance;
    public final Object executor;

    public Object networkClient;
    public Object delegate;
    public Serializable clientSecret;
    public Serializable clientId;
    public Object context;
    public static boolean running = false;
    public Object cache;

    public AuthenticationRequestManager() {
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized AuthenticationRequestManager getInstance() {
        if (instance == null) {
            instance = new AuthenticationRequestManager();
        }

        return instance;
    }

    /**
     * Synchronized read of the static running flag, which starts out false.
     */
    public static synchronized boolean isRunning() {
        return running;
    }

    public final void updateTimestamp() {
        Logger.debug(this);
        final AuthenticationManager manager = AuthenticationManager.getInstance();
        // Stores the current time through sessionStore, and the refreshing flag is cleared only
        // after that save.
        manager.sessionStore.saveUpdateTime(Calendar.getInstance());
        manager.sessionRefreshing = false;
    }

    public final void updateDeviceProfile(final AuthenticationResponse response) {
        Logger.debug(this);
        final AuthenticationManager manager = AuthenticationManager.getInstance();
        final String deviceProfileId = response.getDeviceProfileId();
        // A null id or the sentinel "invalid_device_profile_id" leaves the stored id unchanged,
        // but the session is saved and the flag is cleared in every case.
        if (deviceProfileId != null && !"invalid_device_profile_id".equals(deviceProfileId)) {
            manager.session.deviceProfileId = deviceProfileId;
        }
        manager.saveSession(manager.session);
        manager.sessionRefreshing = false;
    }

    public final String buildDeviceProfileJson() {
        final com.google.gson.JsonObject root = new com.google.gson.JsonObject();
        final ApplicationTokenNotifier notifier = ApplicationTokenNotifier.getInstance();
        // Both casts throw ClassCastException if these fields hold objects of other types.
        final Context applicationContext = (Context) this.context;
        final DeviceSource deviceSource = (DeviceSource) notifier.deviceSource;
        final com.google.gson.JsonObject data;
        // Without a device source the key is still added: Gson stores the null as JsonNull, so the
        // body becomes {"mobile_device_profile_session":null}.
        if (deviceSource == null) {
            com.google.maps.android.clustering.c.p("No data source is available for getting the device profile");
            data = null;
        } else {
            data = deviceSource.getDeviceProfile(applicationContext);
        }
        root.add("mobile_device_profile_session", data);
        return root.toString();
    }

    public final String buildAuthenticationUrl(final String token) {
        // Builds the address from a fixed endpoint prefix ending in access_token= followed by the
        // token, through CameraOptionsHelper.concat.
        return unnamed.CameraOptionsHelper.concat("https://mobile.shop-platform.example/mobile_authentications?access_token=", token);
    }

    public AuthenticationRequestManager(final String clientId, final Context application,
            final AuthNetworkClient networkClient) {

        final ExecutorService service = Executors.newSingleThreadExecutor();
        this.cache = new com.facebook.cache.common.e();

        this.clientId = clientId;
        this.context = application;
        this.networkClient = networkClient;
        this.executor = service;
    }
}
