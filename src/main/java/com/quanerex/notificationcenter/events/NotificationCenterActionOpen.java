/*
 * Event carrying the notification and the action chosen on it, together with the Context it was
 * raised from. The Context is held weakly, so keeping the event does not keep an Activity alive.
 */
package com.quanerex.notificationcenter.events;

import android.content.Context;

import com.quanerex.notificationcenter.mvp.model.Action;
import com.quanerex.notificationcenter.mvp.model.NotifDto;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class NotificationCenterActionOpen implements Serializable {

    public NotifDto notifDto;
    public Action action;
    /**
     * get() may return null once the Context has been collected, so the receiver must check it
     * before use.
     */
    public WeakReference<Context> context;

    public NotificationCenterActionOpen(Context context, NotifDto notifDto, Action action) {
        this.notifDto = notifDto;
        this.action = action;
        this.context = new WeakReference<>(context);
    }

    public Action getAction() {
        return action;
    }

    public WeakReference<Context> getContext() {
        return context;
    }

    public NotifDto getNotifDto() {
        return notifDto;
    }

    @Override
    public String toString() {
        // Leaves out the Context.
        return "NotificationCenterActionOpen{" +
                "notifDto=" + notifDto +
                ", action=" + action +
                '}';
    }
}
