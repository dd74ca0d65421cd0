/*
 * Pairs a navigation type with a free-form configuration map whose values may be null.
 */
package com.tortadex.driver.mvvm.model.update

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class NavigationData(
    val type: NavigationType,
    val configuration: Map<String, Any?>
)
