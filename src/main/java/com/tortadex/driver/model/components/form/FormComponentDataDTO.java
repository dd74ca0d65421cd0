/*
 * Holds the display and validation settings of one form text field and flattens them to and from
 * an Android Parcel. The Parcel constructor and writeToParcel work as a pair. The base class
 * fields go first, then eleven values in an order that differs from the field declarations, so any
 * new field must sit at the same position in both methods. The constraints and the validation
 * error are exposed through the validatable interface, and the other values through plain getters.
 */
package com.tortadex.driver.model.components.form;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.tortadex.driver.model.components.constraints.ComponentConstraint;
import com.tortadex.driver.model.components.constraints.ValidatableDTO;
import com.tortadex.driver.model.step.ComponentDataDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.ArrayList;
import java.util.List;

@Model
public class FormComponentDataDTO extends ComponentDataDTO implements ValidatableDTO {

    /**
     * Android finds this factory when the wrapping component calls readParcelable for this type,
     * and uses it to rebuild the payload.
     */
    public static final Parcelable.Creator<FormComponentDataDTO> CREATOR = new Parcelable.Creator<FormComponentDataDTO>() {
        @Override
        public FormComponentDataDTO createFromParcel(Parcel source) {
            return new FormComponentDataDTO(source);
        }

        @Override
        public FormComponentDataDTO[] newArray(int size) {
            return new FormComponentDataDTO[size];
        }
    };
    private final String title;
    /**
     * Gson maps the JSON key "placeholder" onto this field, whose name is cased differently.
     */
    @SerializedName("placeholder")
    private final String placeHolder;
    private final String value;
    private final boolean focus;
    private final String keyboardType;
    private final String helperText;
    private final String mask;
    private final String validationError;
    private final List<ComponentConstraint> constraints;
    private final int maxCharacters;
    private final int maxLines;

    public FormComponentDataDTO(Parcel in) {
        super(in);
        title = in.readString();
        placeHolder = in.readString();
        keyboardType = in.readString();
        // The list is created here and filled in place by readList, so after Parcel reading
        // constraints is a list object, not null.
        constraints = new ArrayList<>();
        // The class loader lets the Parcel resolve the concrete ComponentConstraint types stored
        // in the list.
        in.readList(constraints, ComponentConstraint.class.getClassLoader());
        validationError = in.readString();
        value = in.readString();
        // Only a stored 1 becomes true, matching the 1 or 0 that writeToParcel emits. For example,
        // a stored 0 gives false.
        focus = in.readInt() == 1;
        maxLines = in.readInt();
        maxCharacters = in.readInt();
        mask = in.readString();
        helperText = in.readString();
    }

    @Override
    public String toString() {
        return "FormComponentDataDTO{" +
                "title='" + title + '\'' +
                ", placeHolder='" + placeHolder + '\'' +
                ", keyboardType='" + keyboardType + '\'' +
                ", constraints=" + constraints +
                ", validationError='" + validationError + '\'' +
                ", value='" + value + '\'' +
                ", focus=" + focus +
                ", maxLines=" + maxLines +
                ", maxCharacters=" + maxCharacters +
                ", mask='" + mask + '\'' +
                ", helperText='" + helperText + '\'' +
                '}' + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first, because the Parcel constructor reads them through super(in)
        // before anything else.
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(placeHolder);
        dest.writeString(keyboardType);
        // This sits fourth, between keyboardType and validationError, to mirror the readList
        // position in the constructor.
        dest.writeList(constraints);
        dest.writeString(validationError);
        dest.writeString(value);
        // focus is stored as the int 1 for true or 0 for false and decoded by the == 1 check in
        // the constructor.
        dest.writeInt(focus ? 1 : 0);
        dest.writeInt(maxLines);
        dest.writeInt(maxCharacters);
        dest.writeString(mask);
        dest.writeString(helperText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public List<ComponentConstraint> getConstraints() {
        // Returns the held list itself, so a caller that modifies it changes this object.
        return constraints;
    }

    public String getHelperText() {
        return helperText;
    }

    public String getKeyboardType() {
        return keyboardType;
    }

    public String getMask() {
        return mask;
    }

    public int getMaxCharacters() {
        return maxCharacters;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getValidationError() {
        return validationError;
    }

    public String getValue() {
        return value;
    }

    public boolean isFocus() {
        return focus;
    }
}
