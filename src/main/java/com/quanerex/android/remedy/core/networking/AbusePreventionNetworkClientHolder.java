/*
 * Process-wide holder for a single AbusePreventionNetworkClient, created when the class is loaded.
 */
package com.quanerex.android.remedy.core.networking;

public abstract class AbusePreventionNetworkClientHolder {

    public static final AbusePreventionNetworkClientHolder instance = null;
    public static final AbusePreventionNetworkClient abusePreventionClient = new AbusePreventionNetworkClient();


}
