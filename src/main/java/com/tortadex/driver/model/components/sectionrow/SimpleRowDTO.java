/*
 * Carries a simple table row in the common component envelope for Parcel transport; one class
 * serves the two row kinds named by SECTION_NAME and SELECTION_NAME. Base ComponentDTO fields go
 * through super first, then the SimpleRowDataDTO payload is nested as a single Parcelable. The
 * CREATOR rebuilds instances via the Parcel constructor.
 */
package com.tortadex.driver.model.components.sectionrow;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.step.ComponentDTO;

/**
 * Representa uma linha simples de tabela, usada para seções e para seleções.
 */
@com.quanerex.android.commons.serialization.annotations.Model
public class SimpleRowDTO extends ComponentDTO<SimpleRowDataDTO>
{
    public static final String SECTION_NAME = "table_section_row";
    public static final String SELECTION_NAME = "table_selection_row";

    public static final Parcelable.Creator<SimpleRowDTO> CREATOR = new Parcelable.Creator<SimpleRowDTO>()
    {
        @Override
        public SimpleRowDTO createFromParcel(final Parcel source)
        {
            return new SimpleRowDTO(source);
        }

        @Override
        public SimpleRowDTO[] newArray(final int size)
        {
            return new SimpleRowDTO[size];
        }
    };

    public SimpleRowDTO(final Parcel in)
    {
        super(in);
        // The read happens after super(in), mirroring the order in writeToParcel; a null payload
        // is returned as null.
        this.data = in.readParcelable(SimpleRowDTO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
