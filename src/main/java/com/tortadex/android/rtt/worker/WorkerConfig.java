/*
 * Holds one shared REST client for RttApi, created when the class is first loaded and used by
 * every caller.
 */
package com.tortadex.android.rtt.worker;

import com.tortadex.android.rtt.network.RttApi;
import com.quanerex.android.restclient.RestClient;

public abstract class WorkerConfig {
    public static final RttApi networkClient = RestClient.newBuilder("https://api.marketplace.example/").create(RttApi.class);

    public static final WorkerConfig NONE = null;
}
