/*
 * Reacts to a GoogleApiClient's connection lifecycle. A suspended connection is reconnected, a
 * failed one is disconnected, and a successful one is only logged. The client sits in a public
 * field that must be assigned before any callback arrives. While it is null, suspension and
 * failure are only logged and a successful connection is ignored.
 */
package com.quanerex.android.registration.core.view;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.quanerex.android.commons.logging.Logger2;

import java.util.Objects;

public final class GoogleApiConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Assigned by the owner after the client is built. Each callback reads it and skips client
     * calls when it is null.
     */
    public GoogleApiClient client;

    @Override
    public final void onConnected(Bundle bundle) {
        GoogleApiClient googleApiClient = this.client;
        if (googleApiClient != null) {
            googleApiClient.isConnected();
            Logger2.debug(this);
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
        Logger2.debug(this);
        GoogleApiClient googleApiClient = this.client;
        if (googleApiClient != null) {
            // The client retries the connection on its own here, without the screen having to act.
            googleApiClient.connect();
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        Objects.toString(connectionResult);
        Logger2.debug(this);
        GoogleApiClient googleApiClient = this.client;
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }
}
