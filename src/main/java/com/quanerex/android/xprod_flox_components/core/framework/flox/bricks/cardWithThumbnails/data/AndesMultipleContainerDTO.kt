/*
 * Describes a container of thumbnail assets with an overflow count, type and size, and supports
 * Java serialization.
 */
package com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.cardWithThumbnails.data

import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable

@Model
data class AndesMultipleContainerDTO(
    val overflow: Int? = null,
    val type: String? = null,
    val size: String? = null,
    val assets: List<ThumbnailDTO> = emptyList()
) : Serializable {

    companion object {
        /**
         * Fixed Java serialization version; changing it breaks reading previously serialized
         * instances.
         */
        private const val serialVersionUID = 1L
    }
}
