package com.quanerex.android.errorhandler.v2.tracks;

import android.content.Context;

import com.quanerex.android.errorhandler.v2.core.model.ErrorContext;
import com.quanerex.android.errorhandler.v2.tracks.traceability.TraceabilityDataModel;
import com.quanerex.android.errorhandler.v2.utils.ErrorVisualType;

/**
 * Source that receives the Context, ErrorContext, ErrorVisualType and traceability data of an error
 * in order to perform a side effect related to it.
 */
public interface ErrorTrackingSource {
    /**
     * Called by ErrorTracker.dispatch for each registered source, only after the error's codeId
     * has been set.
     */
    void track(Context context, ErrorContext ctx, ErrorVisualType errorType, TraceabilityDataModel traceabilityDataModel);
}
