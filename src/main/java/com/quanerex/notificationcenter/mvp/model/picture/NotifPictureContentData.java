/*
 * Carries one Picture for a picture notification beside the parent's content fields, and parcels
 * it after the parent fields so the write and read orders line up. Order notifications extend this
 * class and append their own fields after the picture.
 */
package com.quanerex.notificationcenter.mvp.model.picture;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.notificationcenter.mvp.model.NotifAbstractContentData;
import com.quanerex.notificationcenter.mvp.model.Picture;

/**
 * This class is responsible for dealing with the information of a picture notification
 */
@Model
public class NotifPictureContentData extends NotifAbstractContentData {

    private Picture picture;

    public NotifPictureContentData() {
        // no-op
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable also accepts a null picture, which the constructor reads back as null.
        dest.writeParcelable(picture, flags);
    }

    public static final Parcelable.Creator<NotifPictureContentData> CREATOR = new Creator<NotifPictureContentData>() {
        @Override
        public NotifPictureContentData createFromParcel(Parcel source) {
            return new NotifPictureContentData(source);
        }

        @Override
        public NotifPictureContentData[] newArray(int size) {
            return new NotifPictureContentData[size];
        }
    };

    public NotifPictureContentData(Parcel in) {
        super(in);
        // The picture is read from the slot that writeToParcel fills right after the parent
        // fields.
        picture = in.readParcelable(Picture.class.getClassLoader());
    }

    public final Picture getPicture() {
        return picture;
    }

}
