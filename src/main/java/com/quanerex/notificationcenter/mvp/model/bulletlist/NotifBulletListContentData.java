/*
 * Holds the bullets of a bullet-list notification alongside the content fields of its parent, and
 * moves them through an Android Parcel. writeToParcel writes the parent fields first and then the
 * bullet list. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two methods must change together. summarizeActions adds the bullet count to the
 * parent's summary.
 */
package com.quanerex.notificationcenter.mvp.model.bulletlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.notificationcenter.mvp.model.Bullet;
import com.quanerex.notificationcenter.mvp.model.NotifAbstractContentData;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible for dealing with the information of a bullet list notification
 */
@Model
public class NotifBulletListContentData extends NotifAbstractContentData {

    private List<Bullet> bullets = new ArrayList<>();

    public NotifBulletListContentData() {
        // no-op
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeList stores each element's type along with it, which is why the reading side passes
        // Bullet's class loader.
        dest.writeList(bullets);
    }

    public static final Parcelable.Creator<NotifBulletListContentData> CREATOR = new Creator<NotifBulletListContentData>() {
        @Override
        public NotifBulletListContentData createFromParcel(Parcel source) {
            return new NotifBulletListContentData(source);
        }

        @Override
        public NotifBulletListContentData[] newArray(int size) {
            return new NotifBulletListContentData[size];
        }
    };

    public NotifBulletListContentData(Parcel in) {
        super(in);
        // A fresh list is needed here because readList fills the list it is given instead of
        // returning a new one.
        bullets = new ArrayList<>();
        // This must run after super(in) because the parent's fields take up the front of the
        // parcel.
        in.readList(bullets, Bullet.class.getClassLoader());
    }

    @Override
    public final String summarizeActions() {
        StringBuilder result = new StringBuilder();
        result.append(super.summarizeActions());
        result.append(',');
        // Example: a parent summary of "x" and three bullets give "x,3".
        result.append(bullets.size());
        return result.toString();
    }

    @Override
    public String toString() {
        return "NotifBulletListContentData{" +
                "bullets=" + bullets +
                '}';
    }

    public final List<Bullet> getBullets() {
        return bullets;
    }
}
