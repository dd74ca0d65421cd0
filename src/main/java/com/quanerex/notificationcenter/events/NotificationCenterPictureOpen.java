/*
 * Event carrying the notification whose picture was opened and a weakly held Context, so the event
 * never keeps an Activity alive.
 */
package com.quanerex.notificationcenter.events;

import android.content.Context;

import com.quanerex.notificationcenter.mvp.model.NotifDto;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class NotificationCenterPictureOpen implements Serializable {

    /**
     * May yield null after collection; callers check get().
     */
    public WeakReference<Context> context;
    public NotifDto notifDto;

    public NotificationCenterPictureOpen (Context context, NotifDto notifDto) {
        this.context = new WeakReference<>(context);
        this.notifDto = notifDto;
    }

    public WeakReference<Context> getContext() {
        return context;
    }

    public NotifDto getNotifDto() {
        return notifDto;
    }

    @Override
    public String toString() {
        return "NotificationCenterPictureOpen{" +
                "notifDto=" + notifDto +
                '}';
    }
}
