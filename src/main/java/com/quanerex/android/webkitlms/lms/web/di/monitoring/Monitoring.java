package com.quanerex.android.webkitlms.lms.web.di.monitoring;

import android.content.Context;

public interface Monitoring {
    /**
     * Called from MainWebkitActivity.onCreate on every creation, before the layout is set.
     */
    void start(Context context);

    /** Reports an error of the learning screen. */
    void notify(Throwable error);
}
