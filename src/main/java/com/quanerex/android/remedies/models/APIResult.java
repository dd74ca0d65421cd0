package com.quanerex.android.remedies.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedies.models.dto.AbstractModel;
import com.quanerex.android.remedies.models.dto.ErrorModal;

import unnamed.CameraOptionsHelper;

/**
 * The type Api result.
 */
@Model
@KeepName
@SuppressWarnings({"WeakerAccess", "unused"})
public final class APIResult implements Parcelable {

    private AbstractModel model;
    private String customErrorUX;
    private String errorMessage;
    private ErrorModal errorModal;
    /** Whether the check that the result answers is over (a polled request's last answer). */
    private boolean finished;

    /**
     * An instance of APIResultCreator which creates the APIResult from the parcel passed
     */
    public static final APIResultCreator CREATOR = new APIResultCreator();

    /**
     * Gets model.
     *
     * @return the model
     */
    public final AbstractModel getModel() {
        return model;
    }

    /**
     * Gets error modal.
     *
     * @return the error modal
     */
    public final ErrorModal getErrorModal() {
        return errorModal;
    }

    /**
     * Gets custom error ux.
     *
     * @return the custom error ux
     */
    public final String getCustomErrorUX() {
        return customErrorUX;
    }

    /**
     * Gets error message.
     *
     * @return the error message
     */
    public final String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Returns a value to check of whether there is an error view model present
     */
    public final boolean getFinished() {
        return finished;
    }

    public final boolean hasErrorModal() {
        return (errorModal != null);
    }

    /**
     * Returns a boolean value depending on whether there is an error present
     */
    public final boolean hasError() {
        // True if any one of the three error fields is non-null, even an empty message; a result
        // can carry a model and still report an error.
        return ((errorMessage != null) || (hasErrorModal()) || (customErrorUX != null));
    }

    /**
     * An APIResult object be initialized by passing in a parcel, containing the APIResult object as byte stream.
     *
     * @param parcel Parcel object containing the serialized object
     */
    public APIResult(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // Fields are read in exactly the order writeToParcel writes them: model, customErrorUX,
        // errorMessage, errorModal. Reordering either side corrupts every later field.
        this.model = (AbstractModel) parcel.readParcelable(AbstractModel.class.getClassLoader());
        customErrorUX = parcel.readString();
        errorMessage = parcel.readString();
        errorModal = (ErrorModal) parcel.readParcelable(ErrorModal.class.getClassLoader());
        finished = parcel.readByte() != 0;
    }

    // Leaves every field null, so hasError() returns false and getModel() returns null.
    public APIResult() {}

    /**
     * Returns a string representation of the APIResult object
     *
     * @return a string representation of the APIResult object
     */
    @Override
    public String toString() {
        // Only model and errorMessage are printed; customErrorUX and errorModal are left out.
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("APIResult{model=").append(this.model).append(", errorMessage='");
        String message = this.errorMessage;
        return CameraOptionsHelper.appendStrings(builder, message, "'}");
    }

    /**
     * Returns a value, indicating the kind of Parcelable represented by the Parcel
     *
     * @return 0, since APIResult is not a special kind of Parcelable
     */
    public final int describeContents() {
        return 0;
    }

    /**
     * Dumps the APIResult object into the parcel
     */
    public final void writeToParcel(Parcel parcel, int position) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // A null model or errorModal is written as a null marker and read back as null.
        parcel.writeParcelable(this.model, position);
        parcel.writeString(customErrorUX);
        parcel.writeString(errorMessage);
        parcel.writeParcelable(errorModal, position);
        parcel.writeByte(finished ? (byte) 1 : 0);
    }
}
