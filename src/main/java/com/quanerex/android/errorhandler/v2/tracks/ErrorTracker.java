/*
 * Reports one error to every registered tracking source, together with a snapshot of recent
 * network traffic. dispatch requires the error's codeId to be set. It copies from the shared
 * pending-request list the responses whose requests were sent within the last ten seconds and
 * turns each one into a map of path, status code, request id and an empty trace id. It then hands
 * one TraceabilityDataModel built from those maps to each source, in the order the holder returns
 * them.
 */
package com.quanerex.android.errorhandler.v2.tracks;

import android.content.Context;

import com.quanerex.android.errorhandler.v2.core.model.ErrorContext;
import com.quanerex.android.errorhandler.v2.tracks.traceability.DefaultTraceabilityCollector;
import com.quanerex.android.errorhandler.v2.tracks.traceability.TraceabilityConfig;
import com.quanerex.android.errorhandler.v2.tracks.traceability.TraceabilityDataModel;
import com.quanerex.android.errorhandler.v2.utils.ErrorVisualType;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.UninitializedPropertyAccessException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import okhttp3.Response;

/**
 * Passes errors, together with traceability data, to the registered error tracking sources.
 */
public abstract class ErrorTracker {

    public static final ErrorTracker instance = null;
    /**
     * Created on first use through TraceabilityDataSourceProvider.INSTANCE.
     */
    public static final Lazy traceabilityDataSource = LazyKt.lazy(TraceabilityDataSourceProvider.INSTANCE);

    /**
     * Collects the path, code and request id of the responses sent in the last ten seconds
     * and passes them, with the error, to every tracking source.
     */
    public static void dispatch(ErrorContext errorContext, ErrorVisualType errorType, Context context) {
        LandingUtils.checkParameterNotNull(errorContext, "errorContext");
        LandingUtils.checkParameterNotNull(errorType, "errorVisualType");
        LandingUtils.checkParameterNotNull(context, "context");
        // Without a codeId nothing is collected or tracked, and control falls through to the
        // exception at the end.
        if (errorContext.codeId != null) {
            // Reading the lazy value forces the collector to be created here if it does not exist
            // yet.
            Objects.requireNonNull((DefaultTraceabilityCollector) traceabilityDataSource.getValue());
            TraceabilityConfig config = TraceabilityConfig.instance;
            ArrayList pendingRequests = TraceabilityConfig.pendingRequests;
            ArrayList recentResponses;
            // The shared list is read only while its monitor is held, so code that locks the same
            // list cannot change it during the copy.
            synchronized (pendingRequests) {
                recentResponses = new ArrayList();
                for (Object element : pendingRequests) {
                    // Keeps a request sent strictly after now minus 10000 ms: with now at 50000,
                    // one sent at 40001 stays and one sent at 40000 is dropped. Now is read again
                    // for each element.
                    if (((Response) element).sentRequestAtMillis() > Calendar.getInstance().getTimeInMillis() - 10000) {
                        recentResponses.add(element);
                    }
                }
            }
            // Size hint for the output list, equal to the number of recent responses.
            int size = CollectionsKt.collectionSizeOrDefault(recentResponses, 10);
            ArrayList destination = new ArrayList(size);
            for (Object item : recentResponses) {
                Response response = (Response) item;
                Pair[] pairArr = new Pair[4];
                String path = response.request().url().encodedPath();
                if (path == null) {
                    path = "";
                }
                pairArr[0] = new Pair("path", path);
                String code = String.valueOf(response.code());
                pairArr[1] = new Pair("code", code);
                // A missing header yields the empty default, and the null check below also covers
                // a null return.
                String requestId = response.header("x-request-id", "");
                if (requestId == null) {
                    requestId = "";
                }
                pairArr[2] = new Pair("request_id", requestId);
                pairArr[3] = new Pair("trace_id", "");
                destination.add(MapsKt.mapOf(pairArr));
            }
            TraceabilityDataModel model = new TraceabilityDataModel(destination);
            // Every source receives the same model instance.
            for (ErrorTrackingSource errorTrackingSource : ErrorTrackingSourcesHolder.INSTANCE.getSources(context)) {
                errorTrackingSource.track(context, errorContext, errorType, model);
            }
            return;
        }
        throw new UninitializedPropertyAccessException("Property 'codeId' of ErrorContext should be initialized before using it");
    }
}
