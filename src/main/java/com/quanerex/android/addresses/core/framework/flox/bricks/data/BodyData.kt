/*
 * Holds read-only settings for a body, from background, padding, scrolling and height to events,
 * tracking fields and an optional footer. Every property has a default and none can change, so a
 * changed value has to come from copy.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data

import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.flox.engine.flox_models.FloxBrick
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import java.io.Serializable

@Model
data class BodyData(
        val backgroundColor: String? = null,
        val usePadding: Boolean = true,
        val isScrollable: Boolean = true,
        val wrapHeightContent: Boolean = false,
        val onRefreshRequested: FloxEvent<*>? = null,
        val onBackPressed: List<FloxEvent<*>>? = null,
        val focusOnBrick: String? = null,
        val melidataPath: String? = null,
        val melidataEventData: Map<String, Any?>? = null,
        val analyticsScreenName: String? = null,
        val analyticsDimensions: Map<Int, String>? = null,
        val footer: FooterData? = null
) : Serializable {

    /**
     * Not a data class, so footers compare by identity and have no copy; bricks defaults to an
     * empty list, not null.
     */
    @Model
    class FooterData(
            val backgroundColor: String? = null,
            val isFixedAtBottom: Boolean = false,
            val bricks: List<FloxBrick<*>> = emptyList()
    ) : Serializable
}
