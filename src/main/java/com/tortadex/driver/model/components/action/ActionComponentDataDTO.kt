/*
 * Describes one action in a step: its label, visual and request details, status and submit maps,
 * enablement, condition and destination. Instances come either from JSON, where the id property
 * picks a subclass, or from a Parcel, where the constructor reads fields in the exact order
 * writeToParcel writes them. Subclasses append their own fields after these. Any field added here
 * shifts every subclass's layout, so it must go at the same position on both sides.
 */
package com.tortadex.driver.model.components.action

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.PositionDTO
import com.tortadex.driver.model.condition.actioncondition.ActionConditionDTO
import com.tortadex.driver.model.step.ComponentDataDTO
import com.tortadex.driver.util.readBool
import com.tortadex.driver.util.writeBool
import com.tortadex.driver.util.writeHashMap
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.commons.serialization.annotations.JsonSubType
import com.quanerex.android.commons.serialization.annotations.JsonSubTypes
import com.quanerex.android.commons.serialization.annotations.JsonTypeInfo

/**
 * The id value selects the subtype; for example "deeplink" maps to DeepLinkActionDTO and "call" to
 * CallActionDTO. ActionComponentDataDTO itself is named as the default implementation.
 */
@Model
@JsonTypeInfo(property = "id", defaultImpl = ActionComponentDataDTO::class)
@JsonSubTypes(
    JsonSubType(name = CallActionDTO.NAME, value = CallActionDTO::class),
    JsonSubType(name = "deeplink", value = DeepLinkActionDTO::class),
    JsonSubType(name = "logout", value = LogoutActionDTO::class),
    JsonSubType(name = "modal", value = ShowModalActionDTO::class),
    JsonSubType(name = ConfirmModalActionDTO.NAME, value = ConfirmModalActionDTO::class),
    JsonSubType(name = ConfirmTooltipActionDTO.NAME, value = ConfirmTooltipActionDTO::class)
)
open class ActionComponentDataDTO : ComponentDataDTO {

    /**
     * label is the only field declared var, so it can be changed after construction; all the
     * others are fixed once read.
     */
    var label: String?
    val type: String?
    val changeStatus: HashMap<String, Any>?
    val submitData: HashMap<String, Any>?
    val enabled: Boolean
    val condition: ActionConditionDTO<*>?
    val icon: String?
    val destination: PositionDTO?
    val requestType: String?
    val tag: String?
    val skipValidation: Boolean

    constructor(parcel: Parcel) : super(parcel) {
        label = parcel.readString()
        type = parcel.readString()
        // A leading count of 0 yields null instead of an empty map. Otherwise that many key and
        // value pairs follow, and each value is read with readValue and cast to non-null Any.
        changeStatus =
            parcel.readInt().takeIf { it != 0 }
                ?.let { readCount ->
                    val dictionary = HashMap<String, Any>(readCount)

                    repeat(readCount) {
                        val key = parcel.readString()
                        key?.let {
                            dictionary[it] = parcel.readValue(Any::class.java.classLoader) as Any
                        }
                    }

                    dictionary
                }
        // Uses the same layout as changeStatus. This block must stay right after it, because both
        // are read in sequence from one parcel.
        submitData =
            parcel.readInt().takeIf { it != 0 }
                ?.let { readCount ->
                    val dictionary = HashMap<String, Any>(readCount)

                    repeat(readCount) {
                        val key = parcel.readString()
                        key?.let {
                            dictionary[it] = parcel.readValue(Any::class.java.classLoader) as Any
                        }
                    }

                    dictionary
                }
        enabled = parcel.readBool()
        // condition and destination are nested parcelables and may come back null.
        condition = parcel.readParcelable(ActionConditionDTO::class.java.classLoader)
        icon = parcel.readString()
        destination = parcel.readParcelable(PositionDTO::class.java.classLoader)
        requestType = parcel.readString()
        tag = parcel.readString()
        skipValidation = parcel.readBool()
    }

    override fun toString(): String {
        return "ActionComponentDataDTO(label='$label', type='$type', changeStatus=$changeStatus, submitData=$submitData, enabled=$enabled, condition=$condition, destination=$destination, icon=$icon, requestType=$requestType, tag=$tag)${super.toString()}"
    }

    /**
     * Writes the super fields first, then each field in constructor order. writeHashMap has to
     * produce the count-then-pairs layout that the constructor expects.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        dest.writeString(label)
        dest.writeString(type)
        dest.writeHashMap(changeStatus)
        dest.writeHashMap(submitData)
        dest.writeBool(enabled)
        dest.writeParcelable(condition, flags)
        dest.writeString(icon)
        dest.writeParcelable(destination, flags)
        dest.writeString(requestType)
        dest.writeString(tag)
        dest.writeBool(skipValidation)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActionComponentDataDTO> {
            override fun createFromParcel(source: Parcel) = ActionComponentDataDTO(source)

            override fun newArray(size: Int): Array<ActionComponentDataDTO?> = arrayOfNulls(size)
        }
    }
}
