package com.quanerex.notificationcenter.service;

import android.os.Bundle;

import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import com.quanerex.notificationcenter.events.NotificationCenterSwipeConfirmed;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The swipe service's answer to a delete (the service's case of the merged callback class): a
 * deleted notification is confirmed on "notification_center_topic" and the work ends; any failure
 * schedules a retry.
 */
final class DeleteNotifCallback implements Callback<ResponseBody> {
    private final SwipeToRefreshService service;

    DeleteNotifCallback(SwipeToRefreshService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            service.scheduleRetry();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("notification_center_action_swipe_confirmed", new NotificationCenterSwipeConfirmed(service.newsId));
        DispatcherRegistry.helper.publish("notification_center_topic", bundle);
        service.latch.countDown();
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable error) {
        service.scheduleRetry();
    }
}
