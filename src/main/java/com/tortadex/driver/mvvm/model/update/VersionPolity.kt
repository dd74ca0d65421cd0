/*
 * Holds app version rules as strings: a suggested and a mandatory minimum, plus blacklist and
 * whitelist, each of which may be null.
 */
package com.tortadex.driver.mvvm.model.update

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class VersionPolity(
    val suggestedMinimum: String?,
    val mandatoryMinimum: String?,
    val blacklist: List<String>?,
    val whitelist: List<String>?
) {
    /**
     * Lists all four fields, with null ones printed as null.
     */
    override fun toString(): String {
        return "VersionPolity(suggestedMinimum=$suggestedMinimum, mandatoryMinimum=$mandatoryMinimum, blacklist=$blacklist, whitelist=$whitelist)"
    }
}
