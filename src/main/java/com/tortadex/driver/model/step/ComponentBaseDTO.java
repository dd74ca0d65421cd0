/*
 * Generic base for UI components with an id, a ui type and a typed data payload D. Its parcel
 * methods carry only id and uiType. A subclass whose data must survive parceling has to write and
 * read that data itself after calling these.
 */
package com.tortadex.driver.model.step;

import android.os.Parcel;

import com.tortadex.driver.util.MeliParcelable;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public abstract class ComponentBaseDTO<D extends ComponentDataDTO> implements MeliParcelable {

    private String id;
    private String uiType;
    public D data;

    public ComponentBaseDTO() {
        // Constructor empty
    }

    @Override
    public String toString() {
        return "ComponentBaseDTO{" +
                "id='" + id + '\'' +
                ", uiType='" + uiType + '\'' +
                ", data=" + data +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(uiType);
    }

    public ComponentBaseDTO(Parcel source) {
        id = source.readString();
        uiType = source.readString();
    }

    public D getData() {
        return data;
    }

    /**
     * Calls getClass on data, so data must be set first; a null data throws NullPointerException.
     */
    public Class<? extends ComponentDataDTO> getDataClass() {
        return data.getClass();
    }

    public String getId() {
        return id;
    }

    public String getUiType() {
        return uiType;
    }

}
