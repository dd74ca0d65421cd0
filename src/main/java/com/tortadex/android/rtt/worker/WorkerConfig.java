package com.tortadex.android.rtt.worker;

import com.facebook.appevents.ml.i;
import com.tortadex.android.rtt.network.RttApi;

public abstract class WorkerConfig {
    /**
     * Built once when the class initializes and shared by every caller.
     */
    public static final RttApi networkClient = i.e_2.s();

    public static final WorkerConfig NONE = null;
}
