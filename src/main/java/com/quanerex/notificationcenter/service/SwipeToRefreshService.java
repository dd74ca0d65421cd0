/*
 * Deletes one notification by id through the REST NewsService and blocks the work thread on a
 * latch until that is released. Work arrives from the nested broadcast receiver or from
 * SwipeToRefreshScheduler jobs. The shared fields newsId, retryCount and latch are set per work
 * item in onHandleWork. When scheduleRetry is called, it releases the latch. It then either
 * publishes a delete-fail event once the retry limit is reached, or schedules a network-bound
 * JobScheduler job whose extras carry the next attempt number back to this service.
 */
package com.quanerex.notificationcenter.service;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import com.quanerex.android.notifications.devices.services.AbstractJobIntentService;
import com.quanerex.android.restclient.RestClient;
import com.quanerex.android.restclient.RestClientBuilder;
import com.quanerex.android.restclient.adapter.bus.EventBus;
import com.quanerex.android.restclient.adapter.bus.tag.RequesterId;
import com.quanerex.notificationcenter.events.NotificationCenterDeleteFail;
import com.quanerex.notificationcenter.mvp.NewsService;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public class SwipeToRefreshService extends AbstractJobIntentService {
    /**
     * Id and attempt number of the current work item, written in onHandleWork and read by
     * scheduleRetry.
     */
    public String newsId;
    public int retryCount;
    public RequesterId requesterId;
    public NewsService api;
    /**
     * One-count latch made per work item; counting it down is what lets a blocked onHandleWork
     * return.
     */
    public CountDownLatch latch;
    private static final String KEY_NEWS_ID = "NEWS_ID";
    private static final String KEY_NEWS_RETRY = "NEWS_RETRY";

    /**
     * Turns a broadcast into queued work, keeping NEWS_ID and NEWS_RETRY; a missing retry count
     * becomes 0.
     */
    public static class SwipeToRefreshServiceReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String string = intent.getStringExtra(SwipeToRefreshService.KEY_NEWS_ID);
            int i = intent.getIntExtra(SwipeToRefreshService.KEY_NEWS_RETRY, 0);
            Intent intent1 = new Intent();
            intent1.putExtra(SwipeToRefreshService.KEY_NEWS_ID, string);
            intent1.putExtra(SwipeToRefreshService.KEY_NEWS_RETRY, i);
            new SwipeToRefreshService().enqueueWork(context, intent1);
        }
    }

    public final void scheduleRetry() {
        // The latch is released first, so the waiting onHandleWork can return whichever branch
        // follows.
        latch.countDown();

        String string = this.newsId;
        int i = this.retryCount;
        // A retryCount of 4 or more stops the cycle and publishes a NotificationCenterDeleteFail
        // for this id on notification_center_topic. A chain that starts at 0 therefore schedules
        // at most four follow-up jobs.
        if (i >= 4) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("notification_center_action_delete_fail", new NotificationCenterDeleteFail(string));

            DispatcherRegistry.helper.publish("notification_center_topic", bundle);
            return;
        }

        i = this.retryCount;
        // The delay is 2^((i % 5) + 2) seconds in milliseconds: i=0 gives 4000, 1 gives 8000, 2
        // gives 16000 and 3 gives 32000. Only i below 4 reaches this line, so the modulo never
        // wraps.
        long longValue = Double.valueOf(Math.pow(2.0d, (double) ((i % 5) + 2)) * 1000.0d).longValue();

        Context context = getApplicationContext();
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The id comes from nextFreeJobId so this job does not take the id of a pending job, which
        // schedule would replace.
        JobInfo.Builder builder = new JobInfo.Builder(nextFreeJobId(jobScheduler), new ComponentName(context, SwipeToRefreshScheduler.class));
        builder.setMinimumLatency(longValue);
        // 1 is JobInfo.NETWORK_TYPE_ANY, so the job waits until some network is available.
        builder.setRequiredNetworkType(1);

        PersistableBundle persistableBundle = new PersistableBundle();
        persistableBundle.putString(KEY_NEWS_ID, string);
        // The job carries the incremented count, which SwipeToRefreshScheduler copies into the
        // next Intent.
        persistableBundle.putInt(KEY_NEWS_RETRY, i + 1);

        builder.setExtras(persistableBundle);

        jobScheduler.schedule(builder.build());
    }

    /**
     * Draws ids from SwipeToRefreshScheduler.nextJobId and skips any id used by a job pending at
     * the time of the call. Locking the class keeps callers of this method from taking the same
     * value. For example, with the counter at 131072 and 131072 pending, it returns 131073 and
     * leaves the counter at 131074.
     */
    private static int nextFreeJobId(JobScheduler jobScheduler) {
        synchronized (SwipeToRefreshScheduler.class) {
            List<JobInfo> pending = jobScheduler.getAllPendingJobs();
            while (true) {
                int id = SwipeToRefreshScheduler.nextJobId++;
                boolean taken = false;
                for (JobInfo job : pending) {
                    if (job.getId() == id) {
                        taken = true;
                        break;
                    }
                }
                if (!taken) {
                    return id;
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // This requester id is registered on the EventBus here and is also put into the REST
        // client headers in onHandleWork.
        this.requesterId = RequesterId.from("SWIPE_TO_DELETE_PROXY_KEY");
        EventBus.register(this, requesterId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.unregister(this, requesterId);
    }

    @Override
    public void onHandleWork(Intent intent) {
        String string = intent.getStringExtra(KEY_NEWS_ID);
        int i = intent.getIntExtra(KEY_NEWS_RETRY, 0);

        // Work without an id is dropped with no retry and no failure event.
        if (string == null || string.isEmpty()) {
            return;
        }

        this.newsId = string;
        this.retryCount = i;
        latch = new CountDownLatch(1);
        // The REST client is built once per service instance and reused for later work items.
        if (api == null) {
            RestClientBuilder apiBuilder = RestClient.builder("https://api.shop.example");
            apiBuilder.headers.put(RequesterId.class, requesterId);
            api = apiBuilder.create(NewsService.class);
        }
        api.deleteNotif(newsId).enqueue(new DeleteNotifCallback(this));
        // Wait until the request callback releases the latch
        try {
            // An InterruptedException is swallowed, so onHandleWork simply returns.
            latch.await();
        } catch (InterruptedException e) {
        }
    }

    @Override
    public int getJobId() {
        // Derived from the canonical class name, so every instance of this service uses the same
        // job id.
        return getClass().getCanonicalName().hashCode();
    }
}
