/*
 * Holds a serializable app-config action: the update action to take, plus optional download
 * resource ids and selectable sites, both null when absent.
 */
package com.tortadex.driver.mvvm.model.update

import com.quanerex.android.commons.core.model.SiteId
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class ActionConfigApp(
    val update: VersionUpdateAction,
    val downloadResId: List<String>? = null,
    val sitesForChoose: List<SiteId>? = null
) {
    override fun toString(): String {
        return "ActionConfigApp(update=$update, downloadResId=$downloadResId, sitesForChoose=${sitesForChoose.toString()})"
    }
}
