/*
 * Holds one shared constant read from a Firebase Remote Config field.
 */
package com.quanerex.android.restclient.adapter.bus.internal.bus;

public interface BusSettings {

    com.google.firebase.remoteconfig.b settings = com.google.firebase.remoteconfig.b.o;
}
