/*
 * Parcelable event holding the id of the news item whose swipe was confirmed. The id is the only
 * field written to or read from the parcel.
 */
package com.quanerex.notificationcenter.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.notificationcenter.NotifCenterParcelCreator;

public final class NotificationCenterSwipeConfirmed implements Parcelable {

    public final String newsId;

    public NotificationCenterSwipeConfirmed(String newsId){
        this.newsId = newsId;
    }

    public NotificationCenterSwipeConfirmed(Parcel parcel){
        // Mirrors writeToParcel: one string.
        this.newsId = parcel.readString();
    }

    /**
     * Shared creator built with 17, unlike the 16 and 18 of its sibling events.
     */
    public static final Creator<NotificationCenterSwipeConfirmed> CREATOR = new NotifCenterParcelCreator(17);
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.newsId);
    }

    @Override
    public String toString() {
        return "NotificationCenterSwipeConfirmed{" +
                "newsId='" + newsId + '\'' +
                '}';
    }
}
