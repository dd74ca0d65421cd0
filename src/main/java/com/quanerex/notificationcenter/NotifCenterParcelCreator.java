/*
 * Rebuilds the notification center's parcelable events and models from a Parcel, with one creator
 * instance per class. The number given to the constructor picks that class. createFromParcel and
 * newArray switch on that same number, so each number must map to the same class in both methods.
 * A mismatch would hand the framework an array whose element type differs from the objects it
 * reads.
 */
package com.quanerex.notificationcenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.notificationcenter.events.NotificationCenterDeleteFail;
import com.quanerex.notificationcenter.events.NotificationCenterSwipeConfirmed;
import com.quanerex.notificationcenter.events.NotificationCenterSwipeRequest;
import com.quanerex.notificationcenter.mvp.model.Action;
import com.quanerex.notificationcenter.mvp.model.Bullet;
import com.quanerex.notificationcenter.mvp.model.NotifCenterLabel;
import com.quanerex.notificationcenter.mvp.model.NotifDto;
import com.quanerex.notificationcenter.mvp.model.Picture;

/**
 * Parcelable creator of the notification center's models and events: the notification center
 * cases of the merged ParcelCreatorByType, under the same type numbers (16 to 23).
 */
public final class NotifCenterParcelCreator implements Parcelable.Creator {
    /**
     * Fixed at construction; it selects the class for both methods.
     */
    public final int type;

    public NotifCenterParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 16:
                return new NotificationCenterDeleteFail(parcel);
            case 17:
                return new NotificationCenterSwipeConfirmed(parcel);
            case 18:
                return new NotificationCenterSwipeRequest(parcel);
            case 19:
                return new Action(parcel);
            case 20:
                return new Bullet(parcel, null);
            case 21:
                return new NotifCenterLabel(parcel);
            case 22:
                return new NotifDto(parcel);
            // Every number not matched above, 23 included, reads a Picture. An unknown number is
            // therefore not rejected; it is parsed as a Picture from whatever the parcel holds.
            default:
                return new Picture(parcel);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (this.type) {
            case 16:
                return new NotificationCenterDeleteFail[size];
            case 17:
                return new NotificationCenterSwipeConfirmed[size];
            case 18:
                return new NotificationCenterSwipeRequest[size];
            case 19:
                return new Action[size];
            case 20:
                return new Bullet[size];
            case 21:
                return new NotifCenterLabel[size];
            case 22:
                return new NotifDto[size];
            // Mirrors the Picture default above, keeping the array type and the element class
            // matched.
            default:
                return new Picture[size];
        }
    }
}
