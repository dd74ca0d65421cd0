/*
 * Payload for the visibility action: a single visibility string placed after the base value's
 * parcel section. The Parcel constructor calls super(in) before it reads visibility, and
 * writeToParcel calls super first. This keeps anything the base class writes ahead of the string
 * on both sides.
 */
package com.tortadex.driver.model.components.event.actions;

import android.os.Parcel;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Model
public class ChangeVisibilityActionValue extends OnEventActionValueDTO {

    public static final Creator<ChangeVisibilityActionValue> CREATOR = new Creator<ChangeVisibilityActionValue>() {
        @Override
        public ChangeVisibilityActionValue createFromParcel(final Parcel in) {
            return new ChangeVisibilityActionValue(in);
        }

        @Override
        public ChangeVisibilityActionValue[] newArray(final int size) {
            return new ChangeVisibilityActionValue[size];
        }
    };

    /**
     * Kept as a plain string. The VisibilityValue constants list the two values gone and visible.
     */
    private final String visibility;

    public ChangeVisibilityActionValue(final Parcel in) {
        super(in);
        visibility = in.readString();
    }

    @Override
    public String toString() {
        return "ChangeVisibilityActionValue{" +
            "visibility='" + visibility + '\'' +
            "} ";
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(visibility);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getVisibility() {
        return visibility;
    }

    /**
     * SOURCE retention drops any use of this annotation from class files. Its two string constants
     * are compile-time constants and are inlined wherever they are referenced.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VisibilityValue {
        String VISIBILITY_GONE = "gone";
        String VISIBILITY_VISIBLE = "visible";
    }
}
