package com.quanerex.android.remedy.unified_onboarding.dtos.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.maps.android.clustering.c;

import java.util.ArrayList;

/**
 * The schedule's case (0) of the merged ParcelableCreator, which stays out with its scanner and
 * attestation cases: reads a SchedulerItemSelected in the order its writeToParcel writes it.
 */
public final class SchedulerItemSelectedCreator implements Parcelable.Creator<SchedulerItemSelected> {

    @Override
    public SchedulerItemSelected createFromParcel(Parcel parcel) {
        ArrayList days = null;
        // An int of 0 marks a null list. Any other value is followed by the element count.
        if (parcel.readInt() != 0) {
            int size = parcel.readInt();
            days = new ArrayList(size);
            for (int i = 0; i != size; i = c.f(SchedulerItemSelected.class, parcel, days, i, 1)) {
            }
        }
        ArrayList openingHours = null;
        if (parcel.readInt() != 0) {
            int size = parcel.readInt();
            openingHours = new ArrayList(size);
            for (int i = 0; i != size; i = c.d(OpeningHour.CREATOR, parcel, openingHours, i, 1)) {
            }
        }
        boolean allDay = parcel.readInt() != 0;
        return new SchedulerItemSelected(days, openingHours, allDay, parcel.readInt());
    }

    @Override
    public SchedulerItemSelected[] newArray(int size) {
        return new SchedulerItemSelected[size];
    }
}
