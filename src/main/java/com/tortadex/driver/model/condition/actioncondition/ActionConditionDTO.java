/*
 * Abstract parcelable condition that adds a result object after the data parcelled by
 * ConditionDTO. The annotations tell the JSON layer to pick the concrete subclass from the "id"
 * property: "location_condition" maps to LocationConditionDTO, and any other value maps to
 * UnknownCondition.
 */
package com.tortadex.driver.model.condition.actioncondition;

import android.os.Parcel;

import com.tortadex.driver.model.condition.ConditionDTO;
import com.tortadex.driver.model.condition.ConditionDataDTO;
import com.quanerex.android.commons.serialization.annotations.JsonSubType;
import com.quanerex.android.commons.serialization.annotations.JsonSubTypes;
import com.quanerex.android.commons.serialization.annotations.JsonTypeInfo;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
// Cada implementación de clase de Condition debe tener un `JsonSubType` añadido aquí con su respectivo `name` o id.
@JsonSubTypes(
  {
    @JsonSubType(value = LocationConditionDTO.class, name = "location_condition")
  }
)
@JsonTypeInfo(property = "id", defaultImpl = UnknownCondition.class)
public abstract class ActionConditionDTO<D extends ConditionDataDTO> extends ConditionDTO<D> {
    private final ActionConditionResultDTO result;

    public ActionConditionDTO(final Parcel parcel) {
        super(parcel);

        // This read must come after super(parcel), because the parent consumes the data first.
        // writeToParcel keeps the same order, so swapping either side would misalign every later
        // read.
        result = parcel.readParcelable(ActionConditionResultDTO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);

        dest.writeParcelable(result, flags);
    }

    public final ActionConditionResultDTO getResult() {
        return result;
    }
}
