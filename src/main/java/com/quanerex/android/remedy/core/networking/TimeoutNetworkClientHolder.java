/*
 * Process-wide holder for one TimeoutNetworkClient.
 */
package com.quanerex.android.remedy.core.networking;

public abstract class TimeoutNetworkClientHolder {

    public static final TimeoutNetworkClientHolder instance = null;
    public static final TimeoutNetworkClient timeoutClient = new TimeoutNetworkClient();


}
