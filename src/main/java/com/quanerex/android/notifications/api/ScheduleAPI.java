package com.quanerex.android.notifications.api;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.t;

public interface ScheduleAPI {
    /**
     * Suspend call whose Continuation receives the ScheduleStatusDTO for the given schedule id.
     */
    @GET("/news/schedule/{schedule_id}")
    Object notificationScheduledIsDisplayable(
        @t("schedule_id") String scheduleId,
        Continuation<? super ScheduleStatusDTO> continuation
    );
}
