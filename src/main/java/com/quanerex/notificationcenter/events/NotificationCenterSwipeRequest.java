/*
 * Parcelable event carrying a notification and its list position for a swipe. The notification is
 * nested as a Parcelable, so NotifDto must itself be Parcelable.
 */
package com.quanerex.notificationcenter.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.notificationcenter.NotifCenterParcelCreator;
import com.quanerex.notificationcenter.mvp.model.NotifDto;

public final class NotificationCenterSwipeRequest implements Parcelable {

    /**
     * Not final, unlike notifPosition.
     */
    public NotifDto notifDto;
    public final int notifPosition;

    public NotificationCenterSwipeRequest(NotifDto notifDto, int notifPosition) {
        this.notifDto = notifDto;
        this.notifPosition = notifPosition;
    }

    public NotificationCenterSwipeRequest(Parcel parcel) {
        // The thread's context class loader is given to readParcelable to find the NotifDto class.
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        this.notifDto = parcel.readParcelable(loader);
        // Reads must follow the write order, parcelable first and then int, or the fields would be
        // misread.
        this.notifPosition = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.notifDto, flags);
        parcel.writeInt(this.notifPosition);
    }

    /**
     * Shared creator built with 18.
     */
    public static final Creator<NotificationCenterSwipeRequest> CREATOR = new NotifCenterParcelCreator(18);

    @Override
    public String toString() {
        return "NotificationCenterSwipeRequest{" +
                "notifDto=" + notifDto +
                ", notifPosition=" + notifPosition +
                '}';
    }
}
