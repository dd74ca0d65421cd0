package com.quanerex.android.addresses.core.presentation.widgets

import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.ConstraintsGroup
import com.quanerex.android.flox.engine.Flox

/**
 * Contract that FormValidator reads and writes. errorMessages maps a constraint message to the
 * text to show.
 */
interface FormInput {
    val value: Any?

    var error: String?

    fun clearError()

    var errorMessages: Map<String, String>?

    fun performValidations(flox: Flox, showError: Boolean): Boolean

    val isLoading: Boolean

    var constraints: ConstraintsGroup?
}
