/*
 * Describes an order notification as the inherited picture plus shipping tracking segments, a text
 * label and bullets. writeToParcel writes the parent fields, then the tracking list, the text and
 * the bullets. The private Parcel constructor, reached only through CREATOR, reads those four
 * parts back in the same order. summarizeActions adds the bullet count to the summary, and it
 * appends the tracking text from toString only when tracking segments exist.
 */
package com.quanerex.notificationcenter.mvp.model.purchase;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.shippingtrackingbar.model.ShippingTrackingSegmentDto;
import com.quanerex.notificationcenter.mvp.model.Bullet;
import com.quanerex.notificationcenter.mvp.model.NotifCenterLabel;
import com.quanerex.notificationcenter.mvp.model.picture.NotifPictureContentData;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible for dealing with the information of an order notification
 */
@Model
public class NotifOrderContentData extends NotifPictureContentData {

    private List<ShippingTrackingSegmentDto> shippingTracking = new ArrayList<>();
    private NotifCenterLabel text;
    private List<Bullet> bullets = new ArrayList<>();

    public NotifOrderContentData() {
        // no-op
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeList stores each element's type with it, and the constructor reads the list back
        // with readArrayList.
        dest.writeList(shippingTracking);
        dest.writeParcelable(text, flags);
        // writeTypedList leaves out the per-element type, so the reader has to rebuild the list
        // with Bullet.CREATOR through createTypedArrayList. Changing only one of the two sides
        // breaks the read.
        dest.writeTypedList(bullets);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<NotifOrderContentData> CREATOR = new Creator<NotifOrderContentData>() {
        @Override
        public NotifOrderContentData createFromParcel(Parcel source) {
            return new NotifOrderContentData(source);
        }

        @Override
        public NotifOrderContentData[] newArray(int size) {
            return new NotifOrderContentData[size];
        }
    };

    private NotifOrderContentData(Parcel in) {
        super(in);
        // readArrayList returns a new list, and that list replaces the one created by the field
        // initializer.
        shippingTracking = in.readArrayList(NotifOrderContentData.class.getClassLoader());
        text = in.readParcelable(NotifCenterLabel.class.getClassLoader());
        bullets = in.createTypedArrayList(Bullet.CREATOR);
    }

    @Override
    public final String summarizeActions() {
        StringBuilder result = new StringBuilder();
        result.append(super.summarizeActions());
        result.append(',');
        result.append(bullets.size());
        // Example: a summary of "x", two bullets and one segment give
        // "x,2,NotifPurchaseContentData{shippingTracking=<segment>;}". With no segments the result
        // stays "x,2".
        if(!shippingTracking.isEmpty()) {
            result.append(',');
            result.append(toString());
        }

        return result.toString();
    }

    @Override
    public String toString() {
        StringBuilder shippingTrackingStrBuilder = new StringBuilder();

        // Each segment is followed by a ';', so a non-empty list ends with a trailing ';' and an
        // empty list gives an empty string.
        for(ShippingTrackingSegmentDto segment: shippingTracking) {
            shippingTrackingStrBuilder.append(segment);
            shippingTrackingStrBuilder.append(';');
        }

        return "NotifPurchaseContentData{" +
                "shippingTracking=" + shippingTrackingStrBuilder +
                '}';
    }

    public final List<Bullet> getBullets() {
        return bullets;
    }

    public final List<ShippingTrackingSegmentDto> getShippingTracking() {
        return shippingTracking;
    }

    public final NotifCenterLabel getText() {
        return text;
    }

}
