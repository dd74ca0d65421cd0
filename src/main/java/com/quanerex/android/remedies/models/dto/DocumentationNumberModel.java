/*
 * Describes an input view with two combo models, the main input's title and helper text, and a
 * flag for number-only input, carried through a Parcel after the base model's state. The
 * constructor reads the values back in write order: base state, first combo, second combo, title,
 * helper, flag. toString appends these fields to the base model's own string.
 */
package com.quanerex.android.remedies.models.dto;

import android.os.Parcel;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * DTO class to describe a documentation number input view
 */
@KeepName
@Model
public final class DocumentationNumberModel extends AbstractModel {
    /**
     * Either combo may be null after unparcelling, because readParcelable returns null where null
     * was written.
     */
    private ComboModel firstCombo;
    private ComboModel secondCombo;
    private String mainInputTitle;
    private String mainInputHelper;
    private boolean mainInputNumberOnly;

    /**
     * Creator
     */
    public static final DocumentationNumberModelCreator CREATOR = DocumentationNumberModelCreator.INSTANCE;

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Example: '<base text> - DocumentationNumberModel(firstCombo=..., secondCombo=...,
     * mainInputTitle=..., mainInputHelper=..., mainInputNumberOnly=true)', with null fields
     * printed as 'null'.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString()).append(" - DocumentationNumberModel(");
        sb.append("firstCombo=").append(this.firstCombo).append(", ");
        sb.append("secondCombo=").append(this.secondCombo).append(", ");
        sb.append("mainInputTitle=").append(this.mainInputTitle).append(", ");
        sb.append("mainInputHelper=").append(this.mainInputHelper).append(", ");
        sb.append("mainInputNumberOnly=").append(this.mainInputNumberOnly);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        super.writeToParcel(parcel, flags);

        parcel.writeParcelable(this.firstCombo, flags);
        parcel.writeParcelable(this.secondCombo, flags);
        parcel.writeString(this.mainInputTitle);
        parcel.writeString(this.mainInputHelper);
        // The flag travels as a single byte, 1 for true and 0 for false, and must stay the last
        // value written.
        parcel.writeByte(this.mainInputNumberOnly ? (byte) 1 : (byte) 0);
    }

    public DocumentationNumberModel(Parcel parcel) {
        super(parcel);
        LandingUtils.checkParameterNotNull(parcel, "parcel");

        this.firstCombo = (ComboModel) parcel.readParcelable(ComboModel.class.getClassLoader());
        this.secondCombo = (ComboModel) parcel.readParcelable(ComboModel.class.getClassLoader());
        this.mainInputTitle = parcel.readString();
        this.mainInputHelper = parcel.readString();
        // Any non-zero byte reads as true, so only 0 gives false.
        this.mainInputNumberOnly = parcel.readByte() != 0;
    }

    public DocumentationNumberModel() {
    }

    public final ComboModel getFirstCombo() {
        return this.firstCombo;
    }

    public final String getMainInputHelper() {
        return this.mainInputHelper;
    }

    /**
     * Returns false for a model built with the no-argument constructor, since boolean fields
     * default to false.
     */
    public final boolean getMainInputNumberOnly() {
        return this.mainInputNumberOnly;
    }

    public final String getMainInputTitle() {
        return this.mainInputTitle;
    }

    public final ComboModel getSecondCombo() {
        return this.secondCombo;
    }
}
