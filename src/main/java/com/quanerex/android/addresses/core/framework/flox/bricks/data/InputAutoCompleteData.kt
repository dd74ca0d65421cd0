/*
 * Holds the settings of an autocomplete text input: label, value, limits, events, suggestion list
 * and filtering options, all kept in one serializable model. Its update method merges a newer
 * model into this one field by field, so a later partial payload only overrides what it actually
 * sets.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data

import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.api.ConstraintsDTO
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.ConstrainedItem
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.StyleData
import com.quanerex.android.addresses.core.framework.flox.bricks.data.filteringmodes.FilteringMode
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import java.io.Serializable

/**
 * Every property defaults to null, and update reads null as "not provided", so a field set once
 * can never be cleared back to null through update.
 */
@Model
data class InputAutoCompleteData(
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
    override var name: String? = null,
    override var types: List<String>? = null,
    override var avoidDoubleSpacing: Boolean? = null,
    override var leftComponent: String? = null,
    override var rightComponent: String? = null,
    override var storageKey: String? = null,
    var onSuggestionSelected: List<FloxEvent<*>>? = null,
    var suggestions: List<InputAutoCompleteSuggestionData>? = null,
    var emptyText: String? = null,
    var showCaret: Boolean? = null,
    var isAutomaticallyFiltered: Boolean? = null,
    var automaticFilteringMode: FilteringMode? = null,
    var isSelectionRequired: Boolean? = null,
    var shouldBoldTitle: Boolean? = null,
    var hiddenBrick: String? = null
) : StyleData<InputAutoCompleteData>(), AutoCompleteInput, ConstrainedItem, Serializable {

    // With a null model every elvis falls back to the current value and nothing changes. Otherwise
    // each non-null field wins: showCaret=false replaces true because false is not null, while
    // emptyText=null keeps an existing "No results".
    override fun update(model: InputAutoCompleteData?) {
        // The qualified super call picks the StyleData implementation of update among the
        // supertypes.
        super<StyleData>.update(model)
        // Copies the shared input fields from the given data
        mergeBaseFrom(model)
        this.onSuggestionSelected = model?.onSuggestionSelected ?: this.onSuggestionSelected
        // The list is replaced whole, not merged item by item; an incoming empty list is non-null
        // and so wipes existing suggestions.
        this.suggestions = model?.suggestions ?: this.suggestions
        this.emptyText = model?.emptyText ?: this.emptyText
        this.showCaret = model?.showCaret ?: this.showCaret
        this.isAutomaticallyFiltered = model?.isAutomaticallyFiltered ?: this.isAutomaticallyFiltered
        // The filtering mode is taken independently of isAutomaticallyFiltered, so either can
        // change without the other.
        this.automaticFilteringMode = model?.automaticFilteringMode ?: this.automaticFilteringMode
        this.isSelectionRequired = model?.isSelectionRequired ?: this.isSelectionRequired
        this.shouldBoldTitle = model?.shouldBoldTitle ?: this.shouldBoldTitle
        this.hiddenBrick = model?.hiddenBrick ?: this.hiddenBrick
    }
}
