/*
 * Builds one verbose log line from a list of query-parameter pairs, or a fixed message when the
 * list is empty; the logger must be a WebkitLogger.
 */
package com.quanerex.android.mlwebkit.page.logging;

import com.quanerex.android.mlwebkit.utils.logger.Logger2;
import com.quanerex.android.mlwebkit.utils.logger.WebkitLogger;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Custom formatter for log messages. */
public final class QueryParamLogger {
    public final void logQueryParams(Logger2 logger, List<kotlin.Pair<String, String>> queryParams) {
        String message;
        if (queryParams.isEmpty()) {
            message = "No Query Params were received.";
        } else {
            // A limit of -1 means no truncation, so every pair is joined.
            message = CollectionsKt.joinToString(queryParams, ", ", "Query params received: ", ".", -1, "...", QueryParamLogFormatter.INSTANCE);
        }
        ((WebkitLogger)logger).logVerbose(message);
    }

}
