/*
 * Holds the single FlowNetworkClient shared across the process.
 */
package com.quanerex.android.remedy.core.networking;

public abstract class FlowNetworkClientHolder {

    public static final FlowNetworkClientHolder instance = null;
    public static final FlowNetworkClient flowClient = new FlowNetworkClient();


}
