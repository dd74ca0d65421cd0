/*
 * Declares the mutable fields that address input bricks share, and a merge that lays another
 * instance's values over them. Here update only delegates to mergeBaseFrom, which sub-interfaces
 * such as AutoCompleteInput call first before merging their own fields.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data

import com.quanerex.android.flox.engine.flox_models.FloxEvent

/**
 * The fields every address input brick's data shares. An update takes each non-null incoming field
 * and keeps the current one where the incoming is null.
 */
interface BaseInputBrickData {
    var label: String?
    var placeholder: String?
    var helper: String?
    var maxLength: Int?
    var maxLines: Int?
    var threshold: Int?
    var debounceMillis: Long?
    var error: String?
    var value: String?
    var trimValue: Boolean?
    var isLoading: Boolean?
    var disabled: Boolean?
    var onFocusIn: List<FloxEvent<*>>?
    var onFocusOut: List<FloxEvent<*>>?
    var onTextChanged: List<FloxEvent<*>>?
    var storageKey: String?

    fun update(data: BaseInputBrickData?) = mergeBaseFrom(data)

    /**
     * A null data leaves every field as it was. For example, a current label "Street" merged with
     * an incoming null label and value "12" keeps "Street" and sets value to "12". No field can be
     * set back to null through this merge.
     */
    fun mergeBaseFrom(data: BaseInputBrickData?) {
        label = data?.label ?: label
        placeholder = data?.placeholder ?: placeholder
        helper = data?.helper ?: helper
        maxLength = data?.maxLength ?: maxLength
        maxLines = data?.maxLines ?: maxLines
        threshold = data?.threshold ?: threshold
        debounceMillis = data?.debounceMillis ?: debounceMillis
        error = data?.error ?: error
        value = data?.value ?: value
        trimValue = data?.trimValue ?: trimValue
        isLoading = data?.isLoading ?: isLoading
        disabled = data?.disabled ?: disabled
        // Event lists are replaced whole, never appended to, and an incoming empty list is
        // non-null, so it replaces the current one.
        onFocusIn = data?.onFocusIn ?: onFocusIn
        onFocusOut = data?.onFocusOut ?: onFocusOut
        onTextChanged = data?.onTextChanged ?: onTextChanged
        storageKey = data?.storageKey ?: storageKey
    }
}
