package com.facebook.imagepipeline.cache;

import com.quanerex.android.app_monitoring.core.services.errortracking.ErrorTracking;
import com.quanerex.android.app_monitoring.core.services.errortracking.NoopErrorTracking;
import com.quanerex.android.app_monitoring.core.services.logs.Log;
import com.quanerex.android.app_monitoring.core.services.logs.NoopLog;
import com.quanerex.android.app_monitoring.core.services.tracer.NoopTracer;
import com.quanerex.android.app_monitoring.core.services.tracer.Tracer;
import com.quanerex.android.app_monitoring.core.services.trackingdata.NoopTrackingData;
import com.quanerex.android.app_monitoring.core.services.trackingdata.TrackingDataSource;

/**
 * Merged holder of the app monitoring services, each a no-op one until the app monitoring setup
 * puts the real one in: j the log, k the tracking data source, m the error tracking, n the tracer.
 * i is the shared holder that callers keep as their monitoring core.
 */
public final class k {

    public static final k i = new k();

    public static Log j = new NoopLog();

    public static TrackingDataSource k = new NoopTrackingData();

    public static ErrorTracking m = new NoopErrorTracking();

    public static Tracer n = new NoopTracer();
}
