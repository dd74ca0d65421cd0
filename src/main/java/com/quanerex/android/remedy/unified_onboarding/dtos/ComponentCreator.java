/*
 * One Parcelable.Creator class serves many types in the onboarding model: the kind number given at
 * construction picks which class createFromParcel builds and which array type newArray returns.
 * Types such as LocationComponent (13), Validation (15), OUChallenge (16), OULogo (17), OUOptions
 * (19), OUReview (20) and OUSchedule (21) each hold a CREATOR built with their own kind. A kind
 * number and its case in both switches must therefore stay matched. Most cases hand the Parcel to
 * the type's own Parcel constructor, while kinds 27 and 28 and the default branch read the fields
 * right here.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OUChallenge;
import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OULogo;
import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OUMultiComponent;
import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OUOptions;
import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OUOptionsWithAction;
import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OUReview;
import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OUSchedule;
import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OUSingleDropdown;
import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OUSingleInput;
import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OUStore;
import com.quanerex.android.remedy.unified_onboarding.dtos.challenge.OUUserIdentification;
import com.quanerex.android.remedy.unified_onboarding.dtos.schedule.OpeningHour;
import com.quanerex.android.remedy.unified_onboarding.dtos.schedule.ScheduleErrorMessages;
import com.quanerex.android.remedy.unified_onboarding.dtos.schedule.ScheduleSelected;
import com.quanerex.android.remedy.unified_onboarding.dtos.schedule.SchedulerItemSelected;

import java.util.ArrayList;

public final class ComponentCreator implements Parcelable.Creator {
    /**
     * Fixed for the life of the creator; any value outside 0 to 28, negative ones included, falls
     * to the default branch in both methods.
     */
    public final int kind;

    public ComponentCreator(int i) {
        this.kind = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // For example, kind 13 turns the Parcel into new LocationComponent(parcel), which reads
        // its base fields and then latitude, longitude and the enabled flag.
        switch (this.kind) {
            case 0:
                return new Option(parcel);
            case 1:
                return new OptionsGroup(parcel);
            case 2:
                return new Place(parcel);
            case 3:
                return new PlaceDetail(parcel);
            case 4:
                return new Prediction(parcel);
            case 5:
                return new PredictionsList(parcel);
            case 6:
                return new Progress(parcel);
            case 7:
                return new ReviewItem(parcel);
            case 8:
                return new ReviewItems(parcel);
            case 9:
                return new ReviewList(parcel);
            case 10:
                return new Searchable(parcel);
            case 11:
                return new UserIdentificationInput(parcel);
            case 12:
                return new UserInput(parcel);
            case 13:
                return new LocationComponent(parcel);
            case 14:
                return new UserSchedule(parcel);
            case 15:
                return new Validation(parcel);
            case 16:
                return new OUChallenge(parcel);
            case 17:
                return new OULogo(parcel);
            case 18:
                return new OUMultiComponent(parcel);
            case 19:
                return new OUOptions(parcel);
            case 20:
                return new OUReview(parcel);
            case 21:
                return new OUSchedule(parcel);
            case 22:
                return new OUSingleDropdown(parcel);
            case 23:
                return new OUSingleInput(parcel);
            case 24:
                return new OUStore(parcel);
            case 25:
                return new OUOptionsWithAction(parcel);
            case 26:
                return new OUUserIdentification(parcel);
            case 27:
                // Java evaluates arguments left to right, so the Parcel is read as string, string,
                // int in the order of the OpeningHour parameters, and the data must have been
                // written in that same order.
                return new OpeningHour(parcel.readString(), parcel.readString(), parcel.readInt());
            case 28:
                // Reads two strings, passed in the same order as the ScheduleErrorMessages
                // parameters.
                return new ScheduleErrorMessages(parcel.readString(), parcel.readString());
            // Any kind not listed builds a ScheduleSelected from an int flag, then (only when that
            // flag is nonzero) a size and that many items, then a second int flag that, when
            // nonzero, precedes one more SchedulerItemSelected.
            default:
                ArrayList<SchedulerItemSelected> items = null;
                if (parcel.readInt() != 0) {
                    // A negative size makes the ArrayList constructor throw
                    // IllegalArgumentException; a size of 0 skips the loop and yields an empty
                    // list, not null.
                    int size = parcel.readInt();
                    ArrayList<SchedulerItemSelected> readItems = new ArrayList<>(size);
                    int i = 0;
                    // each call reads one item into the list and returns the next index
                    while (i != size) {
                        i = com.google.maps.android.clustering.c.d(SchedulerItemSelected.CREATOR, parcel, readItems, i, 1);
                    }
                    items = readItems;
                }
                // The second flag is read after the list, so it must follow the list items in the
                // Parcel; a zero flag gives a null selected item.
                return new ScheduleSelected(items, parcel.readInt() != 0 ? SchedulerItemSelected.CREATOR.createFromParcel(parcel) : null);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Mirrors createFromParcel case for case, so a new kind needs a case in both switches; for
        // example, newArray(3) with kind 13 returns a LocationComponent array of length 3.
        switch (this.kind) {
            case 0:
                return new Option[size];
            case 1:
                return new OptionsGroup[size];
            case 2:
                return new Place[size];
            case 3:
                return new PlaceDetail[size];
            case 4:
                return new Prediction[size];
            case 5:
                return new PredictionsList[size];
            case 6:
                return new Progress[size];
            case 7:
                return new ReviewItem[size];
            case 8:
                return new ReviewItems[size];
            case 9:
                return new ReviewList[size];
            case 10:
                return new Searchable[size];
            case 11:
                return new UserIdentificationInput[size];
            case 12:
                return new UserInput[size];
            case 13:
                return new LocationComponent[size];
            case 14:
                return new UserSchedule[size];
            case 15:
                return new Validation[size];
            case 16:
                return new OUChallenge[size];
            case 17:
                return new OULogo[size];
            case 18:
                return new OUMultiComponent[size];
            case 19:
                return new OUOptions[size];
            case 20:
                return new OUReview[size];
            case 21:
                return new OUSchedule[size];
            case 22:
                return new OUSingleDropdown[size];
            case 23:
                return new OUSingleInput[size];
            case 24:
                return new OUStore[size];
            case 25:
                return new OUOptionsWithAction[size];
            case 26:
                return new OUUserIdentification[size];
            case 27:
                return new OpeningHour[size];
            case 28:
                return new ScheduleErrorMessages[size];
            default:
                // As in createFromParcel, every unlisted kind yields a ScheduleSelected array.
                return new ScheduleSelected[size];
        }
    }
}
