/*
 * Serializable holder for one modal button's label, click event, hierarchy name and enabled flag,
 * each of which may be null.
 */
package com.quanerex.android.flox.andes_components.andes_modal

import com.quanerex.android.flox.engine.flox_models.FloxEvent
import java.io.Serializable

data class AndesModalButton(
    val text: String? = null,
    val event: FloxEvent<*>? = null,
    val hierarchy: String? = null,
    val isEnabledSetting: Boolean? = null
) : Serializable
