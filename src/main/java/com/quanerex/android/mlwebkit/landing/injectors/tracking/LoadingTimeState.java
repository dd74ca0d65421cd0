/*
 * Mutable load-tracking record: url, loading flag, status starting at "none", and creation time in
 * milliseconds.
 */
package com.quanerex.android.mlwebkit.landing.injectors.tracking;

public final class LoadingTimeState {
    public boolean loading;
    public String url;
    public long startTime = System.currentTimeMillis();
    public String status = "none";
}
