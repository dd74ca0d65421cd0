/*
 * Holds one experiment, either filled in by Gson through the no-argument constructor or built in
 * code through the secondary constructors, which all lead to the four-argument one. createDefault
 * yields a placeholder whose name and variant both use the DEFAULT string, with a null
 * configuration and a zero passed to the variant.
 */
package com.quanerex.android.melidata.experiments

import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class Experiment() {

    companion object {

        const val MELIDATA_DEFAULT = "DEFAULT"

        @JvmStatic
        fun createDefault(lastUpdated: String?): Experiment =
            Experiment(MELIDATA_DEFAULT, Variant(MELIDATA_DEFAULT, null, 0), lastUpdated)
    }

    /** The experiment's name. */
    @SerializedName("name")
    lateinit var name: String
        private set

    /** The current participation experiment's variant. */
    @SerializedName("variant")
    lateinit var variant: Variant
        private set

    @SerializedName("last_updated")
    var lastUpdated: String? = null
        private set

    /** Experiment type. [ExperimentType].toString() */
    @SerializedName("type")
    var type: String? = null
        private set

    /**
     * Among the constructors, only the five-argument one sets this field, so it stays null until
     * assigned.
     */
    var contextRetrieve: String? = null

    @JvmOverloads
    constructor(
        name: String,
        variant: Variant,
        lastUpdated: String?,
        type: String? = ExperimentType.CLASSIC.toString()
    ) : this() {
        this.name = name
        this.variant = variant
        this.lastUpdated = lastUpdated
        this.type = type
    }

    /**
     * Because type is passed explicitly here, the CLASSIC default is skipped and a null type stays
     * null.
     */
    constructor(
        name: String,
        variant: Variant,
        contextRetrieve: String?,
        lastUpdated: String?,
        type: String?
    ) : this(
        name,
        variant,
        lastUpdated,
        type
    ) {
        this.contextRetrieve = contextRetrieve
    }
}
