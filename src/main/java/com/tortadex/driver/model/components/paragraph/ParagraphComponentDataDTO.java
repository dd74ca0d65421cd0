/*
 * Holds the display attributes of a paragraph (its text plus style, size and color strings) and
 * moves them through a Parcel after the base ComponentDataDTO fields. The constructor and
 * writeToParcel handle the four strings in the same order: text, style, size, color. Because every
 * field is a plain string, that order is the only thing that lines them up. The nested TextSize
 * annotation gathers size name constants.
 */
package com.tortadex.driver.model.components.paragraph;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.step.ComponentDataDTO;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@com.quanerex.android.commons.serialization.annotations.Model
public class ParagraphComponentDataDTO extends ComponentDataDTO
{
    /**
     * All four fields are final and set only by the Parcel constructor, so an instance never
     * changes after it is read; any of them is null when a null string was written.
     */
    private final String text;
    private final String style;
    private final String size;
    private final String color;

    public static final Parcelable.Creator<ParagraphComponentDataDTO> CREATOR = new Parcelable.Creator<ParagraphComponentDataDTO>()
    {
        @Override
        public ParagraphComponentDataDTO createFromParcel(final Parcel source)
        {
            return new ParagraphComponentDataDTO(source);
        }

        @Override
        public ParagraphComponentDataDTO[] newArray(final int size)
        {
            return new ParagraphComponentDataDTO[size];
        }
    };

    public ParagraphComponentDataDTO(final Parcel in)
    {
        super(in);
        // Read order must mirror writeToParcel; swapping two reads would silently put, for
        // example, the style value into text, with no error raised.
        this.text = in.readString();
        this.style = in.readString();
        this.size = in.readString();
        this.color = in.readString();
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder("ParagraphComponentDataDTO{");
        sb.append("text='").append(this.text).append('\'');
        sb.append("style='").append(this.style).append('\'');
        sb.append("} ").append(super.toString());
        return sb.toString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(this.text);
        dest.writeString(this.style);
        dest.writeString(this.size);
        dest.writeString(this.color);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getColor()
    {
        return this.color;
    }

    public String getSize()
    {
        return this.size;
    }

    public String getStyle()
    {
        return this.style;
    }

    public String getText()
    {
        return this.text;
    }

    /**
     * SOURCE retention keeps this annotation out of the class file, so only its string constants,
     * which are implicitly public static final, remain usable at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TextSize
    {
        String XSMALL = "xsmall";
        String SMALL = "small";
        String MEDIUM = "medium";
        String LARGE = "large";
        String XLARGE = "xlarge";
        String XXLARGE = "xxlarge";
        String XXSMALL = "xxsmall";
    }
}
