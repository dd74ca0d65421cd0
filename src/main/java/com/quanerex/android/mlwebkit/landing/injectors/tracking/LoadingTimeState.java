package com.quanerex.android.mlwebkit.landing.injectors.tracking;

public final class LoadingTimeState {
    public boolean finished;
    /**
     * Wall-clock milliseconds taken when the object is created. status starts as "none".
     */
    public long startTime = System.currentTimeMillis();
    public String status = "none";
}
