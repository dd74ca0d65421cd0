/*
 * Retrofit service with one suspend call that POSTs a list of error traces to the relative path
 * "traces" and resumes with a DTO Response wrapping a trace list.
 */
package com.quanerex.android.errorhandler.v2.tracks.sources;

import com.quanerex.android.errorhandler.v2.tracks.dto.ErrorTraceDto;
import com.quanerex.android.errorhandler.v2.tracks.dto.Response;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ErrorTraceApi {

    @POST("traces")
    Object sendTraces(@Body List<ErrorTraceDto> traces, Continuation<? super Response<List<ErrorTraceDto>>> continuation);
}
