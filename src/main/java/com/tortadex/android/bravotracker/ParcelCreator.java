/*
 * A single Parcelable.Creator serves many model classes, and the int type given at construction
 * chooses the class. createFromParcel reads fields in exactly the order each class writes them, so
 * a single misread shifts every later read. newArray returns a typed array for the same type.
 * Types 10 to 13 and 18 to 28 have cases, and any other value yields an AndesHeaderBehaviour
 * without reading from the parcel.
 */
package com.tortadex.android.bravotracker;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.maps.android.clustering.c;
import com.tortadex.android.components.model.component.Component;
import com.tortadex.android.components.model.modal.ModalData;
import com.tortadex.android.gorgory.domain.RootPhoneMode;
import com.tortadex.android.maps.state.MapViewState;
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

public final class ParcelCreator implements Parcelable.Creator {

    /**
     * Must be the same value for both methods. It selects the class in createFromParcel and the
     * array type in newArray.
     */
    public final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int type = this.type;
        // Never changes. It only supplies the true value for the last Boolean in case 11.
        boolean bReadInt = true;
        switch (type) {
            case 10:
                String string9 = parcel.readString();
                String string10 = parcel.readString();
                String string11 = parcel.readString();
                int i9 = parcel.readInt();
                // The map is written as a count, then key and value pairs. Example: count 2 reads
                // key, value, key, value. LinkedHashMap keeps the written order, and values are
                // read with Component's class loader.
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
                    // Nested Components are read inline through Component.CREATOR, not through
                    // readValue, so no class marker precedes them.
                    linkedHashMap4.put(parcel.readString(), Component.CREATOR.createFromParcel(parcel));
                }
                String string13 = parcel.readString();
                // Booleans travel as ints, where any nonzero value is true.
                boolean z = parcel.readInt() != 0;
                // A nullable Boolean is a presence int followed, when that int is nonzero, by a
                // value int. Example: ints 1, 0 give FALSE, while a single 0 gives null and
                // consumes one int.
                Boolean boolValueOf = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                // The last argument repeats the nullable-Boolean pattern. Java evaluates arguments
                // left to right, which keeps the reads in write order.
                return new ModalData(string12, stringArrayList, linkedHashMap4, string13, z, boolValueOf, parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0 ? bReadInt : false));
            case 12:
                // One int is read and discarded, and the shared instance is returned rather than a
                // new object.
                parcel.readInt();
                return RootPhoneMode.instance;
            case 13:
                // MapViewState reads its own fields through its Parcel constructor.
                return new MapViewState(parcel);
            case 18:
                // The two strings are read in the order the constructor takes them, since
                // arguments are evaluated left to right.
                return new CancelRecoveryAttemptRequest(parcel.readString(), parcel.readString());
            case 19:
                return new ChallengeInfo(parcel.readString());
            case 20:
                return new CreateRecoveryAttemptRequest(parcel.readString(), parcel.readString());
            case 21:
                return new NextChallengeResponse(parcel.readString());
            case 22:
                // A string, then a ChallengeInfo read inline through its own creator.
                return new PendingChallenge(parcel.readString(), ChallengeInfo.CREATOR.createFromParcel(parcel));
            case 23:
                return new RecoveryAttemptCreationRequest(parcel.readString(), parcel.readString());
            case 24:
                String string14 = parcel.readString();
                User userCreateFromParcel = User.CREATOR.createFromParcel(parcel);
                int i15 = parcel.readInt();
                ArrayList arrayList2 = new ArrayList(i15);
                // The count read just before sets how many PendingChallenge entries end up in
                // arrayList2. The loop ends when the counter returned by c.d equals it.
                for (int i16 = 0; i16 != i15; ) {
                    i16 = c.d(PendingChallenge.CREATOR, parcel, arrayList2, i16, 1);
                }
                // After the list come an int and then a string, read in that order.
                return new RecoveryAttemptStatusResponse(string14, userCreateFromParcel, arrayList2, parcel.readInt(), parcel.readString());
            case 25:
                return new RecoveryCancelResponse(parcel.readString());
            case 26:
                // A boolean stored as an int, then a plain int.
                return new RecoveryOnHoldValidateResponse(parcel.readInt() != 0, parcel.readInt());
            case 27:
                return new UpdateRecoveryAttemptRequest(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 28:
                return new User(parcel.readString(), parcel.readInt() != 0);
            default:
                // Reads nothing, so any bytes meant for it stay unread in the parcel.
                return new AndesHeaderBehaviour();
        }
    }

    @Override
    public Object[] newArray(int size) {
        // The cases mirror createFromParcel, so each type's array matches the object that type
        // creates.
        switch (type) {
            case 10:
                return new Component[size];
            case 11:
                return new ModalData[size];
            case 12:
                return new RootPhoneMode[size];
            case 13:
                return new MapViewState[size];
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
