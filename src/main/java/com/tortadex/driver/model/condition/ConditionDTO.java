package com.tortadex.driver.model.condition;

import android.os.Parcel;

import com.tortadex.driver.util.MeliParcelable;
import com.quanerex.android.commons.serialization.annotations.Model;

/**
 * Objeto cuya propuesta es de ser capaz de contener cualquier condición, siendo estas iguales entre ellas.
 *
 * @param <D> tipo de data de la respectiva clase concreta de condición.
 */
@Model
public abstract class ConditionDTO<D extends ConditionDataDTO> implements MeliParcelable {
    private final D data;

    /**
     * Reads only `data`. Subclasses read their own fields after calling this, in the same order
     * their writeToParcel writes them after super.
     */
    public ConditionDTO(final Parcel parcel) {
        data = parcel.readParcelable(ConditionDataDTO.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return MeliParcelable.DefaultImpls.describeContents(this);
    }

    public final D getData() {
        return data;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeParcelable(data, flags);
    }
}
