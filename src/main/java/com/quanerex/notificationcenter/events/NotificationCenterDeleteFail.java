/*
 * Parcelable event carrying only the id of the news item whose deletion failed.
 */
package com.quanerex.notificationcenter.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.notificationcenter.NotifCenterParcelCreator;

public final class NotificationCenterDeleteFail implements Parcelable {

    /**
     * Shared creator built with 16; the swipe events pass 17 and 18.
     */
    public static final Creator<NotificationCenterDeleteFail> CREATOR = new NotifCenterParcelCreator(16);
    public final String newsId;

    public NotificationCenterDeleteFail(String newsId) {
        this.newsId = newsId;
    }

    public NotificationCenterDeleteFail(Parcel in) {
        // Reads the single string that writeToParcel writes.
        this.newsId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.newsId);
    }

    @Override
    public String toString() {
        return "NotificationCenterDeleteFail{" +
                "newsId='" + newsId + '\'' +
                '}';
    }
}
