/*
 * Abstract base for selector entries whose concrete class is picked from the JSON ui_type
 * property, with simple_row_radio mapped to RadioRowDTO. Parcel support covers id and uiType only,
 * written and read in that order. The public generic data field is not touched by either parcel
 * method.
 */
package com.tortadex.driver.model.components.selectors.subtype;

import android.os.Parcel;

import com.tortadex.driver.util.MeliParcelable;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.commons.serialization.annotations.JsonSubType;
import com.quanerex.android.commons.serialization.annotations.JsonSubTypes;
import com.quanerex.android.commons.serialization.annotations.JsonTypeInfo;

@Model
@JsonTypeInfo(property = "ui_type")
@JsonSubTypes({@JsonSubType(value = RadioRowDTO.class, name = "simple_row_radio")})
public abstract class SelectorComponentDTO<D> implements MeliParcelable {

    private String id;
    public D data;
    private String uiType;

    public SelectorComponentDTO() {
    }

    // Reads id then uiType, the same order writeToParcel uses; data stays null after this
    // constructor.
    public SelectorComponentDTO(final Parcel dest) {
        id = dest.readString();
        uiType = dest.readString();
    }

    @Override
    public String toString() {
        return "SelectorComponentDTO{" +
                "id='" + id + '\'' +
                ", data=" + data +
                ", uiType='" + uiType + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int writeParcelableFlags) {
        dest.writeString(id);
        dest.writeString(uiType);
    }

    public D getData() {
        return data;
    }

    // Returns the runtime class of data, so it throws NullPointerException while data is null.
    public Class<?> getDataClass() {
        return data.getClass();
    }

    public String getId() {
        return id;
    }

    public String getUiType() {
        return uiType;
    }
}
