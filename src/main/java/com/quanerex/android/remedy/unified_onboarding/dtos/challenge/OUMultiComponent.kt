/*
 * Represents a challenge that bundles progress, an explanation, a list of components and a main
 * action. Components are kept as a Gson JsonArray, not as typed objects. The public constructor
 * turns the OUComponent list into a JSON tree, and parceling writes that array as a JSON string
 * and parses it back. The parcel constructor reads fields in the exact order writeToParcel writes
 * them, after the OUChallenge parent's own fields.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos.challenge

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.GsonParser
import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.remedy.unified_onboarding.dtos.Action
import com.quanerex.android.remedy.unified_onboarding.dtos.ComponentCreator
import com.quanerex.android.remedy.unified_onboarding.dtos.Explanation
import com.quanerex.android.remedy.unified_onboarding.dtos.OUComponent
import com.quanerex.android.remedy.unified_onboarding.dtos.OUError
import com.quanerex.android.remedy.unified_onboarding.dtos.Progress
import com.quanerex.android.remedy.unified_onboarding.dtos.Validation

@Model
class OUMultiComponent : OUChallenge {

    val progress: Progress
    val explanation: Explanation
    /**
     * During JSON deserialization the array is read from the "components" key, or from "inputs"
     * when the payload uses that name.
     */
    @SerializedName(value = "components", alternate = ["inputs"])
    val components: JsonArray
    val mainAction: Action

    /**
     * Only progress, explanation, components, mainAction and token are required. The track fields
     * default to empty strings, validations to an empty list and errors to null.
     */
    constructor(
        progress: Progress,
        explanation: Explanation,
        components: List<OUComponent>,
        mainAction: Action,
        token: String?,
        trackId: String = "",
        trackInitiative: String = "",
        isLastChallenge: Boolean = false,
        validations: List<Validation> = emptyList(),
        errors: List<OUError>? = null
    ) : super(token, trackId, trackInitiative, isLastChallenge, validations, errors) {
        this.progress = progress
        this.explanation = explanation
        // Serializes the components with the shared Gson instance, so the array holds whatever
        // fields Gson emits for the concrete component classes. asJsonArray works because a List
        // serializes to a JSON array.
        this.components = GsonParser.getInstance().getGson().toJsonTree(components).asJsonArray
        this.mainAction = mainAction
    }

    internal constructor(parcel: Parcel) : super(parcel) {
        progress = parcel.readParcelable(Progress::class.java.classLoader)!!
        explanation = parcel.readParcelable(Explanation::class.java.classLoader)!!
        // Parses the string written by writeToParcel back into a JsonArray. It must be read
        // between explanation and mainAction to keep the parcel stream aligned.
        components = GsonParser.getInstance().getGson().fromJson(parcel.readString(), JsonArray::class.java)
        mainAction = parcel.readParcelable(Action::class.java.classLoader)!!
    }

    override fun toString(): String {
        return "OUMultiInput{" +
            "token='$token', " +
            "track_id='$trackId', " +
            "track_initiative='$trackInitiative', " +
            "progress='$progress', " +
            "explanation='$explanation', " +
            "action='$mainAction', " +
            "components='$components', " +
            "validations='$validations" +
            "'}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(progress, flags)
        parcel.writeParcelable(explanation, flags)
        // Stores the array as one JSON string because a JsonArray is not Parcelable. An empty list
        // is written as "[]".
        parcel.writeString(GsonParser.getInstance().getGson().toJson(components))
        parcel.writeParcelable(mainAction, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OUMultiComponent> = ComponentCreator(18) as Parcelable.Creator<OUMultiComponent>
    }
}
