/*
 * Holds the settings of a dropdown input brick: how its menu is shown, the options it suggests and
 * the events run when one is picked. It also carries the common input fields (text, limits,
 * debounce, loading and disabled flags, focus and text events, constraints and storage key). All
 * properties are nullable, and most are var so they can change after construction.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data

import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.api.ConstraintsDTO
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.ConstrainedItem
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.StyleData
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import java.io.Serializable

/**
 * Every property defaults to null, so an instance can be built from any subset of fields. Among
 * the dropdown-specific fields only suggestions is var; menuType and onSuggestionSelected are
 * fixed once built.
 */
data class AndesDropdownData(

    val menuType: String? = null,

    var suggestions: List<AndesDropdownOptionModel>? = null,

    val onSuggestionSelected: List<FloxEvent<*>>? = null,

    override var label: String? = null,

    override var placeholder: String? = null,

    override var helper: String? = null,

    override var maxLength: Int? = null,

    override var maxLines: Int? = null,

    override var threshold: Int? = null,

    override var debounceMillis: Long? = null,

    override var error: String? = null,

    override var value: String? = null,

    override var trimValue: Boolean? = null,

    override var isLoading: Boolean? = null,

    override var disabled: Boolean? = null,

    override var onFocusIn: List<FloxEvent<*>>? = null,

    override var onFocusOut: List<FloxEvent<*>>? = null,

    override var onTextChanged: List<FloxEvent<*>>? = null,

    override var constraints: ConstraintsDTO? = null,

    override var storageKey: String? = null,

    override var name: String? = null,
) : StyleData<AndesDropdownData>(), ConstrainedItem, BaseInputBrickData, Serializable
