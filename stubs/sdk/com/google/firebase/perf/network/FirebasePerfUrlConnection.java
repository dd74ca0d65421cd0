package com.google.firebase.perf.network;

/**
 * Stand-in for the Firebase Performance SDK's URL-connection wrapper (no reachable registry serves
 * the SDK): it hands the connection back as it is, measuring nothing.
 */
public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
