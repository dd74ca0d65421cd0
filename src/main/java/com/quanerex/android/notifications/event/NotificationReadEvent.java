/*
 * Announces that a notification was read. The constructor records the news id and posts a task to
 * the main looper. That task publishes a Bundle holding the id under "news_id" on the
 * "notification_read_event" topic through both Dispatcher2 and DispatcherRegistry.
 */
package com.quanerex.android.notifications.event;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quanerex.android.commons.data.dispatcher.Dispatcher2;
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;

public class NotificationReadEvent {
    private static final String EVENT_TOPIC = "notification_read_event";
    private static final String EVENT_NEWS_ID_KEY = "news_id";

    private String newsId;

    public NotificationReadEvent(final String newsId) {
        this.newsId = newsId;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                // This reads the constructor parameter captured by the task, not the field, so
                // setNewsId has no effect on the published id.
                bundle.putCharSequence(EVENT_NEWS_ID_KEY, newsId);
                Dispatcher2.publish(EVENT_TOPIC, bundle);

                DispatcherRegistry.INSTANCE.dispatch(EVENT_TOPIC, bundle);
            }
        });
    }

    public String getNewsId() {
        return newsId;
    }

    /**
     * Changes only what getNewsId and toString report.
     */
    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String toString() {
        return "NotificationReadEvent{" +
                "newsId='" + newsId + '\'' +
                '}';
    }
}
