package com.quanerex.android.xprod_flox_components.core.framework.flox.events.goBack.data

import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable

/** The back event carries no fields of its own. */
@Model
class BackEventData : Serializable
