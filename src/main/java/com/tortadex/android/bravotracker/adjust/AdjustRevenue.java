/*
 * Holds an immutable revenue amount paired with a currency string, passed between Android
 * components as a Parcel. Equality, hashing and the text form all use both fields. writeToParcel
 * writes value and then currency, and whatever reads the object back through CREATOR must follow
 * that same order.
 */
package com.tortadex.android.bravotracker.adjust;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.android.bravotracker.TrackParcelCreator;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class AdjustRevenue implements Parcelable {

    public static final Parcelable.Creator<AdjustRevenue> CREATOR = new TrackParcelCreator(2);
    private final double value;
    private final String currency;

    public AdjustRevenue(double value, String currency) {
        LandingUtils.checkParameterNotNull(currency, "currency");
        this.value = value;
        this.currency = currency;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final double getValue() {
        return this.value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdjustRevenue)) {
            return false;
        }
        AdjustRevenue adjustRevenue = (AdjustRevenue) other;
        // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, which matches hashCode
        // because that also works from the raw bits of value.
        return Double.compare(this.value, adjustRevenue.value) == 0 && LandingUtils.equalsNullSafe(this.currency, adjustRevenue.currency);
    }

    @Override
    public int hashCode() {
        long doubleToLongBits = Double.doubleToLongBits(this.value);
        // Folds the 64 bits of value into an int by XORing the high and low halves, multiplies by
        // 31 and adds the currency hash. currency is read without a null guard, so the constructor
        // check must stay.
        return this.currency.hashCode() + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32))) * 31;
    }

    @Override
    public String toString() {
        return "AdjustRevenue(value=" + this.value + ", currency=" + this.currency + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        parcel.writeDouble(this.value);
        parcel.writeString(this.currency);
    }
}
