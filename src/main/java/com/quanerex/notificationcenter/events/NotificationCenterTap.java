/*
 * Event carrying a tapped notification and a weakly held Context, so the event can be kept without
 * keeping an Activity alive.
 */
package com.quanerex.notificationcenter.events;

import android.content.Context;

import com.quanerex.notificationcenter.mvp.model.NotifDto;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class NotificationCenterTap implements Serializable {

    /**
     * get() may return null after collection.
     */
    public WeakReference<Context> context;
    public NotifDto notifDto;

    public NotificationCenterTap(Context context, NotifDto notifDto){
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
        return "NotificationCenterTap{" +
                "notifDto=" + notifDto +
                '}';
    }
}
