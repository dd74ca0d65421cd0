/*
 * Holds one error trace as a serializable record and turns it back into an ErrorTrace through
 * toTrace, which passes the fields by position, with deviceData ahead of customData.
 */
package com.quanerex.android.errorhandler.v2.tracks.dto

import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.errorhandler.v2.tracks.entites.ErrorTrace
import java.io.Serializable

/**
 * Gson reads and writes customData and statusCode under snake_case keys, while the other fields
 * keep their property names.
 */
@Model
data class ErrorTraceDto(

    val team: String,

    val number: String,

    val errorId: String,

    val visualType: String,

    val screen: String,

    val detail: String,

    val appData: AppData,

    @SerializedName("custom_data")
    val customData: Map<String, String>,

    val inferredRequests: List<Map<String, String>>,

    @SerializedName("status_code")
    val statusCode: Int? = null,

    val deviceData: DeviceData,

    ) : Serializable {

    /** The trace that this DTO carries, as the repository reads it back from storage. */
    fun toTrace() = ErrorTrace(
        team, number, errorId, visualType, screen, detail, appData, deviceData, customData, inferredRequests, statusCode
    )
}
