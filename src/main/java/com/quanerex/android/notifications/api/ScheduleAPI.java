/*
 * Retrofit GET for one schedule id, shaped as a Kotlin suspend call whose Continuation receives a
 * ScheduleStatusDTO.
 */
package com.quanerex.android.notifications.api;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ScheduleAPI {
    @GET("/news/schedule/{schedule_id}")
    Object notificationScheduledIsDisplayable(
        @Path("schedule_id") String scheduleId,
        Continuation<? super ScheduleStatusDTO> continuation
    );
}
