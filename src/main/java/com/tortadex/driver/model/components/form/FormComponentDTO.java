/*
 * Wraps the form text-input payload in the shared component envelope and moves it through an
 * Android Parcel. The base class handles its own fields first, and this class then writes or reads
 * the nested payload. Reading and writing must therefore keep that same order.
 */
package com.tortadex.driver.model.components.form;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.step.ComponentDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public class FormComponentDTO extends ComponentDTO<FormComponentDataDTO> {

    public static final String NAME = "form_text_input_component";

    /**
     * Android looks up this factory to rebuild instances from a Parcel and to allocate typed
     * arrays of them.
     */
    public static final Parcelable.Creator<FormComponentDTO> CREATOR = new Parcelable.Creator<FormComponentDTO>() {
        @Override
        public FormComponentDTO createFromParcel(Parcel source) {
            return new FormComponentDTO(source);
        }

        @Override
        public FormComponentDTO[] newArray(int size) {
            return new FormComponentDTO[size];
        }
    };

    public FormComponentDTO(Parcel in) {
        super(in);
        // This comes after super(in) because writeToParcel writes the payload after the base
        // fields. The class loader lets the Parcel resolve the nested payload type.
        data = in.readParcelable(FormComponentDataDTO.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }
}
