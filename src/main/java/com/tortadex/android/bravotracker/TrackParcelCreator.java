package com.tortadex.android.bravotracker;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.maps.android.clustering.c;
import com.tortadex.android.bravotracker.adjust.Adjust;
import com.tortadex.android.bravotracker.adjust.AdjustRevenue;
import com.tortadex.android.bravotracker.analytics.Analytics;
import com.tortadex.android.bravotracker.analytics.AnalyticsDimension;
import com.tortadex.android.bravotracker.analytics.AnalyticsEvent;
import com.tortadex.android.bravotracker.analytics.AnalyticsPage;
import com.tortadex.android.bravotracker.melidata.Melidata;
import com.tortadex.android.bravotracker.melidata.MelidataEvent;
import com.tortadex.android.bravotracker.melidata.MelidataEventData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One creator for the track definition Parcelables, selected by type code (the codes 0-9 of the
 * merged ParcelCreator). createFromParcel and newArray must use the same code for each type.
 */
public final class TrackParcelCreator<T> implements Parcelable.Creator<T> {

    public final int type;

    public TrackParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public T createFromParcel(Parcel parcel) {
        return (T) create(parcel);
    }

    private Object create(Parcel parcel) {
        // A parcel carries no field names, so each case must read in exactly the order the values
        // were written. Moving one read shifts every later field.
        int type = this.type;
        // Shared by cases 5, 6 and 8, so a zero list flag passes null.
        ArrayList arrayList = null;
        switch (type) {
            case 0:
                // A nullable nested object is an int flag followed by its body: 0 means null and
                // nothing more is read. Arguments evaluate left to right, so flags are consumed in
                // argument order.
                return new TracksDefinition(
                    parcel.readInt() == 0 ? null : Analytics.CREATOR.createFromParcel(parcel),
                    parcel.readInt() == 0 ? null : Melidata.CREATOR.createFromParcel(parcel),
                    parcel.readInt() == 0 ? null : Adjust.CREATOR.createFromParcel(parcel));
            case 1:
                String string = parcel.readString();
                String string2 = parcel.readString();
                AdjustRevenue adjustRevenueCreateFromParcel = parcel.readInt() == 0 ? null : AdjustRevenue.CREATOR.createFromParcel(parcel);
                String string3 = parcel.readString();
                Map linkedHashMap = null;
                Map linkedHashMap2 = null;
                // Nullable map layout: flag, count, then count key/value string pairs. Flag 1,
                // count 2 and four strings give two entries, while flag 0 leaves the map null. A
                // negative count makes the LinkedHashMap constructor throw.
                if (parcel.readInt() != 0) {
                    int count = parcel.readInt();
                    linkedHashMap2 = new LinkedHashMap(count);
                    for (int j = 0; j != count; j++) {
                        linkedHashMap2.put(parcel.readString(), parcel.readString());
                    }
                }
                if (parcel.readInt() != 0) {
                    int i = parcel.readInt();
                    linkedHashMap = new LinkedHashMap(i);
                    for (int i2 = 0; i2 != i; i2++) {
                        linkedHashMap.put(parcel.readString(), parcel.readString());
                    }
                }
                // The first map read is passed fifth and the second sixth.
                return new Adjust(string, string2, adjustRevenueCreateFromParcel, string3, linkedHashMap2, linkedHashMap);
            case 2:
                return new AdjustRevenue(parcel.readDouble(), parcel.readString());
            case 3:
                return new Analytics(
                    parcel.readInt() == 0 ? null : AnalyticsPage.CREATOR.createFromParcel(parcel),
                    parcel.readInt() == 0 ? null : AnalyticsEvent.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString());
            case 4:
                // The class loader of AnalyticsDimension is used to resolve the value's class.
                return new AnalyticsDimension(parcel.readInt(), parcel.readValue(AnalyticsDimension.class.getClassLoader()));
            case 5:
                String string4 = parcel.readString();
                String string5 = parcel.readString();
                String string6 = parcel.readString();
                // Nullable list layout: flag, count, then count elements.
                if (parcel.readInt() != 0) {
                    int i3 = parcel.readInt();
                    arrayList = new ArrayList(i3);
                    for (int i4 = 0; i4 != i3; ) {
                        i4 = c.d(AnalyticsDimension.CREATOR, parcel, arrayList, i4, 1);
                    }
                }
                return new AnalyticsEvent(string4, string5, string6, arrayList);
            case 6:
                String string7 = parcel.readString();
                if (parcel.readInt() != 0) {
                    int i5 = parcel.readInt();
                    arrayList = new ArrayList(i5);
                    for (int i6 = 0; i6 != i5; ) {
                        i6 = c.d(AnalyticsDimension.CREATOR, parcel, arrayList, i6, 1);
                    }
                }
                return new AnalyticsPage(string7, arrayList);
            case 7:
                return new Melidata(
                    parcel.readInt() == 0 ? null : MelidataEvent.CREATOR.createFromParcel(parcel),
                    parcel.readInt() == 0 ? null : MelidataEvent.CREATOR.createFromParcel(parcel));
            case 8:
                String string8 = parcel.readString();
                if (parcel.readInt() != 0) {
                    int i7 = parcel.readInt();
                    arrayList = new ArrayList(i7);
                    for (int i8 = 0; i8 != i7; ) {
                        i8 = c.d(MelidataEventData.CREATOR, parcel, arrayList, i8, 1);
                    }
                }
                return new MelidataEvent(string8, arrayList);
            default:
                return new MelidataEventData(parcel.readString(), parcel.readValue(MelidataEventData.class.getClassLoader()));
        }
    }

    @Override
    public T[] newArray(int size) {
        // Uses the same type codes as createFromParcel, and size goes straight to the array.
        switch (type) {
            case 0:
                return (T[]) new TracksDefinition[size];
            case 1:
                return (T[]) new Adjust[size];
            case 2:
                return (T[]) new AdjustRevenue[size];
            case 3:
                return (T[]) new Analytics[size];
            case 4:
                return (T[]) new AnalyticsDimension[size];
            case 5:
                return (T[]) new AnalyticsEvent[size];
            case 6:
                return (T[]) new AnalyticsPage[size];
            case 7:
                return (T[]) new Melidata[size];
            case 8:
                return (T[]) new MelidataEvent[size];
            default:
                return (T[]) new MelidataEventData[size];
        }
    }
}
