/*
 * Checkbox list component model that reuses ListDTO's Parcel reading unchanged and adds only a
 * NAME constant.
 */
package com.tortadex.driver.model.components.list

import android.os.Parcel
import com.tortadex.driver.model.components.deliverylist.ListDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class CheckboxListDTO(parcel: Parcel) : ListDTO(parcel) {

    companion object {
        const val NAME = "checkbox_list_component"
    }
}
