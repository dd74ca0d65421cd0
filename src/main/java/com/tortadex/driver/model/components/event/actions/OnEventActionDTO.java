/*
 * Abstract base for event actions: a public string id and a typed payload value whose type V must
 * extend OnEventActionValueDTO. The annotations pair each action name with its subclass, with
 * continue mapped to ConnectionAction, and they name UnknownEventAction as the default
 * implementation, with id as the type property. The subclasses provide the Parcelable parts and
 * set both fields themselves.
 */
package com.tortadex.driver.model.components.event.actions;

import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.commons.serialization.annotations.SubType;
import com.quanerex.android.commons.serialization.annotations.SubTypes;
import com.quanerex.android.commons.serialization.annotations.TypeInfo;

@SubTypes({
    @SubType(name = ChangeVisibilityAction.NAME, value = ChangeVisibilityAction.class),
    @SubType(name = ChangeEnableStatusAction.NAME, value = ChangeEnableStatusAction.class),
    @SubType(name = ConnectionAction.NAME_CONTINUE, value = ConnectionAction.class),
})
@TypeInfo(defaultImpl = UnknownEventAction.class, property = "id")
@Model
public abstract class OnEventActionDTO<V extends OnEventActionValueDTO> implements Parcelable {

    // Public and non-final so each subclass's Parcel constructor can assign id and value directly.
    public String id;
    public V value;

    @Override
    public String toString() {
        return "OnEventActionDTO{" +
            "id='" + id + '\'' +
            ", value=" + value +
            '}';
    }

    public V getValue() {

        return value;
    }
}
