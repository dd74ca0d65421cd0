/*
 * Carries a paragraph component through Android Parcels. The base ComponentDTO state is written
 * and read first through super, then the ParagraphComponentDataDTO payload follows as one nested
 * Parcelable. The CREATOR rebuilds instances through the Parcel constructor, so that constructor
 * and writeToParcel must keep the same field order.
 */
package com.tortadex.driver.model.components.paragraph;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.components.loading.LoadingComponentDataDTO;
import com.tortadex.driver.model.step.ComponentDTO;

/**
 * Representa um componente de parágrafo de texto.
 */
@com.quanerex.android.commons.serialization.annotations.Model
public class ParagraphComponentDTO extends ComponentDTO<ParagraphComponentDataDTO>
{
    public static final String NAME = "paragraph_component";

    public static final Parcelable.Creator<ParagraphComponentDTO> CREATOR = new Parcelable.Creator<ParagraphComponentDTO>()
    {
        @Override
        public ParagraphComponentDTO createFromParcel(final Parcel source)
        {
            return new ParagraphComponentDTO(source);
        }

        @Override
        public ParagraphComponentDTO[] newArray(final int size)
        {
            return new ParagraphComponentDTO[size];
        }
    };

    public ParagraphComponentDTO(final Parcel in)
    {
        super(in);
        // Must run after super(in), because the base class has already read its fields from the
        // front of the Parcel; readParcelable returns null when a null payload was written.
        this.data = in.readParcelable(LoadingComponentDataDTO.class.getClassLoader());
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
