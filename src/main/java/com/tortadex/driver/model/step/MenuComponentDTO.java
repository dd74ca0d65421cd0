/*
 * Holds a menu's item list and parcels it by hand. It writes the item count and then each item
 * with writeParcelable. The constructor reads the count back and then that many items.
 */
package com.tortadex.driver.model.step;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortadex.driver.model.components.menu.MenuItemComponentDataDTO;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.ArrayList;
import java.util.List;

@Model
public class MenuComponentDTO implements Parcelable {

    /**
     * Final and created eagerly, so the list is never null. getItems returns this same list, and
     * callers who change it change the object.
     */
    private final List<MenuItemComponentDataDTO> items = new ArrayList<>();

    public MenuComponentDTO(final Parcel in) {
        // A count of zero or below leaves the list empty.
        int count = in.readInt();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                // Each item was written with writeParcelable, so readParcelable uses its stored
                // class name. An item written as null comes back as null.
                items.add(in.readParcelable(MenuItemComponentDataDTO.class.getClassLoader()));
            }
        }
    }

    @Override
    public String toString() {
        return "MenuComponentDTO{" +
                "items=" + items +
                '}';
    }

    public List<MenuItemComponentDataDTO> getItems() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        if(items == null){
            dest.writeInt(0);
            return;
        }
        // For example, two items write the int 2, then two parcelables, which is the layout the
        // constructor reads.
        dest.writeInt(items.size());
        for (final MenuItemComponentDataDTO item : items) {
            dest.writeParcelable(item, flags);
        }
    }

    public static final Parcelable.Creator<MenuComponentDTO> CREATOR = new Parcelable.Creator<MenuComponentDTO>() {
        @Override
        public MenuComponentDTO createFromParcel(final Parcel in) {
            return new MenuComponentDTO(in);
        }

        @Override
        public MenuComponentDTO[] newArray(final int size) {
            return new MenuComponentDTO[size];
        }
    };
}
