/*
 * Base for the data of the event that ends the addresses list flow, with a nullable address of
 * type T and a map of extras.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data

import com.quanerex.android.commons.serialization.annotations.SubType
import com.quanerex.android.commons.serialization.annotations.SubTypes
import com.quanerex.android.commons.serialization.annotations.TypeInfo
import java.io.Serializable

/**
 * The value of source chooses the subclass: "form" gives the from-form data and "list" gives the
 * from-list data.
 */
@SubTypes(
    SubType(name = "form", value = FinishedAddressesListFlowFromFormEventData::class),
    SubType(name = "list", value = FinishedAddressesListFlowFromListEventData::class)
)
@TypeInfo(property = "source")
internal abstract class FinishAddressesListFlowEventData<T : Any>(
    val address: T?,
    val extras: Map<String, Any?>,
    private val source: String
) : Serializable
