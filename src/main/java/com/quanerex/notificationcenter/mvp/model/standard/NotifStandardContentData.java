/*
 * Holds the text label of a standard notification beside the parent's content fields. The label is
 * written after the parent fields, and the private Parcel constructor, which only CREATOR calls,
 * reads it back from the same position. The public no-argument constructor leaves the text null.
 */
package com.quanerex.notificationcenter.mvp.model.standard;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.notificationcenter.mvp.model.NotifAbstractContentData;
import com.quanerex.notificationcenter.mvp.model.NotifCenterLabel;

/**
 * This class is responsible for dealing with the information of a standard notification
 */
@Model
public class NotifStandardContentData extends NotifAbstractContentData {

    private NotifCenterLabel text;

    public NotifStandardContentData() {
        // no-op
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable stores the label's class name ahead of the label so the reader can
        // recreate it with the class loader it is given.
        dest.writeParcelable(text, flags);
    }

    public static final Parcelable.Creator<NotifStandardContentData> CREATOR = new Creator<NotifStandardContentData>() {
        @Override
        public NotifStandardContentData createFromParcel(Parcel source) {
            return new NotifStandardContentData(source);
        }

        @Override
        public NotifStandardContentData[] newArray(int size) {
            return new NotifStandardContentData[size];
        }
    };

    private NotifStandardContentData(Parcel in) {
        super(in);
        // This read must follow super(in) so that the read position is already past the parent's
        // fields.
        text = in.readParcelable(NotifStandardContentData.class.getClassLoader());
    }

    public final NotifCenterLabel getText() {
        return text;
    }
}
