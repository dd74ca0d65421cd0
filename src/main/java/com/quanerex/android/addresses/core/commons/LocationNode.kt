package com.quanerex.android.addresses.core.commons

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model
import kotlinx.parcelize.Parcelize

/**
 * @param id is the id of the node.
 * @param name is the name of the node.
 */
@Model
@Parcelize
public data class LocationNode(
    @SerializedName("id")
    private val id: String? = null,
    @SerializedName("name")
    private val name: String? = null
) : Parcelable {

}
