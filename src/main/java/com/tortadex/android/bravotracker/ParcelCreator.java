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
import com.tortadex.android.components.model.component.Component;
import com.tortadex.android.components.model.modal.ModalData;
import com.tortadex.android.gorgory.domain.RootPhoneMode;
import com.tortadex.android.maps.state.MapViewState;
import com.tortadex.android.rtt.domain.Configurations2;
import com.tortadex.android.rtt.domain.DeviceToRegister;
import com.tortadex.android.rtt.domain.ExternalEntityToRegister;
import com.tortadex.android.rtt.domain.TransportToRegister;
import com.tortadex.android.rtt.location.LocationPriority;
import com.quanerex.android.accountrecovery.data.model.CancelRecoveryAttemptRequest;
import com.quanerex.android.accountrecovery.data.model.ChallengeInfo;
import com.quanerex.android.accountrecovery.data.model.CreateRecoveryAttemptRequest;
import com.quanerex.android.accountrecovery.data.model.NextChallengeResponse;
import com.quanerex.android.accountrecovery.data.model.PendingChallenge;
import com.quanerex.android.accountrecovery.data.model.RecoveryAttemptCreationRequest;
import com.quanerex.android.accountrecovery.data.model.RecoveryAttemptStatusResponse;
import com.quanerex.android.accountrecovery.data.model.RecoveryCancelResponse;
import com.quanerex.android.accountrecovery.data.model.RecoveryOnHoldValidateResponse;
import com.quanerex.android.accountrecovery.data.model.UpdateRecoveryAttemptRequest;
import com.quanerex.android.accountrecovery.data.model.User;
import com.quanerex.android.action.bar.andes.AndesHeaderBehaviour;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One creator for many Parcelable types, selected by type code. createFromParcel and newArray must
 * use the same code for each type, and any unknown code yields AndesHeaderBehaviour.
 */
public final class ParcelCreator implements Parcelable.Creator {

    public final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // A parcel carries no field names, so each case must read in exactly the order the values
        // were written. Moving one read shifts every later field.
        int type = this.type;
        // Always true; used only for the last ModalData Boolean.
        boolean bReadInt = true;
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
            case 9:
                return new MelidataEventData(parcel.readString(), parcel.readValue(MelidataEventData.class.getClassLoader()));
            case 10:
                String string9 = parcel.readString();
                String string10 = parcel.readString();
                String string11 = parcel.readString();
                int i9 = parcel.readInt();
                // Unlike the maps above, this one has no null flag: the count comes first and the
                // map is never null.
                Map linkedHashMap3 = new LinkedHashMap(i9);
                for (int i10 = 0; i10 != i9; i10++) {
                    linkedHashMap3.put(
                        parcel.readString(),
                        parcel.readValue(Component.class.getClassLoader()));
                }
                return new Component(string9, string10, string11, linkedHashMap3);
            case 11:
                String string12 = parcel.readString();
                ArrayList<String> stringArrayList = parcel.createStringArrayList();
                int i11 = parcel.readInt();
                Map linkedHashMap4 = new LinkedHashMap(i11);
                for (int i12 = 0; i12 != i11; i12++) {
                    linkedHashMap4.put(parcel.readString(), Component.CREATOR.createFromParcel(parcel));
                }
                String string13 = parcel.readString();
                // This boolean has no flag; any nonzero int is true.
                boolean z = parcel.readInt() != 0;
                // The last two values are tri-state. Flag 0 gives null; otherwise a second int
                // follows, with nonzero meaning true. Ints 1, 0 give FALSE.
                Boolean boolValueOf = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                return new ModalData(string12, stringArrayList, linkedHashMap4, string13, z, boolValueOf, parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0 ? bReadInt : false));
            case 12:
                // The shared instance is returned; this int is read and discarded so the position
                // stays aligned with what was written.
                parcel.readInt();
                return RootPhoneMode.instance;
            case 13:
                return new MapViewState(parcel);
            case 14:
                // Field order is long, float, LocationPriority name, long, boolean. valueOf throws
                // on a null or unknown name.
                return new Configurations2(parcel.readLong(), parcel.readFloat(), LocationPriority.valueOf(parcel.readString()), parcel.readLong(), parcel.readInt() != 0);
            case 15:
                // The external entity has no null flag; the transport and the string map are
                // nullable.
                ExternalEntityToRegister externalEntityToRegisterCreateFromParcel = ExternalEntityToRegister.CREATOR.createFromParcel(parcel);
                TransportToRegister transportToRegisterCreateFromParcel = parcel.readInt() == 0 ? null : TransportToRegister.CREATOR.createFromParcel(parcel);
                Map linkedHashMap5 = null;
                if (parcel.readInt() != 0) {
                    int i13 = parcel.readInt();
                    linkedHashMap5 = new LinkedHashMap(i13);
                    for (int i14 = 0; i14 != i13; i14++) {
                        linkedHashMap5.put(parcel.readString(), parcel.readString());
                    }
                }
                return new DeviceToRegister(externalEntityToRegisterCreateFromParcel, transportToRegisterCreateFromParcel, linkedHashMap5);
            case 16:
                return new ExternalEntityToRegister(parcel.readString(), parcel.readString());
            case 17:
                return new TransportToRegister(parcel.readString(), parcel.readString());
            case 18:
                return new CancelRecoveryAttemptRequest(parcel.readString(), parcel.readString());
            case 19:
                return new ChallengeInfo(parcel.readString());
            case 20:
                return new CreateRecoveryAttemptRequest(parcel.readString(), parcel.readString());
            case 21:
                return new NextChallengeResponse(parcel.readString());
            case 22:
                // The nested ChallengeInfo has no null flag and always follows the string.
                return new PendingChallenge(parcel.readString(), ChallengeInfo.CREATOR.createFromParcel(parcel));
            case 23:
                return new RecoveryAttemptCreationRequest(parcel.readString(), parcel.readString());
            case 24:
                String string14 = parcel.readString();
                User userCreateFromParcel = User.CREATOR.createFromParcel(parcel);
                int i15 = parcel.readInt();
                // This list has no null flag; the int and string passed last are read after every
                // element.
                ArrayList arrayList2 = new ArrayList(i15);
                for (int i16 = 0; i16 != i15; ) {
                    i16 = c.d(PendingChallenge.CREATOR, parcel, arrayList2, i16, 1);
                }
                return new RecoveryAttemptStatusResponse(string14, userCreateFromParcel, arrayList2, parcel.readInt(), parcel.readString());
            case 25:
                return new RecoveryCancelResponse(parcel.readString());
            case 26:
                return new RecoveryOnHoldValidateResponse(parcel.readInt() != 0, parcel.readInt());
            case 27:
                return new UpdateRecoveryAttemptRequest(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 28:
                return new User(parcel.readString(), parcel.readInt() != 0);
            default:
                return new AndesHeaderBehaviour();
        }
    }

    @Override
    public Object[] newArray(int size) {
        // Uses the same type codes as createFromParcel, and size goes straight to the array.
        // Unknown codes give AndesHeaderBehaviour arrays.
        switch (type) {
            case 0:
                return new TracksDefinition[size];
            case 1:
                return new Adjust[size];
            case 2:
                return new AdjustRevenue[size];
            case 3:
                return new Analytics[size];
            case 4:
                return new AnalyticsDimension[size];
            case 5:
                return new AnalyticsEvent[size];
            case 6:
                return new AnalyticsPage[size];
            case 7:
                return new Melidata[size];
            case 8:
                return new MelidataEvent[size];
            case 9:
                return new MelidataEventData[size];
            case 10:
                return new Component[size];
            case 11:
                return new ModalData[size];
            case 12:
                return new RootPhoneMode[size];
            case 13:
                return new MapViewState[size];
            case 14:
                return new Configurations2[size];
            case 15:
                return new DeviceToRegister[size];
            case 16:
                return new ExternalEntityToRegister[size];
            case 17:
                return new TransportToRegister[size];
            case 18:
                return new CancelRecoveryAttemptRequest[size];
            case 19:
                return new ChallengeInfo[size];
            case 20:
                return new CreateRecoveryAttemptRequest[size];
            case 21:
                return new NextChallengeResponse[size];
            case 22:
                return new PendingChallenge[size];
            case 23:
                return new RecoveryAttemptCreationRequest[size];
            case 24:
                return new RecoveryAttemptStatusResponse[size];
            case 25:
                return new RecoveryCancelResponse[size];
            case 26:
                return new RecoveryOnHoldValidateResponse[size];
            case 27:
                return new UpdateRecoveryAttemptRequest[size];
            case 28:
                return new User[size];
            default:
                return new AndesHeaderBehaviour[size];
        }
    }
}
