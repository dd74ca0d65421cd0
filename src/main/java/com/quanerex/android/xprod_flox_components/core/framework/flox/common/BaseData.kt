package com.quanerex.android.xprod_flox_components.core.framework.flox.common

import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable

/**
 * What every xprod brick's data holds beside its own fields: its visibility and its margins.
 */
@Model
abstract class BaseData<T> : Serializable {
    val visibility: Visibility? = null
    val spacing: Spacing? = null
}
